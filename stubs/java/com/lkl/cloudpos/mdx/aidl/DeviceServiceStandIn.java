// Stand-in for the Lakala cloudpos mdx device service (vendor, not served): a local Service whose printer
// appends each item's text to files/printer-lkl.txt and then reports onPrintFinish. Robolectric hands a bound
// service a null binder unless a test registers this service's onBind result for the intent (cash/LklTest).
package com.lkl.cloudpos.mdx.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.lkl.cloudpos.mdx.aidl.printer.AidlPrinter;
import com.lkl.cloudpos.mdx.aidl.printer.AidlPrinterListener;
import com.lkl.cloudpos.mdx.aidl.printer.PrintItemObj;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

public class DeviceServiceStandIn extends Service {

    public static final String FILE_NAME = "printer-lkl.txt";
    /** Error code passed to onError when the output file cannot be written. */
    public static final int ERROR_WRITE = 1;

    private final AidlPrinter.Stub printer = new AidlPrinter.Stub() {
        @Override
        public void printText(List<PrintItemObj> items, AidlPrinterListener listener) throws RemoteException {
            StringBuilder sb = new StringBuilder();
            for (PrintItemObj item : items) {
                String text = item.getText() == null ? "" : item.getText();
                sb.append(text);
                if (!text.endsWith("\n")) {
                    sb.append('\n');
                }
            }
            try {
                append(sb.toString());
            } catch (IOException e) {
                if (listener != null) {
                    listener.onError(ERROR_WRITE);
                }
                return;
            }
            if (listener != null) {
                listener.onPrintFinish();
            }
        }
    };

    private final AidlDeviceService.Stub deviceService = new AidlDeviceService.Stub() {
        @Override
        public IBinder getPrinter() {
            return printer;
        }
    };

    private synchronized void append(String text) throws IOException {
        OutputStream out = new FileOutputStream(new File(getFilesDir(), FILE_NAME), true);
        try {
            out.write(text.getBytes(Charset.forName("UTF-8")));
        } finally {
            out.close();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return deviceService;
    }
}
