/*
 * An immutable pair of per-transfer counts, matching ResponseBuilder's totalDropped and
 * totalSkipped.
 */
package app.decoder;

/** Samples dropped and skipped during one transfer. */
public final class TransferState {
    public final int droppedCount;
    public final int skippedCount;

    public TransferState(int droppedCount, int skippedCount) {
        this.droppedCount = droppedCount;
        this.skippedCount = skippedCount;
    }
}
