package common;

/**
 * Receives the scan screen's results. DefaultsRestorer implements it for the main screen.
 */
public interface ScanResultCallback {
}
