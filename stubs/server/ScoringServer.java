package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the scoring server, a separate desktop program that can't be had here. It listens
 * on 127.0.0.1 and speaks the app's line protocol: each request is "deviceId|name|message" and each
 * answer one line, "OK" (with ":" and the game mode after a connection test), "Refused" for a
 * score before the connection test, or "BadRequest" for a line it can't read. It prints each score
 * and undo with the running total per competitor, and closes a connection on "Leave".
 * Run: java stubs/server/ScoringServer.java PORT MODE (MODE: a common.GameMode name)
 */
public final class ScoringServer {

    public static final Pattern SCORE = Pattern.compile("Score: (RED|BLUE)!! Point: \\*(null|[0-9.]+)\\*");
    public static final Pattern UNDO = Pattern.compile("Undo: (Red|Blue)");

    public final String mode;
    /**
     * The points each competitor got, in order, so that an undo takes back the last.
     */
    public final Map<String, List<Double>> points = new HashMap<>();

    public ScoringServer(String mode) {
        this.mode = mode;
    }

    public static void main(String[] args) throws IOException {
        ServerSocket listener = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("Scoring server on 127.0.0.1:" + listener.getLocalPort() + ", mode " + args[1]);
        new ScoringServer(args[1]).run(listener);
    }

    /**
     * Serves each connection on its own thread until the listener is closed.
     */
    public void run(ServerSocket listener) {
        try {
            while (true) {
                Socket socket = listener.accept();
                new Thread(() -> serve(socket)).start();
            }
        } catch (IOException e) {
            System.out.println("Scoring server stopped");
        }
    }

    public void serve(Socket socket) {
        try (Socket client = socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(client.getOutputStream(), true, StandardCharsets.UTF_8)) {
            boolean tested = false;
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] parts = line.split("\\|", 3);
                if (parts.length < 3) {
                    out.println("BadRequest");
                } else if (parts[2].startsWith("Test TCP Connection/")) {
                    tested = true;
                    System.out.println(parts[1] + " connected with app " + parts[2].substring(20));
                    out.println("OK:" + mode);
                } else if (parts[2].equals("Leave")) {
                    System.out.println(parts[1] + " left");
                    return;
                } else if (!tested) {
                    out.println("Refused");
                } else {
                    out.println(score(parts[1], parts[2]));
                }
            }
        } catch (IOException e) {
            System.out.println("Connection lost: " + e);
        }
    }

    public synchronized String score(String umpire, String message) {
        Matcher score = SCORE.matcher(message);
        Matcher undo = UNDO.matcher(message);
        String competitor;
        if (score.matches()) {
            competitor = score.group(1);
            points.computeIfAbsent(competitor, key -> new ArrayList<>())
                    .add(score.group(2).equals("null") ? 0 : Double.parseDouble(score.group(2)));
        } else if (undo.matches()) {
            competitor = undo.group(1).toUpperCase();
            List<Double> given = points.get(competitor);
            if (given != null && !given.isEmpty()) {
                given.remove(given.size() - 1);
            }
        } else {
            return "BadRequest";
        }
        System.out.println(umpire + ": " + message + " -> " + competitor + " total " + total(competitor));
        return "OK";
    }

    public synchronized double total(String competitor) {
        double total = 0;
        for (double given : points.getOrDefault(competitor, new ArrayList<>())) {
            total += given;
        }
        return total;
    }
}
