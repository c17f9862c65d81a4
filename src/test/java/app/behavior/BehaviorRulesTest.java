/*
 * Drives AppBarLayout's drag and scrolling-view behaviors and ViewOffsetHelper inside a real
 * CoordinatorLayout under Robolectric. setUp builds a 350 px header with a scroll range of 300 and
 * lays the parent out at 500 by 1000. Each test then moves the header through the drag behavior
 * and checks positions against numbers worked out from that setup.
 */
package app.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BehaviorRulesTest {
    private static final int EXACTLY = View.MeasureSpec.EXACTLY;
    private Activity activity;
    private CoordinatorLayout parent;
    private AppBarLayout header;
    private AppBarLayout.BaseBehavior drag;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new CoordinatorLayout(activity);
        header = new AppBarLayout(activity);
        // Scroll range 300, of which 100 enters always; the last child stays pinned.
        header.addView(new View(activity), new AppBarLayout.LayoutParams(-1, 200, 1));
        header.addView(new View(activity), new AppBarLayout.LayoutParams(-1, 100, 1 | 4));
        header.addView(new View(activity), new AppBarLayout.LayoutParams(-1, 50, 0));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(-1, -2);
        drag = new AppBarLayout.BaseBehavior();
        lp.setBehavior(drag);
        parent.addView(header, lp);
        // A height spec of 0 is UNSPECIFIED, so the header takes its children's 200 + 100 + 50 =
        // 350.
        header.measure(View.MeasureSpec.makeMeasureSpec(500, EXACTLY), 0);
        // Laying out the parent runs the drag behavior's onLayoutChild for the header.
        parent.layout(0, 0, 500, 1000);
    }

    private static MotionEvent ev(int action, int y) {
        // Down time, event time and meta state are 0 and x is fixed at 10, so only y varies.
        return MotionEvent.obtain(0, 0, action, 10, y, 0);
    }

    @Test
    public void dragStartsPastTheSlopAndStaysInRange() {
        // A drag starts only when the move exceeds the slop, so 8 px down from y 100 is not a drag
        // and 9 px is.
        drag.touchSlop = 8;
        drag.onInterceptTouchEvent(parent, header, ev(MotionEvent.ACTION_DOWN, 100));
        assertFalse(drag.onInterceptTouchEvent(parent, header, ev(MotionEvent.ACTION_MOVE, 108)));
        assertTrue(drag.onInterceptTouchEvent(parent, header, ev(MotionEvent.ACTION_MOVE, 109)));
        // Going from 109 to 59 is 50 px up, so the header moves to -50; the huge move after it is
        // clamped at minus the scroll range, -300.
        drag.onTouchEvent(parent, header, ev(MotionEvent.ACTION_MOVE, 59));
        assertEquals(-50, header.getTop());
        drag.onTouchEvent(parent, header, ev(MotionEvent.ACTION_MOVE, -1000));
        assertEquals(-300, header.getTop());
    }

    @Test
    public void scrollingViewIsMeasuredTallerAndOverlapsByRatio() {
        AppBarLayout.ScrollingViewBehavior scrolling = new AppBarLayout.ScrollingViewBehavior();
        // Set straight in pixels: the full 40 px overlap applies only while the header is fully
        // shown.
        scrolling.overlapAmount = 40;
        View content = new View(activity);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(-1, -1);
        lp.setBehavior(scrolling);
        parent.addView(content, lp);
        int width = View.MeasureSpec.makeMeasureSpec(500, EXACTLY);
        // The arguments are width 500 exactly, no width used, height 1000 exactly and no height
        // used; true means the behavior measured the child itself.
        assertTrue(scrolling.onMeasureChild(parent, content, width, 0, View.MeasureSpec.makeMeasureSpec(1000, EXACTLY), 0));
        // 1000 + 300 - 350 = 950 is the parent height less the 50 px that stays pinned, so the
        // content fills the screen once the header has scrolled away.
        assertEquals(1000 + 300 - 350, content.getMeasuredHeight());
        // Offset -50: ratio 1 - 50/200 gives 30 of 40; the header bottom is then 300.
        drag.scrollToOffset(parent, header, -50);
        scrolling.onLayoutChild(parent, content, View.LAYOUT_DIRECTION_LTR);
        // 300 - 30 = 270.
        assertEquals(270, content.getTop());
        // Scrolled away past the pre-scroll range: no overlap.
        drag.scrollToOffset(parent, header, -300);
        assertEquals(0, scrolling.getOverlapOffset(header));
    }

    @Test
    public void offsetMovesByTheRemainingDistanceAndOutlivesLayout() {
        View view = new View(activity);
        // Laid out at top 10, so the helper starts from a known base.
        view.layout(0, 10, 50, 60);
        ViewOffsetHelper helper = new ViewOffsetHelper(view);
        helper.layoutTop = 10;
        // The view is moved 5 without the helper knowing; applyOffsets still reaches 10 + 8 = 18
        // by moving only the remaining 3.
        view.offsetTopAndBottom(5);
        helper.offsetTop = 8;
        helper.offsetLeft = -4;
        helper.applyOffsets();
        assertEquals(18, view.getTop());
        assertEquals(-4, view.getLeft());
        // A relayout recomputes the header's position, and the offset of -120 must survive it.
        drag.scrollToOffset(parent, header, -120);
        drag.onLayoutChild(parent, header, View.LAYOUT_DIRECTION_LTR);
        assertEquals(-120, header.getTop());
    }
}
