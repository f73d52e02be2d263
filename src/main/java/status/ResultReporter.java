/*
 * Stores the status in a volatile field so other threads read the newest report.
 */
package status;

/** Receives the final status of an operation; keeps the last one reported, null until then. */
public final class ResultReporter {
    public volatile String status;

    public void report(String status) {
        this.status = status;
    }
}
