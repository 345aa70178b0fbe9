// Stand-in for com.sunmi:printerlibrary (not served): the built-in printer's service calls the app makes.
package com.sunmi.peripheral.printer;

import android.os.RemoteException;

public interface SunmiPrinterService {

    void setFontSize(float fontSize, ICallback callback) throws RemoteException;

    /** 0 = left, 1 = centre, 2 = right. */
    void setAlignment(int alignment, ICallback callback) throws RemoteException;

    void printText(String text, ICallback callback) throws RemoteException;

    void openDrawer(ICallback callback) throws RemoteException;
}
