/*
 * Builds a new config repository and a new reconciliation repository for each instance. Both are
 * final, so a repository keeps the same clients for its whole life.
 */
package checkout.repository;

import com.cashfree.pg.core.hidden.repo.ConfigRepo;
import com.cashfree.pg.core.hidden.repo.ReconRepo;

import java.util.concurrent.ExecutorService;

import checkout.common.CheckoutParams;

/**
 * The checkout's server clients: the config and the payment reconciliation.
 */
public final class CheckoutRepository {
    public final ConfigRepo configRepo;
    public final ReconRepo reconRepo;

    public CheckoutRepository(ExecutorService executor, CheckoutParams params) {
        this.configRepo = new ConfigRepo();
        this.reconRepo = new ReconRepo();
    }
}
