/*
 * Runs the settings screen where the umpire enters the server ip and port, a name, a gender choice
 * and whether to vibrate. On create it names the log file after the current time, inflates the
 * layout and hides the scan button and vibration row when that hardware is missing. It then loads
 * saved preferences, attaches listeners and registers itself with ConnectionHolder and as the
 * scanner's result handler. Each stage has its own try block, so a failing stage is logged and
 * later stages still run.
 */
package competition.tkdcenter.umpiresapp.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;

import common.GameUtils;
import common.Logger;

import competition.tkdcenter.umpiresapp.R;

import app.listener.DefaultsRestorer;
import handlers.IpTextWatcher;
import app.listener.MainButtonClickListener;
import handlers.PortTextWatcher;
import handlers.UmpireNameTextWatcher;
import app.listener.VibrationCheckListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.network.ConnectionHolder;

public class MainActivity extends AppCompatActivity {

    /**
     * Static copies of the settings that other classes read without a MainActivity reference;
     * updateIpColor refreshes ipAddress, and portText and umpireName are taken from the fields
     * once preferences load.
     */
    public static String ipAddress;
    public static String umpireName;
    public static String division;
    public static String portText;
    /**
     * Values the scan screen writes back into the fields when it closes without an accepted QR
     * code; it turns null into an empty string first.
     */
    public String savedIp;
    public String savedPort;
    public EditText ipField;
    public EditText portField;
    public EditText umpireNameField;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;
    public SwitchMaterial vibrationSwitch;
    public Button scanButton;
    public Button connectButton;
    public Button aboutButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Context context = this.getApplicationContext();
        String timeStamp;
        try {
            Date date = Calendar.getInstance().getTime();
            // Day-month-year and 24-hour time go into the log name; if formatting fails, epoch
            // milliseconds are used instead.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
            timeStamp = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            timeStamp = String.valueOf(System.currentTimeMillis());
        }
        Logger.fileName = "log_" + timeStamp + ".txt";
        Logger.info("Logger", "Log file was successfully created");

        try {
            this.setContentView(R.layout.activity_main);
            ipField = (EditText) this.findViewById(R.id.ip);
            portField = (EditText) this.findViewById(R.id.port);
            umpireNameField = (EditText) this.findViewById(R.id.umpireName);
            vibrationSwitch = (SwitchMaterial) this.findViewById(R.id.vibrationSwitch);
            maleRadio =  (RadioButton) findViewById(R.id.genderMale);
            femaleRadio = (RadioButton) findViewById(R.id.genderFemale);
            scanButton = (Button) this.findViewById(R.id.scanButton);
            connectButton = (Button) this.findViewById(R.id.connectButton);
            aboutButton = (Button) this.findViewById(R.id.aboutButton);
            boolean hasCamera;
            LinearLayout vibrationLayout = (LinearLayout)findViewById(R.id.vibrationLayout);

            Context camaraContext = this.getApplicationContext();
            try {
                PackageManager packageManager = camaraContext.getPackageManager();
                // If the check throws, the camera is assumed present, so the scan button stays
                // visible.
                hasCamera = packageManager.hasSystemFeature("android.hardware.camera.any");
            } catch (Exception e) {
                Logger.error("Helpers", e, "Failed to check if camera hardware exists");
                hasCamera = true;
            }

            if (!hasCamera) {
                scanButton.setVisibility(View.GONE);
            }

            boolean canVibrate;

            Context vibratorContext = this.getApplicationContext();
            try {
                Vibrator vibrator = (Vibrator) vibratorContext.getSystemService("vibrator");
                // A missing vibrator service or missing hardware hides the vibration row, and an
                // exception counts as no vibrator.
                canVibrate = vibrator != null && vibrator.hasVibrator();
                if (canVibrate) {
                    Logger.info("Helpers", "Can Vibrate");
                }
            } catch (Exception e) {
                Logger.error("Helpers", e, "Failed to check if vibration hardware exists");
                canVibrate = false;
                Logger.info("Helpers", "Can't Vibrate");
            }

            if (!canVibrate) {
                vibrationLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Logger.error("MyMainActivity", e, "Failed to init layout");
        }

        try {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
            // Defaults apply when nothing was saved: a fixed local ip, port 5000, no name and
            // vibration off.
            this.ipField.setText(prefs.getString("ip", "192.168.0.1"));
            this.portField.setText(String.valueOf(prefs.getInt("port", 5000)));
            this.umpireNameField.setText(prefs.getString("name", null));
            this.vibrationSwitch.setChecked(prefs.getBoolean("vibration", false));
            // Listeners are attached only in the next block, so these loaded values do not trigger
            // the text watchers; the statics are filled here by hand instead.
            this.updateIpColor();
            portText = this.portField.getText().toString();
            umpireName = this.umpireNameField.getText().toString();

        } catch (Exception e) {
            Logger.error("MyMainActivity", e, "Failed to load settings.");
        }

        try {
            this.ipField.addTextChangedListener(new IpTextWatcher(this));
            this.portField.addTextChangedListener(new PortTextWatcher(this));
            this.umpireNameField.addTextChangedListener(new UmpireNameTextWatcher(this));
            this.femaleRadio.setOnClickListener(new MainButtonClickListener(this, 0));
            this.maleRadio.setOnClickListener(new MainButtonClickListener(this, 1));
            this.vibrationSwitch.setOnCheckedChangeListener(new VibrationCheckListener(this));
            this.scanButton.setOnClickListener(new MainButtonClickListener(this, 2));
            this.connectButton.setOnClickListener(new MainButtonClickListener(this, 3));
            this.aboutButton.setOnClickListener(new MainButtonClickListener(this, 4));
            GameUtils.setupButton(this.scanButton);
            GameUtils.setupButton(this.connectButton);
            GameUtils.setupButton(this.aboutButton);
            // Registers this screen so the scanner can write scanned values into ipField and
            // portField, or restore the saved ones.
            ScanQRCodeActivity.resultHandler = new DefaultsRestorer(this);
        } catch (Exception e) {
            Logger.error("MyMainActivity", e, "Failed to init buttons listeners");
        }

        // ConnectionTestTask reads this to pick the activity that shows its messages.
        ConnectionHolder.getInstance().mainActivity = this;

        @SuppressLint("HardwareIds") String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Logger.info("MyMainActivity", "Got Device Identifier: " + deviceId);
        // The Android ID is logged and stored on the shared ConnectionHolder instance.
        ConnectionHolder.getInstance().deviceId = deviceId;
    }

    /**
     * Refreshes the static ipAddress from the field, then colours the text red when
     * GameUtils.isValidIp rejects it and in the normal text colour otherwise.
     */
    public final void updateIpColor() {
        ipAddress = this.ipField.getText().toString();
        int textColor;
        if (GameUtils.isValidIp(ipAddress)) {
            textColor = this.getResources().getColor(R.color.textColor);
        } else {
            textColor = this.getResources().getColor(R.color.redColor);
        }

        this.ipField.setTextColor(textColor);
    }
}
