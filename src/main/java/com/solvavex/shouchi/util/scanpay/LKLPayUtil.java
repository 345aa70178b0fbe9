/*
 * Builds explicit Intents that open the payment app's main menu activity (package
 * com.lkl.cloudpos.payment) with a Bundle of string extras for a sale, a cancellation or one of
 * two refund variants. The methods only build and return the Intent; none of them starts an
 * activity. Every builder fixes msg_tp to "0200" and proc_tp to "00", takes proc_cd from its
 * caller, sets appid to the calling package and time_stamp from GetData. The sale and refund
 * builders draw a fresh order_no from DBHandleTool, while the cancel builder sends the order
 * number it is given.
 */
package com.solvavex.shouchi.util.scanpay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.GetData;

import java.util.Locale;

public class LKLPayUtil {
    /**
     * Sale request carrying pay_tp and a two-decimal amount; the extras are read by the target
     * activity once the caller starts the Intent.
     */
    public static Intent scanYhkPay(Context context, String procCd, String payTp, double pay_cash) {
        ComponentName componentName = new ComponentName("com.lkl.cloudpos.payment", "com.lkl.cloudpos.payment.activity.MainMenuActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        Bundle bundle = new Bundle();
        bundle.putString("msg_tp","0200");//报文类型
        bundle.putString("pay_tp",payTp);//交易类型
        bundle.putString("proc_tp","00");//交易规则
        bundle.putString("proc_cd",procCd);//交易码
        // Locale.US keeps the decimal separator a dot on any device locale, so 12.5 becomes
        // "12.50" and 7 becomes "7.00".
        bundle.putString("amt",String.format(Locale.US,"%.2f",pay_cash));//交易金额
        // A new order number is taken on every call, so building the same sale twice yields two
        // distinct orders.
        bundle.putString("order_no", DBHandleTool.getOrderid());//唯一订单号
        bundle.putString("appid",context.getPackageName());//客户端包名
        bundle.putString("time_stamp",GetData.getYYMMDDhhmmss());//时间戳
        bundle.putString("order_info","");//订单详情
        intent.putExtras(bundle);
        return intent;
    }
    /**
     * Cancellation request: it has no amt extra, and order_no is the caller's original order
     * number instead of a fresh one, which ties the cancel to that earlier sale.
     */
    public static Intent scanYhkCancel(Context context, String procCd, String payTp,String orderNo) {
        ComponentName componentName = new ComponentName("com.lkl.cloudpos.payment", "com.lkl.cloudpos.payment.activity.MainMenuActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        Bundle bundle = new Bundle();
        bundle.putString("msg_tp","0200");//报文类型
        bundle.putString("pay_tp",payTp);//交易类型
        bundle.putString("proc_tp","00");//交易规则
        bundle.putString("proc_cd",procCd);//交易码
        bundle.putString("order_no", orderNo);//原订单号
        bundle.putString("appid",context.getPackageName());//客户端包名
        bundle.putString("time_stamp",GetData.getYYMMDDhhmmss());//时间戳
        bundle.putString("order_info","");//订单详情
        intent.putExtras(bundle);
        return intent;
    }
    /**
     * Refund request that identifies the original transaction by reference number and a
     * four-character date slice, and sends the refund amount under a new order number.
     */
    public static Intent scanYhkRefund(Context context, String procCd, String payTp,String refer_number,String trans_data, double amount) {
        ComponentName componentName = new ComponentName("com.lkl.cloudpos.payment", "com.lkl.cloudpos.payment.activity.MainMenuActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        Bundle bundle = new Bundle();
        bundle.putString("msg_tp","0200");//报文类型
        bundle.putString("pay_tp",payTp);//交易类型
        bundle.putString("proc_tp","00");//交易规则
        bundle.putString("proc_cd",procCd);//交易码
        bundle.putString("refernumber",refer_number);//系统参考号
        // substring(4,8) takes the characters at indexes 4 to 7, so a 14-character value gives its
        // fifth to eighth characters. A value shorter than 8 characters throws
        // StringIndexOutOfBoundsException, and null throws NullPointerException, before the Intent
        // is built.
        bundle.putString("trans_date",trans_data.substring(4,8));//原交易日期
        bundle.putString("amt",String.format(Locale.US,"%.2f",amount));//交易金额
        bundle.putString("order_no", DBHandleTool.getOrderid());//唯一订单号
        bundle.putString("appid",context.getPackageName());//客户端包名
        bundle.putString("time_stamp",GetData.getYYMMDDhhmmss());//时间戳
        bundle.putString("order_info","");//订单详情
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Same extras as scanYhkRefund except that no pay_tp key is put, so the bundle lacks a
     * transaction type. The transDate slicing has the same length requirement.
     */
    public static Intent yhkRefund(Context context, String procCd,String referNumber, String transDate, double amount) {
        ComponentName componentName = new ComponentName("com.lkl.cloudpos.payment", "com.lkl.cloudpos.payment.activity.MainMenuActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        Bundle bundle = new Bundle();
        bundle.putString("msg_tp","0200");//报文类型
        bundle.putString("proc_tp","00");//交易规则
        bundle.putString("proc_cd",procCd);//交易码
        bundle.putString("refernumber",referNumber);//系统参考号
        bundle.putString("trans_date",transDate.substring(4,8));//原交易日期
        bundle.putString("amt",String.format(Locale.US,"%.2f",amount));//交易金额
        bundle.putString("order_no", DBHandleTool.getOrderid());//唯一订单号
        bundle.putString("appid",context.getPackageName());//客户端包名
        bundle.putString("time_stamp",GetData.getYYMMDDhhmmss());//时间戳
        bundle.putString("order_info","");//订单详情
        intent.putExtras(bundle);
        return intent;
    }
}
