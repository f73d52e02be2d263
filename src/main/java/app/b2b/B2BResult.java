package app.b2b;

/** A result that the B2B payment screen observes: an API response or the final transaction status. */
public abstract class B2BResult {
}
