/*
 * Runs the leave message off the main thread, because sendMessage writes to the socket and blocks
 * for the answer line; the returned code is ignored.
 */
package app.network;

import android.os.AsyncTask;

import common.Logger;

/**
 * Tells the server that this umpire leaves, then closes the socket.
 */
public class SendNameTask extends AsyncTask<Void, Void, Void> {

    public final TcpClient client;
    public final String umpireName;

    public SendNameTask(TcpClient client, String umpireName) {
        this.client = client;
        this.umpireName = umpireName;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            client.sendMessage(client.buildMessage(umpireName, "Leave"), false);
            // The socket is closed whatever code came back, since sendMessage reports failures as
            // codes instead of throwing.
            client.socket.close();
        } catch (Exception e) {
            Logger.error("Client", e, "Failed to close the client");
        }
        return null;
    }
}
