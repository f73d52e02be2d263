/*
 * Stores only kind. onResult ignores its argument whatever kind is, so outcomes reported by
 * ReplyHandler go no further.
 */
package app.tasks;

import app.pigeon.PigeonBus;

/**
 * Receives the outcome of a send made for a web-view callback. Nothing waits on the outcome of
 * onReceivedError (kind 3), so it is dropped.
 */
public final class WebViewHost {
    public final int kind;

    public WebViewHost(int kind) {
        this.kind = kind;
    }

    public void onResult(PigeonBus result) {
    }
}
