/*
 * Drives MainActivity's connect button end to end: against a local ScoringServer on a free
 * loopback port, through the input checks, and with nothing listening. Success is judged by the
 * next screen started, the toasts and dialog shown and the window's touchable flag, which the
 * failure test expects to be back once connecting has ended.
 */
package competition.tkdcenter.umpiresapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import app.network.ConnectionHolder;

import competition.tkdcenter.umpiresapp.Activities.MainActivity;
import competition.tkdcenter.umpiresapp.Controllers.SparringModeController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import server.ScoringServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    private MainActivity activity;

    @Before
    public void startSettings() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * All three fields are set every time, empty ones included, so each call replaces whatever the
     * previous call typed.
     */
    private void connect(String ip, String port, String name) {
        activity.ipField.setText(ip);
        activity.portField.setText(port);
        activity.umpireNameField.setText(name);
        activity.connectButton.performClick();
    }

    private boolean touchable() {
        // The window counts as touchable when FLAG_NOT_TOUCHABLE is clear.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    @Test
    public void connectsAndOpensTheModeScreenTheServerNames() throws Exception {
        // Port 0 picks a free port, and binding to the loopback address keeps the server on this
        // machine; 50 is the backlog.
        try (ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The server gets the mode text TeamSparring, and the sparring screen is expected to
            // open for it.
            new Thread(() -> new ScoringServer("TeamSparring").run(listener)).start();
            activity.maleRadio.performClick();
            connect("127.0.0.1", String.valueOf(listener.getLocalPort()), "Kim");
            assertEquals("Connecting... Please wait...", ShadowToast.getTextOfLatestToast());

            // The started screen and the return of touch are awaited together because the connect
            // finishes on a background thread.
            assertTrue(Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null && touchable()));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(SparringModeController.class.getName(), next.getComponent().getClassName());
            assertEquals("Kim", next.getStringExtra("UmpireName"));
            assertEquals("Connected", ShadowToast.getTextOfLatestToast());
            assertEquals("Male", MainActivity.division);
            assertEquals(listener.getLocalPort(), PreferenceManager.getDefaultSharedPreferences(activity).getInt("port", 0));
            // The shared client's socket stays open after a good connect, so it is closed here
            // before the listener closes.
            ConnectionHolder.getInstance().socket.close();
        }
    }

    @Test
    public void validationStopsAtTheFirstProblemInOrder() {
        // Each call breaks one rule. The third call, "127.0.0" with empty port and name, still
        // reports the missing port, so completeness is checked before the name and before the ip
        // is validated.
        connect("", "5000", "Kim");
        assertEquals("Please complete the IP address and port", ShadowToast.getTextOfLatestToast());
        connect("127.0.0.1", "5000", "");
        assertEquals("Please complete the umpire name", ShadowToast.getTextOfLatestToast());
        connect("127.0.0", "", "");
        assertEquals("Please complete the IP address and port", ShadowToast.getTextOfLatestToast());
        connect("127.0.0", "5000", "Kim");
        assertEquals("Please fix the invalid IP address", ShadowToast.getTextOfLatestToast());
        connect("127.0.0.1", "50x", "Kim");
        assertEquals("Please fix the invalid port", ShadowToast.getTextOfLatestToast());

        // With no active network the activity answers with a dialog instead of a toast.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        connect("127.0.0.1", "5000", "Kim");
        assertEquals("Please check your network\r\nconnection and try again",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void reportsTheFailureWithNoServerAndGivesTouchBack() throws Exception {
        // Binding and then closing a socket gives a port on which nothing listens, so the connect
        // is refused.
        ServerSocket closed = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        closed.close();
        connect("127.0.0.1", String.valueOf(closed.getLocalPort()), "Kim");
        assertTrue(Await.until(() -> "Fail to connect to the remote server. Please try again.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Await.until(this::touchable));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Reset so the second wait can't pass on the toast left by the first failure.
        ShadowToast.reset();
        // A port beyond 65535 must end in the same failure toast and return touch the same way.
        connect("127.0.0.1", "99999999999", "Kim");
        assertTrue(Await.until(() -> "Fail to connect to the remote server. Please try again.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Await.until(this::touchable));
    }
}
