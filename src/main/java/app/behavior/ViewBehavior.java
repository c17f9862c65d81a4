/*
 * Keeps a CoordinatorLayout child shifted by a top offset that survives relayouts. onLayoutChild
 * lets the parent place the child, records that spot as the base in the shared ViewOffsetHelper
 * and reapplies the stored offset, while setCurrentOffset changes only the offset. Whichever of
 * the two runs first creates the helper, and until then getCurrentOffset gives 0.
 */
package app.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Base of the behaviors. It keeps the child's laid-out position and its top offset in a
 * ViewOffsetHelper, so the current offset is the one applied to the view.
 */
public abstract class ViewBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Null until onLayoutChild or setCurrentOffset first runs, which is why getCurrentOffset
     * checks it.
     */
    public ViewOffsetHelper viewOffsetHelper;

    public ViewBehavior() {
    }

    public ViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the child out as the parent would, then moves it by the kept offset from its new
     * position.
     */
    public void onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // The parent's layout puts the child back at its unshifted place, so the base is read
        // again on every layout instead of kept from the first one.
        parent.onLayoutChild(child, layoutDirection);
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(child);
        }
        this.viewOffsetHelper.layoutTop = child.getTop();
        this.viewOffsetHelper.layoutLeft = child.getLeft();
        this.viewOffsetHelper.applyOffsets();
    }

    /**
     * Moves the child to the top offset. Before its first layout, its current position counts as
     * the laid-out one.
     */
    public void setCurrentOffset(V child, int offset) {
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(child);
            this.viewOffsetHelper.layoutTop = child.getTop();
            this.viewOffsetHelper.layoutLeft = child.getLeft();
        }
        this.viewOffsetHelper.offsetTop = offset;
        this.viewOffsetHelper.applyOffsets();
    }

    public int getCurrentOffset() {
        if (this.viewOffsetHelper == null) {
            return 0;
        }
        return this.viewOffsetHelper.offsetTop;
    }
}
