/*
 * Drives the sparring and levels umpire screens against a ScoringServer listening on a loopback
 * port. It checks that point buttons, undo, the zero-points question, a dropped connection and
 * leaving each reach the server or show the expected dialog or toast. Before each test a fresh
 * listener is opened and the server runs on its own thread. The client that ConnectionHolder hands
 * out is given a new socket to that listener, so the screen started afterwards talks over that
 * socket. Because the server works on another thread, its state is checked through Await.until
 * rather than read once.
 */
package competition.tkdcenter.umpiresapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.network.ConnectionHolder;
import app.network.TcpClient;
import app.umpire.BaseModeController;

import competition.tkdcenter.umpiresapp.Controllers.LevelsModeController;
import competition.tkdcenter.umpiresapp.Controllers.SparringModeController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import server.ScoringServer;

@RunWith(RobolectricTestRunner.class)
public class ScoringTest {

    /**
     * JUnit builds a new test instance for every test, so each test gets an empty server and no
     * points carry over from one test to the next.
     */
    private final ScoringServer server = new ScoringServer("IndividualSparring");
    private ServerSocket listener;
    /**
     * Its socket field is replaced in connect, and again in aLostServerOffersToLeaveOrStay, always
     * before a screen is started.
     */
    private final TcpClient client = ConnectionHolder.getInstance();

    @Before
    public void connect() throws Exception {
        // Port 0 lets the system choose a free port, read back later with getLocalPort; the
        // listener is bound to loopback only.
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // The server gets its own thread so that connect can go on to open the client socket.
        new Thread(() -> server.run(listener)).start();
        client.socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
        // The test connection message goes out first, before any screen exists.
        client.sendMessage(client.buildMessage("Kim : Male", "Test TCP Connection/1.3"), false);
    }

    @After
    public void stop() throws Exception {
        // Closing the client socket here also closes the one swapped in by the dropped-server
        // test.
        listener.close();
        client.socket.close();
    }

    private static <T extends BaseModeController> ActivityController<T> start(Class<T> screen) {
        // setup() takes the screen through create, start and resume, with the umpire name passed
        // as an extra.
        return Robolectric.buildActivity(screen, new Intent().putExtra("UmpireName", "Kim")).setup();
    }

    private static AlertDialog dialog(String message) throws Exception {
        // A prefix is matched, and the wait goes on until a matching dialog is the latest one, so
        // an older dialog with other text does not satisfy it.
        assertTrue(Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith(message)));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void pointsAndUndoReachTheServer() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("vibration", true).commit();
        BaseModeController screen = start(SparringModeController.class).get();
        // Traced by the awaited totals: the second red button adds 2.0 to RED and the third blue
        // adds 3.0 to BLUE; red undo then empties RED's list and leaves BLUE at 3.0.
        screen.secondRedButton.performClick();
        assertTrue(shadowOf(screen.vibrator).isVibrating());
        assertTrue(Await.until(() -> server.total("RED") == 2.0));
        screen.thirdBlueButton.performClick();
        assertTrue(Await.until(() -> server.total("BLUE") == 3.0));
        screen.redUndoButton.performClick();
        assertTrue(Await.until(() -> server.points.get("RED").isEmpty()));
        assertEquals(3.0, server.total("BLUE"), 0);
    }

    @Test
    public void zeroPointsAskFirstAndAreReported() throws Exception {
        BaseModeController screen = start(LevelsModeController.class).get();
        screen.thirdRedButton.performClick();
        // The press only asks; until it is confirmed RED has no entry at all, so the map gives
        // null rather than an empty list.
        AlertDialog question = dialog("Do you want to set 0 points\r\nto RED competitor ?");
        assertNull(server.points.get("RED"));
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Await.until(() -> "NULL points for competitor RED was sent and received by the server".equals(ShadowToast.getTextOfLatestToast())));
        // The confirmed zero is stored as a single 0.0 entry.
        assertEquals(List.of(0.0), server.points.get("RED"));
    }

    @Test
    public void aLostServerOffersToLeaveOrStay() throws Exception {
        // This listener accepts once and closes that connection at once, so the screen starts with
        // a socket whose peer is gone.
        try (ServerSocket gone = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            client.socket = new Socket(InetAddress.getLoopbackAddress(), gone.getLocalPort());
            gone.accept().close();
        }
        ActivityController<SparringModeController> controller = start(SparringModeController.class);
        BaseModeController screen = controller.get();
        screen.firstBlueButton.performClick();
        // Negative dismisses the dialog and keeps the screen; positive, below, finishes it.
        dialog("Oups something went wrong :(").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(screen.isFinishing());

        // Clearing the old dialog makes dialog() wait for the one the second press opens, instead
        // of matching the first one again.
        ShadowAlertDialog.reset();
        screen.firstBlueButton.performClick();
        dialog("Oups something went wrong :(").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        // The closed-connection toast is checked only after destroy.
        assertTrue(Await.until(() -> ShadowToast.getTextOfLatestToast().startsWith("Something is wrong...\nTCP connection was closed")));
    }

    @Test
    public void leavingAsksThenTellsTheServerAndClosesTheSocket() throws Exception {
        ActivityController<SparringModeController> controller = start(SparringModeController.class);
        BaseModeController screen = controller.get();
        // A full pause, stop, save and restart cycle runs first, so leaving is tried on a screen
        // that came back to the foreground.
        controller.pause().stop().saveInstanceState(new Bundle()).restart().resume();
        screen.onBackPressed();
        dialog("Are you sure you want to exit ?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        // The socket is awaited closed only once the screen has been destroyed.
        assertTrue(Await.until(() -> client.socket.isClosed()));
    }
}
