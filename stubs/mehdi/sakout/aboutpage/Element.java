package mehdi.sakout.aboutpage;

import android.content.Intent;
import android.view.View;

/**
 * Stand-in for the about-page library's row, which is not served here: a title a, an icon b, the
 * icon's tint c, the title's colour d, and an intent e that starts on a click unless a listener f
 * is set.
 */
public final class Element {
    /**
     * Bare fields; the library's Element uses setters.
     */
    public String a;
    public int b;
    public int c;
    public int d;
    public Intent e;
    public View.OnClickListener f;
}
