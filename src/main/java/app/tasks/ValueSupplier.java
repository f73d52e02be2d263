package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0<Object> {
    public final int selector;

    public ValueSupplier(int selector) {
        this.selector = selector;
    }

    /**
     * Selector 0 gives a new InstanceCodec on every call, 1 gives 0x02000000, and any other value
     * gives Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return new InstanceCodec();
            case 1:
                return 0x02000000;
            default:
                return Unit.INSTANCE;
        }
    }
}
