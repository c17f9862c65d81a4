/*
 * Checks the settings screen, MainActivity. Saved preferences fill its fields and its static
 * fields, and typing keeps those statics in step and colours an out-of-range ip red. The gender
 * radios exclude each other, and switching vibration on shows a reminder dialog. The file also
 * tests GameUtils.isValidIp on its own and checks that the logger's start line was written to its
 * file in the system temp folder.
 */
package competition.tkdcenter.umpiresapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;

import common.GameUtils;
import common.Logger;

import competition.tkdcenter.umpiresapp.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Test
    public void opensWithTheSavedSettings() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ip", "127.0.0.1").putInt("port", 6000).putString("name", "Kim").putBoolean("vibration", true).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("127.0.0.1", activity.ipField.getText().toString());
        // The port is saved as an int but shown, and kept in portText, as text.
        assertEquals("6000", activity.portField.getText().toString());
        assertEquals("Kim", activity.umpireNameField.getText().toString());
        assertTrue(activity.vibrationSwitch.isChecked());
        assertEquals("127.0.0.1", MainActivity.ipAddress);
        assertEquals("6000", MainActivity.portText);
        assertEquals("Kim", MainActivity.umpireName);
        assertEquals(activity.getColor(R.color.textColor), activity.ipField.getCurrentTextColor());
        // Robolectric's device has no camera feature, so the scan button is hidden.
        assertEquals(View.GONE, activity.scanButton.getVisibility());
        // The log file sits in java.io.tmpdir under the name held in Logger.fileName.
        String log = Files.readString(new File(System.getProperty("java.io.tmpdir"), Logger.fileName).toPath());
        assertTrue(log.contains("Log file was successfully created"));
    }

    @Test
    public void ipCheckAcceptsOnlyDottedQuadsUpTo255() {
        // Each of exactly four dot-separated parts must be digits from 0 to 255: 256, three or
        // five parts and a letter all fail, and empty or null give false rather than an exception.
        assertTrue(GameUtils.isValidIp("0.0.0.0"));
        assertTrue(GameUtils.isValidIp("255.255.255.255"));
        assertFalse(GameUtils.isValidIp("256.0.0.1"));
        assertFalse(GameUtils.isValidIp("1.2.3"));
        assertFalse(GameUtils.isValidIp("1.2.3.4.5"));
        assertFalse(GameUtils.isValidIp("1.2.3.x"));
        assertFalse(GameUtils.isValidIp(""));
        assertFalse(GameUtils.isValidIp(null));
    }

    @Test
    public void typingUpdatesTheStaticsAndTheIpColour() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Robolectric starts each test with empty preferences, so this is the ip used when none is
        // saved.
        assertEquals("192.168.0.1", MainActivity.ipAddress);

        // 300 is over 255: the static still takes the text as typed, but the field turns red.
        activity.ipField.setText("127.0.0.300");
        assertEquals("127.0.0.300", MainActivity.ipAddress);
        assertEquals(activity.getColor(R.color.redColor), activity.ipField.getCurrentTextColor());
        activity.ipField.setText("127.0.0.1");
        assertEquals(activity.getColor(R.color.textColor), activity.ipField.getCurrentTextColor());
        activity.portField.setText("7000");
        assertEquals("7000", MainActivity.portText);
        activity.umpireNameField.setText("Lee");
        assertEquals("Lee", MainActivity.umpireName);
    }

    @Test
    public void radiosExcludeEachOtherAndVibrationShowsTheReminder() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.maleRadio.performClick();
        assertTrue(activity.maleRadio.isChecked());
        assertFalse(activity.femaleRadio.isChecked());
        activity.femaleRadio.performClick();
        assertFalse(activity.maleRadio.isChecked());
        assertTrue(activity.femaleRadio.isChecked());

        // setChecked alone, with no click, is enough to open the reminder.
        activity.vibrationSwitch.setChecked(true);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Please enable the vibration\r\non the device", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        // The positive button only closes the reminder.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
    }
}
