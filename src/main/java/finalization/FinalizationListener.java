/*
 * Holds only the MessengerHolder that owns it and keeps no other state.
 */
package finalization;

import app.tasks.MessengerHolder;

/** Told when a managed instance is released; its owner sends the removal. */
public final class FinalizationListener {
    public final MessengerHolder owner;

    public FinalizationListener(MessengerHolder owner) {
        this.owner = owner;
    }
}
