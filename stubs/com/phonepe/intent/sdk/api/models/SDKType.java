// Stand-in for the payment SDK's integration type.
package com.phonepe.intent.sdk.api.models;

public enum SDKType {
    NATIVE
}
