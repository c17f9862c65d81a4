/*
 * TcpClient looks up the mode the server names with valueOf, so each name here must match that
 * text exactly.
 */
package common;

/**
 * The game modes a server can run. MainUiRunnable opens a screen by ordinal: 0 simple, 1, 3 and 5
 * levels, 2 and 4 sparring.
 */
public enum GameMode {
    Simple, IndividualLevels, IndividualSparring, TeamLevels, TeamSparring, PairLevels
}
