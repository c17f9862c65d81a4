/*
 * Sets the layout and point values for the shared points screen before BaseModeController's
 * onCreate reads them, which is why super is called last.
 */
package competition.tkdcenter.umpiresapp.Controllers;

import android.os.Bundle;

import app.umpire.BaseModeController;

import competition.tkdcenter.umpiresapp.R;

/**
 * Scoring screen with one and two points, and a third button that asks before it sends no points.
 */
public class LevelsModeController extends BaseModeController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        layoutRes = R.layout.activity_points_mode;
        firstPoints = 1;
        secondPoints = 2;
        // The same layout in SparringModeController gets 3 here instead of 0.
        thirdPoints = 0;
        super.onCreate(savedInstanceState);
    }
}
