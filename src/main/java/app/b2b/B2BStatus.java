/*
 * The final-status variant of B2BResult. txnResult and cancelled are stored as given, and either
 * may be null.
 */
package app.b2b;

/** Final status of a B2B transaction; only cancelled == TRUE counts as cancelled. */
public final class B2BStatus extends B2BResult {
    public final String txnResult;
    public final Boolean cancelled;

    public B2BStatus(String txnResult, Boolean cancelled) {
        this.txnResult = txnResult;
        this.cancelled = cancelled;
    }
}
