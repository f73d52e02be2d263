// Stand-in for the payment gateway's payment reconciliation client; its server calls are not rebuilt.
package com.cashfree.pg.core.hidden.repo;

public final class ReconRepo {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
