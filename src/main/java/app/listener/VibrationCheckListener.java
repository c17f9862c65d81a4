/*
 * Shows a dialog asking the user to turn on device vibration each time the vibration switch is
 * turned on.
 */
package app.listener;

import android.widget.CompoundButton;

import competition.tkdcenter.umpiresapp.Activities.MainActivity;
import competition.tkdcenter.umpiresapp.R;

import common.GameUtils;

public final class VibrationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MainActivity mainActivity = this.activity;
        // Turning the switch off shows nothing, and the listener never changes the switch itself.
        if (isChecked) {
            GameUtils.createDialog(mainActivity, R.drawable.ic_vibration_focused, "Please enable the vibration\r\non the device", null, null);
        }
    }

    public VibrationCheckListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
