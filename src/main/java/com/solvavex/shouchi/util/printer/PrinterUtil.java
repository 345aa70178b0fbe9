/*
 * Sends a receipt to a printer chosen from the device model. The three listed models print through
 * SunMiPrint, whose constructor starts the printing itself. On any other model, an LKLPrint is
 * created only when the stored "IS_LKL" flag is true. The class is a single eagerly created
 * instance.
 */
package com.solvavex.shouchi.util.printer;

import android.content.Context;
import android.os.Build;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.Orders;
import com.solvavex.shouchi.model.PayOrders;

import java.util.List;

public class PrinterUtil {
    private static final PrinterUtil ourInstance = new PrinterUtil();

    public static PrinterUtil getInstance() {
        return ourInstance;
    }

    private PrinterUtil() {
    }

    public void print(String title, Context context, Orders orders, Member member, List<Details> detailsList, List<PayOrders> payOrdersList) {
        // Build.MODEL is matched exactly, so a case variant not listed here falls to the default
        // branch.
        switch (Build.MODEL) {
            case "V1s":
            case "V1S":
            case "V2_PRO":
                //商米机型使用内置打印机
                new SunMiPrint(title, context, orders, member, detailsList, payOrdersList);
                break;
            default:
                // The flag defaults to false, so on other models nothing is printed unless it has
                // been stored as true.
                if (SPHelper.getInstance().getBoolean("IS_LKL",false)){
                    new LKLPrint(title, context, orders, member, detailsList, payOrdersList);
                }

                break;
        }
    }
}
