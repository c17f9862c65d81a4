/*
 * Sets its own layout and point values before super.onCreate so the base class sees them; only the
 * first value is a real point count, and the other two are -1.
 */
package competition.tkdcenter.umpiresapp.Controllers;

import android.os.Bundle;

import app.umpire.BaseModeController;

import competition.tkdcenter.umpiresapp.R;

/**
 * Scoring screen with one point button per competitor.
 */
public class SimpleModeController extends BaseModeController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        layoutRes = R.layout.activity_simple_mode;
        firstPoints = 1;
        secondPoints = -1;
        thirdPoints = -1;
        super.onCreate(savedInstanceState);
    }
}
