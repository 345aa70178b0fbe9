/*
 * Lets the user pick a Bluetooth printer and remembers its address under BLUETHOOSE_ADD. Tapping
 * search clears the device list, ensures fine-location permission, starts discovery and registers
 * searchDevices. That receiver collects named devices and, when discovery finishes, lists them in
 * a StringDialog. Choosing one opens an RFCOMM socket on a background thread. Only a successful
 * connect stores the address, refreshes the label on the UI thread and closes the socket.
 */
package com.solvavex.shouchi.ui.main.da.dybq;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PrinterSettingActivity extends BaseActivity {


    /**
     * Shows the stored printer address, or empty text when none has been saved.
     */
    @Bind(R.id.name)
    TextView name;
    /**
     * Devices found during the current search, in discovery order. It is cleared on each search,
     * and positions in the dialog index straight into it.
     */
    List<BluetoothDevice> list = new ArrayList<>();
    /**
     * Replaced by a new dialog each time a search finishes. The selection callback reads this
     * field to dismiss it.
     */
    StringDialog stringDialog = null;
    /** Set once the receiver is registered, so a second search does not register it again. */
    boolean receiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_printer_setting);
        ButterKnife.bind(this);
        setTitle("打印机设置");
        SPHelper sp = SPHelper.getInstance();
        name.setText(sp.getString("BLUETHOOSE_ADD", ""));
    }

    private void initBlueTooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an enabled adapter the method returns before registering the receiver, so no
        // progress indicator or dialog follows.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            showToast("请开启蓝牙");
            return;
        }
        // A discovery already in progress is left running rather than restarted.
        if (!bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.startDiscovery();
        }
        IntentFilter filter = new IntentFilter();
        //发现设备动作广播
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        //正在搜索设备广播
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        //结束设备搜索广播
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The filter is rebuilt on every call, but only the first registration uses it. Later
        // searches rely on the receiver that is already registered.
        if (!receiverRegistered) {
            this.registerReceiver(searchDevices, filter);
            receiverRegistered = true;
        }
    }


    private BroadcastReceiver searchDevices = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACTION_FOUND carries the device in EXTRA_DEVICE. indexOf compares devices by
            // address, so a device reported twice is added once. Devices without a name are
            // skipped.
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 搜索到了新的设备
                int flag = list.indexOf(device);
                if (flag == -1 && device.getName() != null) {
                    // 此设备还没有加入列表
                    list.add(device);
                }
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                //正在搜索设备
                showLoading("正在搜索设备...");
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                // 搜索设备结束
                closeLoading();
                // Labels are built in list order as name-address. A device named P1 becomes "P1-"
                // followed by its address, so a dialog position equals the same index in list.
                List<String> nameList = new ArrayList<>();
                for (BluetoothDevice device : list) {
                    nameList.add(device.getName() + "-" + device.getAddress());
                }
                stringDialog = new StringDialog(PrinterSettingActivity.this, "选择打印机",R.style.MyDialogStyle, nameList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String name, int position) {
                        try {
                            // The dialog is dismissed before connecting. This catch covers only
                            // connect's declared exception; socket errors are handled inside
                            // connect's thread.
                            stringDialog.dismiss();
                            connect(list.get(position));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                stringDialog.show();
            }
        }
    };

    private void connect(final BluetoothDevice device) throws IOException {
        // The same UUID is used for every device, so the socket targets only that service record
        // on the chosen device.
        final UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        // Connecting blocks, so it runs on a new thread. Each selection starts its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //使用一个蓝牙socket连接另一台蓝牙设备，创建一个安全的socket，阻塞直到连接或连接失败。
                BluetoothSocket btSocket = null;
                try {
                    // If the socket cannot be created, the thread ends without touching stored
                    // settings.
                    btSocket = device.createRfcommSocketToServiceRecord(uuid);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // 连接失败时不保存地址，并关闭socket
                boolean connectFailed = false;
                try {
                    btSocket.connect();
                } catch (IOException e) {
                    // The flag is set before close and return. The finally block still runs after
                    // the return, and the flag makes it skip saving.
                    connectFailed = true;
                    e.printStackTrace();
                    try {
                        btSocket.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                    return;
                } finally {
                    // Reached only after connect succeeded. The address is stored first, then the
                    // label is refreshed on the UI thread, where views may be changed. Finally the
                    // socket is closed, so the printer is not kept connected.
                    if (!connectFailed) {
                        SPHelper sp = SPHelper.getInstance();
                        sp.putString("BLUETHOOSE_ADD", device.getAddress());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The label is read back from storage rather than taken from
                                // device, so it shows exactly what was saved.
                                name.setText(SPHelper.getInstance().getString("BLUETHOOSE_ADD", ""));
                                showToast("保存成功");
                            }
                        });
                        try {
                            btSocket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if searchDevices was never registered, for example when no
        // search ran or Bluetooth was off. The empty catch absorbs that case.
        try {
            unregisterReceiver(searchDevices);
        } catch (Exception e) {

        }

    }

    @OnClick(R.id.btn_ss)
    public void onViewClicked() {
        // Clearing first keeps devices from an earlier search out of the next dialog.
        list.clear();
        // When permission is missing, the request completes later, and the search starts only from
        // permissionGranted.
        if (PermissionsUtil.hasPermission(PrinterSettingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            initBlueTooth();
        } else {
            PermissionsUtil.requestPermission(PrinterSettingActivity.this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    initBlueTooth();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {

                }
            }, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }
}
