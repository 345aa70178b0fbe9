/*
 * Pays with or refunds to a member card through card.CardPos, and reports back through two
 * abstract callbacks that a subclass supplies. Each constructor starts its request immediately.
 * The payment constructor deducts at once when there is no password, or checks the password with
 * checkPwd and deducts only after it passes. The refund constructor calls refCard. A successful
 * deduction or refund gives completionPayment a freshly generated bill number and the card balance
 * "mzye". Any error code or network failure goes to completionFaile.
 */
package com.solvavex.shouchi.util;

import com.lany.sp.SPHelper;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VipPayUtil {

    /**
     * 用于结账时验证密码及消费
     */
    public VipPayUtil(String pwd,String param,double money){
        if (pwd == null){
            // With no password, the deduction is sent directly. The amount becomes a string with a
            // leading "-", so 12.5 is sent as "-12.5".
            uestHyk(String.valueOf("-"+money),param);
        }else {
            scanPay(param,pwd,money);
        }
    }

    /**
     * 验证会员卡密码
     */
    public void scanPay(final String num, final String pwd, final double amount) {
        // Card number and password travel together as the JSON "pds" parameter.
        JSONObject data = new JSONObject();
        try {
            data.put("num",num);
            data.put("pwd",pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String,String> params = new HashMap<>();
        params.put("sysid",SPHelper.getInstance().getString("sysid"));
        params.put("logid",SPHelper.getInstance().getString("logid"));
        params.put("model","card.CardPos");
        params.put("fun","checkPwd");
        params.put("pds",data.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), params, null,new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                String errCode = json.getString("errCode");
                String errMsg = json.getString("errMsg");
                // The deduction runs only after the password check succeeds, using the same card
                // number and the negated amount.
                if (errCode.equals("100")) {
                    uestHyk(String.valueOf("-"+amount),num);
                }else {
                    completionFaile(errMsg);
                }
            }

            @Override
            public void failed(String errorInfo) {
                completionFaile("网络请求失败");
            }
        });
    }

    /**
     * 会员卡扣款
     */
    public void uestHyk(String amount,final String num) {
        HashMap<String,String> params = new HashMap<>();
        params.put("model","card.CardPos");
        params.put("sysid",SPHelper.getInstance().getString("sysid"));
        params.put("logid",SPHelper.getInstance().getString("logid"));
        params.put("fun","saleCard");
        // The bill number is generated before the request and captured, so completionPayment
        // reports the same number that the server received.
        final String pos_billno = DBHandleTool.getOrderid();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("num",num);
            jsonObject.put("market",SPHelper.getInstance().getString("STORE_ID"));
            jsonObject.put("channal","1");
            jsonObject.put("pos_billno",pos_billno);
            jsonObject.put("zy","会员卡消费");
            jsonObject.put("je",amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds",jsonObject.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), params, null,new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                String errCode = json.getString("errCode");
                String errMsg = json.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONObject result = json.getJSONObject("result");
                    // completionPayment receives the balance left on the card as a string from
                    // result.mzye.
                    completionPayment(pos_billno,result.getString("mzye"));
                }else {
                    completionFaile(errMsg);
                }
            }

            @Override
            public void failed(String errorInfo) {
                completionFaile("网络请求失败");
            }
        });
    }

    /**
     * 用于退款时使用
     */
    public VipPayUtil(String param,double money){
        // A refund sends the amount as a positive number, while a payment sends a string with a
        // leading "-".
        vipRefund(param,money);
    }

    /**
     * 会员卡退款
     */
    public void vipRefund(final String num, final double amount){
        HashMap<String,String> params = new HashMap<>();
        params.put("logid",SPHelper.getInstance().getString("logid"));
        params.put("sysid",SPHelper.getInstance().getString("sysid"));
        params.put("model","card.CardPos");
        params.put("fun","refCard");
        JSONObject jsonObject = new JSONObject();
        // As in the deduction, the bill number generated here is the one later passed to
        // completionPayment.
        final String pos_billno = DBHandleTool.getOrderid();
        try {
            jsonObject.put("num",num);
            jsonObject.put("market",SPHelper.getInstance().getString("STORE_ID"));
            jsonObject.put("channal","1");
            jsonObject.put("pos_billno",pos_billno);
            jsonObject.put("zy","会员卡退款");
            jsonObject.put("je",amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds",jsonObject.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), params, null,new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                String errCode = json.getString("errCode");
                String errMsg = json.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONObject result = json.getJSONObject("result");
                    completionPayment(pos_billno,result.getString("mzye"));
                }else {
                    completionFaile(errMsg);
                }
            }

            @Override
            public void failed(String errorInfo) {
                completionFaile("网络请求失败");
            }
        });
    }
    /**
     * 请求完成
     */
    public abstract void completionPayment(String billno,String yue);

    /**
     * 完成失败
     */
    public abstract void completionFaile(String info);
}
