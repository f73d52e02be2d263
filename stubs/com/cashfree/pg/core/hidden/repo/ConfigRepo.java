// Stand-in for the payment gateway's config client; its server calls are not rebuilt.
package com.cashfree.pg.core.hidden.repo;

public final class ConfigRepo {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
