// Stand-in for the payment SDK's environment selector.
package com.phonepe.intent.sdk.api.models;

public enum PhonePeEnvironment {
    RELEASE, SANDBOX, STAGE, STAGE_SIMULATOR
}
