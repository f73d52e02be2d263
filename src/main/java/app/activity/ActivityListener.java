/*
 * A single-method callback whose result arrives untyped, so implementations cast it themselves.
 */
package app.activity;

/** Receives the result of an activity. */
public interface ActivityListener {
    void onActivityResult(Object result);
}
