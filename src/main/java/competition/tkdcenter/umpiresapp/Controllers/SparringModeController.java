/*
 * Shares the points layout with LevelsModeController and differs only in the third value, 3
 * instead of 0; every field is set before super.onCreate, which reads them.
 */
package competition.tkdcenter.umpiresapp.Controllers;

import android.os.Bundle;

import app.umpire.BaseModeController;

import competition.tkdcenter.umpiresapp.R;

/**
 * Scoring screen with buttons for one, two and three points.
 */
public class SparringModeController extends BaseModeController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        layoutRes = R.layout.activity_points_mode;
        firstPoints = 1;
        secondPoints = 2;
        thirdPoints = 3;
        super.onCreate(savedInstanceState);
    }
}
