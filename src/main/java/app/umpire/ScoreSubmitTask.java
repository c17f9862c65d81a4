/*
 * Sends one score line for a competitor through the shared TcpClient and passes the server's reply
 * to handleServerResponse, running off the UI thread via AsyncTask.execute.
 */
package app.umpire;

import app.network.ConnectionHolder;
import app.network.TcpClient;
import app.scoring.CompetitorColor;

public final class ScoreSubmitTask implements Runnable {
    public final BaseModeController controller;
    public final CompetitorColor competitor;
    public final double points;

    public ScoreSubmitTask(BaseModeController controller, CompetitorColor competitor, double points) {
        this.controller = controller;
        this.competitor = competitor;
        this.points = points;
    }

    public final void run()
    {
        String colorBuffer = competitor.toString().toUpperCase();
        // Zero points are written as the text null: Red with 1.0 gives "Score: RED!! Point:
        // *1.0*", Red with 0 gives "*null*".
        String pointsBuffer = "Score: " + colorBuffer + "!! Point: *" + ((points == 0) ? null : String.valueOf(points)) + "*";
        // With no client or no socket the task returns without sending or reporting anything.
        if (ConnectionHolder.getInstance() != null && ConnectionHolder.getInstance().socket != null) {
            TcpClient client = ConnectionHolder.getInstance();
            controller.handleServerResponse(client.sendMessage(client.buildMessage(controller.umpireName, pointsBuffer), false), colorBuffer, points);
        }
    }
}
