/*
 * Wraps an activity so that notifyDrawn can report it through Activity.reportFullyDrawn.
 */
package activity;

import android.app.Activity;

/** Tells the system when activity is fully drawn. */
public final class FullyDrawnTracker {
    public final Activity activity;

    public FullyDrawnTracker(Activity activity) {
        this.activity = activity;
    }

    public static void notifyDrawn(FullyDrawnTracker tracker) {
        tracker.activity.reportFullyDrawn();
    }
}
