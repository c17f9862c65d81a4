/*
 * Polls a condition for tests whose work runs on other threads. Each round runs the tasks posted
 * to the main looper, checks the condition and sleeps 10 ms, for at most 500 rounds; on timeout it
 * returns false instead of failing, so callers assert the result.
 */
package competition.tkdcenter.umpiresapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper while background tasks work, until the condition holds or five seconds pass.
 */
public final class Await {

    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
