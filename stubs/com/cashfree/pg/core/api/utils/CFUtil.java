// Stand-in for the payment gateway's error helpers: an error is a JSON object with status, code and message.
package com.cashfree.pg.core.api.utils;

import org.json.JSONObject;

import java.util.Map;

public final class CFUtil {
    private CFUtil() {
    }

    public static JSONObject getFailedResponse(String message) {
        return error("payment_failed", message);
    }

    public static JSONObject getOrderIDMismatch() {
        return error("order_id_mismatch", "The order id of the checkout config is not the session's.");
    }

    public static JSONObject getExpiredResponse() {
        return error("order_expired", "The order has expired.");
    }

    public static CFErrorResponse getResponseFromError(JSONObject error) {
        return new CFErrorResponse(error.optString("code"), error.optString("message"));
    }

    private static JSONObject error(String code, String message) {
        return new JSONObject(Map.of("status", "FAILED", "code", code, "message", message));
    }
}
