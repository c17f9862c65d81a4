package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Same shape as BottomAppBarFabListener, but on end it clears menuAnimator instead of modeAnimator.
 * Start still bumps the animation counter.
 */
public class BottomAppBarRemoveFabListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarRemoveFabListener(BottomAppBar bar) {
        this.bar = bar;
    }

    public void onAnimationEnd(Animator animation) {
        this.bar.dispatchAnimationEnd();
        this.bar.menuAnimator = null;
    }

    public void onAnimationStart(Animator animation) {
        this.bar.animatingModeChangeCounter++;
    }
}
