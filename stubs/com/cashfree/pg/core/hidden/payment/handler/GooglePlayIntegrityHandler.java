// Stand-in for the checkout SDK's Play Integrity handler: the service is not rebuilt, so its step ends with no token.
package com.cashfree.pg.core.hidden.payment.handler;

import java.util.concurrent.CompletableFuture;

public class GooglePlayIntegrityHandler {
    public final CompletableFuture<String> token = new CompletableFuture<>();

    public static void c(GooglePlayIntegrityHandler handler) {
        handler.token.complete(null);
    }
}
