package app.ipc;

import android.os.IInterface;

/** The SDK's binder service interface: ServiceStub is the local side, ServiceProxy the remote. */
public interface SdkService extends IInterface {
}
