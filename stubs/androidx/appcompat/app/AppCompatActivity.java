package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Stand-in for AppCompat's activity base, which is not served here: an Activity whose back
 * dispatcher runs the default back, which finishes the screen.
 */
public class AppCompatActivity extends Activity {

    /**
     * AppCompat overrides onBackPressed to route through this dispatcher; this stub does not, so
     * onBackPressed stays Activity's own.
     */
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(this::finish);

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }
}
