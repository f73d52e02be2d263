/*
 * Holds the messenger used to send channel messages, plus one process-wide lazy codec that
 * ValueSupplier selector 0 builds as an InstanceCodec on first access.
 */
package app.tasks;

import checks.KotlinChecks;
import kotlin.Lazy;
import kotlin.LazyKt;
import messaging.Messenger;

public final class MessengerHolder {
    public static final Lazy<Object> codec;

    static {
        ValueSupplier supplier = new ValueSupplier(0);
        codec = LazyKt.lazy(supplier);
    }

    public final Messenger binaryMessenger;

    public MessengerHolder(final Messenger binaryMessenger) {
        KotlinChecks.checkNotNull("binaryMessenger", binaryMessenger);
        this.binaryMessenger = binaryMessenger;
    }
}
