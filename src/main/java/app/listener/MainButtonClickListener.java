/*
 * Handles the main screen's buttons; the action code passed to the constructor chooses what a
 * click does. Actions 0 and 1 set the two division radio buttons. Action 2 opens the QR code
 * scanner after a camera permission check. Action 3 validates the connection settings, saves them
 * and starts a connection test. Any other code opens the about screen. The connect path reads the
 * IP, port and umpire name from static fields of MainActivity, while action 2 reads its views.
 */
package app.listener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import competition.tkdcenter.umpiresapp.Activities.AboutActivity;
import competition.tkdcenter.umpiresapp.Activities.MainActivity;
import competition.tkdcenter.umpiresapp.Activities.ScanQRCodeActivity;
import competition.tkdcenter.umpiresapp.R;

import common.GameUtils;
import common.Logger;
import common.ScanResultCallback;

import java.util.ArrayList;
import java.util.Iterator;

public final class MainButtonClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        int i;
        switch (this.action) {
            case 0:
                // Both radios are set explicitly, so exactly one of the pair ends up checked.
                this.activity.maleRadio.setChecked(false);
                this.activity.femaleRadio.setChecked(true);
                return;
            case 1:
                this.activity.maleRadio.setChecked(true);
                this.activity.femaleRadio.setChecked(false);
                return;
            case 2:
                MainActivity mainActivity = this.activity;
                try {
                    // A result of 0 means the camera permission is granted.
                    if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.CAMERA) == 0) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    if (i != 0) {
                        // A registered scan result handler must be a DefaultsRestorer. The current
                        // IP and port text are copied onto that handler's activity before the
                        // scanner starts, and a handler of another type throws into the catch
                        // below.
                        ScanResultCallback scanResultCallback = ScanQRCodeActivity.resultHandler;
                        if (scanResultCallback != null) {
                            String ip = mainActivity.ipField.getText().toString();
                            String port = mainActivity.portField.getText().toString();
                            DefaultsRestorer defaultsRestorer = (DefaultsRestorer) scanResultCallback;
                            Logger.info("MyMainActivity", "saveDefaults");
                            MainActivity restoredActivity = defaultsRestorer.activity;
                            restoredActivity.savedIp = ip;
                            restoredActivity.savedPort = port;
                        }
                        mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), ScanQRCodeActivity.class));
                        mainActivity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
                    } else {
                        Toast.makeText(mainActivity.getApplicationContext(), "Please allow camera permission to use the QR Code Scanner", 1).show();
                    }
                    // The permission request runs on both branches, after either the launch or the
                    // toast.
                    ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.CAMERA}, 201);
                    return;
                } catch (Exception e) {
                    Toast.makeText(mainActivity.getApplicationContext(), "Failed to get camera permission", 1).show();
                    Logger.error("MyMainActivity", e, "Failed to get camera permission");
                    return;
                }
            case 3:
                MainActivity mainScreen = this.activity;
                ArrayList arrayList = new ArrayList();
                arrayList.add(MainActivity.ipAddress);
                arrayList.add(String.valueOf(MainActivity.portText));
                // i ends as 1 only when both the IP and the port text are non-empty; the loop
                // stops at the first empty value.
                Iterator iterator = arrayList.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        i = 1;
                        break;
                    } else if (TextUtils.isEmpty((String) iterator.next())) {
                        i = 0;
                        break;
                    }
                }
                // The checks run in a fixed order and report only the first failure.
                if (i == 0) {
                    Toast.makeText(mainScreen.getApplicationContext(), "Please complete the IP address and port", 0).show();
                    return;
                } else if (TextUtils.isEmpty(MainActivity.umpireName)) {
                    Toast.makeText(mainScreen.getApplicationContext(), "Please complete the umpire name", 0).show();
                    return;
                } else if (!GameUtils.isValidIp(MainActivity.ipAddress)) {
                    Toast.makeText(mainScreen.getApplicationContext(), "Please fix the invalid IP address", 0).show();
                    return;
                } else if (!TextUtils.isDigitsOnly(MainActivity.portText)) {
                    Toast.makeText(mainScreen.getApplicationContext(), "Please fix the invalid port", 0).show();
                    return;
                }
                boolean isNetworkAvailable = true;
                Context applicationContext = mainScreen.getApplicationContext();
                try {
                    // A missing connectivity service, no active network, a disconnected network or
                    // an exception all count as offline, and a dialog is shown instead of
                    // connecting.
                    ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService("connectivity");
                    if (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null
                            || !connectivityManager.getActiveNetworkInfo().isConnected()) {
                        isNetworkAvailable = false;
                    }
                } catch (Exception e) {
                    Logger.error("Helpers", e, "Network is not available");
                    isNetworkAvailable = false;
                }
                if (!isNetworkAvailable) {
                    GameUtils.createDialog(mainScreen, R.drawable.ic_connection_focused, "Please check your network\r\nconnection and try again", null, null);
                    return;
                }
                // Settings are saved before connecting. A digit string too large for an int makes
                // parseInt throw; the catch only logs it, so apply is skipped and nothing is
                // saved, but the connection still starts.
                try {
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(mainScreen.getApplicationContext()).edit();
                    edit.putString("ip", MainActivity.ipAddress);
                    edit.putInt("port", Integer.parseInt(MainActivity.portText));
                    edit.putString("name", MainActivity.umpireName);
                    edit.putBoolean("vibration", mainScreen.vibrationSwitch.isChecked());
                    edit.apply();
                } catch (Exception e) {
                    Logger.error("MyMainActivity", e, "Can't save settings to shared preferences");
                }
                // Block touches while connecting
                mainScreen.getWindow().setFlags(16, 16);
                Toast.makeText(mainScreen.getApplicationContext(), "Connecting... Please wait...", 0).show();
                // Any state other than the male radio being checked records Female.
                MainActivity.division = mainScreen.maleRadio.isChecked() ? "Male" : "Female";
                // ConnectionTestTask is given the activity and executed with no arguments.
                new ConnectionTestTask(mainScreen).execute(new Void[0]);
                return;
            default:
                // The about button stays disabled only for the span of this call and is enabled
                // again once the launch is requested.
                this.activity.aboutButton.setEnabled(false);
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), AboutActivity.class));
                this.activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
                this.activity.aboutButton.setEnabled(true);
                return;
        }
    }

    public MainButtonClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }
}
