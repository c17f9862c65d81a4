/*
 * Mirrors the port field into MainActivity's static portText after every edit, so readers of that
 * field get the raw text, not yet checked as a number.
 */
package handlers;

import android.text.Editable;
import android.text.TextWatcher;

import competition.tkdcenter.umpiresapp.Activities.MainActivity;

/**
 * Copies the port text into MainActivity.portText.
 */
public final class PortTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public PortTextWatcher(MainActivity activity) {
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
        // Being static, the value outlives the activity instance; an empty field gives an empty
        // string, not null.
        MainActivity.portText = editable.toString();
    }
}
