/*
 * Walks through the label print settings. A Bluetooth printer is discovered and chosen on the
 * printer screen, then a label layout is entered and saved on the layout screen, and a new layout
 * screen must show the saved width. Location and Bluetooth permissions are granted and the default
 * adapter is enabled first, so the discovery path can run under Robolectric. Discovery is
 * simulated by broadcasting a found device and then the end of discovery. Picking the device from
 * the chooser dialog shows its address on the printer screen.
 */
package com.solvavex.shouchi.masterdata;

import static com.solvavex.shouchi.TestSupport.click;
import static com.solvavex.shouchi.TestSupport.idle;
import static com.solvavex.shouchi.TestSupport.type;
import static com.solvavex.shouchi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.main.da.dybq.BQSettingActivity;
import com.solvavex.shouchi.ui.main.da.dybq.PrinterSettingActivity;
import com.solvavex.shouchi.ui.main.da.dybq.SettingActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;



/**
 * Label printing: the Bluetooth printer and the label layout chosen in 设置 and kept. PrintBQActivity itself is
 * not reached: its preference keys, goods search and texts are blank in the first commit (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class LabelPrintTest extends MasterDataTestBase {

    /** The search is run twice before the printer is picked: one chooser opens. */
    @Test
    public void printerAndLabelLayoutAreChosenAndKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);

        SettingActivity settings = start(SettingActivity.class);

        click(settings, R.id.tv_print);
        PrinterSettingActivity printer = next(settings, PrinterSettingActivity.class);
        click(printer, R.id.btn_ss);
        // Pressing the search button twice must still leave only one StringDialog, which is
        // checked after the pick.
        click(printer, R.id.btn_ss);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
        shadowOf(device).setName("ZP-80");
        // ACTION_FOUND carries the device into the chooser, and DISCOVERY_FINISHED ends the
        // search. idle runs the queued work before the dialog is read.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
        ListView found = (ListView) dialogView(R.id.listViews);
        // An entry is the device name, a dash, and then the device address.
        assertEquals("ZP-80-00:11:22:AA:BB:CC", found.getAdapter().getItem(0));
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        waitFor(() -> text(printer, R.id.name).equals("00:11:22:AA:BB:CC"));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof StringDialog).count());

        // The settings screen is still the one started above, and tv_bq on it opens the layout
        // screen.
        click(settings, R.id.tv_bq);
        BQSettingActivity layout = next(settings, BQSettingActivity.class);
        type(layout, R.id.bqz_w, "60");
        type(layout, R.id.bqz_h, "40");
        type(layout, R.id.bqname_x, "5");
        type(layout, R.id.bqname_y, "6");
        ((SwitchMultiButton) layout.findViewById(R.id.bqz_button)).setSelectedTab(1); // 标签
        click(layout, R.id.menu);
        assertEquals("保存成功", toast());
        // A newly started layout screen reads back 60, so the width was kept.
        assertEquals("60", text(start(BQSettingActivity.class), R.id.bqz_w));
    }
}
