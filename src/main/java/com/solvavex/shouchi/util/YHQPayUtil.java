package com.solvavex.shouchi.util;

import com.lany.sp.SPHelper;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Coupon write-off and its reversal, posted to Api.getApi() as model "vip.Vcoupon". Only errCode
 * "100" is success; results go only through the two abstract callbacks.
 */
public abstract class YHQPayUtil {
    public abstract void completionPayment(String no, double amount);
    public abstract void completionFaile(String msg);

    /**
     * Writes off coupon yhqno against a bill of billje. The server works out the coupon's value
     * for that bill and answers result {"no", "je"}; completionPayment receives them.
     */
    public YHQPayUtil(String billno, String yhqno, double billje) {
        yhqPay(billno, yhqno, billje);
    }

    /**
     * Reverses the write-off made under billno for coupon no, so the coupon can be used again.
     */
    public YHQPayUtil(String billno, String no) {
        yhqRefund(billno, no);
    }

    public void yhqPay(String billno, String yhqno, double billje) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("no", yhqno);
            jsonObject.put("billno", billno);
            jsonObject.put("billje", billje);
            jsonObject.put("market", SPHelper.getInstance().getString("STORE_ID"));
            jsonObject.put("syjh", SPHelper.getInstance().getString("syjh"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("hx", jsonObject);
    }

    public void yhqRefund(String billno, String no) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("no", no);
            jsonObject.put("billno", billno);
            jsonObject.put("market", SPHelper.getInstance().getString("STORE_ID"));
            jsonObject.put("syjh", SPHelper.getInstance().getString("syjh"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("fhx", jsonObject);
    }

    private void post(String fun, JSONObject pds) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        hashMap.put("logid", SPHelper.getInstance().getString("logid"));
        hashMap.put("model", "vip.Vcoupon");
        hashMap.put("fun", fun);
        hashMap.put("pds", pds.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), hashMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                String errCode = json.getString("errCode");
                String errMsg = json.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONObject result = json.getJSONObject("result");
                    completionPayment(result.getString("no"), result.getDouble("je"));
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
