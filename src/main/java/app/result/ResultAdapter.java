/*
 * Keeps only the most recent ActivityEvent. Each handle call overwrites the previous one, and
 * subclasses may override handle.
 */
package app.result;

import app.activity.ActivityEvent;

/** Receives activity results and keeps the latest one for the code that started the activity. */
public class ResultAdapter {
    /** The latest result handed in; null until one arrives. */
    public ActivityEvent result;

    public void handle(ActivityEvent event) {
        result = event;
    }
}
