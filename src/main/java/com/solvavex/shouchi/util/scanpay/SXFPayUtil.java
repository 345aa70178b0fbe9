/*
 * Runs barcode payments, status polling for them, and refunds against one remote payment service,
 * and reports each outcome through three abstract callbacks that a subclass supplies. Each
 * constructor starts its work at once. The pay constructor places an order and, if the result is
 * pending or unknown, polls its status every 5 seconds. The requery constructor resumes polling an
 * existing order with a smaller budget, and the refund constructor sends a refund that may be
 * followed by one status query. Polling runs as delayed tasks on the shared handler and is bounded
 * by num; isClosePay, cleared by closePay, ends it at the next check.
 */
package com.solvavex.shouchi.util.scanpay;

import android.os.Handler;
import android.os.Message;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.Tool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 随行付 扫码支付工具类
 *
 */

public abstract class SXFPayUtil {
    /**
     * Base of every endpoint; each request appends an operation name to it.
     */
    private String sxf_pay_url = "https://pay.wx.shoppos.example/paychannel/Sx/";
    /**
     * The no-argument Handler binds to the Looper of the constructing thread and throws if that
     * thread has none, so instances must be created on a Looper thread. It serves only for
     * postDelayed retries, which run on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 扫码支付
     * auth_code  条码内容
     * total_fee 支付金额
     */
    public SXFPayUtil(String auth_code, double total_fee) {
        // Field initializers (isClosePay true, num 0) have already run. An unrecognized code makes
        // completionFaile run inside this constructor, before the caller holds the reference.
        scanPay(auth_code, total_fee);
    }

    /**
     * 补刷，查询
     */
    public SXFPayUtil(String timeOutOrderNo, String timeOutPaytype) {
        // Starting at 5 allows five queries: scanSeach raises num to 6, 7, 8, 9, 10 and gives up
        // once it exceeds 9, against ten queries after a fresh order.
        num = 5;
        isClosePay = true;
        // Argument order flips here, because scanSeach takes the pay type first.
        scanSeach(timeOutPaytype, timeOutOrderNo);
    }

    /**
     * 扫码退款
     * ono 订单号
     * rfnd_ono 退款单号
     * amount 退款金额
     */
    public SXFPayUtil(String ono, String rfnd_ono, double amount) {
        scanRefund(ono, rfnd_ono, amount);
    }

    /**
     * True means the payment flow is still live. closePay sets it false, after which scanSeach and
     * every pay or query callback return without acting. Refund callbacks never read it.
     */
    boolean isClosePay = true;

    public void closePay() {
        isClosePay = false;
    }

    /**
     * Queries made in the current polling run; scanSeach increments it before each request, and
     * the callbacks end polling once it exceeds 9.
     */
    int num = 0;

    /**
     * 1.下订单
     * auth_code  条码内容
     * total_fee 支付金额
     */
    public void scanPay(String auth_code, double total_fee) {
        // Locally generated order number, sent as out_trade_no and reused by every follow-up query
        // and callback.
        final String mchnt_order_no = DBHandleTool.getOrderid();
        final String pay_type = Tool.handleType(auth_code);
        // An empty type means the scanned code was not accepted, so the method fails with no
        // request and no identifiers.
        if (pay_type.equals("")) {
            completionFaile("请扫描正确的付款码", null, null);
            return;
        }
        // Re-arms the flow so that calling scanPay again after closePay polls normally.
        isClosePay = true;
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("pay_type", pay_type);
        maps.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        maps.put("sysid", SPHelper.getInstance().getString("sysid"));
        maps.put("logid", SPHelper.getInstance().getString("logid"));
        // Locale.US keeps a dot as the decimal separator: 12.5 becomes "12.50" and 3 becomes
        // "3.00".
        maps.put("order_amt", String.format(Locale.US, "%.2f", total_fee));
        maps.put("auth_code", auth_code);
        maps.put("out_trade_no", mchnt_order_no);
        App.getInstance().getHttpClient().post(sxf_pay_url + "micropayOrder",
                maps, null, new HttpClient.MyCallback() {

                    @Override
                    public void success(JSONObject json) throws IOException, JSONException {
                        if (!isClosePay) {
                            return;
                        }
                        try {
                            String code = json.getString("code");
                            // A missing code, respData, bizCode or bizMsg throws JSONException;
                            // the catch below treats that as an unknown outcome and polls instead
                            // of failing.
                            JSONObject resopd = json.getJSONObject("respData");
                            String bizCode = resopd.getString("bizCode");
                            String bizMsg = resopd.getString("bizMsg");
                            // Code 0000 with bizCode 0000 is paid. Code 0000 with any bizCode
                            // other than 0000 or 2002 is a final failure. Everything else falls
                            // through, for example code 0000 with bizCode 2002, or code 0001 with
                            // any bizCode.
                            if (code.equals("0000") && bizCode.equals("0000")) {//支付成功
                                String transactionId = resopd.getString("transactionId");
                                completionPayment(mchnt_order_no, pay_type, transactionId);
                            } else if (code.equals("0000") && !bizCode.equals("0000") && !bizCode.equals("2002")) {//支付失败
                                completionFaile(bizMsg, null, null);
                            } else {
                                boolean isByNo = false;
                                // Only top-level code 0000 or 0001 counts as pending; any other
                                // code ends as a failure carrying bizMsg.
                                if ((code.equals("0000") || code.equals("0001"))) {
                                    isByNo = true;
                                }
                                if (isByNo) {//待支付
                                    showMsg(bizMsg);
                                    // First status check comes after one second. num is reset so
                                    // this run gets the full ten queries.
                                    handler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            num = 0;
                                            scanSeach(pay_type, mchnt_order_no);
                                        }
                                    }, 1 * 1000);
                                } else {//支付失败
                                    completionFaile(bizMsg, null, null);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    num = 0;
                                    scanSeach(pay_type, mchnt_order_no);
                                }
                            }, 1 * 1000);
                        }

                    }

                    @Override
                    public void failed(String msg) {
                        if (!isClosePay) {
                            return;
                        }
                        // A transport failure may still have left an order on the server, so the
                        // code polls. The flag is checked again when the task runs because
                        // closePay may have been called during the delay.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (!isClosePay) {
                                    return;
                                }
                                num = 0;
                                scanSeach(pay_type, mchnt_order_no);
                            }
                        }, 1 * 1000);
                    }
                }

        );
    }

    /**
     * 查询支付状态
     */
    public void scanSeach(final String pay_type, final String mchnt_order_no) {
        // This guard also stops tasks already queued on the handler.
        if (!isClosePay) {
            return;
        }
        // Counted before the request, so the limit checks in the callbacks include this attempt.
        num += 1;
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("out_trade_no", mchnt_order_no);
        maps.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        maps.put("sysid", SPHelper.getInstance().getString("sysid"));
        maps.put("logid", SPHelper.getInstance().getString("logid"));
        String url = sxf_pay_url + "queryOrderByOrderNo";
        App.getInstance().getHttpClient().post(url,
                maps, null, new HttpClient.MyCallback() {

                    @Override
                    public void success(JSONObject json) throws IOException, JSONException {
                        if (!isClosePay) {
                            return;
                        }
                        try {
                            String code = json.getString("code");
                            JSONObject resopd = json.getJSONObject("respData");
                            // tranSts is read before code is checked, so a non-0000 reply lacking
                            // it goes to the JSONException branch, which retries on the same
                            // limit.
                            String tranSts = resopd.getString("tranSts");
                            if (code.equals("0000")) {
                                if (tranSts.equals("SUCCESS")) { //支付成功
                                    String transactionId = resopd.getString("transactionId");
                                    completionPayment(mchnt_order_no, pay_type, transactionId);
                                } else if (tranSts.equals("PAYING")) {//待支付
                                    showMsg("等待用户支付");
                                    // The tenth query (num 10) is the first to exceed 9. That ends
                                    // polling after nine 5-second waits, about 45 seconds past the
                                    // first query.
                                    if (num > 9) {
                                        // Failures that end with the limit used up pass pay_type
                                        // and the order number, the same pair the requery
                                        // constructor takes. Final failures pass nulls.
                                        completionFaile("等待用户支付", pay_type, mchnt_order_no);
                                        return;
                                    }
                                    handler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            scanSeach(pay_type, mchnt_order_no);
                                        }
                                    }, 5000L);
                                } else {//支付失败
                                    // Any status other than SUCCESS or PAYING is final. A missing
                                    // tradeMsg throws and sends this case to the retry branch
                                    // instead.
                                    String tradeMsg = resopd.getString("tradeMsg");
                                    completionFaile(tradeMsg, null, null);
                                }
                            } else {
                                if (num > 9) {
                                    completionFaile("等待用户支付", pay_type, mchnt_order_no);
                                    return;
                                }
                                handler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        scanSeach(pay_type, mchnt_order_no);
                                    }
                                }, 5000L);
                            }
                        } catch (JSONException e) {
                            if (num > 9) {
                                completionFaile("查询解析失败" + e.getMessage(), pay_type, mchnt_order_no);
                                return;
                            }
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    scanSeach(pay_type, mchnt_order_no);
                                }
                            }, 5000L);
                        }

                    }

                    @Override
                    public void failed(String msg) {
                        if (!isClosePay) {
                            return;
                        }
                        if (num > 9) {
                            completionFaile("查询失败", pay_type, mchnt_order_no);
                            return;
                        }
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                scanSeach(pay_type, mchnt_order_no);
                            }
                        }, 5000L);
                    }
                }

        );
    }

    /**
     * 退款
     */
    public void scanRefund(String ono, String rfnd_ono, double amount) {
        // Refunds use neither the close flag nor the counter. Each outcome completes, fails, or
        // triggers exactly one refund status query.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("out_trade_no", ono);
        maps.put("sysid", SPHelper.getInstance().getString("sysid"));
        maps.put("logid", SPHelper.getInstance().getString("logid"));
        maps.put("refund_fee", (String.format(Locale.US, "%.2f", amount)));
        // A fresh locally generated number identifies the refund; completionPayment and the status
        // query receive it, not the original order number.
        final String refund_order_no = DBHandleTool.getOrderid();
        maps.put("out_refund_no", refund_order_no);//退款单号
        maps.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(sxf_pay_url + "refundOrderByOrderNo",
                maps, null, new HttpClient.MyCallback() {

                    @Override
                    public void success(JSONObject json) throws IOException, JSONException {
                        try {
                            JSONObject resopd = json.getJSONObject("respData");
                            String bizCode = resopd.getString("bizCode");
                            if (bizCode.equals("0000")) {
                                // Refund success reuses completionPayment, with empty pay type and
                                // transaction id.
                                completionPayment(refund_order_no, "", "");
                            } else if (bizCode.equals("2002")) {//退款中
                                // bizCode 2002 leads to a single status query with no delay.
                                scanRefundSeach(refund_order_no);
                            } else {//退款失败
                                String bizMsg = resopd.getString("bizMsg");
                                completionFaile(bizMsg, null, null);
                            }
                        } catch (JSONException e) {
                            // Unparseable reply or transport failure leaves the outcome unknown,
                            // so the code queries once instead of failing.
                            scanRefundSeach(refund_order_no);
                        }

                    }

                    @Override
                    public void failed(String msg) {
                        scanRefundSeach(refund_order_no);
                    }
                }

        );
    }

    /**
     * 退款状态查询
     */
    public void scanRefundSeach(final String refund_order_no) {
        Map<String, String> maps = new HashMap<String, String>();
        // The refund number travels under the out_trade_no key.
        maps.put("out_trade_no", refund_order_no);
        maps.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        maps.put("sysid", SPHelper.getInstance().getString("sysid"));
        maps.put("logid", SPHelper.getInstance().getString("logid"));
        String url = sxf_pay_url + "refundQuery";
        App.getInstance().getHttpClient().post(url,
                maps, null, new HttpClient.MyCallback() {

                    @Override
                    public void success(JSONObject json) throws IOException, JSONException {
                        try {
                            JSONObject resopd = json.getJSONObject("respData");
                            String bizCode = resopd.getString("bizCode");
                            // Only bizCode 0000 succeeds. Any other code is reported as failure,
                            // since no further query follows.
                            if (bizCode.equals("0000")) {//成功
                                completionPayment(refund_order_no, "", "");
                            } else {
                                String bizMsg = resopd.getString("bizMsg");
                                completionFaile(bizMsg, null, null);
                            }
                        } catch (JSONException e) {
                            completionFaile("退款解析失败" + e.getMessage(), null, null);
                        }
                    }

                    @Override
                    public void failed(String msg) {
                        completionFaile("退款查询失败", null, null);
                    }
                }

        );
    }

    /**
     * Success callback: receives the order or refund number, the pay type and the transaction id;
     * the last two are empty strings for refunds.
     */
    public abstract void completionPayment(String out_trade_no, String pay_type, String transaction_id);

    /**
     * Progress text while waiting, sent on a pending order reply and on each PAYING status.
     */
    public abstract void showMsg(String msg);

    /**
     * Failure callback: pay_type and out_trade_no are passed only when the query limit runs out;
     * every other failure passes null for both.
     */
    public abstract void completionFaile(String msg, String pay_type, String out_trade_no);
}
