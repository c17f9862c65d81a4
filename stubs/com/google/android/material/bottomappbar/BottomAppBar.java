package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.widget.Toolbar;

/**
 * Stand-in for Material's BottomAppBar, which is not served here: a plain toolbar with the
 * animation state its listeners touch.
 */
public class BottomAppBar extends Toolbar {
    /**
     * Running animators, cleared by their listeners when they end.
     */
    public Animator modeAnimator;
    public Animator menuAnimator;
    /**
     * How many animations are running.
     */
    public int animatingModeChangeCounter;
    /**
     * Menu resource waiting to be applied, or 0.
     */
    public int pendingMenuResId;

    public BottomAppBar(Context context) {
        super(context);
    }

    /**
     * One running animation has ended.
     */
    public void dispatchAnimationEnd() {
        // Material also tells animation listeners when this reaches zero; this stub only counts.
        animatingModeChangeCounter--;
    }
}
