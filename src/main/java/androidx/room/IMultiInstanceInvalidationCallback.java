/*
 * Defines a one-way Binder callback that carries a string array between processes. The abstract
 * stub a_3 receives transactions and passes code 1 to l. The proxy a_4 writes the array into a
 * Parcel and sends it through the IBinder it holds. Both sides write or check the descriptor t1 as
 * the interface token, so they must agree on it.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
    /**
     * Dollar signs are replaced with dots, so the descriptor is the dotted interface name.
     */
    public static final String t1 = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void l(String[] strArr) throws RemoteException;

    public static abstract class a_3 extends Binder implements IMultiInstanceInvalidationCallback {
        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String descriptor= IMultiInstanceInvalidationCallback.t1;
            // Codes 1 through 16777215 are the user call range; for these the caller's token must
            // match the descriptor, or enforceInterface throws.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(descriptor);
            }
            // This is the Binder interface-query code; the reply carries only the descriptor.
            if (i == 1598968902) {
                parcel2.writeString(descriptor);
                return true;
            } else if (i == 1) {
                l(parcel.createStringArray());
                return true;
            } else {
                return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        public static final class a_4 implements IMultiInstanceInvalidationCallback {
            /**
             * Must be set to the remote binder before l is called.
             */
            public IBinder a;

            @Override
            public final IBinder asBinder() {
                return this.a;
            }

            @Override
            public final void l(String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IMultiInstanceInvalidationCallback.t1);
                    obtain.writeStringArray(strArr);
                    // Flag 1 makes the call one-way, so no reply parcel is passed and the call
                    // does not wait for the remote side.
                    this.a.transact(1, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }
        }
    }
}
