/*
 * Runs one step of the recreate job once posted, chosen by kind. The creator must pair each kind
 * with matching target and arg types, because run casts them without checking.
 */
package actions;

import recreation.RecreationCallbacks;

import android.app.Application;

/**
 * A step of the recreate job, posted to the main thread. Kind 1 hands the token in arg to the
 * RecreationCallbacks in target; kind 2 unregisters the callbacks in arg from the Application in
 * target.
 */
public final class PostedAction implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public PostedAction(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((RecreationCallbacks) target).token = arg;
                return;
            // Every kind other than 1 takes this branch, not only 2. Here target must be an
            // Application and arg a RecreationCallbacks, or the casts throw ClassCastException.
            default:
                ((Application) target).unregisterActivityLifecycleCallbacks((RecreationCallbacks) arg);
                return;
        }
    }
}
