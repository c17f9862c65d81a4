/*
 * Positive button of the zero-point prompt from awardPoint: it sends the controller's thirdPoints
 * for the captured competitor on a background thread, then closes the dialog.
 */
package app.umpire;

import android.os.AsyncTask;
import android.view.View;

import app.scoring.CompetitorColor;

public final class UndoClickListener implements View.OnClickListener {
    public final BaseModeController controller;
    public final CompetitorColor competitor;

    public UndoClickListener(BaseModeController controller, CompetitorColor competitor) {
        this.controller = controller;
        this.competitor = competitor;
    }

    public final void onClick(View v) {
        AsyncTask.execute(new ScoreSubmitTask(controller, competitor, controller.thirdPoints));
        controller.dismissDialog();
    }
}
