/*
 * Checks the bottom app bar listeners and Size under Robolectric. The menu listener must shift the
 * menu only when its animation was not cancelled, the two FAB listeners share a counter of running
 * mode animations and each clear their own animator, and Size must compare and hash by value.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.animation.ValueAnimator;
import android.app.Activity;

import androidx.appcompat.widget.ActionMenuView;

import app.bottombar.BottomAppBarFabListener;
import app.bottombar.BottomAppBarMenuListener;
import app.bottombar.BottomAppBarRemoveFabListener;
import app.geometry.Size;

import com.google.android.material.bottomappbar.BottomAppBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarAndSizeRulesTest {

    @Test
    public void menuSwapsOnlyWithoutCancelAndAnimationsAreCounted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomAppBar bar = new BottomAppBar(activity);
        ActionMenuView menu = new ActionMenuView(activity);
        // The menu is laid out at left 200, so moving it to the bar's start at padding 0 takes a
        // translation of -200.
        menu.layout(200, 0, 300, 50);
        // Set so the test can see whether a cancelled run touches the pending menu id.
        bar.pendingMenuResId = 7;
        BottomAppBarMenuListener cancelled = new BottomAppBarMenuListener(bar, menu, 1, true);
        // Cancel followed by end is the order in which Android's animators report a cancelled run,
        // and the end must then do nothing.
        cancelled.onAnimationCancel(null);
        cancelled.onAnimationEnd(null);
        assertEquals(7, bar.pendingMenuResId);
        assertEquals(0f, menu.getTranslationX(), 0f);
        bar.pendingMenuResId = 0;
        new BottomAppBarMenuListener(bar, menu, 1, true).onAnimationEnd(null);
        assertEquals(-200f, menu.getTranslationX(), 0f);

        BottomAppBarFabListener fab = new BottomAppBarFabListener(bar);
        BottomAppBarRemoveFabListener remove = new BottomAppBarRemoveFabListener(bar);
        // Both starts count up, so the counter is 2 before either end; each end then takes it down
        // by one.
        fab.onAnimationStart(null);
        remove.onAnimationStart(null);
        // The animators are set after the starts so that each end has one to clear: the FAB end
        // clears modeAnimator, and the remove end clears menuAnimator.
        bar.modeAnimator = new ValueAnimator();
        bar.menuAnimator = new ValueAnimator();
        fab.onAnimationEnd(null);
        assertEquals(1, bar.animatingModeChangeCounter);
        assertNull(bar.modeAnimator);
        assertNotNull(bar.menuAnimator);
        remove.onAnimationEnd(null);
        assertEquals(0, bar.animatingModeChangeCounter);
        assertNull(bar.menuAnimator);
    }

    @Test
    public void sizeEqualsAndHashesByWidthAndHeight() {
        Size size = new Size(1, 2);
        assertEquals(size, new Size(1, 2));
        // Equal sizes must hash equally, and the swapped size hashing differently shows that width
        // and height are not combined symmetrically.
        assertEquals(size.hashCode(), new Size(1, 2).hashCode());
        assertNotEquals(size, new Size(2, 1));
        assertNotEquals(size.hashCode(), new Size(2, 1).hashCode());
        // equals must handle null and other types without throwing.
        assertFalse(size.equals(null));
        assertFalse(size.equals("1x2"));
    }
}
