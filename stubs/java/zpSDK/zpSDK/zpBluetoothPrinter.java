// Stand-in for the Zicox zpSDK label printer jar (vendor, not served): records each label page's drawn
// texts with their positions to files/printer-label.txt instead of sending them over Bluetooth.
package zpSDK.zpSDK;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class zpBluetoothPrinter {

    public static final String FILE_NAME = "printer-label.txt";
    private static final String MAC_PATTERN = "([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}";

    private final File file;
    private String address;
    private StringBuilder page;

    public zpBluetoothPrinter(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
    }

    /** "Connects" to a printer: true for a well-formed MAC address (XX:XX:XX:XX:XX:XX). */
    public boolean connect(String bluetoothMac) {
        if (bluetoothMac == null || !bluetoothMac.matches(MAC_PATTERN)) {
            return false;
        }
        address = bluetoothMac.toUpperCase();
        return true;
    }

    /** Ends the connection: prints and writes fail until connect is called again. */
    public void disconnect() {
        address = null;
        page = null;
    }

    /** Starts a new page of the given size in printer dots (8 dots/mm). */
    public void pageSetup(int pageWidth, int pageHeight) {
        page = new StringBuilder();
        page.append("[page ").append(pageWidth).append('x').append(pageHeight)
                .append(" printer=").append(address).append("]\n");
    }

    public void drawText(int x, int y, String text, int fontSize, int rotate, int bold, boolean reverse,
                         boolean underline) {
        if (page == null) {
            pageSetup(0, 0);
        }
        page.append("text x=").append(x).append(" y=").append(y)
                .append(" size=").append(fontSize).append(" rotate=").append(rotate)
                .append(" bold=").append(bold).append(" reverse=").append(reverse)
                .append(" underline=").append(underline)
                .append(": ").append(text).append('\n');
    }

    /** Writes the current page out; false when not connected, nothing drawn, or on an I/O error. */
    public boolean print() {
        if (address == null || page == null) {
            return false;
        }
        String text = page.append("[print]\n").toString();
        page = null;
        return append(text);
    }

    /** Sends raw bytes; a form feed (0x0C) is recorded as moving to the next label. */
    public boolean Write(byte[] data) {
        if (address == null || data == null) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (b == 0x0C) {
                sb.append("[form feed]\n");
            } else {
                sb.append(String.format("[byte 0x%02X]\n", b & 0xFF));
            }
        }
        return sb.length() == 0 || append(sb.toString());
    }

    private boolean append(String text) {
        synchronized (zpBluetoothPrinter.class) {
            try {
                OutputStream out = new FileOutputStream(file, true);
                try {
                    out.write(text.getBytes(Charset.forName("UTF-8")));
                } finally {
                    out.close();
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
