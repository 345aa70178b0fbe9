/*
 * Runs barcode payment, payment query, cancel and refund requests against the pay channel at
 * sb_pay_url, and reports outcomes through three abstract callbacks that a subclass supplies:
 * showMsg for interim text, completionPayment for success and completionFaile for failure. Each
 * constructor starts one flow at once. The payment constructor fetches and caches access_token,
 * merchant_no and terminal_id in SPHelper when no token is stored, then calls scanPay, while the
 * query and refund constructors go straight to scanSeach and scanRefund. A pending payment is
 * polled through scanSeach every 5 seconds on the handler, with the shared num counter capping
 * attempts, and isClosePay lets closePay stop later callbacks and polls.
 */
package com.solvavex.shouchi.util.scanpay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SBPayUtil {
    /**
     * SPHelper keys for the cached channel parameters; every request builder reads merchant_no,
     * terminal_id and access_token back through these keys.
     */
    public static final String SB_access_token = "SB_access_token";
    public static final String SB_merchant_no = "SB_merchant_no";
    public static final String SB_terminal_id = "SB_terminal_id";
    private static final String sb_pay_url = "https://pay.example:28888/paychannel/Sb/";
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs this object; all 5-second retry Runnables are posted here and run on that
     * thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * True while a flow is live. closePay sets it false, after which the payment and query
     * callbacks and scanSeach return early, ending any polling; scanPay sets it back to true.
     */
    boolean isClosePay = true;

    public abstract void showMsg(String msg);
    public abstract void completionPayment(String transId,String payType);
    public abstract void completionFaile(String msg,String payType,String mchnt_order_no);

    /**
     * Counts scanSeach calls in the current polling run and is incremented at the start of each
     * call. A pending or failed query schedules another only while num is at most 9, so a run that
     * starts from 0 sends at most ten queries about 5 seconds apart.
     */
    int num = 0;

    //支付
    public SBPayUtil(String auth_code, double pay_charge) {
        // An empty stored token (the default "") triggers the parameter fetch first; once a token
        // is cached, this path uses the stored values directly.
        if (SPHelper.getInstance().getString(SB_access_token, "").length() == 0) {
            getPayParamete(auth_code,pay_charge);
        } else {
            scanPay(auth_code,pay_charge);
        }

    }

    //查询
    public SBPayUtil(String mchnt_order_no, String pay_type) {
        // Starting at 5 means the first query makes num 6 and the retry cap is hit when num
        // reaches 10, so this lookup sends at most five queries. terminal_time is sent empty.
        num = 5;
        isClosePay = true;
        scanSeach(pay_type,mchnt_order_no,"");
    }
    //退款
    public SBPayUtil(String trans_id, String pay_type, double refund_amount) {
        // Refund flow: the first argument is the channel trade number of the original payment.
        scanRefund(trans_id,pay_type,refund_amount);
    }

    /**
     * Fetches channel parameters from the main API using the store id and logid stored in
     * SPHelper, caches them, then continues into scanPay with the same auth code and amount. A
     * JSON error or request failure reports completionFaile with null type and order number, and
     * no payment is attempted.
     */
    private void getPayParamete(final String auth_code, final double pay_charge) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("model", "download.BaseDatas");
        map.put("fun", "getMarketParam");
        map.put("type", "3");
        App.getInstance().getHttpClient().postJson(Api.getApi(), map, null,
                new HttpClient.MyPayCallback() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The param field holds JSON text rather than an object, so it is
                            // parsed a second time to read its three values.
                            String param = jsonObject.getJSONObject("result").getString("param");
                            JSONObject param_obj = new JSONObject(param);
                            SPHelper.getInstance().putString(SB_access_token,param_obj.getString("access_token"));//token
                            SPHelper.getInstance().putString(SB_merchant_no,param_obj.getString("merchant_no"));//机构号
                            SPHelper.getInstance().putString(SB_terminal_id,param_obj.getString("terminal_id"));//终端号
                            scanPay(auth_code,pay_charge);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            completionFaile("支付参数获取失败",null,null);
                        }
                    }

                    @Override
                    public void failed(String msg) {
                        completionFaile("支付参数获取失败",null,null);
                    }
                });
    }

    //关闭支付
    public void closePay() {
        // Stops callbacks and polling on this instance only; no cancel request is sent to the
        // channel.
        isClosePay = false;
    }

    //支付
    public void scanPay(String auth_code, double pay_charge) {
        // The trace and time are generated once and captured by the callbacks, so any follow-up
        // query or cancel refers to exactly this payment attempt.
        final String terminal_trace = DBHandleTool.getOrderid();
        final String terminal_time = GetData.getYYMMDDhhmmss();
        isClosePay = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pay_type", "000");
        map.put("merchant_no",SPHelper.getInstance().getString(SB_merchant_no));//机构号
        map.put("terminal_id",SPHelper.getInstance().getString(SB_terminal_id));//终端号
        // Converts yuan to the integer cent amount the channel expects: 19.99 times 100 gives a
        // double very close to 1999, and %.0f rounds it to "1999". No Locale is passed here, so
        // the device's default locale formats it.
        map.put("total_fee",String.format("%.0f",pay_charge*100)); // 分
        map.put("auth_no",auth_code);
        map.put("terminal_time",terminal_time);
        map.put("terminal_trace", terminal_trace);
        map.put("access_token", SPHelper.getInstance().getString(SB_access_token));
        App.getInstance().getHttpClient().postJson(sb_pay_url+"barcodepay", map, null,
                new HttpClient.MyPayCallback() {
                    @Override
                    public void success(String data) {
                        if (!isClosePay) return;
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String return_code = jsonObject.getString("return_code");//通讯结果
                            String return_msg = jsonObject.getString("return_msg");
                            // return_code "01" is treated as a successful exchange, after which
                            // result_code decides the outcome: "01" completes the payment, "03"
                            // starts polling, and anything else fails.
                            if (return_code.equals("01")) {
                                String result_code = jsonObject.getString("result_code");//业务结果
                                final String pay_type = jsonObject.getString("pay_type");
                                final String out_trade_no = jsonObject.getString("out_trade_no");//渠道交易号
                                if (result_code.equals("01")) {
                                    completionPayment(out_trade_no,pay_type);
                                } else if (result_code.equals("03")) {
                                    showMsg(return_msg);
                                    // For a pending payment, waits 5 seconds, resets num and
                                    // starts polling with the pay_type the channel returned. The
                                    // Runnable itself does not check isClosePay, but scanSeach
                                    // does as its first step.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            num = 0;
                                            scanSeach(pay_type, terminal_trace, terminal_time);
                                        }
                                    }, 5000);
                                } else {
                                    completionFaile(return_msg,null,null);
                                }
                            } else {
                                // On a failed exchange, a cancel for the same trace and time is
                                // sent before failure is reported. The cancel's own result is only
                                // logged and does not affect the callback.
                                showMsg(return_msg);
                                payCancel(terminal_trace,terminal_time);
                                completionFaile("通讯失败",null,null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparseable reply leaves the outcome unknown, so the code polls
                            // with pay_type "000" instead of failing the payment.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    num = 0;
                                    scanSeach("000", terminal_trace, terminal_time);
                                }
                            }, 5000);
                        }

                    }

                    @Override
                    public void failed(String msg) {
                        if (!isClosePay) return;
                        // A transport failure is also followed by polling, because the payment may
                        // still have reached the channel. The flag is checked again when the
                        // Runnable fires, in case closePay ran during the delay.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isClosePay) return;
                                num = 0;
                                scanSeach("000", terminal_trace, terminal_time);
                            }
                        }, 5000);
                    }
                });
    }

    //支付查询，处理中时每5秒重试，次数超过9次后失败
    public void scanSeach(final String pay_type, final String mchnt_order_no, final String terminal_time) {
        // The flag is checked before num is incremented, so a closed instance neither sends a
        // request nor advances the counter.
        if (!isClosePay) return;
        num++;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pay_type", pay_type);
        map.put("merchant_no",SPHelper.getInstance().getString(SB_merchant_no));//机构号
        map.put("terminal_id",SPHelper.getInstance().getString(SB_terminal_id));//终端号
        map.put("access_token", SPHelper.getInstance().getString(SB_access_token));
        map.put("terminal_trace",mchnt_order_no);//终端流水
        map.put("terminal_time",terminal_time);
        App.getInstance().getHttpClient().postJson(sb_pay_url+"query", map, null,
                new HttpClient.MyPayCallback() {
                    @Override
                    public void success(String data) {
                        if (!isClosePay) return;
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String return_code = jsonObject.getString("return_code");
                            String return_msg = jsonObject.getString("return_msg");
                            if (return_code.equals("01")) {
                                String result_code = jsonObject.getString("result_code");
                                String rs_pay_type = jsonObject.getString("pay_type");
                                String out_trade_no = jsonObject.getString("out_trade_no");//渠道流水号
                                if (result_code.equals("01")) { //交易成功
                                    completionPayment(out_trade_no,rs_pay_type);
                                } else if (result_code.equals("03")) {//交易处理中
                                    // The cap is checked only after a pending reply arrives.
                                    // pay_type and mchnt_order_no are passed to completionFaile so
                                    // the caller knows which transaction stayed unresolved.
                                    if (num > 9) {
                                        completionFaile(return_msg,pay_type,mchnt_order_no);
                                        return;
                                    }
                                    // Retries do not reset num, so each rescheduled query moves
                                    // the run one step closer to the cap.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            scanSeach(pay_type, mchnt_order_no, terminal_time);
                                        }
                                    }, 5000);
                                } else {
                                    // Any result other than success or pending ends polling at
                                    // once, with null type and order number.
                                    completionFaile(return_msg,null,null);
                                }

                            } else {
                                // A failed exchange during polling is retried under the same cap
                                // as a pending result.
                                if (num > 9) {
                                    completionFaile("通讯失败",pay_type,mchnt_order_no);
                                    return;
                                }
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scanSeach(pay_type, mchnt_order_no, terminal_time);
                                    }
                                }, 5000);
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed is also retried until the cap, and the
                            // parser's message is appended to the failure text.
                            if (num > 9) {
                                completionFaile("查询解析失败"+e.getMessage(),pay_type,mchnt_order_no);
                                return;
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scanSeach(pay_type, mchnt_order_no, terminal_time);
                                }
                            }, 5000);
                        }
                    }

                    @Override
                    public void failed(String msg) {
                        if (!isClosePay) return;
                        if (num > 9) {
                            completionFaile("查询失败",pay_type,mchnt_order_no);
                            return;
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scanSeach(pay_type, mchnt_order_no, terminal_time);
                            }
                        }, 5000);
                    }
                });

    }

    //撤单
    public void payCancel(String terminal_trace,String terminal_time) {
        // Fire-and-forget request: neither outcome reaches the abstract callbacks.
        HashMap<String, Object> map = new HashMap<>();
        map.put("terminal_time",terminal_time);
        map.put("merchant_no",SPHelper.getInstance().getString(SB_merchant_no));//机构号
        map.put("terminal_id",SPHelper.getInstance().getString(SB_terminal_id));//终端号
        map.put("access_token", SPHelper.getInstance().getString(SB_access_token));
        map.put("pay_type", "000");
        map.put("terminal_trace", terminal_trace);
        App.getInstance().getHttpClient().postJson(sb_pay_url+"cancel", map, null,
                new HttpClient.MyPayCallback() {
                    @Override
                    public void success(String data) {
                        Log.d(data, "success: ");
                    }

                    @Override
                    public void failed(String msg) {
                        Log.d(msg, "failed: ");
                    }
                });
    }

    //退款
    public void scanRefund(String out_trade_no, String pay_type, double refund_amount) {
        // The refund gets its own new trace and time, separate from the original payment's, and
        // both are captured so refundSeach can look up this refund. refund_fee is converted to
        // cents the same way as total_fee.
        HashMap<String, Object> map = new HashMap<>();
        map.put("out_trade_no", out_trade_no);//原订单的渠道交易号
        map.put("merchant_no",SPHelper.getInstance().getString(SB_merchant_no));//机构号
        map.put("terminal_id",SPHelper.getInstance().getString(SB_terminal_id));//终端号
        map.put("access_token", SPHelper.getInstance().getString(SB_access_token));
        map.put("refund_fee", String.format("%.0f",refund_amount*100)); //退款金额
        map.put("pay_type", pay_type);
        final String terminal_time = GetData.getYYMMDDhhmmss();
        map.put("terminal_time", terminal_time);
        final String terminal_trace = DBHandleTool.getOrderid();
        map.put("terminal_trace", terminal_trace);
        App.getInstance().getHttpClient().postJson(sb_pay_url+"refund", map, null,
                new HttpClient.MyPayCallback() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String return_code = jsonObject.getString("return_code");
                            String return_msg = jsonObject.getString("return_msg");
                            if (return_code.equals("01")) {
                                String result_code = jsonObject.getString("result_code");
                                String rs_pay_type = jsonObject.getString("pay_type");
                                if (result_code.equals("01")) { //退款成功
                                    // On success the refund's own terminal_trace is reported as
                                    // transId, not the original out_trade_no.
                                    completionPayment(terminal_trace,rs_pay_type);
                                } else {
                                    completionFaile(return_msg,null,null);
                                }
                            } else {
                                // A failed exchange or a transport failure leads to a single
                                // refund query rather than an immediate failure; there is no retry
                                // loop.
                                refundSeach(terminal_time, terminal_trace); //退款查询
                            }
                        } catch (JSONException e) {
                            completionFaile("退款解析失败"+e.getMessage(),null,null);
                        }

                    }

                    @Override
                    public void failed(String msg) {
                        refundSeach(terminal_time, terminal_trace);
                    }
                });
    }

    //退款查询
    public void refundSeach(final String terminal_time, final String terminal_trace) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pay_type", "000");
        map.put("merchant_no",SPHelper.getInstance().getString(SB_merchant_no));//机构号
        map.put("terminal_id",SPHelper.getInstance().getString(SB_terminal_id));//终端号
        map.put("access_token", SPHelper.getInstance().getString(SB_access_token));
        map.put("terminal_trace",terminal_trace);
        map.put("terminal_time",terminal_time);
        App.getInstance().getHttpClient().postJson(sb_pay_url+"queryrefund", map, null,
                new HttpClient.MyPayCallback() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String return_code = jsonObject.getString("return_code");
                            String return_msg = jsonObject.getString("return_msg");
                            if (return_code.equals("01")) {
                                String result_code = jsonObject.getString("result_code");
                                String rs_pay_type = jsonObject.getString("pay_type");
                                if (result_code.equals("01")) { // 退款成功
                                    completionPayment(terminal_trace,rs_pay_type);
                                } else  {
                                    completionFaile(return_msg,null,null);
                                }
                            } else  {
                                completionFaile(return_msg,null,null);
                            }
                        } catch (JSONException e) {
                            // Only a parse failure passes "000" and the trace to completionFaile;
                            // every other failure here passes nulls.
                            completionFaile("查询解析失败"+e.getMessage(),"000",terminal_trace);
                        }


                    }

                    @Override
                    public void failed(String msg) {
                        completionFaile("退款查询失败",null,null);
                    }
                });
    }
}
