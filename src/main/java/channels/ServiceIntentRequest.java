/*
 * completion starts out incomplete. Whoever finishes the intent completes it, and callers can wait
 * on it or chain from it.
 */
package channels;

import android.content.Intent;

import java.util.concurrent.CompletableFuture;

/** An intent handed to a service; completion is completed once it is done or has timed out. */
public final class ServiceIntentRequest {
    public final Intent intent;
    public final CompletableFuture<Void> completion = new CompletableFuture<>();

    public ServiceIntentRequest(Intent intent) {
        this.intent = intent;
    }
}
