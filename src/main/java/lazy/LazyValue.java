package lazy;

import functions.ValueFactory;

/** A value computed by its factory on the first getValue, then kept. */
public final class LazyValue {
    private ValueFactory factory;
    private Object value;

    public LazyValue(ValueFactory factory) {
        this.factory = factory;
    }

    public synchronized Object getValue() {
        if (factory != null) {
            value = factory.invoke();
            factory = null;
        }
        return value;
    }
}
