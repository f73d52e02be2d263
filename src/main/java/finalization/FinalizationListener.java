package finalization;

/** Told when a managed instance is released; its owner (a MessengerHolder) sends the removal. */
public final class FinalizationListener {
    public final Object owner;

    public FinalizationListener(Object owner) {
        this.owner = owner;
    }
}
