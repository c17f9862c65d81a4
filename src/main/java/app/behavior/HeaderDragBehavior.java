/*
 * Drives an AppBarLayout-style header by direct touch drags and flings inside a CoordinatorLayout.
 * onInterceptTouchEvent decides on a down event whether a drag may start, and claims the gesture
 * once a move passes the touch slop. onTouchEvent then turns each move into an offset change
 * through offsetChildByDelta, and on release starts an OverScroller fling that FlingRunnable steps
 * frame by frame through scrollToOffset. Subclasses supply clampOffset and getMaxDragOffset; the
 * casts require the instance to also be an AppBarLayout.BaseBehavior and the child an
 * AppBarLayout. Both touch methods and the runnable share the drag state, velocity tracker and
 * scroller.
 */
package app.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;

public abstract class HeaderDragBehavior<V extends View> extends ViewBehavior<V> {
    /**
     * Id of the pointer that owns the current drag; -1 when no drag is tracking a pointer.
     */
    public int activePointerId = -1;
    public Runnable flingRunnable;
    public boolean isDragging;
    public int lastTouchY;
    public OverScroller scroller;
    /**
     * Read lazily from ViewConfiguration on the first intercepted event; -1 means it has not been
     * read yet.
     */
    public int touchSlop = -1;
    public VelocityTracker velocityTracker;

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        int y;
        int pointerIndex;
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        // A move only matters once a down event has armed a drag. For example, with lastTouchY
        // 100, a slop of 16 and y 120, the distance 20 exceeds the slop, so the gesture is
        // intercepted and 120 becomes the new reference.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && this.isDragging) {
            int pointerId = this.activePointerId;
            if (pointerId == -1 || (pointerIndex = ev.findPointerIndex(pointerId)) == -1) {
                return false;
            }
            y = (int) ev.getY(pointerIndex);
            if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
                this.lastTouchY = y;
                return true;
            }
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.activePointerId = MotionEvent.INVALID_POINTER_ID;
            int x = (int) ev.getX();
            int downY = (int) ev.getY();
            // Dragging is only allowed while the last scrolling child is not able to scroll up any further
            boolean canDrag;
            // With no recorded scrolling child, the drag is always allowed.
            WeakReference lastScrollingChildRef = ((AppBarLayout.BaseBehavior) this).lastNestedScrollingChildRef;
            if (lastScrollingChildRef != null) {
                View scrollingChild = (View) lastScrollingChildRef.get();
                canDrag = scrollingChild != null && scrollingChild.isShown() && !scrollingChild.canScrollVertically(-1);
            } else {
                canDrag = true;
            }
            // A drag starts when the scrolling child allows it and a bounds check accepts the child
            // and the down point.
            this.isDragging = canDrag && parent.isPointInChildBounds(child, x, downY);
            if (this.isDragging) {
                this.lastTouchY = downY;
                this.activePointerId = ev.getPointerId(0);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                OverScroller overScroller = this.scroller;
                // Touching while a fling still runs stops it and claims the gesture at once, so
                // the finger catches the moving header.
                if (overScroller != null && !overScroller.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }
        // Events that are not intercepted still feed the tracker, so the velocity measured on
        // release covers the whole gesture.
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        int dy;
        int actionIndex;
        boolean dispatchFreeDrag = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = ev.findPointerIndex(this.activePointerId);
                if (activePointerIndex == -1) {
                    return false;
                }
                int y = (int) ev.getY(activePointerIndex);
                // dy is positive when the finger moves up. Going from lastTouchY 120 to y 110
                // gives dy 10; the target getMaxDragOffset() minus 10 is then clamped between
                // minus the downward nested scroll range and 0.
                dy = this.lastTouchY - y;
                this.lastTouchY = y;
                offsetChildByDelta(parent, child, dy, -((AppBarLayout) child).getDownNestedScrollRange(), 0);
                break;
            case MotionEvent.ACTION_UP:
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(ev);
                    // Units of 1000 give the velocity in pixels per second, the unit
                    // OverScroller.fling takes.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yvel = this.velocityTracker.getYVelocity(this.activePointerId);
                    int maxScroll = -((AppBarLayout) child).getTotalScrollRange();
                    // A pending fling is removed before a new one starts, so an earlier runnable
                    // stops moving the header.
                    Runnable runnable = this.flingRunnable;
                    if (runnable != null) {
                        child.removeCallbacks(runnable);
                        this.flingRunnable = null;
                    }
                    if (this.scroller == null) {
                        this.scroller = new OverScroller(child.getContext());
                    }
                    // The fling starts at the current offset and stays between minus the total
                    // scroll range and 0.
                    this.scroller.fling(0, getCurrentOffset(), 0, Math.round(yvel), 0, 0, maxScroll, 0);
                    // If the fling has no distance to cover, the header is snapped and its lifted
                    // state updated right away instead of on a later frame.
                    if (this.scroller.computeScrollOffset()) {
                        this.flingRunnable = new FlingRunnable(parent, child);
                        child.postOnAnimation(this.flingRunnable);
                    } else {
                        AppBarLayout appBarLayout = (AppBarLayout) child;
                        ((AppBarLayout.BaseBehavior) this).snapToChildIfNeeded(parent, appBarLayout);
                        if (appBarLayout.liftOnScroll) {
                            appBarLayout.setLiftedState(appBarLayout.shouldLift(((AppBarLayout.BaseBehavior) this).findFirstScrollingChild(parent)));
                        }
                    }
                    // Marks this event as consumed, even though the fall-through below clears
                    // isDragging.
                    dispatchFreeDrag = true;
                }
                // fall through: the gesture ends the same way as a cancel
            case MotionEvent.ACTION_CANCEL:
                this.isDragging = false;
                this.activePointerId = MotionEvent.INVALID_POINTER_ID;
                VelocityTracker velocityTracker = this.velocityTracker;
                // The field is set to null after recycling, so the next drag obtains a fresh
                // tracker and the addMovement call below is skipped.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            default:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a pointer lifts, tracking moves to another pointer: index 1 if the lifted
                // one was at index 0, otherwise index 0. The +0.5f rounds its y to the nearest
                // pixel.
                if (ev.getActionIndex() == 0) {
                    actionIndex = 1;
                } else {
                    actionIndex = 0;
                }
                this.activePointerId = ev.getPointerId(actionIndex);
                this.lastTouchY = (int) (ev.getY(actionIndex) + 0.5f);
                break;
        }
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(ev);
        }
        // Events are consumed while dragging, and on the release that started a fling or a snap.
        if (this.isDragging || dispatchFreeDrag) {
            return true;
        }
        return false;
    }

    public HeaderDragBehavior() {
    }

    public HeaderDragBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the header to an absolute offset; the only bounds applied are those clampOffset
     * enforces itself.
     */
    public int scrollToOffset(CoordinatorLayout parent, V child, int offset) {
        return clampOffset(parent, child, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Converts a finger delta into a target offset by subtracting it from getMaxDragOffset(), then
     * lets clampOffset enforce the given range.
     */
    public final int offsetChildByDelta(CoordinatorLayout parent, V header, int delta, int minOffset, int maxOffset) {
        return clampOffset(parent, header, getMaxDragOffset() - delta, minOffset, maxOffset);
    }

    public abstract int clampOffset(CoordinatorLayout parent, V child, int newOffset, int minOffset, int maxOffset);

    public abstract int getMaxDragOffset();

    /**
     * Reposts itself on the header each animation frame while the scroller runs. On the frame
     * where the scroller finishes, it snaps the header and refreshes its lifted state, the same
     * ending onTouchEvent uses when a fling ends immediately.
     */
    public class FlingRunnable implements Runnable {
        public final CoordinatorLayout parent;
        public final V header;

        @Override
        public void run() {
            OverScroller overScroller;
            // A null header or a null scroller ends the animation without snapping.
            if (this.header != null && (overScroller = HeaderDragBehavior.this.scroller) != null) {
                if (overScroller.computeScrollOffset()) {
                    HeaderDragBehavior.this.scrollToOffset(this.parent, this.header, HeaderDragBehavior.this.scroller.getCurrY());
                    this.header.postOnAnimation(this);
                    return;
                }
                AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) HeaderDragBehavior.this;
                AppBarLayout appBarLayout = (AppBarLayout) this.header;
                behavior.snapToChildIfNeeded(this.parent, appBarLayout);
                if (appBarLayout.liftOnScroll) {
                    appBarLayout.setLiftedState(appBarLayout.shouldLift(behavior.findFirstScrollingChild(this.parent)));
                }
            }
        }

        public FlingRunnable(CoordinatorLayout parent, V header) {
            this.parent = parent;
            this.header = header;
        }
    }
}
