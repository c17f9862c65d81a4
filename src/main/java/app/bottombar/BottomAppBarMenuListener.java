/*
 * Finishes a menu animation on a BottomAppBar: if the animator ends without being cancelled, it
 * applies any pending menu resource and then repositions the menu view through MenuSwapRunnable,
 * using the alignment and visibility captured at construction.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarMenuListener extends AnimatorListenerAdapter {
    /**
     * Set by onAnimationCancel and never reset, so the end callback that Android delivers after a
     * cancel does nothing.
     */
    public boolean cancelled;
    public final BottomAppBar bar;
    public final boolean fabVisible;
    public final ActionMenuView menuView;
    public final int fabAlignment;

    public BottomAppBarMenuListener(BottomAppBar bar, ActionMenuView menuView, int fabAlignment, boolean fabVisible) {
        this.bar = bar;
        this.menuView = menuView;
        this.fabAlignment = fabAlignment;
        this.fabVisible = fabVisible;
    }

    public void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    public void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bottomAppBar = this.bar;
            // A nonzero pendingMenuResId is reset to 0 before the menu is cleared; i keeps the old
            // value.
            int i = bottomAppBar.pendingMenuResId;
            boolean z = i != 0;
            // Apply a pending menu before swapping the menu view
            if (i != 0) {
                bottomAppBar.pendingMenuResId = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.inflateMenu(i);
            }
            MenuSwapRunnable menuSwapRunnable = new MenuSwapRunnable(bottomAppBar, this.menuView, this.fabAlignment, this.fabVisible);
            // After a fresh inflation the swap is posted to the menu view's queue instead of run
            // now, so it runs on a later pass; with no pending menu it runs at once.
            if (z) {
                this.menuView.post(menuSwapRunnable);
            } else {
                menuSwapRunnable.run();
            }
        }
    }
}
