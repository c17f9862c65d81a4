/*
 * Built by showDialog and run on the UI thread, it creates the dialog through
 * GameUtils.createDialog and stores it in the controller so dismissDialog can cancel it.
 */
package app.umpire;

import android.view.View;

import common.GameUtils;

public final class ShowDialogTask implements Runnable {
    public final BaseModeController controller;
    public final String message;
    /**
     * Holds the drawable id that showDialog passes, not a string resource.
     */
    public final int messageResId;
    public final View.OnClickListener positiveListener;
    public final View.OnClickListener negativeListener;

    public ShowDialogTask(BaseModeController controller, int messageResId, String message, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        this.controller = controller;
        this.messageResId = messageResId;
        this.message = message;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    public final void run() {
        // Overwrites any earlier reference, so dismissDialog only reaches the latest dialog.
        controller.dialog = GameUtils.createDialog(controller, messageResId, message, positiveListener, negativeListener);

    }
}
