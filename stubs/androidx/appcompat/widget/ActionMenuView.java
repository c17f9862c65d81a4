package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for AppCompat's ActionMenuView, which is not served here: a plain row that holds a
 * toolbar's menu items.
 */
public class ActionMenuView extends LinearLayout {

    /**
     * Only this constructor exists, unlike AppCompat's class, which also takes an AttributeSet for
     * inflation from XML.
     */
    public ActionMenuView(Context context) {
        super(context);
    }
}
