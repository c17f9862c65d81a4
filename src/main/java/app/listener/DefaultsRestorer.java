/*
 * Holds the main activity so the scanning screen, through its static result handler, can write or
 * restore the ip and port fields there.
 */
package app.listener;

import common.ScanResultCallback;

import competition.tkdcenter.umpiresapp.Activities.MainActivity;

public class DefaultsRestorer implements ScanResultCallback {

    public final MainActivity activity;

    public DefaultsRestorer(MainActivity activity) {
        this.activity = activity;
    }
}
