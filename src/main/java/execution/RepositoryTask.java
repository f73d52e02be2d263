/*
 * Reads the PAYMENT_EVENT table in timestamp order on whatever thread runs it. It builds one
 * PaymentEvent per row, adds the USER_EVENT rows that share that row's _id, and passes the list to
 * callback.c. A failure anywhere in the read is logged and the callback is then not called, so it
 * only ever receives a complete list.
 */
package execution;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cashfree.pg.base.d_2;

import java.util.ArrayList;

import analytics.CheckoutRepository;
import app.eventstore.DbEvent;
import app.eventstore.PaymentEvent;
import logging.AppLogger;
import logutil.LogFormatter;

/**
 * A read of the event store, run on the repository's executor; kind 5 hands the stored payment
 * events, each with its user events, to the callback as an ArrayList of PaymentEvent.
 */
public final class RepositoryTask implements Runnable {
    public final CheckoutRepository repository;
    public final int kind;
    public final d_2 callback;

    public RepositoryTask(CheckoutRepository repository, int kind, d_2 callback) {
        this.repository = repository;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any kind but 5 ends here without opening the database or calling the callback.
        if (kind != 5) {
            return;
        }
        ArrayList<PaymentEvent> events = new ArrayList<>();
        try {
            SQLiteDatabase db = repository.dbHelper.getReadableDatabase();
            // With no selection and a plain "timestamp" order, every row is read, oldest first;
            // try-with-resources closes the cursor even when a row throws.
            try (Cursor rows = db.query("PAYMENT_EVENT", null, null, null, null, null, "timestamp")) {
                while (rows.moveToNext()) {
                    // The row's _id is read first because it also keys this row's USER_EVENT
                    // lookup.
                    String token = text(rows, "_id");
                    // Each payment row costs one more query for its user events, so ten rows mean
                    // eleven queries.
                    events.add(new PaymentEvent(token, text(rows, "environment"), text(rows, "sdk_version"),
                            text(rows, "source"), text(rows, "request_id"), text(rows, "release_version"),
                            text(rows, "contexts"), rows.getLong(rows.getColumnIndexOrThrow("timestamp")), readUserEvents(db, token)));
                }
            }
        } catch (Exception e) {
            // Lands here on a missing column (getColumnIndexOrThrow throws
            // IllegalArgumentException), an SQLite error or any other exception; the partly built
            // list is dropped.
            LogFormatter.logWithMessage(e, new StringBuilder("Handled Gracefully, message: "), AppLogger.getInstance(), "CFAnalyticsDatabase");
            return;
        }
        // An empty table gives an empty list, which is still delivered.
        callback.c(events);
    }

    private static ArrayList<DbEvent> readUserEvents(SQLiteDatabase db, String token) {
        ArrayList<DbEvent> userEvents = new ArrayList<>();
        try (Cursor rows = db.query("USER_EVENT", null, "_id = ?", new String[]{token}, null, null, "timestamp")) {
            while (rows.moveToNext()) {
                userEvents.add(new DbEvent(token, text(rows, "name"), text(rows, "network_type"), text(rows, "free_ram"),
                        text(rows, "extra_params"), rows.getLong(rows.getColumnIndexOrThrow("timestamp"))));
            }
        }
        return userEvents;
    }

    private static String text(Cursor rows, String column) {
        return rows.getString(rows.getColumnIndexOrThrow(column));
    }
}
