// Stand-in for the payment gateway's error for a payment built with a missing argument.
package com.cashfree.pg.core.api.exception;

public final class CFInvalidArgumentException extends Exception {
    public CFInvalidArgumentException(String message) {
        super(message);
    }

    /** Throws when {@code value} is null, naming it. */
    public static void check(Object value, String name) throws CFInvalidArgumentException {
        if (value == null) {
            throw new CFInvalidArgumentException(name + " is missing");
        }
    }
}
