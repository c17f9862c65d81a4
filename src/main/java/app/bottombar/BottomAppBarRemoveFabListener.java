package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Same shape as BottomAppBarFabListener, but on end it clears P instead of O. Start still bumps T.
 */
public class BottomAppBarRemoveFabListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarRemoveFabListener(BottomAppBar bar) {
        this.bar = bar;
    }

    public void onAnimationEnd(Animator animation) {
        BottomAppBar.w(this.bar);
        this.bar.P = null;
    }

    public void onAnimationStart(Animator animation) {
        this.bar.T++;
    }
}
