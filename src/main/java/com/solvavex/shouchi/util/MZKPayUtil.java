/*
 * Runs stored-value card lookups, charges and refunds against the card.CardPos service through the
 * shared HTTP client, reporting results through abstract callbacks that a subclass must implement.
 * The constructor chosen by argument types starts a flow at once. A code and double amount pair
 * looks the card up with findCard and checks its balance. The four-string form checks the password
 * with checkPwd when one is given and then charges with saleCard. The form with a double amount
 * and bill number refunds with refCard. Every request sends sysid, logid, model and fun plus a
 * JSON pds payload, and only errCode "100" is treated as success.
 */
package com.solvavex.shouchi.util;

import com.lany.sp.SPHelper;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MZKPayUtil {
    /**
     * Receives the bill number, the card number and the remaining balance mzye after a successful
     * charge or refund.
     */
    public abstract void completionPayment(String pos_billno, String num, String mzye);
    public abstract void completionFaile(String msg);
    /**
     * Called by the lookup flow when the balance covers the amount, with the whole result object;
     * the lookup itself charges nothing.
     */
    public abstract void showAmount(JSONObject jsonObject1, double amount);

    public MZKPayUtil(String authCode, double amount) {
        scanPay(authCode, amount);
    }

    /**
     * An empty authCode charges directly without a password check, and a null one throws on
     * length(). The amount string is negated by prefixing "-", so "25.50" is sent as "-25.50".
     */
    public MZKPayUtil(String authCode, String num, String amount, String orderid) {
        if (authCode.length() == 0) {
            uestMzk("-" + amount, num, orderid);
        } else {
            checkpwd(num, authCode, amount, orderid);
        }
    }

    //按卡号查询面值卡并校验余额
    public void scanPay(String authCode, double amount) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("num",authCode);
            // The scanned code passed as authCode is sent as the card number, with type fixed at
            // "1".
            jsonObject.put("type","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        hashMap.put("logid", SPHelper.getInstance().getString("logid"));
        hashMap.put("model", "card.CardPos");
        hashMap.put("fun", "findCard");
        hashMap.put("pds", jsonObject.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), hashMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject1) throws IOException, JSONException {
                String errCode = jsonObject1.getString("errCode");
                String errMsg = jsonObject1.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONObject jsonObject = jsonObject1.getJSONObject("result");
                    // The balance arrives as a string and is parsed, so a non-numeric value throws
                    // out of the callback. Example: a balance of 30 against an amount of 45 fails
                    // with a message ending in 30, while a balance of 45 or more goes to
                    // showAmount.
                    double mzye = Double.parseDouble(jsonObject.getString("mzye"));
                    if (mzye < amount) {
                        completionFaile("卡余额不足:"+mzye);
                    } else {
                        //显示卡信息
                        showAmount(jsonObject,amount);
                    }
                } else {
                    completionFaile(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                completionFaile("网络请求失败");
            }
        });
    }

    //校验卡号和密码，通过后消费
    public void checkpwd(String cardnumber, String authcode, String payMoney, String pos_billno) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("num",cardnumber);//卡号
            jsonObject.put("pwd",authcode);//密码
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        hashMap.put("logid", SPHelper.getInstance().getString("logid"));
        hashMap.put("model", "card.CardPos");
        hashMap.put("fun", "checkPwd");
        hashMap.put("pds", jsonObject.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), hashMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject1) throws IOException, JSONException {
                String errCode = jsonObject1.getString("errCode");
                String errMsg = jsonObject1.getString("errMsg");
                if (errCode.equals("100")) {
                    // The charge runs only after the password passes, and it reuses the caller's
                    // bill number rather than generating one.
                    uestMzk("-" + payMoney, cardnumber, pos_billno);
                } else {
                    completionFaile(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                completionFaile("网络请求失败");
            }
        });
    }

    //je的值，负值是消费，正值是退款
    public void uestMzk(String amount, String num, String pos_billno) {
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("model", "card.CardPos");
        hashMap1.put("sysid", SPHelper.getInstance().getString("sysid"));
        hashMap1.put("logid", SPHelper.getInstance().getString("logid"));
        hashMap1.put("fun", "saleCard");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("num",num);
            jsonObject.put("market", SPHelper.getInstance().getString("STORE_ID"));
            jsonObject.put("channal",  "1");//取1
            jsonObject.put("pos_billno", pos_billno);
            // The summary text is the consumption label whatever the sign of amount.
            jsonObject.put("zy","面值卡消费");
            jsonObject.put("je", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hashMap1.put("pds", jsonObject.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), hashMap1, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject1) throws IOException, JSONException {
                String errCode = jsonObject1.getString("errCode");
                String errMsg = jsonObject1.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONObject jsonObject = jsonObject1.getJSONObject("result");
                    completionPayment(pos_billno, num, jsonObject.getString("mzye"));
                } else {
                    completionFaile(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                completionFaile("网络请求失败");
            }
        });
    }

    /**
     * Refund entry point: authCode is accepted but not used, and the double type of payMoney is
     * what separates it from the four-string charge constructor.
     */
    public MZKPayUtil(String authCode, String num, double payMoney, String pos_billno) {
        //面值卡退款
        mzkRefund(num, payMoney, pos_billno);
    }

    public void mzkRefund(String num, double payMoney, String pos_billno) {
        HashMap<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("logid", SPHelper.getInstance().getString("logid"));
        hashMap2.put("sysid", SPHelper.getInstance().getString("sysid"));
        hashMap2.put("model", "card.CardPos");
        hashMap2.put("fun", "refCard");//面值卡退款为：refCard
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("num",num);
            jsonObject.put("market", SPHelper.getInstance().getString("STORE_ID"));
            jsonObject.put("channal", "1");//取1
            jsonObject.put("pos_billno", pos_billno);
            jsonObject.put("zy","面值卡退款");
            // je is sent as a positive number for refCard, whereas saleCard receives a negated
            // string; the caller's bill number is reused.
            jsonObject.put("je", payMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hashMap2.put("pds", jsonObject.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), hashMap2, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject1) throws IOException, JSONException {
                String errCode = jsonObject1.getString("errCode");
                String errMsg = jsonObject1.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONObject jsonObject = jsonObject1.getJSONObject("result");
                    completionPayment(pos_billno, num, jsonObject.getString("mzye"));
                } else {
                    completionFaile(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                completionFaile("网络请求失败");
            }
        });
    }
}
