/*
 * Base screen for an umpire scoring mode: a subclass supplies the layout and three point values,
 * and onCreate binds six point buttons and two undo buttons to ButtonClickListener actions 0 to 7.
 * Scoring taps submit through ScoreSubmitTask on a background thread, which reports back through
 * handleServerResponse. Dialogs are built on the UI thread by ShowDialogTask and kept in dialog
 * for dismissDialog. Flags such as connectionClosed and exitConfirmation are written by
 * ButtonClickListener and read by onBackPressed and onDestroy.
 */
package app.umpire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.MainUiRunnable;
import app.network.ConnectionHolder;
import app.network.SendNameTask;
import app.network.ServerCode;
import app.network.TcpClient;
import app.scoring.CompetitorColor;
import common.GameUtils;
import common.Logger;

import competition.tkdcenter.umpiresapp.R;

import java.net.Socket;
import java.util.Objects;

public abstract class BaseModeController extends AppCompatActivity {
    /**
     * Must be set by the subclass before onCreate runs, since initViews passes it to
     * setContentView.
     */
    public int layoutRes;
    public ImageButton firstRedButton;
    public ImageButton secondRedButton;
    public ImageButton thirdRedButton;
    public ImageButton firstBlueButton;
    public ImageButton secondBlueButton;
    public ImageButton thirdBlueButton;
    public ImageButton redUndoButton;
    public ImageButton blueUndoButton;
    public String umpireName;
    /**
     * Points for the first, second and third buttons; -1 leaves that button pair without a
     * listener, and a third value of 0 turns on the zero-point confirmation.
     */
    public double firstPoints;
    public double secondPoints;
    public double thirdPoints;
    public boolean vibrationEnabled = false;
    public Vibrator vibrator;
    /**
     * Set by ButtonClickListener action 9; onDestroy then shows a warning that the TCP connection
     * was closed.
     */
    public boolean connectionClosed = false;
    public Activity activity;
    public AlertDialog dialog;
    public boolean confirmZeroPoints = false;
    public boolean savingState = false;
    public boolean exitConfirmation = true;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onBackPressed() {
        if (exitConfirmation) {
            // The positive button is action 8, which leaves through the dispatcher and so skips
            // this prompt; there is no negative listener.
            showDialog(R.drawable.ic_exit, "Are you sure you want to exit ?", new ButtonClickListener(this,8), null);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
            overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_left);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The launching intent must carry extras; without them getExtras returns null and this
        // line throws.
        umpireName = this.getIntent().getExtras().getString("UmpireName");
        getWindow().addFlags(128);
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        vibrationEnabled = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean("vibration", false);

        // initViews also derives confirmZeroPoints from thirdPoints, so all three point fields
        // must hold their values before onCreate.
        initViews();

        // A value of -1 disables the matching point button
        if (firstPoints != -1)
            firstRedButton.setOnClickListener(new ButtonClickListener(this,0));
        if (secondPoints != -1)
            secondRedButton.setOnClickListener(new ButtonClickListener(this,1));
        if (thirdPoints != -1)
            thirdRedButton.setOnClickListener(new ButtonClickListener(this,2));
        redUndoButton.setOnClickListener(new ButtonClickListener(this,3));

        if (firstPoints != -1)
            firstBlueButton.setOnClickListener(new ButtonClickListener(this,4));
        if (secondPoints != -1)
            secondBlueButton.setOnClickListener(new ButtonClickListener(this,5));
        if (thirdPoints != -1)
            thirdBlueButton.setOnClickListener(new ButtonClickListener(this,6));
        blueUndoButton.setOnClickListener(new ButtonClickListener(this,7));
    }

    public void initViews() {
        setContentView(layoutRes);
        ((TextView) findViewById(R.id.umpireName)).setText(umpireName);
        firstRedButton = findViewById(R.id.firstPointRed);
        secondRedButton = findViewById(R.id.secondPointRed);
        thirdRedButton = findViewById(R.id.thirdPointRed);
        firstBlueButton = findViewById(R.id.firstPointBlue);
        secondBlueButton = findViewById(R.id.secondPointBlue);
        thirdBlueButton = findViewById(R.id.thirdPointBlue);
        redUndoButton = findViewById(R.id.undoRed);
        blueUndoButton = findViewById(R.id.undoBlue);
        updateConfirmFlag();
    }

    public void updateConfirmFlag() {
        confirmZeroPoints = thirdPoints == 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A destroy that follows onSaveInstanceState, with no resume between, skips the connection
        // teardown and the warning.
        if (!savingState) {
            try {
                // If no client is held, requireNonNull throws and the catch below logs it, so a
                // missing connection does not abort the destroy.
                TcpClient client = ConnectionHolder.getInstance();
                Objects.requireNonNull(client);
                new SendNameTask(client, umpireName).execute();
                Socket socket = client.socket;
                Logger.info("Client", socket != null && socket.isClosed() ? "Client closed" : "Client can't be closed");
            } catch (Exception e) {
                Logger.error("BaseModeController", e, "Got exception while trying to close TCP Listener");
            }

            if (connectionClosed) {
                GameUtils.showMessage(activity, "Something is wrong...\nTCP connection was closed, please verify your connection");
            }
        }
        // Reset in every case, so one saved state excuses only one destroy.
        savingState = false;
    }

    /**
     * Runs on the ScoreSubmitTask background thread. An OK reply shows a message only when 0
     * points were sent; other codes are logged and their text comes from
     * GameUtils.getErrorMessage.
     */
    public final void handleServerResponse(ServerCode serverCode, String colorBuffer, double points) {
        if (serverCode == ServerCode.OK) {
            if (points == 0) {
                GameUtils.showMessage(activity, "NULL points for competitor " + colorBuffer + " was sent and received by the server");
            }
        } else {
            Logger.info("BaseModeController", "Received serverCode=" + serverCode);
            int ordinal = serverCode.ordinal();
            // Codes with ordinal 2 or 5 pass their message to MainUiRunnable on the UI thread; all
            // others go straight to showMessage.
            if (ordinal != 2 && ordinal != 5) {
                GameUtils.showMessage(activity, GameUtils.getErrorMessage(serverCode));
            } else {
                String errorMessage = GameUtils.getErrorMessage(serverCode);
                runOnUiThread(new MainUiRunnable(this,errorMessage));
            }
        }
    }

    /**
     * Used by the third buttons. With confirmZeroPoints set it asks first, and UndoClickListener
     * sends thirdPoints once the user agrees; otherwise thirdPoints is sent at once. Both paths
     * vibrate when enabled.
     */
    public void awardPoint(CompetitorColor competitor) {
        if (confirmZeroPoints) {
            GameUtils.vibrate(vibrator, vibrationEnabled);
            showDialog(R.drawable.ic_points, "Do you want to set 0 points\r\nto " + competitor.toString().toUpperCase() + " competitor ?", new UndoClickListener(this,competitor), null);
        } else {
            GameUtils.vibrate(vibrator, vibrationEnabled);
            AsyncTask.execute(new ScoreSubmitTask(this,competitor,thirdPoints));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is back, so an earlier save no longer keeps the next destroy from tearing down.
        savingState = false;
    }

    @Override
    public void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);
        savingState = true;
    }

    /**
     * The dialog field is filled later on the UI thread by ShowDialogTask, so a call made before
     * that task has run finds null and does nothing.
     */
    public final void dismissDialog() {
        if (dialog != null)
            dialog.cancel();
    }

    /**
     * Callable from any thread, since the dialog is built later on the UI thread; the dialog field
     * is not yet set when this returns.
     */
    public final void showDialog(int drawableId, String message, View.OnClickListener positive, View.OnClickListener negative) {
        runOnUiThread(new ShowDialogTask(this,drawableId,message,positive,negative));
    }

}
