/*
 * Runs a scan-code payment, a status poll or a refund against a JSON payment gateway, and reports
 * results through three abstract callbacks. Each constructor starts its flow immediately. scanPay
 * derives the order type from the scanned code and rejects codes for which none is found; then a
 * pending code, an unparsable reply or a failed call hands over to scanSeach, which re-posts
 * itself through handler every five seconds until it gets a final answer or reaches its query
 * limit. isClosePay and num are shared by payment, polling and every delayed retry. Refunds post
 * once and fall back to a single scanRefundSeach when the outcome is unclear.
 */
package com.solvavex.shouchi.util.scanpay;

import android.os.Handler;
import android.os.Message;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.Tool;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FYPayUtil  {

    /**
     * On payment success this receives the local order number, the order type and transaction_id;
     * on refund success it receives the refund number and an empty type.
     */
    public abstract void completionPayment(String mchnt_order_no, String pay_type, String trade_no);

    /**
     * pay_type and mchnt_order_no are filled only when polling gives up; the unrecognised-code
     * rejection and every other failure pass null for both.
     */
    public abstract void completionFaile(String err_msg, String pay_type, String mchnt_order_no);

    public abstract void showMsg(String msg);

    /**
     * Bound to the Looper of the constructing thread, which must have one; all delayed retries run
     * on it.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * True while the payment or poll is live; closePay clears it so late replies and queued
     * retries stop, while refunds ignore it.
     */
    boolean isClosePay = true;
    int num = 0;

    private static final String fy_pay_url = "https://pos-gateway.example:28888/paychannel/Fy/";


    public FYPayUtil(String code, double pay_cost, String goods_desc) {
        scanPay(code, pay_cost, goods_desc);
    }

    /**
     * Poll-only entry: num starts at 5, the first query makes it 6, and the run gives up after the
     * query at 10, so there are at most five queries.
     */
    public FYPayUtil(String mchnt_order_no, String fy_type) {
        num = 5;
        isClosePay = true;
        scanSeach(fy_type, mchnt_order_no);
    }

    public FYPayUtil(String mchnt_order_no, String fy_type, double amount) {
        scanRefund(mchnt_order_no, fy_type, amount);
    }

    /**
     * 关闭支付
     */
    public void closePay() {
        isClosePay = false;
    }

    /*
     *     扫描付款
     */
    public void scanPay(String code, double pay_cost, String goods_desc) {
        final String mchnt_order_no = DBHandleTool.getOrderid();
        // The order type travels with the charge, every query and completionPayment; an empty
        // result means the code was not recognised, so no request is sent.
        final String fy_type = Tool.handleType(code);
        if (fy_type.equals(""))
            completionFaile("请扫描正确的付款码", null, null);
        else {
            isClosePay = true;
            HashMap<String, Object> params = new HashMap<>();
            params.put("order_type", fy_type);
            params.put("market", SPHelper.getInstance().getString("STORE_ID"));
            params.put("sysid", SPHelper.getInstance().getString("sysid"));
            params.put("logid", SPHelper.getInstance().getString("logid"));
            // The amount is sent in whole hundredths, e.g. 12.5 becomes "1250".
            params.put("order_amt", String.format("%.0f", pay_cost * 100));
            params.put("auth_code", code);
            params.put("goods_des", SPHelper.getInstance().getString("STORE_NUM") + "-" + goods_desc);
            params.put("mchnt_order_no", mchnt_order_no);
            App.getInstance().getHttpClient().postJson(fy_pay_url + "fyEwm", params, null, new HttpClient.MyPayCallback() {
                @Override
                public void success(String json) {
                    if (!isClosePay)
                        return;
                    try {
                        final JSONObject jsonObj = new JSONObject(json);
                        String return_code = jsonObj.getString("result_code");
                        final String result_msg = jsonObj.getString("result_msg");
                        // "000000" completes with transaction_id; "030010" shows the message and
                        // starts polling after one second; any other code fails with result_msg.
                        if (return_code.equals("000000")) {
                            completionPayment(mchnt_order_no, fy_type, jsonObj.getString("transaction_id"));
                        } else if (return_code.equals("030010")) {
                            showMsg(result_msg);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // num is reset so the poll gets queries 1 through 10 before
                                    // timing out, about 45 seconds of 5-second waits.
                                    num = 0;
                                    scanSeach(fy_type, mchnt_order_no);
                                }
                            }, 1000);
                        } else {
                            completionFaile(result_msg, null, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                num = 0;
                                scanSeach(fy_type, mchnt_order_no);
                            }
                        }, 1000);
                    }

                }

                @Override
                public void failed(String err_msg) {
                    if (!isClosePay)
                        return;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because closePay may run during the one-second delay.
                            if (!isClosePay)
                                return;
                            num = 0;
                            scanSeach(fy_type, mchnt_order_no);
                        }
                    }, 1000);
                }
            });
        }
    }

    /**
     * 查询支付结果
     */
    public void scanSeach(final String fy_type, final String mchnt_order_no) {
        // This entry check is where a queued retry stops after closePay.
        if (!isClosePay)
            return;
        num++;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("order_type", fy_type);
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("mchnt_order_no", mchnt_order_no);
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("logid", SPHelper.getInstance().getString("logid"));
        App.getInstance().getHttpClient().postJson(fy_pay_url + "fyOrderFind", params, null, new HttpClient.MyPayCallback() {
            @Override
            public void success(String json) {
                if (!isClosePay)
                    return;
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    // Unlike scanPay, the query is decided by result_msg, not result_code, and the
                    // message of every parsed reply is shown before branching.
                    final String result_msg = jsonObj.getString("result_msg");
                    showMsg(result_msg);
                    if (result_msg.equals("SUCCESS")) {
                        completionPayment(mchnt_order_no, fy_type, jsonObj.getString("transaction_id"));
                    } else if (result_msg.contains("等待")) {
                        if (num > 9) {
                            completionFaile("等待用户支付", fy_type, mchnt_order_no);
                            return;
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scanSeach(fy_type, mchnt_order_no);
                            }
                        }, 5000);
                    } else {
                        completionFaile(result_msg, null, null);
                    }
                } catch (JSONException e) {
                    // Parse errors and failed calls retry under the same counter and limit.
                    if (num > 9) {
                        completionFaile("查询解析失败" + e.getMessage(), fy_type, mchnt_order_no);
                        return;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scanSeach(fy_type, mchnt_order_no);
                        }
                    }, 5000);
                }
            }

            @Override
            public void failed(String err_msg) {
                if (!isClosePay)
                    return;
                if (num > 9) {
                    completionFaile("查询失败", fy_type, mchnt_order_no);
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanSeach(fy_type, mchnt_order_no);
                    }
                }, 5000);
            }
        });
    }

    /**
     * 扫描退款
     */
    public void scanRefund(String mchnt_order_no, String fy_type, double amount) {
        // Not guarded by isClosePay, so closePay does not cancel a refund.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mchnt_order_no", mchnt_order_no);
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("logid", SPHelper.getInstance().getString("logid"));
        // total_amt and refund_amt come from the same amount, so each request refunds the whole
        // given amount, sent in hundredths as in scanPay.
        params.put("total_amt", String.format("%.0f", (amount * 100)));
        params.put("refund_amt", String.format("%.0f", (amount * 100)));
        params.put("order_type", fy_type);
        // A new refund number, used both for the later query and as the number reported on
        // success.
        final String refund_order_no = DBHandleTool.getOrderid();
        params.put("refund_order_no", refund_order_no);
        App.getInstance().getHttpClient().postJson(fy_pay_url + "fyRefund", params, null, new HttpClient.MyPayCallback() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    String return_code = jsonObj.getString("result_code");
                    final String result_msg = jsonObj.getString("result_msg");
                    if (return_code.equals("000000")) {
                        completionPayment(refund_order_no, "", jsonObj.getString("transaction_id"));
                    } else {
                        completionFaile(result_msg, null, null);
                    }
                } catch (JSONException e) {
                    // An unreadable reply or a failed call may hide a completed refund, so one
                    // query by refund number decides.
                    scanRefundSeach(refund_order_no);
                }
            }

            @Override
            public void failed(String err_msg) {
                scanRefundSeach(refund_order_no);
            }
        });
    }

    /**
     * 退款查询
     *
     * @param refund_order_no 退款订单号
     */
    public void scanRefundSeach(final String refund_order_no) {
        // A single attempt with no retry: "000000" reports success with transaction_id, while
        // anything else, a parse error or a failed call reports failure with a null type and
        // number.
        HashMap<String, Object> params = new HashMap<>();
        params.put("refund_order_no", refund_order_no);
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().postJson(fy_pay_url + "fyRefundQuery", params, null, new HttpClient.MyPayCallback() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    String return_code = jsonObj.getString("result_code");
                    final String result_msg = jsonObj.getString("result_msg");
                    if (return_code.equals("000000")) {
                        completionPayment(refund_order_no, "", jsonObj.getString("transaction_id"));
                    } else {
                        completionFaile(result_msg, null, null);
                    }
                } catch (JSONException e) {
                    completionFaile("退款解析失败" + e.getMessage(), null, null);
                }
            }

            @Override
            public void failed(String err_msg) {
                completionFaile("退款查询失败", null, null);
            }
        });
    }
}
