package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import i0.w_2;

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
    public w_2 lastInsets;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public w_2 getLastWindowInsets() {
        return this.lastInsets;
    }

    /**
     * Whether the point, in this layout's coordinates, is inside the child's bounds.
     */
    public boolean p(View child, int x, int y) {
        Rect bounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        return bounds.contains(x, y);
    }

    /**
     * The children the given child depends on, in child order.
     */
    public List<View> d(View child) {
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
    public void s(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * Default layout: the child's measured size placed by its gravity (start and top when unset)
     * inside the padding and its margins.
     */
    public void r(View child, int layoutDirection) {
        f_2 lp = (f_2) child.getLayoutParams();
        Rect available = new Rect(getPaddingLeft() + lp.leftMargin, getPaddingTop() + lp.topMargin, getWidth() - getPaddingRight() - lp.rightMargin, getHeight() - getPaddingBottom() - lp.bottomMargin);
        Rect out = new Rect();
        Gravity.apply(lp.c == 0 ? Gravity.START | Gravity.TOP : lp.c, child.getMeasuredWidth(), child.getMeasuredHeight(), available, out, layoutDirection);
        child.layout(out.left, out.top, out.right, out.bottom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            r(getChildAt(i), getLayoutDirection());
        }
    }

    /**
     * Base for the behavior of a child. Each hook returns false when the behavior leaves the event
     * or the measure to the layout.
     */
    public abstract static class c_2<V extends View> {

        public c_2() {
        }

        public c_2(Context context, AttributeSet attrs) {
        }

        /**
         * Intercepts a touch event meant for the layout's children.
         */
        public boolean g(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }

        /**
         * Handles a touch event once intercepted.
         */
        public boolean r(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }

        /**
         * Measures the child itself.
         */
        public boolean i(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
            return false;
        }
    }

    /**
     * Layout params of a child: a is its behavior, c its gravity.
     */
    public static class f_2 extends ViewGroup.MarginLayoutParams {
        public c_2<?> a;
        public int c;

        public f_2(int width, int height) {
            super(width, height);
        }
    }
}
