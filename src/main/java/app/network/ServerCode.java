/*
 * Constants are matched by name against the server's answer, and TcpClient also returns Timeout,
 * Unknown and ConnectionClosed for local failures.
 */
package app.network;

/**
 * The server's answers. Timeout (2) and ConnectionClosed (5) are the connection failures that
 * BaseModeController shows in its failure dialog.
 */
public enum ServerCode {
    OK, Unknown, Timeout, BadRequest, Refused, ConnectionClosed
}
