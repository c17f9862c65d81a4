package com.google.android.material.appbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;

import app.behavior.HeaderDragBehavior;
import app.behavior.HeaderScrollingBehavior;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Stand-in for Material's AppBarLayout, which is not served here: a vertical layout whose scroll
 * ranges come, in a plain form, from the scroll flags of its leading children.
 */
public class AppBarLayout extends LinearLayout {
    /**
     * Whether the lifted state follows the scrolling child (lift on scroll).
     */
    public boolean liftOnScroll;
    public boolean lifted;

    public AppBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Heights, with margins, of the leading children that scroll, up to the first that does not.
     */
    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((flags(child) & LayoutParams.SCROLL_FLAG_SCROLL) == 0) {
                break;
            }
            range += heightWithMargins(child);
        }
        return range;
    }

    /**
     * The part of the scroll range a downward scroll brings back first: the scrolling children
     * that also enter always.
     */
    public int getDownNestedPreScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int flags = flags(child);
            if ((flags & LayoutParams.SCROLL_FLAG_SCROLL) == 0) {
                break;
            }
            if ((flags & LayoutParams.SCROLL_FLAG_ENTER_ALWAYS) != 0) {
                range += heightWithMargins(child);
            }
        }
        return range;
    }

    /**
     * How far the header can be dragged up; the whole scroll range, as there is no collapsing here.
     */
    public int getDownNestedScrollRange() {
        return getTotalScrollRange();
    }

    /**
     * Sets the lifted state and tells whether it changed.
     */
    public boolean setLiftedState(boolean lifted) {
        boolean changed = this.lifted != lifted;
        // Only the flag changes here, whereas Material also refreshes the drawable state so that
        // the lift shows.
        this.lifted = lifted;
        return changed;
    }

    /**
     * Whether the header should look lifted: the scrolling child has content scrolled above it.
     */
    public boolean shouldLift(View scrollingChild) {
        return scrollingChild != null && scrollingChild.canScrollVertically(-1);
    }

    private static int flags(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).scrollFlags : 0;
    }

    private static int heightWithMargins(View child) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    /**
     * Layout params of a child with its scroll flags.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL_FLAG_SCROLL = 1;
        public static final int SCROLL_FLAG_ENTER_ALWAYS = 4;
        public static final int SCROLL_FLAG_SNAP = 16;
        public int scrollFlags;

        /**
         * The third argument holds the scroll flags here; in Material's class the three-argument
         * constructor takes a float layout weight instead.
         */
        public LayoutParams(int width, int height, int scrollFlags) {
            super(width, height);
            this.scrollFlags = scrollFlags;
        }
    }

    /**
     * Behavior of the header: its offset is clamped and applied through the kept ViewOffsetHelper.
     */
    public static class BaseBehavior extends HeaderDragBehavior<AppBarLayout> {
        /**
         * The last scrolling child, or null when none is known.
         */
        public WeakReference<View> lastNestedScrollingChildRef;

        public BaseBehavior() {
        }

        @Override
        public int clampOffset(CoordinatorLayout parent, AppBarLayout child, int newOffset, int minOffset, int maxOffset) {
            int current = getCurrentOffset();
            int clamped = MathUtils.clamp(newOffset, minOffset, maxOffset);
            if (clamped != current) {
                setCurrentOffset(child, clamped);
            }
            return current - clamped;
        }

        @Override
        public int getMaxDragOffset() {
            return getCurrentOffset();
        }

        /**
         * Settles the header after a fling: when a scrolling child snaps, a partly shown header
         * goes to its nearer end.
         */
        public void snapToChildIfNeeded(CoordinatorLayout parent, AppBarLayout appBarLayout) {
            int range = appBarLayout.getTotalScrollRange();
            int offset = getCurrentOffset();
            boolean snaps = false;
            for (int i = 0; i < appBarLayout.getChildCount(); i++) {
                snaps |= (flags(appBarLayout.getChildAt(i)) & LayoutParams.SCROLL_FLAG_SNAP) != 0;
            }
            // Snapping is judged for the whole range, set off by any child's flag; Material
            // instead snaps the one partly shown child to its nearer edge.
            if (snaps && offset < 0 && offset > -range) {
                scrollToOffset(parent, appBarLayout, offset < -range / 2 ? -range : 0);
            }
        }

        /**
         * The first child of the parent laid out by a ScrollingViewBehavior, or null.
         */
        public View findFirstScrollingChild(CoordinatorLayout parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // The child is picked by its behavior here, whereas Material picks the first child
                // that is a nested-scrolling child, a ListView or a ScrollView.
                if (((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() instanceof ScrollingViewBehavior) {
                    return child;
                }
            }
            return null;
        }
    }

    /**
     * Behavior of the view that scrolls under the header.
     */
    public static class ScrollingViewBehavior extends HeaderScrollingBehavior {

        public ScrollingViewBehavior() {
        }

        /**
         * The first AppBarLayout among the dependencies, or null.
         */
        public AppBarLayout findFirstDependency(List<View> dependencies) {
            for (View view : dependencies) {
                if (view instanceof AppBarLayout) {
                    return (AppBarLayout) view;
                }
            }
            return null;
        }
    }
}
