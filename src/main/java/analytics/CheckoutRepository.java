/*
 * Opens the analytics event store under a fixed database name and creates one single-thread
 * executor. Store work submitted to that executor runs one task at a time, in the order it was
 * submitted.
 */
package analytics;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.eventstore.EventDbHelper;

/**
 * Owns the analytics event store (PAYMENT_EVENT, USER_EVENT, USER_EXCEPTION) and the single worker
 * thread that reads it and uploads from it.
 */
public final class CheckoutRepository {
    public static final String DATABASE_NAME = "analytics_events.db";

    public final EventDbHelper dbHelper;
    public final ExecutorService executor;

    public CheckoutRepository(Context context) {
        this.dbHelper = new EventDbHelper(context, DATABASE_NAME, null, 1, 0);
        this.executor = Executors.newSingleThreadExecutor();
    }
}
