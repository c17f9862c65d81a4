/*
 * Sends one request over the shared socket and blocks until the answer line arrives, so it has to
 * run off the main thread. The socket, mainActivity and deviceId are set from outside and must be
 * in place before sendMessage. Local failures come back as ServerCode values instead of
 * exceptions.
 */
package app.network;

import common.Logger;

import app.listener.MainUiRunnable;

import common.GameMode;

import competition.tkdcenter.umpiresapp.Activities.MainActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Speaks the scoring server's line protocol. Each request is one line "deviceId|name|message", and
 * the server answers one line: a ServerCode name, followed by ":" and the game mode for a
 * connection test.
 */
public final class TcpClient {

    public Socket socket;
    public MainActivity mainActivity;
    public String deviceId;

    /**
     * Fields are joined without escaping, so none of them may contain '|'.
     */
    public String buildMessage(String name, String message) {
        return deviceId + "|" + name + "|" + message;
    }

    /**
     * Sends the line and returns the server's code. After a good connection test the mode screen
     * that the server names is opened.
     */
    public ServerCode sendMessage(String line, boolean connectionTest) {
        try {
            OutputStream out = socket.getOutputStream();
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            InputStream in = socket.getInputStream();
            StringBuilder answer = new StringBuilder();
            // Reads up to the newline, which is not kept; each byte becomes one char, so answers
            // are expected in ASCII.
            for (int c = in.read(); c != '\n'; c = in.read()) {
                // End of stream before a newline means the server closed the connection.
                if (c == -1) {
                    return ServerCode.ConnectionClosed;
                }
                answer.append((char) c);
            }
            // Example: "OK:TeamSparring" splits into "OK" and "TeamSparring"; the limit of 2 keeps
            // any further ':' in the second part.
            String[] parts = answer.toString().trim().split(":", 2);
            // valueOf throws IllegalArgumentException for an unknown name, which is caught below
            // as Unknown; an unknown mode name in the second part ends there too.
            ServerCode code = ServerCode.valueOf(parts[0]);
            if (connectionTest && code == ServerCode.OK && parts.length > 1) {
                // The screen change is posted to the UI thread because this code runs on a
                // background thread.
                mainActivity.runOnUiThread(new MainUiRunnable(mainActivity, GameMode.valueOf(parts[1])));
            }
            return code;
        } catch (SocketTimeoutException e) {
            Logger.error("Client", e, "The server did not answer in time");
            return ServerCode.Timeout;
        } catch (IllegalArgumentException e) {
            Logger.error("Client", e, "Unknown answer from the server");
            return ServerCode.Unknown;
        } catch (Exception e) {
            Logger.error("Client", e, "The connection was lost");
            return ServerCode.ConnectionClosed;
        }
    }
}
