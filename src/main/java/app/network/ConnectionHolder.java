/*
 * Every caller gets the same TcpClient, created once with the class, so all screens share its
 * socket and fields.
 */
package app.network;

/**
 * Holds the one TcpClient that the screens share.
 */
public final class ConnectionHolder {

    private static final TcpClient client = new TcpClient();

    public static TcpClient getInstance() {
        return client;
    }
}
