/*
 * Tests the server connection off the UI thread. It builds a version string, opens a socket to the
 * address and port in MainActivity's static fields, stores that socket on the shared TcpClient and
 * sends one test message. Failures and non-OK replies are shown as messages, and afterwards the
 * activity window accepts touches again. doInBackground always returns true, so its result does
 * not report success.
 */
package app.listener;

import android.content.Context;
import android.os.AsyncTask;
import android.view.WindowManager;

import common.GameUtils;
import common.Logger;

import competition.tkdcenter.umpiresapp.Activities.MainActivity;

import java.net.Socket;

import app.network.ConnectionHolder;
import app.network.ServerCode;
import app.network.TcpClient;

public class ConnectionTestTask extends AsyncTask<Void, Void, Boolean> {

    public final MainActivity activity;

    public ConnectionTestTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPostExecute(Boolean result) {
        // Runs on the UI thread after the test whatever its outcome, so touch is re-enabled even
        // when connecting failed.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public Boolean doInBackground(Void[] params) {
        // Messages below go to the activity registered in ConnectionHolder, while the application
        // context comes from the activity passed to the constructor.
        MainActivity activity = ConnectionHolder.getInstance().mainActivity;
        TcpClient client = ConnectionHolder.getInstance();
        String umpireName = MainActivity.umpireName;
        String ipAddress = MainActivity.ipAddress;
        String division = MainActivity.division;

        Context context = this.activity.getApplicationContext();
        String appVersion;
        try {
            // For example, a build of 42 gives 1.3.42, and a null build keeps 1.3.
            appVersion = "1.3";
            String build = GameUtils.getAppVersion(context);
            if (build != null) {
                appVersion = "1.3." + build;
            }
        } catch (Exception e) {
            Logger.error("Helpers", e, "Error while trying to get the full Android app version");
            appVersion = "Unknown";
        }
        String message = "Test TCP Connection/" + appVersion;

        ServerCode response;
        try {
            int port = Integer.parseInt(MainActivity.portText);
            (client.socket = new Socket(ipAddress, port)).setSoTimeout(3000);
            Logger.info("Client", "Client was opened");
            // The sender is written as the umpire name, a spaced colon and the division.
            response = client.sendMessage(client.buildMessage(umpireName + " : " + division, message), true);
        } catch (Exception e) {
            Logger.error("Client", e, "Can't open client");
            // Any failure to read the port, open the socket or send the message becomes Unknown,
            // which shows the generic retry message.
            response = ServerCode.Unknown;
        }

        if (response == ServerCode.Unknown) {
            GameUtils.showMessage(activity, "Fail to connect to the remote server. Please try again.");
        } else if (response != ServerCode.OK) {
            GameUtils.showMessage(activity, GameUtils.getErrorMessage(response));
        }

        return true;
    }
}
