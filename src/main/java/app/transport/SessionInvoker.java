/*
 * Serializes a SessionRequest and its EventRecords to JSON and POSTs it, all inside one task
 * submitted to the upload task's executor. upload therefore returns at once, and the callback runs
 * on the executor's thread. Each handled outcome calls the callback once: onUploaded for a 2xx
 * status, and onUploadFailed with a reason for a missing URL, an I/O or JSON error, or any other
 * status.
 */
package app.transport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.job.SessionJob;
import app.request.SessionRequest;
import app.session.SessionCallback;
import app.upload.EventUploadTask;
import events.EventRecord;

/**
 * Sends a session request as a JSON POST to the URL in the system property {@link #URL_PROPERTY},
 * on the upload task's executor, and reports the result to the callback.
 */
public final class SessionInvoker {
    public static final String URL_PROPERTY = "analytics.upload.url";

    /** attrs become request headers. */
    public void upload(SessionJob job, Map<String, String> attrs, EventUploadTask uploadTask, SessionCallback callback) {
        uploadTask.executor.execute(() -> {
            // The property is read on every upload, so setting it later affects the next upload.
            String url = System.getProperty(URL_PROPERTY);
            if (url == null) {
                callback.onUploadFailed(uploadTask.task, "no upload URL set in " + URL_PROPERTY);
                return;
            }
            int status;
            try {
                // The arguments are evaluated before post runs, so the JSON is built before any
                // connection opens and a JSONException means nothing was sent.
                status = post(url, toJson(job.request).toString(), attrs);
            } catch (IOException | JSONException e) {
                callback.onUploadFailed(uploadTask.task, e.toString());
                return;
            }
            // Integer division keeps only the hundreds digit: 204 / 100 = 2 succeeds, while 302 /
            // 100 = 3 is reported as "HTTP 302".
            if (status / 100 == 2) {
                callback.onUploaded(uploadTask.task);
            } else {
                callback.onUploadFailed(uploadTask.task, "HTTP " + status);
            }
        });
    }

    private static int post(String url, String body, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Both limits are in milliseconds, so connecting and each read wait at most 15 seconds
            // before a timeout exception ends the upload as a failure.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Headers from attrs are set after Content-Type, so an attrs entry with that same name
            // replaces it.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Closing the stream before getResponseCode completes the body, and try-with-resources
            // closes it even when write throws.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Only the status is returned; the response body is not read.
            return connection.getResponseCode();
        } finally {
            // disconnect runs in finally, so the connection is released on the success path and on
            // the exception path.
            connection.disconnect();
        }
    }

    private static JSONObject toJson(SessionRequest request) throws JSONException {
        JSONArray events = new JSONArray();
        // A null events list gives an empty "events" array rather than leaving the key out.
        if (request.events != null) {
            for (EventRecord record : request.events) {
                // Each record becomes one object, and its extraParams map is copied into a nested
                // object. The EventRecord constructor replaces a null map with an empty one.
                events.put(new JSONObject()
                        .put("token", record.token)
                        .put("name", record.name)
                        .put("network_type", record.networkType)
                        .put("memory_available", record.memoryAvailable)
                        .put("timestamp", record.timestamp)
                        .put("extra_params", new JSONObject(record.extraParams)));
            }
        }
        // JSONObject.put removes a key whose value is null, so a null field of the request is left
        // out of the JSON rather than sent as null.
        JSONObject json = new JSONObject()
                .put("source", request.source)
                .put("payment_session_id", request.paymentSessionId)
                .put("order_id", request.orderId)
                .put("payment_id", request.paymentId)
                .put("error_code", request.errorCode)
                .put("error_description", request.errorDescription)
                .put("failure_cause", request.failureCause)
                .put("timestamp", request.timestamp)
                .put("events", events);
        // extras is added only when non-null, so the key is absent rather than empty.
        if (request.extras != null) {
            json.put("extras", new JSONArray(request.extras));
        }
        return json;
    }
}
