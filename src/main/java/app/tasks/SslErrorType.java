/*
 * Names the SSL error kinds, one constant each, with UNKNOWN last in ordinal order.
 */
package app.tasks;

/** The kind of an SSL error as the host names it; UNKNOWN has no platform code. */
public enum SslErrorType {
    DATE_INVALID,
    EXPIRED,
    ID_MISMATCH,
    INVALID,
    NOT_YET_VALID,
    UNTRUSTED,
    UNKNOWN
}
