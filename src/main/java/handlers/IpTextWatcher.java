/*
 * Runs after every edit of the ip field and leaves all the work to MainActivity.updateIpColor; the
 * other two callbacks do nothing.
 */
package handlers;

import android.text.Editable;
import android.text.TextWatcher;

import competition.tkdcenter.umpiresapp.Activities.MainActivity;

/**
 * Recolors the ip field and copies it into MainActivity.ipAddress.
 */
public final class IpTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public IpTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // afterTextChanged also fires for setText, so the color follows changes made in code as
        // well.
        activity.updateIpColor();
    }
}
