// Stand-in for the payment SDK's checked "used before initialisation" exception.
package com.phonepe.intent.sdk.api;

public class PhonePeInitException extends Exception {

    /** mask and marker are the default-arguments form: bit 0 of mask means "use the default message". */
    public PhonePeInitException(String message, int mask, Object marker) {
        super((mask & 1) != 0 ? "SDK is not initialized" : message);
    }
}
