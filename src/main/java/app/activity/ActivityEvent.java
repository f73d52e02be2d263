/*
 * An immutable pair of an activity's result code and its returned intent, in the form that
 * ResultAdapter.handle takes.
 */
package app.activity;

import android.content.Intent;

/** The result an activity finished with: its result code and the data it returned (may be null). */
public final class ActivityEvent {
    public final int resultCode;
    public final Intent data;

    public ActivityEvent(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
