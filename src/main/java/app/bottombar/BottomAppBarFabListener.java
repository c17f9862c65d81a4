package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * On start this bumps the bar's animation counter. On end it calls dispatchAnimationEnd first, then
 * sets modeAnimator to null.
 */
public class BottomAppBarFabListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarFabListener(BottomAppBar bar) {
        this.bar = bar;
    }

    public void onAnimationEnd(Animator animation) {
        this.bar.dispatchAnimationEnd();
        this.bar.modeAnimator = null;
    }

    public void onAnimationStart(Animator animation) {
        this.bar.animatingModeChangeCounter++;
    }
}
