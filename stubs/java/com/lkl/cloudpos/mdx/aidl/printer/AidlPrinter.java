// Stand-in for the Lakala cloudpos mdx AIDL (vendor SDK, not served): the printer; in-process binders only.
package com.lkl.cloudpos.mdx.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AidlPrinter extends IInterface {

    void printText(List<PrintItemObj> items, AidlPrinterListener listener) throws RemoteException;

    abstract class Stub extends Binder implements AidlPrinter {
        private static final String DESCRIPTOR = "com.lkl.cloudpos.mdx.aidl.printer.AidlPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object for an in-process binder; a remote one gets a proxy whose calls fail. */
        public static AidlPrinter asInterface(final IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AidlPrinter) {
                return (AidlPrinter) local;
            }
            return new AidlPrinter() {
                @Override
                public void printText(List<PrintItemObj> items, AidlPrinterListener listener) throws RemoteException {
                    throw new RemoteException("remote Lakala printer is not supported by this stand-in");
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
