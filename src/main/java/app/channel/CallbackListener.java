/*
 * A single-method predicate over views; true marks a match.
 */
package app.channel;

import android.view.View;

/** Tells whether a view is one that the caller looks for. */
public interface CallbackListener {
    boolean matches(View view);
}
