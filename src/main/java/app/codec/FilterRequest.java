/*
 * A single-method scorer over untyped items.
 */
package app.codec;

/** Scores an item for selection; higher is better, 0 means unusable. */
public interface FilterRequest {
    int score(Object item);
}
