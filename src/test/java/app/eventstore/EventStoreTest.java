/*
 * Tests the SQLite event store and image cache through their helpers and TaskRunner jobs. store
 * and image insert rows with raw SQL so each test controls the exact contents. The tests cover
 * schema recreation on a version change, clearing event tables, uploading stored payment events to
 * a local HTTP server, and purging cached images by age and access time. The upload test points
 * SessionInvoker at the server through a system property and clears that property in finally.
 */
package app.eventstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import analytics.CheckoutRepository;
import app.session.SessionSource;
import app.tasks.TaskRunner;
import app.transport.SessionInvoker;
import events.EventRecord;
import holders.ImageCacheDatabase;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void store(SQLiteDatabase db, String token) {
        // The token fills both the first and sixth columns, which the upload test later finds as
        // the session header and the order_id.
        db.execSQL("INSERT INTO PAYMENT_EVENT VALUES (?, 'e', 'v', 'r', 's', ?, 'c', 5)", new Object[]{token, token});
        // The extra-params JSON repeats the token under key k, so each uploaded event can be
        // matched to its request.
        db.execSQL("INSERT INTO USER_EVENT VALUES (?, 'pay', 'n', 'm', ?, 6)", new Object[]{token, "{\"k\":\"" + token + "\"}"});
    }

    private static void image(SQLiteDatabase db, long created, long accessed) {
        db.execSQL("INSERT INTO IMAGES (url, created_timestamp, accessed_timestamp) VALUES ('u', ?, ?)", new Object[]{created, accessed});
    }

    private static long count(EventDbHelper helper, String table) {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
    }

    @Test
    public void schemaFollowsTargetAndVersionChangeRecreatesIt() {
        // Versions 1, 2 and back to 1 show that both an upgrade and a downgrade start from empty
        // tables, even though the previous round left rows behind.
        for (int version : new int[]{1, 2, 1}) {
            EventDbHelper events = new EventDbHelper(context, "events", null, version, 0);
            // The last argument picks the schema: 0 gives the three event tables, 1 gives IMAGES.
            EventDbHelper images = new EventDbHelper(context, "images", null, version, 1);
            assertEquals(0, count(events, "PAYMENT_EVENT") + count(events, "USER_EVENT")
                    + count(events, "USER_EXCEPTION") + count(images, "IMAGES"));
            store(events.getWritableDatabase(), "t");
            image(images.getWritableDatabase(), 1, 1);
            events.close();
            images.close();
        }
    }

    @Test
    public void fromRecordFlattensExtraParams() {
        EventRecord record = new EventRecord("open", null, "t1", context);
        // A record with no extra params still stores "{}" rather than null.
        assertEquals("{}", DbEvent.fromRecord(record).extraParameters);
        record.extraParams.put("amount", "10");
        assertEquals("{\"amount\":\"10\"}", DbEvent.fromRecord(record).extraParameters);
    }

    @Test
    public void clearingEmptiesEventTablesAndLogsFailure() {
        CheckoutRepository repository = new CheckoutRepository(context);
        EventDbHelper helper = repository.dbHelper;
        store(helper.getWritableDatabase(), "t1");
        helper.getWritableDatabase().execSQL("INSERT INTO USER_EXCEPTION VALUES ('t1', 'e', 'x', 'y', 1)");
        // Kind 3 on the repository empties all three event tables.
        new TaskRunner(repository, 3).run();
        assertEquals(0, count(helper, "PAYMENT_EVENT") + count(helper, "USER_EVENT") + count(helper, "USER_EXCEPTION"));
        // Dropping a table makes the next clear fail, which the repository must log under its tag
        // rather than throw.
        helper.getWritableDatabase().execSQL("DROP TABLE USER_EVENT");
        new TaskRunner(repository, 3).run();
        assertTrue(ShadowLog.getLogsForTag("CFAnalyticsDatabase").get(0).msg.startsWith("Handled Gracefully, message: no such table"));
    }

    @Test
    public void storedPaymentEventsAreUploadedOneRequestEach() throws Exception {
        BlockingQueue<String[]> received = new LinkedBlockingQueue<>();
        // Port 0 binds a free port; the handler records the session header and body of each
        // request and answers 200 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            received.add(new String[]{exchange.getRequestHeaders().getFirst("payment_session_id"),
                    new String(exchange.getRequestBody().readAllBytes())});
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // Must be set before the repository and session source are built so uploads go to the
            // local server.
            System.setProperty(SessionInvoker.URL_PROPERTY, "http://localhost:" + server.getAddress().getPort());
            CheckoutRepository repository = new CheckoutRepository(context);
            SessionSource source = new SessionSource(context, repository);
            // With nothing stored, kind 4 must send no request.
            new TaskRunner(source, 4).run();
            // Submitting a no-op and waiting on it acts as a barrier for upload work already
            // queued on the repository executor.
            repository.executor.submit(() -> { }).get();
            assertTrue(received.isEmpty());
            SQLiteDatabase db = repository.dbHelper.getWritableDatabase();
            // Two tokens should give two separate requests, one event each.
            store(db, "t1");
            store(db, "t2");
            new TaskRunner(source, 4).run();
            // Requests may arrive in any order, so each is checked against its own header instead
            // of by position.
            for (int i = 0; i < 2; i++) {
                String[] request = received.poll(10, TimeUnit.SECONDS);
                JSONObject body = new JSONObject(request[1]);
                assertEquals(request[0], body.getString("order_id"));
                assertEquals(1, body.getJSONArray("events").length());
                assertEquals(request[0], body.getJSONArray("events").getJSONObject(0).getJSONObject("extra_params").getString("k"));
            }
            // Waits for queued work again before checking that uploaded rows were deleted.
            repository.executor.submit(() -> { }).get();
            assertEquals(0, count(repository.dbHelper, "PAYMENT_EVENT"));
        } finally {
            System.clearProperty(SessionInvoker.URL_PROPERTY);
            server.stop(0);
        }
    }

    @Test
    public void imagePurgeDropsOldRowsThenKeepsFiftyMostRecentlyAccessed() {
        ImageCacheDatabase holder = new ImageCacheDatabase(context);
        SQLiteDatabase db = holder.dbHelper.getWritableDatabase();
        // Timestamps are in seconds, so the age cut-off below is measured in seconds too.
        long now = System.currentTimeMillis() / 1000;
        // This row is 31 days old but has the highest access time (2000), so only an age rule can
        // remove it.
        image(db, now - 31 * 86400L, 2000);
        // Adds 52 fresh rows with access times 1 to 52.
        for (int accessed = 1; accessed <= 52; accessed++) {
            image(db, now, accessed);
        }
        // Kind 15: 53 rows drop to 52 once the old row goes, then to 50 by removing access times 1
        // and 2.
        new TaskRunner(holder, 15).run();
        assertEquals("50 3 52", DatabaseUtils.stringForQuery(holder.dbHelper.getReadableDatabase(),
                "SELECT COUNT(*) || ' ' || MIN(accessed_timestamp) || ' ' || MAX(accessed_timestamp) FROM IMAGES", null));
    }
}
