/*
 * Names the two competitor sides, red and blue.
 */
package app.scoring;

public enum CompetitorColor {
    Red, Blue
}
