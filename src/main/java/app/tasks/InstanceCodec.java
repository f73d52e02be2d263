/*
 * Extends the pigeon codec so that objects registered in the instance manager are written as
 * identifiers.
 */
package app.tasks;

import messaging.PigeonCodec;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The codec of the web-view bridge's channels: an instance registered in its instance manager is
 * written as its identifier. Built without a manager, it writes plain values only.
 */
public final class InstanceCodec extends PigeonCodec {
    public final WebViewApi instanceManager;

    public InstanceCodec() {
        this(null);
    }

    public InstanceCodec(WebViewApi instanceManager) {
        this.instanceManager = instanceManager;
    }

    @Override
    protected void writeValue(DataOutputStream out, Object value) throws IOException {
        // Each value is looked up first. With a null manager, or an object the manager does not
        // know, the value is written as it is.
        Long identifier = instanceManager == null ? null : instanceManager.identifierOf(value);
        // A known instance is replaced by its Long identifier, which the base codec writes like
        // any other Long.
        super.writeValue(out, identifier != null ? identifier : value);
    }
}
