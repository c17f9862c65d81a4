/*
 * Dispatches clicks for BaseModeController by a fixed action code: point and undo buttons for each
 * competitor, and the buttons of the exit and connection prompts. Each case reads or writes the
 * controller's shared fields, so the controller's point values and flags decide what a click
 * sends.
 */
package app.umpire;

import android.os.AsyncTask;
import android.view.View;

import app.listener.MainUiRunnable;
import app.scoring.CompetitorColor;
import common.GameUtils;
import common.Logger;

import competition.tkdcenter.umpiresapp.R;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final BaseModeController controller;

    public ButtonClickListener(BaseModeController controller,int action) {
        this.action = action;
        this.controller = controller;
    }

    // Actions 0-3 act on the red competitor, 4-7 on the blue one, 8 and above answer dialog prompts
    public final void onClick(View v) {
        // Point taps vibrate and send the first or second points through AsyncTask.execute, so the
        // network call runs off the UI thread.
        switch (action) {
            case 0:
                GameUtils.vibrate(controller.vibrator, controller.vibrationEnabled);
                AsyncTask.execute(new ScoreSubmitTask(controller,CompetitorColor.Red,controller.firstPoints));
                break;
            case 1:
                GameUtils.vibrate(controller.vibrator, controller.vibrationEnabled);
                AsyncTask.execute(new ScoreSubmitTask(controller,CompetitorColor.Red,controller.secondPoints));
                break;
            // Third-point taps go through awardPoint, which vibrates itself and may ask for
            // confirmation when that value is 0.
            case 2:
                controller.awardPoint(CompetitorColor.Red);
                break;
            case 3:
                GameUtils.vibrate(controller.vibrator, controller.vibrationEnabled);
                AsyncTask.execute(new MainUiRunnable(controller,CompetitorColor.Red));
                break;
            case 4:
                GameUtils.vibrate(controller.vibrator, controller.vibrationEnabled);
                AsyncTask.execute(new ScoreSubmitTask(controller,CompetitorColor.Blue,controller.firstPoints));
                break;
            case 5:
                GameUtils.vibrate(controller.vibrator, controller.vibrationEnabled);
                AsyncTask.execute(new ScoreSubmitTask(controller,CompetitorColor.Blue,controller.secondPoints));
                break;
            case 6:
                controller.awardPoint(CompetitorColor.Blue);
                break;
            case 7:
                GameUtils.vibrate(controller.vibrator, controller.vibrationEnabled);
                AsyncTask.execute(new MainUiRunnable(controller,CompetitorColor.Blue));
                break;
            // Exit confirmed: calls the dispatcher directly, not controller.onBackPressed, which
            // would open the same exit dialog again.
            case 8:
                controller.dismissDialog();
                controller.getOnBackPressedDispatcher().onBackPressed();
                controller.overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_left);
                break;
            case 9:
                Logger.info("BaseModeController", "User closed connection after prompt message");
                controller.connectionClosed = true;
                controller.dismissDialog();
                // Must be cleared before onBackPressed below, or that call would show the exit
                // prompt instead of leaving.
                controller.exitConfirmation = false;
                controller.onBackPressed();
                break;
            // Any other code only logs and closes the dialog.
            default:
                Logger.info("BaseModeController", "User not closed connection after prompt message");
                controller.dismissDialog();
                break;
            }

    }
    
    
}
