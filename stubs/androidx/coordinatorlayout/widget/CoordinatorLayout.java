package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's CoordinatorLayout, which is not served here: a plain view group that
 * measures and lays out its children by their margins and gravity. Every other child counts as a
 * dependency; behaviors pick the ones they need.
 */
public class CoordinatorLayout extends ViewGroup {
    /**
     * The insets last given to this layout, or null.
     */
    public WindowInsetsCompat lastInsets;

    /**
     * There is no onMeasure here, unlike AndroidX: ViewGroup's default measures no children, so
     * onMeasureChild runs only when something calls it.
     */
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public WindowInsetsCompat getLastWindowInsets() {
        return this.lastInsets;
    }

    /**
     * Whether the point, in this layout's coordinates, is inside the child's bounds.
     */
    public boolean isPointInChildBounds(View child, int x, int y) {
        Rect bounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        return bounds.contains(x, y);
    }

    /**
     * The children the given child depends on, in child order.
     */
    public List<View> getDependencies(View child) {
        List<View> dependencies = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View other = getChildAt(i);
            if (other != child) {
                dependencies.add(other);
            }
        }
        return dependencies;
    }

    /**
     * Measures the child with its margins and the space already used.
     */
    public void onMeasureChild(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * Default layout: the child's measured size placed by its gravity (start and top when unset)
     * inside the padding and its margins.
     */
    public void onLayoutChild(View child, int layoutDirection) {
        // Every child must carry this class's LayoutParams, because this stub, unlike AndroidX,
        // never generates them for added children.
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect available = new Rect(getPaddingLeft() + lp.leftMargin, getPaddingTop() + lp.topMargin, getWidth() - getPaddingRight() - lp.rightMargin, getHeight() - getPaddingBottom() - lp.bottomMargin);
        Rect out = new Rect();
        Gravity.apply(lp.gravity == 0 ? Gravity.START | Gravity.TOP : lp.gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), available, out, layoutDirection);
        child.layout(out.left, out.top, out.right, out.bottom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Behaviors get no say in layout here; AndroidX first lets a child's behavior lay it
            // out and falls back to this default only when it declines.
            onLayoutChild(getChildAt(i), getLayoutDirection());
        }
    }

    /**
     * Base for the behavior of a child. Each hook returns false when the behavior leaves the event
     * or the measure to the layout.
     */
    public abstract static class Behavior<V extends View> {

        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        /**
         * Intercepts a touch event meant for the layout's children.
         */
        public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }

        /**
         * Handles a touch event once intercepted.
         */
        public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }

        /**
         * Measures the child itself.
         */
        public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
            return false;
        }
    }

    /**
     * Layout params of a child: its behavior and its gravity.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        private Behavior<?> behavior;
        public int gravity;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public Behavior<?> getBehavior() {
            return behavior;
        }

        public void setBehavior(Behavior<?> behavior) {
            this.behavior = behavior;
        }
    }
}
