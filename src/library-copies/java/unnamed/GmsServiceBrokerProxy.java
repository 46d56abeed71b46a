/*
 * Client-side binder proxy that asks a remote broker for a service. getService writes the broker's
 * interface token, the callback binder and the request into a parcel. It then makes a blocking
 * transaction on the wrapped binder and rethrows any exception the remote side wrote into the
 * reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements IInterface {
    public final IBinder binder;

    public GmsServiceBrokerProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    public final void getService(ServiceCallback callback, ServiceRequest request) {
        try {
            Parcel parcelObtain = Parcel.obtain();
            Parcel parcelObtain2 = Parcel.obtain();
            try {
                parcelObtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                parcelObtain.writeStrongBinder(callback);
                // The 1 marks that a non-null request follows, ahead of its fields.
                parcelObtain.writeInt(1);
                ParcelableWriter.write(request, parcelObtain, 0);
                // Flags 0 makes the call wait until the reply parcel is filled.
                this.binder.transact(46, parcelObtain, parcelObtain2, 0);
                parcelObtain2.readException();
            } finally {
                parcelObtain2.recycle();
                parcelObtain.recycle();
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws the caught object itself, so callers see the original exception
            // type rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    // Passes checked exceptions such as RemoteException on without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
