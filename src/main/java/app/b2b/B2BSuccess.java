/*
 * Wraps a B2BResponse as a B2BResult so that it can be posted alongside B2BStatus values.
 */
package app.b2b;

/** A response of the B2B payment API, which may still carry an API error. */
public final class B2BSuccess extends B2BResult {
    public final B2BResponse response;

    public B2BSuccess(B2BResponse response) {
        this.response = response;
    }
}
