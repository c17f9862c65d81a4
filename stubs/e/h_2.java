package e;

import android.app.Activity;

/**
 * Stand-in for the AndroidX activity base, which is not served here: an Activity whose back
 * dispatcher g runs the default back, which finishes the screen.
 */
public class h_2 extends Activity {

    public final a_3 g = new a_3();

    public final class a_3 {

        public void b() {
            finish();
        }
    }
}
