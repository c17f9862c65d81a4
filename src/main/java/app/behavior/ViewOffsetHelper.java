/*
 * Moves a view so that its position equals a recorded layout position plus stored offsets.
 */
package app.behavior;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {
    public int layoutLeft;
    public int layoutTop;
    public int offsetLeft;
    public int offsetTop;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void applyOffsets() {
        // Subtracts the view's current displacement so repeated calls do not add up. For example,
        // layoutTop 50, top 60 and offsetTop -20 shift the view by -30.
        ViewCompat.offsetTopAndBottom(this.view, this.offsetTop - (this.view.getTop() - this.layoutTop));
        ViewCompat.offsetLeftAndRight(this.view, this.offsetLeft - (this.view.getLeft() - this.layoutLeft));
    }
}
