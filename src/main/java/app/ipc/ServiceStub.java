/*
 * Binder base for the service side, with 0 as its default transaction code.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class ServiceStub extends Binder implements SdkService, IInterface {

    public static final int CODE_DEFAULT;

    static {
        CODE_DEFAULT = 0;
    }

}
