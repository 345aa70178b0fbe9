/*
 * Runs a scan-code payment, a status poll or a refund against an HTTP payment gateway, and reports
 * the outcome through three abstract callbacks that a subclass supplies. Each constructor starts
 * its flow at once. scanPay posts the charge, and a pending state, an unparsable reply or a
 * network failure hands over to scanSeach, which re-posts itself through handler until it reaches
 * a final state or its query limit. isClosePay and num are shared by those paths and by every
 * delayed retry, so closePay stops the chain at its next check. Refunds go through scanRefund,
 * which falls back to one scanRefundSeach call when the result is unclear.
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

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FTPayUtil {

    /**
     * On payment success this receives the local order number, the stored payType and the
     * gateway's orderNo; on refund success it receives the refund number and an empty type.
     */
    public abstract void completionPayment(String mchnt_order_no, String pay_type, String trade_no);

    /**
     * The order number argument is filled only when polling gives up (query limit reached, or a
     * parse error or failure on the last query); every other failure passes null.
     */
    public abstract void completionFaile(String err_msg, String mchnt_order_no);

    public abstract void showMsg(String msg);

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * construction must happen on such a thread, and every delayed retry runs there.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private static String ft_pay_url = "https://payment-gateway.example/paychannel/Ft/";
    private String payType="";
    /**
     * True while the flow is live; closePay clears it, and scanPay and scanSeach check it on entry
     * or in their callbacks so late replies and queued retries are dropped.
     */
    boolean isClosePay = true;
    /**
     * Counts the queries in the current polling run; scanSeach stops retrying once it passes 9.
     */
    int num = 0;


    /**
     * Field initializers have already run here, so handler and isClosePay are ready before the
     * payment request goes out.
     */
    public FTPayUtil(String code, double pay_cost) {
        scanPay(code, pay_cost);
    }

    /**
     * Starting num at 5 shortens polling: the first scanSeach raises it to 6 and the run ends
     * after the query made at 10, so there are five queries at most. payType stays empty, so
     * completionPayment receives an empty type.
     */
    public FTPayUtil(String mchnt_order_no, String amount) {
        num = 5;
        isClosePay = true;
        scanSeach(mchnt_order_no);
    }

    public FTPayUtil(String mchnt_order_no, String code, double amount) {
        scanRefund(mchnt_order_no, amount);
    }

    /**
     * 关闭支付
     */
    public void closePay() {
        // Refund flows never read this flag, so it only affects payment and query.
        isClosePay = false;
    }

    /*
     * 扫码付款
     */
    public void scanPay(String code, double pay_cost) {
        // Kept in a field because completionPayment in scanSeach reports it too.
        payType = Tool.handleType(code);
        // One new order number per charge; the same number is sent with every follow-up query so
        // they all look up this charge.
        final String mchnt_order_no = DBHandleTool.getOrderid();
        isClosePay = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("logid", SPHelper.getInstance().getString("logid"));
        // Two decimals with a dot separator regardless of device locale, e.g. 12.5 becomes
        // "12.50".
        params.put("order_amt", String.format(Locale.US, "%.2f", pay_cost));
        params.put("auth_code", code);
        params.put("out_trade_no", mchnt_order_no);
        App.getInstance().getHttpClient().post(ft_pay_url + "micropayOrder", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (!isClosePay)
                    return;
                try {
                    String code = json.getString("code");
                    final String msg = json.getString("msg");
                    if (code.equals("FTSUCC")) {
                        JSONObject data = json.getJSONObject("data");
                        String txnState = data.getString("txnState");
                        // txnState "02" completes at once; "01" shows the message and starts
                        // polling after one second; any other state, or a code other than FTSUCC,
                        // fails with the server message.
                        if (txnState.equals("02")) {
                            completionPayment(mchnt_order_no, payType, data.getString("orderNo"));
                        } else if (txnState.equals("01")) {
                            showMsg(msg);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Resetting gives the full poll: queries at num 1 through 10,
                                    // with about 45 seconds of 5-second waits, and failure if the
                                    // tenth still returns "01".
                                    num = 0;
                                    scanSeach(mchnt_order_no);
                                }
                            }, 1000);
                        } else {
                            completionFaile(msg, null);
                        }
                    } else {
                        completionFaile(msg, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            num = 0;
                            scanSeach(mchnt_order_no);
                        }
                    }, 1000);
                }
            }

            @Override
            public void failed(String error_msg) {
                if (!isClosePay)
                    return;
                // A transport failure is handled the same way, and the flag is read again inside
                // the delayed task because closePay may be called during the one-second wait.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isClosePay)
                            return;
                        num = 0;
                        scanSeach(mchnt_order_no);
                    }
                }, 1000);
            }
        });
    }

    /**
     * 查询数据
     *
     * @param mchnt_order_no
     */
    public void scanSeach(final String mchnt_order_no) {
        // This entry check is what stops a queued retry after closePay.
        if (!isClosePay)
            return;
        num++;
        HashMap<String, Object> params = new HashMap<>();
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        params.put("out_trade_no", mchnt_order_no);
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("logid", SPHelper.getInstance().getString("logid"));
        App.getInstance().getHttpClient().post(ft_pay_url + "queryOrderByOrderNo", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) {
                if (!isClosePay)
                    return;
                try {
                    String code = json.getString("code");
                    final String msg = json.getString("msg");
                    if (code.equals("FTSUCC")) {
                        JSONObject data = json.getJSONObject("data");
                        String txnState = data.getString("txnState");
                        if (txnState.equals("02")) {
                            completionPayment(mchnt_order_no, payType, data.getString("orderNo"));
                        } else if (txnState.equals("01")) {
                            // Only a pending state retries; the limit check comes first, so the
                            // tenth pending reply fails instead of scheduling an eleventh query.
                            if (num > 9) {
                                completionFaile("等待用户支付", mchnt_order_no);
                                return;
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scanSeach(mchnt_order_no);
                                }
                            }, 5000);
                        } else {
                            completionFaile(msg, null);
                        }
                    } else {
                        completionFaile(msg, null);
                    }
                } catch (JSONException e) {
                    // Parse errors and transport failures share the same counter and limit as
                    // pending replies.
                    if (num > 9) {
                        completionFaile("查询解析失败" + e.getMessage(), mchnt_order_no);
                        return;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scanSeach(mchnt_order_no);
                        }
                    }, 5000);
                }
            }

            @Override
            public void failed(String error_msg) {
                if (!isClosePay)
                    return;
                if (num > 9) {
                    completionFaile("查询失败", mchnt_order_no);
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanSeach(mchnt_order_no);
                    }
                }, 5000);
            }
        });
    }

    /**
     * 扫描退款
     */
    public void scanRefund(String mchnt_order_no, double amount) {
        // There are no isClosePay checks on the refund path, so closePay has no effect on a
        // refund.
        HashMap<String, Object> params = new HashMap<>();
        params.put("out_trade_no", mchnt_order_no);
        // A fresh refund number; on success it, not the original order number, is passed to
        // completionPayment.
        final String out_refund_no = DBHandleTool.getOrderid();
        params.put("out_refund_no", out_refund_no);
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("refund_fee", String.format(Locale.US, "%.2f", amount));
        App.getInstance().getHttpClient().post(ft_pay_url + "refundOrderByOrderNo", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                try {
                    String code = json.getString("code");
                    final String msg = json.getString("msg");
                    if (code.equals("FTSUCC")) {
                        JSONObject data = json.getJSONObject("data");
                        String txnState = data.getString("txnState");
                        // Only txnState "12" counts as refunded; any other state fails with that
                        // state appended to the message.
                        if (txnState.equals("12")) {
                            completionPayment(out_refund_no, "", data.getString("orderNo"));
                        } else {
                            completionFaile("退款失败:" + txnState, null);
                        }
                    } else {
                        completionFaile(msg, null);
                    }
                } catch (JSONException e) {
                    // When the reply can't be read or the call fails, the refund may still have
                    // happened, so one status query decides.
                    scanRefundSeach(mchnt_order_no, out_refund_no);
                }
            }

            @Override
            public void failed(String error_msg) {
                scanRefundSeach(mchnt_order_no, out_refund_no);
            }
        });
    }

    /**
     * Looks up the original trade by out_trade_no and treats txnState "12" as refunded; it makes a
     * single attempt with no retry, and its failures report null as the order number.
     */
    public void scanRefundSeach(final String out_trade_no, final String out_refund_no) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        params.put("out_trade_no", out_trade_no);
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("logid", SPHelper.getInstance().getString("logid"));
        App.getInstance().getHttpClient().post(ft_pay_url + "queryOrderByOrderNo", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) {
                try {
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if (code.equals("FTSUCC")) {
                        JSONObject data = json.getJSONObject("data");
                        String txnState = data.getString("txnState");
                        if (txnState.equals("12")) {
                            completionPayment(out_refund_no, "", data.getString("orderNo"));
                        } else {
                            completionFaile(msg, null);
                        }
                    } else {
                        completionFaile(msg, null);
                    }
                } catch (JSONException e) {
                    completionFaile("退款解析失败" + e.getMessage(), null);
                }
            }

            @Override
            public void failed(String error_msg) {
                completionFaile("退款查询失败", null);
            }
        });
    }

}
