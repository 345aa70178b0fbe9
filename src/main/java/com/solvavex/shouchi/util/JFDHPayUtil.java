/*
 * Deducts or restores a member's points-based credit for a sale through the shared HTTP client,
 * and reports the outcome through two abstract callbacks that a subclass must supply. Each
 * constructor starts the work at once. The four-argument form either verifies the card password
 * with checkPwd and then redeems with hx, or redeems straight away when no password is given. The
 * three-argument form sends a reversal with fhx. Every request carries sysid and logid from
 * SPHelper plus a JSON pds payload, and a reply counts as success only when errCode is "100";
 * otherwise completionFaile gets the server errMsg or a fixed network-failure text.
 */
package com.solvavex.shouchi.util;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.model.Member;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JFDHPayUtil {
    /**
     * Receives the bill number generated for the request, the actualMoney value and the balance
     * string jfye read from the reply's result object.
     */
    public abstract void completionPayment(String pos_billno, double dkpayMoney, String jfye);
    public abstract void completionFaile(String msg);

    /**
     * A null pwd skips the password check and redeems directly, while any non-null value, even an
     * empty string, goes through checkPwd first. member must be non-null on both paths because its
     * id is read.
     */
    public JFDHPayUtil(String pwd, Member member, double deductibleMoney, double actualMoney) {
        if (pwd == null) {
            uestHyk(deductibleMoney, member.getId(), actualMoney);
        } else {
            scanPay(member, pwd, deductibleMoney, actualMoney);
        }
    }

    //校验会员密码后支付
    public void scanPay(Member member, String pwd, double deductibleMoney, double actualMoney) {
        // A JSONException while filling the payload is only printed, so the request is still sent
        // with whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("num", member.getNum());
            jsonObject.put("pwd", pwd);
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
            public void success(JSONObject updateJSON) throws IOException, JSONException {
                String errCode = updateJSON.getString("errCode");
                String errMsg = updateJSON.getString("errMsg");
                // Only a verified password leads to the redemption call, which reuses the member
                // id and both amounts from the outer arguments.
                if (errCode.equals("100")) {
                    uestHyk(deductibleMoney, member.getId(), actualMoney);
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

    public void uestHyk(double deductibleMoney, String memberId, double actualMoney) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("model", "vip.Vvip");
        hashMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        hashMap.put("logid", SPHelper.getInstance().getString("logid"));
        hashMap.put("fun", "hx");
        // A fresh bill number is generated per request and captured by the callback, so the same
        // number is the one reported back through completionPayment.
        String pos_billno = DBHandleTool.getOrderid();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", memberId);
            jsonObject.put("market", SPHelper.getInstance().getString("STORE_ID"));
            jsonObject.put("syjh", SPHelper.getInstance().getString("syjh"));
            jsonObject.put("billno", pos_billno);
            // billje carries the actual bill amount and dkje the amount to deduct, both as
            // numbers, whereas the reversal sends dkje as text.
            jsonObject.put("billje", actualMoney);
            jsonObject.put("dkje", deductibleMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hashMap.put("pds", jsonObject.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), hashMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject1) throws IOException, JSONException {
                String errCode = jsonObject1.getString("errCode");
                String errMsg = jsonObject1.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONObject jsonObject = jsonObject1.getJSONObject("result");

                    // The second argument is actualMoney, not deductibleMoney; a reply without
                    // result or jfye makes org.json throw out of this callback.
                    completionPayment(pos_billno, actualMoney, jsonObject.getString("jfye"));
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
     * Reversal entry point: it takes a member id rather than a Member, takes no password, and
     * starts the fhx request immediately.
     */
    public JFDHPayUtil(String memberId, double deductibleMoney, double actualMoney) {
        //会员卡退款
        vipRefund(memberId, deductibleMoney, actualMoney);
    }

    public void vipRefund(String memberId, double deductibleMoney, double actualMoney) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("model", "vip.Vvip");
        hashMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        hashMap.put("logid", SPHelper.getInstance().getString("logid"));
        hashMap.put("fun", "fhx");
        String pos_billno = DBHandleTool.getOrderid();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", memberId);
            jsonObject.put("market", SPHelper.getInstance().getString("STORE_ID"));
            jsonObject.put("syjh", SPHelper.getInstance().getString("syjh"));
            jsonObject.put("billno", pos_billno);
            jsonObject.put("billje", actualMoney);
            // The deduction is negated by string concatenation, so 12.5 is sent as the string
            // "-12.5"; a new bill number is generated rather than the sale's being reused.
            jsonObject.put("dkje", "-" + deductibleMoney);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hashMap.put("pds", jsonObject.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), hashMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject1) throws IOException, JSONException {
                String errCode = jsonObject1.getString("errCode");
                String errMsg = jsonObject1.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONObject jsonObject = jsonObject1.getJSONObject("result");
                    completionPayment(pos_billno, actualMoney, jsonObject.getString("jfye"));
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
