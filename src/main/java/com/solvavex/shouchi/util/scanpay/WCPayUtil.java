/*
 * Runs barcode payments, order status polling and refunds against one HTTP payment channel, and
 * hands every outcome to the three abstract callbacks that a subclass implements. Each constructor
 * starts one flow at once. scanPay posts the charge; when the answer is pending or unreadable it
 * falls back to scanSeach, which re-posts itself through handler until the order is paid, expired
 * or rejected, or the query count passes 9. scanRefund posts a refund and, on an unreadable answer
 * or a network failure, makes a single scanRefundSeach call. The pay and query callbacks share the
 * isClosePay flag and the num counter, and closePay clears the flag so that later callbacks and
 * scheduled queries end silently.
 */
package com.solvavex.shouchi.util.scanpay;

import android.os.Handler;
import android.os.Message;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.HttpClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * closePay 用于接受用户点击关闭订单 可以终止下次支付，请求异步回调
 * scanPay 被动扫码下单
 * scanRefund  退款，失败时主动查询
 * scanSeach  通过单号查询订单
 */
public abstract class WCPayUtil {
	//支付接口地址
    private static final String wc_pay_url="https://pay.pos-server.example:28888/paychannel/Walletsclub/";

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates the object, and every delayed query below runs on that thread; handleMessage only
     * defers to super because the handler is used just for postDelayed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
        };
    };

    /**
     * True while the flow may go on; the pay and query callbacks and the scheduled query runnables
     * return early once closePay sets it to false, and scanPay sets it back to true so a new
     * payment can run after a close.
     */
    boolean isClosePay=true;
    /**
     * Each scanSeach call adds one before posting, and a pending or failed query gives up once the
     * count is above 9.
     */
    int num = 0;//查询次数
	/**
	 * 用于扫码查询
	 */
	public WCPayUtil(String mchntOrderNo) {
		// Starting at 5 means the first scanSeach raises it to 6, so with pending answers the
		// queries run at 6, 7, 8, 9 and 10, and the fifth ends in completionFaile: five queries in
		// all.
		num = 5;//查询5次
		isClosePay=true;
		scanSeach(mchntOrderNo);
	}

	/**
	 * 用于扫码支付
	 */
	public WCPayUtil(String auth_code, double order_amt) {
		scanPay(auth_code,order_amt);
	}

	/**
	 * 用于扫码退款
	 */
	public WCPayUtil(String out_refund_id, String orig_out_trade_id, double order_amt) {
		scanRefund(out_refund_id,orig_out_trade_id,order_amt);
	}
    public void closePay(){
        isClosePay=false;
    }

	/**
	 * 被动扫码定单支付
	 */
	public void scanPay(String auth_code, double order_amt) {
        // A fresh order number is made per call and captured as final, so the callbacks and every
        // delayed query poll this same order.
        final String mchnt_order_no= DBHandleTool.getOrderid();
        isClosePay=true;
		HashMap<String, Object> map = new HashMap<>();
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("logid", SPHelper.getInstance().getString("logid"));
        // The amount goes into the map as the raw double; no scaling to smaller units is done
        // here.
        map.put("amount", order_amt);
        map.put("auth_code", auth_code);
        map.put("out_trade_id", mchnt_order_no);
        App.getInstance().getHttpClient().postJson(wc_pay_url + "barcodePay", map,null,new HttpClient.MyPayCallback() {

            public void success(String paymentJson) {
                // A payment the user closed while this request was in flight is dropped without
                // any callback.
                if(!isClosePay){
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject(paymentJson);
                    // getBoolean and getString throw JSONException for a missing key, so an answer
                    // without is_success, response or status lands in the catch below and leads to
                    // a query rather than a failure.
                    if (jSONObject.getBoolean("is_success")) {
                        JSONObject jsonData = jSONObject.getJSONObject("response");
                        String status = jsonData.getString("status");
                        if (status.equals("PAID")) {
                            completionPayment(jsonData.getString("payment_no"), jsonData.getString("channel_type"), mchnt_order_no);
                        } else if (status.equals("EXPIRED")){
                            // The error code is read from the top-level object, not from response;
                            // if it is absent, the JSONException path schedules a query instead of
                            // reporting the expiry.
                            String err_code = jSONObject.getString("err_code");
                            completionFaile(err_code,null,null);
                        }else {
							showMsg("result_msg");
							// Any status other than PAID or EXPIRED counts as pending: after 1
							// second num is reset to 0, so the polling that follows runs at num 1
							// through 10, spaced 5 seconds apart.
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									num = 0;
									scanSeach(mchnt_order_no);
								}
							}, 1000);
                        }
                    } else {
                        String err_code = jSONObject.getString("err_code");
                        completionFaile(err_code,null,null);
                    }
                } catch (JSONException e) {
                    // An unreadable answer can still belong to a completed charge, so the order is
                    // queried instead of being reported as failed.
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
            public void failed(String errorMsg) {
                if(!isClosePay){
                    return;
                }
				// A network failure on the charge is also settled by querying; the runnable checks
				// isClosePay again because the user may close during the 1 second delay.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
                        if(!isClosePay){
                            return;
                        }
						num = 0;
						scanSeach(mchnt_order_no);
					}
				}, 1000);

            }
        });
	}

	/** 扫码定单查询 */
	public void scanSeach(final String mchntOrderNo) {
        // The flag is checked before num is raised, so a closed flow neither counts nor sends a
        // query.
        if(!isClosePay){
            return;
        }
        num++;
		HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        map.put("out_trade_id", mchntOrderNo);
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("logid", SPHelper.getInstance().getString("logid"));


		App.getInstance().getHttpClient().postJson(wc_pay_url + "payment", map,null,new HttpClient.MyPayCallback() {

            public void success(String paymentSearchJson) {
                if(!isClosePay){
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject(paymentSearchJson);
                    if (jSONObject.getBoolean("is_success")) {
                        JSONObject jsonData = jSONObject.getJSONObject("response");
                        String status = jsonData.getString("status");
                        if (status.equals("PAID")) {
                            completionPayment(jsonData.getString("payment_no"), jsonData.getString("channel_type"), mchntOrderNo);
                        } else if (status.equals("EXPIRED")){
                            String err_code = jSONObject.getString("err_code");
                            completionFaile(err_code,null,null);
                        }else {
                            // A pending answer at num 10 ends polling, and completionFaile also
                            // receives the channel type and the order number.
                            if(num>9){
                                completionFaile("等待用户支付",jsonData.getString("channel_type"),mchntOrderNo);
                                return;
                            }
                            showMsg("result_msg");
                            // Retries are 5 seconds apart and go back through scanSeach, which
                            // raises num and checks isClosePay again.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scanSeach(mchntOrderNo);
                                }
                            }, 5000);
                        }
                    } else {
                        String err_code = jSONObject.getString("err_code");
                        // Unlike the pay path, a rejected query passes the order number along with
                        // the error code.
                        completionFaile(err_code,null,mchntOrderNo);
                    }
                } catch (JSONException e) {
                    //解析失败
                    if(num>9){
                        // Parse failures share the count with pending answers, so a run of
                        // unreadable answers also stops at num 10.
                        completionFaile("查询解析失败"+e.getMessage(),null,mchntOrderNo);
                        return;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scanSeach(mchntOrderNo);
                        }
                    }, 5000);
                }
            }

            @Override
            public void failed(String errorMsg) {
                if(!isClosePay){
                    return;
                }
                // Network failures on the query retry under the same cap and the same 5 second
                // spacing.
                if(num>9){
                    completionFaile("查询失败",null,mchntOrderNo);
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanSeach(mchntOrderNo);
                    }
                }, 5000);


            }
        });
    }

	/**
	 * 被动扫码退款操作
     * 执行退款操作，根据返回判断退款成功、失败
	 */
    public void scanRefund(final String payment_no, String orig_out_trade_id, double order_amt) {
        HashMap<String, Object> map = new HashMap<>();
        // The refund constructor's first argument arrives here and is sent as payment_no to name
        // the payment being refunded.
        map.put("payment_no", payment_no);
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("logid", SPHelper.getInstance().getString("logid"));
        // The whole order_amt passed in is requested as the refund, sent as a double.
        map.put("refund_amount", order_amt);
        // A new refund number is generated per call and kept final so the fallback query can look
        // up this same refund.
        final String out_refund_id1= DBHandleTool.getOrderid();
        map.put("out_refund_id", out_refund_id1);
        App.getInstance().getHttpClient().postJson(wc_pay_url + "payRefund", map,null,new HttpClient.MyPayCallback() {

            public void success(String signJson) {
                // Refund callbacks never check isClosePay, so closePay does not stop a refund or
                // its follow-up query.
                try {
                    JSONObject jSONObject = new JSONObject(signJson);
                    if (jSONObject.getBoolean("is_success")) {
                        JSONObject jsonData = jSONObject.getJSONObject("response");
                        String status = jsonData.getString("status");
                        if (status.equals("FINISH")) {
                            // On FINISH the response payment_no becomes tradeNo with an empty
                            // trade type, and the payment_no that was sent fills the order number
                            // slot.
                            completionPayment(jsonData.getString("payment_no"),"", payment_no);
                        } else {
                            String err_code = jSONObject.getString("err_code");
                            completionFaile(err_code,jsonData.getString("channel_type"),null);
                        }
                    } else {
                        String err_code = jSONObject.getString("err_code");
                        completionFaile(err_code,null,null);
                    }
                } catch (JSONException e) {
                    //退款返回解析失败
                    scanRefundSeach(out_refund_id1);//转为退款查询
                }
            }

            @Override
            public void failed(String errorMsg) {
                // A network failure on the refund triggers one refund query; that query's own
                // failure is reported without further retries.
                scanRefundSeach(out_refund_id1);//转为退款查询
            }
        });
    }

        /**
         * 被动扫码退款查询
         */
    public void scanRefundSeach(final String out_refund_id1) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("out_refund_id", out_refund_id1);
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().postJson(wc_pay_url + "refund", map,null,new HttpClient.MyPayCallback() {
            @Override
            public void success(String signJson) {
                try {
                    JSONObject jSONObject = new JSONObject(signJson);
                    if (jSONObject.getBoolean("is_success")) {
                        JSONObject jsonData = jSONObject.getJSONObject("response");
                        String status = jsonData.getString("status");
                        if (status.equals("FINISH")) {
                            // Here the third argument is the generated refund number, not the
                            // payment number of the original order.
                            completionPayment(jsonData.getString("payment_no"), "",out_refund_id1);
                        } else {
                            String err_code = jSONObject.getString("err_code");
                            completionFaile(err_code,jsonData.getString("channel_type"), null);
                        }
                    } else {
                        String err_code = jSONObject.getString("err_code");
                        completionFaile(err_code, null,null);
                    }
                } catch (JSONException e) {
                    // An unreadable answer or a missing field ends the refund flow with a fixed
                    // failure text; there is no retry.
                    completionFaile("退款查询失败", null,null);
                    return;
                }
            }

            @Override
            public void failed(String errorMsg) {
                completionFaile("退款查询失败", null,null);
            }
    });
}

    /**
     * 展示子线程异常
     *
     */
    public abstract void showMsg(String msg);
    /**
     * 任何异常都展示到用户界面
     */
    public abstract void completionFaile(String errMsg, String paymentType, final String mchntOrderNo);
    /**
     *成功返回支付信息
     * @param tradeNo    订单号
     * @param tradeType  交易类型，退款时为空
     */
    public abstract void completionPayment(String tradeNo, String tradeType, final String mchntOrderNo);
}
