// Stand-in for the Lakala cloudpos mdx AIDL (vendor SDK, not served): the device service; in-process binders only.
package com.lkl.cloudpos.mdx.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlDeviceService extends IInterface {

    IBinder getPrinter() throws RemoteException;

    abstract class Stub extends Binder implements AidlDeviceService {
        private static final String DESCRIPTOR = "com.lkl.cloudpos.mdx.aidl.AidlDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object for an in-process binder; a remote one gets a proxy whose calls fail. */
        public static AidlDeviceService asInterface(final IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AidlDeviceService) {
                return (AidlDeviceService) local;
            }
            return new AidlDeviceService() {
                @Override
                public IBinder getPrinter() throws RemoteException {
                    throw new RemoteException("remote Lakala device service is not supported by this stand-in");
                }

                @Override
                public IBinder asBinder() {
                    return obj;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
