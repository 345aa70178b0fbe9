/*
 * Drives barcode payments, order polling, refunds and order reversal for an HTTP payment channel
 * whose replies carry string status and result_code fields, and reports results through the
 * abstract callbacks. scanPay sends the amount in cents and remembers the order number in
 * outtadeno. On a pending, unreadable or failed answer it hands off to scanSeach, which
 * reschedules itself every 5 seconds through handler until a final state is reached or num passes
 * 9. closePay clears isClosePay so that pay and query callbacks stop, and it requests reverseOrder
 * for the remembered order. scanRefund posts the refund and, on an unreadable answer or a network
 * failure, makes one scanRefundSeach call.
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
public abstract class WFTPayUtil {
	/**
	 * Each request appends its endpoint name to this base, for example micropayOrder, queryOrder,
	 * refundOrder or reverseOrder.
	 */
	public static final String URL_PAY_WFT = "https://pay.pos-server.example:28888/paychannel/wft/";

    /**
     * Holds the order number of the latest scanPay call so the no-argument closePay can reverse
     * it; each new scanPay overwrites it.
     */
    String outtadeno = "";

    /**
     * Bound to the Looper of the creating thread, so the delayed queries run there; it is used
     * only through postDelayed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
        };
    };

    /**
     * True while the flow may go on; the pay and query callbacks and the scheduled runnables
     * return early once closePay clears it, and scanPay sets it again.
     */
    boolean isClosePay=true;
    int num = 0;//查询次数
	/**
	 * 用于扫码查询
	 */
	public WFTPayUtil(String mchntOrderNo) {
		// The first scanSeach raises this to 6, so pending answers allow queries at 6 through 10,
		// five in all, before completionFaile.
		num = 5;//查询5次
		isClosePay=true;
		scanSeach(mchntOrderNo);
	}

	/**
	 * 用于扫码支付
	 */
	public WFTPayUtil(String authNo, double money) {
		scanPay(authNo,money);
	}

	/**
	 * 用于扫码退款
	 */
	public WFTPayUtil(String outTradeNo, String tradeNo, double money) {
		scanRefund(outTradeNo,money);
	}
    public void closePay(){
        isClosePay=false;
        // The flag is cleared before reverseOrder is requested, so pending pay and query callbacks
        // and scheduled queries end silently.
        closePay(outtadeno);
    }
	/**
	 * 被动扫码定单支付
	 */
	public void scanPay(String authCode, double money) {
        final String mchnt_order_no= DBHandleTool.getOrderid();
        isClosePay=true;
		HashMap<String, Object> map = new HashMap<>();
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        // The amount is sent in cents as a whole-number string: 12.5 becomes 1250.0 and is
        // formatted as 1250.
        map.put("order_amt", String.format("%.0f", money * 100 ));
        map.put("auth_code", authCode);
        map.put("out_trade_no", mchnt_order_no);
        map.put("goods_des", "商品");
        map.put("term_ip", "1.1.1.1");
        // Stored before the request goes out, so closePay can reverse this order even while the
        // charge is still pending.
        outtadeno=mchnt_order_no;
        App.getInstance().getHttpClient().postJson(URL_PAY_WFT + "micropayOrder", map,null,new HttpClient.MyPayCallback() {

            public void success(String paymentJson) {
                if(!isClosePay){//关闭订单退出接口
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject(paymentJson);
                    String status = jSONObject.getString("status");
                    String code = jSONObject.getString("result_code");
                    // status 0 means the call was answered; result_code 0 then means paid, and any
                    // other result_code defers to need_query.
                    if (status.equals("0")) {
						if (code.equals("0")) {
							completionPayment(mchnt_order_no,jSONObject.getString("trade_type"));
						} else {
							//根据 need_query 决定是否延迟查询
							if(jSONObject.getString("need_query").equals("N")){
								// need_query N marks the answer as final and the failure is
								// reported at once; any other value, or a missing key through the
								// catch, leads to a query after 5 seconds.
								completionFaile(jSONObject.getString("err_msg"),null,mchnt_order_no);
							}else{
								showMsg(jSONObject.getString("err_msg"));
								handler.postDelayed(new Runnable() {

									@Override
									public void run() {
										// num is reset so the polling that follows runs at num 1
										// through 10 before it gives up.
										num = 0;
										scanSeach(mchnt_order_no);
									}
								}, 5000);
							}
						}
					} else {
						completionFaile(jSONObject.getString("err_msg"),null,mchnt_order_no);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
					// An unreadable answer may still belong to a completed charge, so the order is
					// queried rather than failed.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							num = 0;
							scanSeach(mchnt_order_no);
						}
					}, 5000);
                }
            }

            @Override
            public void failed(String errorMsg) {
                if(!isClosePay){
                    return;
                }
                //异步查询订单
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
                        // Checked again because the user may close during the 5 second delay.
                        if(!isClosePay){
                            return;
                        }
						num = 0;
						scanSeach(mchnt_order_no);
					}
				}, 5000);

            }
        });
	}

	/** 扫码定单查询 */
	public void scanSeach(final String mchntOrderNo) {
        // The flag is checked before num is raised, so a closed flow neither counts nor queries.
        if(!isClosePay){
            return;
        }
        num++;
		HashMap<String, Object> map = new HashMap<>();
        map.put("out_trade_no", mchntOrderNo);
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("logid", SPHelper.getInstance().getString("logid"));

		App.getInstance().getHttpClient().postJson(URL_PAY_WFT + "queryOrder", map,null,new HttpClient.MyPayCallback() {

            public void success(String paymentSearchJson) {
                if(!isClosePay){
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject(paymentSearchJson);
                    String jsonString = jSONObject.getString("status");
                    if (jsonString.equals("0")) {
						String code = jSONObject.getString("result_code");
						// Final outcomes: a result_code other than 0 fails, trade_state SUCCESS
						// pays, and PAYERROR fails with the state description; every other state
						// counts as pending.
						if (!code.equals("0")) {
							completionFaile(jSONObject.getString("err_msg"),null,mchntOrderNo);
						} else {
							String status = jSONObject.getString("trade_state");
							if (status.equals("SUCCESS")) {
								completionPayment(mchntOrderNo,jSONObject.getString("trade_type"));
							} else if (status.equals("PAYERROR")) {
								//支付错误
								completionFaile(jSONObject.getString("trade_state_desc"),null,null);
							} else {
								// err_msg is read even for pending states; if it is missing, the
								// JSONException path takes over and retries under the same cap.
								final String err_msg=jSONObject.getString("err_msg");
								showMsg(err_msg);
								// After scanPay, num counts from 1, so the tenth pending answer
								// reports err_msg as a failure with an empty payment type.
								if(num>9){ //查询结束返回结果
									completionFaile(err_msg,"",mchntOrderNo);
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
                    } else {
						completionFaile(jSONObject.getString("err_msg"),null,null);
                    }
                } catch (JSONException e) {
                    //解析失败
                    if(num>9){
                        // Parse failures share the pending count, so unreadable answers also stop
                        // at num 10.
                        completionFaile("查询解析失败"+e.getMessage(),"",mchntOrderNo);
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
                // Network failures retry under the same cap and the same 5 second spacing.
                if(num>9){
                    completionFaile("查询失败","",mchntOrderNo);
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
    public void scanRefund(final String orderNoStr, double money) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("marketid",SPHelper.getInstance().getString("STORE_ID"));
        map.put("order_amt", String.format("%.0f", money * 100 ));
        // order_amt and refund_fee get the same cent value, so the refund always asks for the
        // whole amount passed in.
        map.put("refund_fee", String.format("%.0f", money * 100 ));
        // A new refund number is generated per call and kept final so the fallback query can find
        // this refund.
        final String out_refund_no= DBHandleTool.getOrderid();
        //退款单号
        map.put("out_refund_no", out_refund_no);
        // An order number holding sdqr- is sent as transaction_id with the prefix removed; any
        // other is sent unchanged as out_trade_no.
        if (orderNoStr.contains("sdqr-")) {
            map.put("transaction_id", orderNoStr.replaceAll("sdqr-",""));
        } else {
            map.put("out_trade_no", orderNoStr);
        }
        App.getInstance().getHttpClient().postJson(URL_PAY_WFT + "refundOrder", map,null,new HttpClient.MyPayCallback() {

            public void success(String signJson) {
                try {
                    JSONObject jSONObject = new JSONObject(signJson);
                    String jsonString = jSONObject.getString("status");//接口回调信息
                    if (jsonString.equals("0")){
                        String code = jSONObject.getString("result_code");//业务返回结果
                        if (code.equals("0")) {
                            // Success reports the generated refund number with an empty trade
                            // type; refund callbacks ignore isClosePay.
                            completionPayment(out_refund_no,"");
                        } else {
                            //退款失败
                            String err_msg = jSONObject.getString("err_msg");
							completionFaile(err_msg,null,null);
                        }
                    } else {
                        //退款失败
                        String err_msg=jSONObject.getString("err_msg");
						completionFaile(err_msg,null,null);
                    }
                } catch (JSONException e) {
                    // An unreadable refund answer becomes one refund query, with no further retry.
                    scanRefundSeach(out_refund_no,orderNoStr);//转为退款查询
                }
            }

            @Override
            public void failed(String errorMsg) {
                scanRefundSeach(out_refund_no,orderNoStr);//转为退款查询
            }
        });
    }

        /**
         * 被动扫码退款查询
         */
    public void scanRefundSeach(String out_refund_no, String orderNoStr) {
	    HashMap<String, Object> map = new HashMap<>();
	    map.put("out_refund_no", out_refund_no);
        // The order number is sent as given, prefix included, together with the generated refund
        // number.
        map.put("out_trade_no", orderNoStr);
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("logid", SPHelper.getInstance().getString("logid"));
        App.getInstance().getHttpClient().postJson(URL_PAY_WFT + "refundQuery", map,null,new HttpClient.MyPayCallback() {
            @Override
            public void success(String signJson) {

                try {
                    JSONObject jSONObject = new JSONObject(signJson);
                    String jsonString = jSONObject.getString("status");//接口回调信息
                    if (jsonString.equals("0")){
                        String code = jSONObject.getString("result_code");//业务返回结果
                        if (code.equals("0")) {
                            // Success again reports the generated refund number, matching what
                            // scanRefund reports on its own success.
                            completionPayment(out_refund_no,"");
                        } else {
                            //过程失败
                            String err_msg2 = jSONObject.getString("err_msg");
							completionFaile(err_msg2,null,null);
                        }
                    } else {
                        //接口数据失败
                        String err_msg2 = jSONObject.getString("err_msg");
						completionFaile(err_msg2,null,null);
                    }
                } catch (JSONException e) {
                    //解析错误
					completionFaile("退款解析失败"+e.getMessage(),null,null);
					return;
                }
            }

            @Override
            public void failed(String errorMsg) {
				completionFaile("退款查询失败",null,null);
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
    public abstract void completionPayment(String tradeNo, String tradeType);

    /**
     * The reversal is sent without waiting for its result: both callbacks are empty, so neither
     * success nor failure reaches the UI or changes any state.
     */
    public void closePay(String outTradeId){
		HashMap<String, Object> map = new HashMap<>();
		map.put("out_trade_no", outTradeId);
		map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
		map.put("sysid", SPHelper.getInstance().getString("sysid"));
		map.put("logid", SPHelper.getInstance().getString("logid"));
		App.getInstance().getHttpClient().postJson(URL_PAY_WFT + "reverseOrder", map,null,new HttpClient.MyPayCallback() {

			@Override
			public void success(String errorMsg) {

			}

			public void failed(String errorMsg) {

			}
		});
	}
}
