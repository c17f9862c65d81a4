/*
 * Run after the menu animation ends, it sets only the menu's horizontal translation, using the
 * alignment and visibility given at construction rather than the bar's current state.
 */
package app.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Places the menu view for the new FAB state once the menu animation has ended.
 */
public class MenuSwapRunnable implements Runnable {
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int fabAlignment;
    public final boolean fabVisible;

    public MenuSwapRunnable(BottomAppBar bar, ActionMenuView menuView, int fabAlignment, boolean fabVisible) {
        this.bar = bar;
        this.menuView = menuView;
        this.fabAlignment = fabAlignment;
        this.fabVisible = fabVisible;
    }

    /**
     * A visible FAB at the end (alignment 1) takes the menu's place, so the menu moves to the
     * bar's start. Otherwise the menu goes back to its own place.
     */
    @Override
    public void run() {
        int translationX = 0;
        if (this.fabAlignment == 1 && this.fabVisible) {
            // For example, a bar padding of 0 and a menu laid out at left 200 give -200.
            translationX = this.bar.getPaddingLeft() - this.menuView.getLeft();
        }
        // Writing 0 in the other case undoes an earlier shift.
        this.menuView.setTranslationX(translationX);
    }
}
