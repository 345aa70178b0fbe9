/*
 * Prints a sales receipt on the terminal printer through a bound device service. The constructor
 * stores the order, member, goods and payment data and immediately binds to the service that
 * answers LKL_SERVICE_ACTION. Printing happens later, when onServiceConnected obtains the printer
 * interface and calls starPrint. The print listener unbinds when the job finishes or fails,
 * releasing the service after each job.
 */
package com.solvavex.shouchi.util.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lkl.cloudpos.mdx.aidl.AidlDeviceService;
import com.lkl.cloudpos.mdx.aidl.printer.AidlPrinter;
import com.lkl.cloudpos.mdx.aidl.printer.AidlPrinterListener;
import com.lkl.cloudpos.mdx.aidl.printer.PrintItemObj;
import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.Orders;
import com.solvavex.shouchi.model.PayOrders;

import java.util.ArrayList;
import java.util.List;

public class LKLPrint {
    public static final String LKL_SERVICE_ACTION = "lkl_cloudpos_mdx_service";
    /**
     * Stays null until the service connects; starPrint is reached only after it is set.
     */
    private AidlPrinter printerDev = null;

    private Orders orders;
    private Member member;
    private List<Details> detailsList;
    private List<PayOrders> payOrdersList;
    private Context context;

    private String title;

    /**
     * Binding starts inside the constructor, so every field is assigned before mybindService runs.
     */
    public LKLPrint(String title, Context context, Orders orders, Member member, List<Details> detailsList, List<PayOrders> payOrdersList) {
        this.context = context;

        this.orders = orders;
        this.member = member;
        this.detailsList = detailsList;
        this.payOrdersList = payOrdersList;
        this.title = title;

        //初始化服务
        mybindService();
    }


    //绑定服务
    public void mybindService() {
        try {
            Intent intent = new Intent();
            intent.setAction(LKL_SERVICE_ACTION);
            Intent eintent = new Intent(getExplicitIntent(context, intent));
            Log.d("packageName", eintent.toString());

            // A true result only means the bind request was accepted; the printer becomes
            // available later through conn.
            if (context.bindService(eintent, conn, Context.BIND_AUTO_CREATE)) {
                Log.d("aaa", "服务绑定成功");

            } else {
                Log.d("aaa", "服务绑定失败");
            }

        }catch (Exception e){
            Log.e("aaa", "服务绑定失败", e);


        }



    }

    /**
     * Resolves the implicit action to one explicit component, since newer Android versions require
     * explicit intents for bindService; it returns null when no service or more than one service
     * answers.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        Log.d("PackageName", resolveInfo.size() + "");
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }




    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("aaa", "AidlService服务断开了");

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            Log.d("aaa", "aidlService服务连接成功");
            if (service != null) {
                // The device service hands out the printer binder, which is wrapped here before
                // printing starts.
                AidlDeviceService deviceService = AidlDeviceService.Stub.asInterface(service);
                try {
                    printerDev = AidlPrinter.Stub.asInterface(deviceService.getPrinter());

                    starPrint();


                } catch (RemoteException e) {
                    e.printStackTrace();


                }
            }
        }
    };


    /**
     * Sends the whole receipt in one printText call. The store name comes first with size 9 and
     * centred, then the header, goods, payment and footer blocks from PrintToolString with size 8
     * and left aligned, with blank lines after the footer.
     */
    private void starPrint(){
        try {
            // 可传多条数据
            printerDev.printText(new ArrayList<PrintItemObj>() {{
                add(new PrintItemObj(orders.getStorename(), 9, true,
                        PrintItemObj.ALIGN.CENTER));
                add(new PrintItemObj(PrintToolString.get58TopString(member, orders
                      ,  title), 8, false,
                        PrintItemObj.ALIGN.LEFT,false,true));
                add(new PrintItemObj(PrintToolString.get58GoodsString(detailsList, orders), 8, false,
                        PrintItemObj.ALIGN.LEFT,false,true));
                add(new PrintItemObj(PrintToolString.get58PayString(payOrdersList, orders), 8, false,
                        PrintItemObj.ALIGN.LEFT,false,true));
                add(new PrintItemObj(PrintToolString.get58BottonString() + "\n\n", 8, false,
                        PrintItemObj.ALIGN.LEFT,false,true));
            }}, new AidlPrinterListener.Stub() {
                // Both callbacks unbind, so the service is released whether the job ends or fails;
                // a RemoteException from printText is only printed and leaves the service bound.
                @Override
                public void onError(int error) throws RemoteException {
                    //打印过程中出现错误时回调
                    context.unbindService(conn);
                }

                @Override
                public void onPrintFinish() throws RemoteException {
                    //打印结束时回调
                    context.unbindService(conn);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


}
