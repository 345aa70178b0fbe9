// Stand-in for com.sunmi:printerlibrary (not served): "binds" a device stand-in that writes what is printed
// to files/printer-sunmi.txt (and keeps it in memory, see getPrintedText()).
package com.sunmi.peripheral.printer;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class InnerPrinterManager {

    public static final String FILE_NAME = "printer-sunmi.txt";

    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();
    private static final StringBuilder PRINTED = new StringBuilder();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    /** Everything printed (and drawer kicks) since the process started. */
    public static synchronized String getPrintedText() {
        return PRINTED.toString();
    }

    /** Connects at once: onConnected runs before this returns. */
    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        if (context == null || callback == null) {
            throw new InnerPrinterException("context and callback are required");
        }
        callback.onConnected(new FilePrinterService(new File(context.getFilesDir(), FILE_NAME)));
        return true;
    }

    /** Nothing stays bound in this stand-in, so there is nothing to release. */
    public boolean unBindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        if (context == null || callback == null) {
            throw new InnerPrinterException("context and callback are required");
        }
        return true;
    }

    private static synchronized void append(File file, String text) throws IOException {
        PRINTED.append(text);
        OutputStream out = new FileOutputStream(file, true);
        try {
            out.write(text.getBytes(Charset.forName("UTF-8")));
        } finally {
            out.close();
        }
    }

    private static class FilePrinterService implements SunmiPrinterService {

        private final File file;

        FilePrinterService(File file) {
            this.file = file;
        }

        private static void done(ICallback callback, boolean ok) {
            if (callback != null) {
                callback.onRunResult(ok);
            }
        }

        private void write(String text, ICallback callback) throws android.os.RemoteException {
            try {
                append(file, text);
                done(callback, true);
            } catch (IOException e) {
                done(callback, false);
                throw new android.os.RemoteException(e.getMessage());
            }
        }

        @Override
        public void setFontSize(float fontSize, ICallback callback) {
            // This stub ignores the size and only reports success, while the real service applies
            // it to text printed afterwards.
            done(callback, true);
        }

        @Override
        public void setAlignment(int alignment, ICallback callback) {
            // Alignment is ignored here too, while the real service positions later printed lines
            // by it.
            done(callback, true);
        }

        @Override
        public void printText(String text, ICallback callback) throws android.os.RemoteException {
            write(text, callback);
        }

        @Override
        public void openDrawer(ICallback callback) throws android.os.RemoteException {
            // This stub only logs this line, while the real call opens the cash drawer.
            write("[drawer opened]\n", callback);
        }
    }
}
