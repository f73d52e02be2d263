/*
 * Carries an uploaded event to its follow-up. Running with kind 0 deletes the event's rows from
 * three tables, and any other kind returns without touching the store.
 */
package app.session;

import android.database.sqlite.SQLiteDatabase;

import app.eventstore.PaymentEvent;
import logging.AppLogger;
import logutil.LogFormatter;

/**
 * The follow-up for one uploaded payment event; kind 0 deletes the event and its rows from the
 * store.
 */
public final class SessionTask implements Runnable {
    public final SessionSource source;
    public final int kind;
    public final PaymentEvent event;

    public SessionTask(SessionSource source, int kind, PaymentEvent event) {
        this.source = source;
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        try {
            SQLiteDatabase db = source.repository.dbHelper.getWritableDatabase();
            String[] args = {event.token};
            // All three deletes match the same _id, the event's token. Each runs as its own
            // statement with no transaction, so a failure partway through leaves the earlier
            // deletes in place.
            db.delete("USER_EVENT", "_id = ?", args);
            db.delete("USER_EXCEPTION", "_id = ?", args);
            db.delete("PAYMENT_EVENT", "_id = ?", args);
        } catch (Exception e) {
            // Any exception, including a failure to open the database, is logged here and not
            // rethrown.
            LogFormatter.logWithMessage(e, new StringBuilder("Handled Gracefully, message: "), AppLogger.getInstance(), "CFAnalyticsDatabase");
        }
    }
}
