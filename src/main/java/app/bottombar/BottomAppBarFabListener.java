package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * On start this bumps the bar's T counter. On end it calls w first, then sets O to null.
 */
public class BottomAppBarFabListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarFabListener(BottomAppBar bar) {
        this.bar = bar;
    }

    public void onAnimationEnd(Animator animation) {
        BottomAppBar.w(this.bar);
        this.bar.O = null;
    }

    public void onAnimationStart(Animator animation) {
        this.bar.T++;
    }
}
