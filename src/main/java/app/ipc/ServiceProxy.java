/*
 * Sends prepared parcels to a remote Binder object and returns its replies.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements SdkService, IInterface {
    public final IBinder binder;

    public ServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Always recycles sendData. On success the caller owns the reply and must recycle it; on
     * failure the reply is recycled before the exception is rethrown. readException rethrows any
     * exception the service wrote, and flag 0 blocks until the reply arrives.
     */
    public final Parcel transact(final Parcel sendData, int code) throws RemoteException {
        Parcel receivedData = Parcel.obtain();
        try {
            binder.transact(code, sendData, receivedData, 0);
            receivedData.readException();
            return receivedData;
        } catch (RemoteException | RuntimeException e) {
            receivedData.recycle();
            throw e;
        } finally {
            sendData.recycle();
        }
    }
}
