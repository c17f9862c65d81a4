/*
 * Lays out a scrolling view below a header taken from its CoordinatorLayout dependencies, and
 * sizes it to fill the space the header gives up as it scrolls away. onMeasureChild enlarges the
 * measured height by the header's total scroll range. onLayoutChild places the view under the
 * header's bottom edge and records the resulting offset in childOffset. getOverlapOffset shifts
 * the view upward by a share of overlapAmount that follows the header's offset. The casts require
 * the instance to be an AppBarLayout.ScrollingViewBehavior.
 */
package app.behavior;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public abstract class HeaderScrollingBehavior extends ViewBehavior<View> {
    /**
     * Reused on every layout pass to hold the available area, with outRect holding the gravity
     * result.
     */
    public final Rect childRect = new Rect();
    public int overlapAmount;
    public final Rect outRect = new Rect();
    public int childOffset = 0;

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int childLpHeight = child.getLayoutParams().height;
        // Only heights of -1 or -2 get custom measuring. A fixed height, or no header among the
        // dependencies, returns false so the parent measures the view itself.
        if (childLpHeight != -1 && childLpHeight != -2) {
            return false;
        }
        List<View> dependencies = parent.getDependencies(child);
        AppBarLayout header = ((AppBarLayout.ScrollingViewBehavior) this).findFirstDependency(dependencies);
        if (header == null) {
            return false;
        }
        // When the spec carries a size, a header that fits system windows has the top and bottom
        // insets added; a size of 0 falls back to the parent's current height.
        int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        if (availableHeight > 0) {
            if (header.getFitsSystemWindows()) {
                WindowInsetsCompat insets = parent.getLastWindowInsets();
                if (insets != null) {
                    availableHeight += insets.getSystemWindowInsetTop() + insets.getSystemWindowInsetBottom();
                }
            }
        } else {
            availableHeight = parent.getHeight();
        }
        // Example: with 1000 px available, a scroll range of 200 and a header 300 px tall, the
        // view is measured at 1000 + 200 - 300 = 900 px.
        int heightMeasureSpec = availableHeight + header.getTotalScrollRange();
        if (childLpHeight == -1) {
            childLpHeight = 1073741824;
        } else {
            childLpHeight = Integer.MIN_VALUE;
        }
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(heightMeasureSpec - header.getMeasuredHeight(), childLpHeight), heightUsed);
        return true;
    }

    @Override
    public void onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        int offset;
        List<View> dependencies = parent.getDependencies(child);
        View header = ((AppBarLayout.ScrollingViewBehavior) this).findFirstDependency(dependencies);
        if (header != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            Rect rect = this.childRect;
            // The bottom edge adds header.getBottom() to the parent height, so the area extends
            // past the parent by as much as the header reaches down.
            rect.set(parent.getPaddingLeft() + lp.leftMargin, header.getBottom() + lp.topMargin, (parent.getWidth() - parent.getPaddingRight()) - lp.rightMargin, ((parent.getHeight() + header.getBottom()) - parent.getPaddingBottom()) - lp.bottomMargin);
            WindowInsetsCompat insets = parent.getLastWindowInsets();
            if (insets != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                rect.left += insets.getSystemWindowInsetLeft();
                rect.right -= insets.getSystemWindowInsetRight();
            }
            Rect out = this.outRect;
            int gravity = lp.gravity;
            // A gravity of 0 falls back to this fixed default.
            int resolvedGravity = 8388659;
            if (gravity != 0) {
                resolvedGravity = gravity;
            }
            Gravity.apply(resolvedGravity, child.getMeasuredWidth(), child.getMeasuredHeight(), rect, out, layoutDirection);
            int overlap = getOverlapOffset(header);
            // The overlap moves both edges up and keeps the measured height. childOffset below
            // comes from out.top, so it leaves the overlap out.
            child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
            offset = out.top - header.getBottom();
        } else {
            parent.onLayoutChild(child, layoutDirection);
            offset = 0;
        }
        this.childOffset = offset;
    }

    /**
     * Example: overlapAmount 40, total scroll range 200, pre-scroll range 0 and header offset -100
     * give a ratio of 1 + (-100 / 200) = 0.5, so the view overlaps by 20. An offset of 0 gives 40
     * and -200 gives 0. A header that is not an AppBarLayout yields 0.
     */
    public final int getOverlapOffset(View header) {
        int overlap = this.overlapAmount;
        if (overlap == 0) {
            return 0;
        }
        float overlapRatioForOffset = 0.0f;
        if (header instanceof AppBarLayout) {
            AppBarLayout abl = (AppBarLayout) header;
            int totalScrollRange = abl.getTotalScrollRange();
            int downPreScrollRange = abl.getDownNestedPreScrollRange();
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) abl.getLayoutParams()).getBehavior();
            int topAndBottomOffset = 0;
            if (behavior instanceof AppBarLayout.BaseBehavior) {
                topAndBottomOffset = ((AppBarLayout.BaseBehavior) behavior).getMaxDragOffset();
            }
            // The ratio is only computed while the header is scrolled past its pre-scroll range
            if (downPreScrollRange == 0 || totalScrollRange + topAndBottomOffset > downPreScrollRange) {
                int childScrollableRange = totalScrollRange - downPreScrollRange;
                if (childScrollableRange != 0) {
                    overlapRatioForOffset = 1.0f + (((float) topAndBottomOffset) / ((float) childScrollableRange));
                }
            }
        }
        return MathUtils.clamp((int) (overlapRatioForOffset * overlap), 0, overlap);
    }

    public HeaderScrollingBehavior() {
    }

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
