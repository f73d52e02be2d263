package app.tasks;

import checks.KotlinChecks;
import lazy.LazyValue;
import messaging.Messenger;

public final class MessengerHolder {
    /**
     * Shared by every holder, and built from ValueSupplier selector 0, which yields an
     * InstanceCodec.
     */
    public static final LazyValue codec;

    static {
        ValueSupplier supplier = new ValueSupplier(0);
        codec = new LazyValue(supplier);
    }

    public final Messenger binaryMessenger;

    public MessengerHolder(final Messenger binaryMessenger) {
        KotlinChecks.checkNotNull("binaryMessenger", binaryMessenger);
        this.binaryMessenger = binaryMessenger;
    }
}
