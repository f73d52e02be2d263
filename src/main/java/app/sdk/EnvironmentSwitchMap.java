/*
 * Maps each PhonePeEnvironment ordinal to a fixed case number: SANDBOX 1, STAGE 2, STAGE_SIMULATOR
 * 3, and 0 for any other constant, since a new int array starts zeroed.
 */
package app.sdk;

import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;

public abstract class EnvironmentSwitchMap {
    public static final int[] $SwitchMap$com$phonepe$intent$sdk$api$models$PhonePeEnvironment;

    static {
        int[] ordinals = new int[PhonePeEnvironment.values().length];
        ordinals[PhonePeEnvironment.SANDBOX.ordinal()] = 1;
        ordinals[PhonePeEnvironment.STAGE.ordinal()] = 2;
        ordinals[PhonePeEnvironment.STAGE_SIMULATOR.ordinal()] = 3;
        $SwitchMap$com$phonepe$intent$sdk$api$models$PhonePeEnvironment = ordinals;
    }

    EnvironmentSwitchMap() {
    }
}
