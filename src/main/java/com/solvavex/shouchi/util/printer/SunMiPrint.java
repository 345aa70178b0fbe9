/*
 * Prints a receipt on the built-in printer, or opens the cash drawer, through the Sunmi inner
 * printer service. The six-argument constructor stores the receipt data and binds the service.
 * When the connection arrives, innerPrinterCallback prints the store name, then the four
 * PrintToolString sections in order, and unbinds. The one-argument constructor binds with
 * innerPrinterCallback2, which opens the drawer and unbinds. The data fields must be set before
 * binding, because the callback reads them later.
 */
package com.solvavex.shouchi.util.printer;

import android.content.Context;
import android.os.RemoteException;

import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.Orders;
import com.solvavex.shouchi.model.PayOrders;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.util.List;

public class SunMiPrint {
    private Context context;
    private SunmiPrinterService woyouService = null;
    private Orders orders;
    private Member member;
    private List<Details> detailsList;
    private List<PayOrders> payOrdersList;
    private String title;


    /**
     * Used only to open the cash drawer; the receipt fields stay null here.
     */
    public SunMiPrint(Context context) {
        this.context = context;
        connectPrintService2();

    }

    /**
     * The receipt fields are assigned before the bind below, because starPrint reads them when the
     * service connects.
     */
    public SunMiPrint(String title, Context context, Orders orders, Member member, List<Details> detailsList, List<PayOrders> payOrdersList) {
        this.context = context;
        this.orders = orders;
        this.member = member;
        this.detailsList = detailsList;
        this.payOrdersList = payOrdersList;
        this.title = title;
        //在这里绑定打印机
        if (woyouService == null) {
            connectPrintService();
        }
    }

    //连接打印机
    private void connectPrintService() {
        try {
            InnerPrinterManager.getInstance().bindService(context,
                    innerPrinterCallback);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    //连接打印机回调
    private InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            // Printing starts only once the service is connected, so the receipt is produced
            // asynchronously after the constructor returns.
            woyouService = service;
            //開始打印
            starPrint();
        }

        @Override
        protected void onDisconnected() {
            woyouService = null;
        }
    };

    //開始打印
    private  void starPrint(){
        try {
            // The store name is printed centered at size 50, then the size drops to 24 and
            // alignment returns to left for the rest of the receipt.
            woyouService.setFontSize(50, null);
            woyouService.setAlignment(1, null);//居中
            woyouService.printText(orders.getStorename() + "\n", null);

            woyouService.setFontSize(24, null);
            woyouService.setAlignment(0, null);//居左

            woyouService.printText(PrintToolString.get58TopString(member, orders, title) + "\n", null);

            woyouService.printText(PrintToolString.get58GoodsString(detailsList, orders) + "\n", null);

            woyouService.printText(PrintToolString.get58PayString(payOrdersList, orders) + "\n", null);

            woyouService.printText(PrintToolString.get58BottonString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        releasePrintService(innerPrinterCallback);
    }

    private void releasePrintService(InnerPrinterCallback callback) {
        try {
            InnerPrinterManager.getInstance().unBindService(context, callback);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    //开钱箱
    private void connectPrintService2() {
        try {
            InnerPrinterManager.getInstance().bindService(context,
                    innerPrinterCallback2);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }
    //开钱箱
    private InnerPrinterCallback innerPrinterCallback2 = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            woyouService = service;
            try {
                woyouService.openDrawer(null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // The drawer connection is released right after the open command, whether or not that
            // command threw.
            releasePrintService(innerPrinterCallback2);
        }
        @Override
        protected void onDisconnected() {
            woyouService = null;
        }
    };

}
