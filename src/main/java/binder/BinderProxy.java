/*
 * Wraps a remote IBinder for one interface. obtainData starts a request parcel with the interface
 * token; transact sends it, rethrows any exception written in the reply and returns the reply.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy {
    private final IBinder remote;
    private final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // The request is recycled even when the call fails; the returned reply is left for the
            // caller to recycle.
            data.recycle();
        }
        return reply;
    }
}
