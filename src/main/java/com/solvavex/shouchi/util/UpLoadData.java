/*
 * Uploads locally saved sales to the server as bill.mpossell/save. upOrder builds three JSON
 * arrays for an order: "detail" from its Details rows, "head" from the order plus discount totals
 * summed over those rows, and "pay" from its PayOrders rows, or from a text field when there are
 * none. It posts them as "pds". A reply of errCode "100", or an errMsg containing "已经存在" (already
 * exists), marks the order as uploaded in the database. up() sends every order returned by
 * DBHandleTool.getNoUpData without a callback.
 */
package com.solvavex.shouchi.util;

import android.util.Log;

import com.google.gson.Gson;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.Orders;
import com.solvavex.shouchi.model.PayOrders;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpLoadData {

    /**
     * Created eagerly and holds no state, so every caller shares this one instance.
     */
    private static final UpLoadData ourInstance = new UpLoadData();

    public static UpLoadData getInstance() {
        return ourInstance;
    }

    private UpLoadData() {
    }

    /**
     * 上传
     */

    public void up() {
        // Each order starts its own request without waiting for the previous one. With no
        // callback, only the saved flag on each order shows the outcome.
        List<Orders> allUp = DBHandleTool.getNoUpData();
        for (Orders order : allUp) {
            upOrder(order,null);
        }
    }

    /**
     * Receives the server's errMsg on a rejected upload, "上传成功" on success, or "网络请求失败" on network
     * failure.
     */
    public interface UploadBlock {
        void result(String result);
    }

    public void upOrder(Orders order, UploadBlock uploadBlock) {
        JSONArray detailArr = new JSONArray();
        // Details and payments are looked up by order number, using the counts stored on the
        // order.
        List<Details> details = DBHandleTool.getNoToDetails(order.getNo(), order.getGoodsSize());
        List<PayOrders> pay = DBHandleTool.getNoToPayOrders(order.getNo(), order.getPaysSize());
        // The three totals collect values across all detail lines for the head: lszk sums
        // single-item and whole-bill discounts, popzk sums the promotion discount kinds, and hyzk
        // sums member discounts.
        double lszk = 0;
        double popzk = 0;
        double hyzk = 0;
        for (Details detail : details) {
            JSONObject temp = new JSONObject();
            try {
                lszk = lszk + detail.getDpzkje() + detail.getZdzkje();
                // For example, cxzkje 1.0 and mjzkje 2.0 with the rest at 0 give zk 3.0. That
                // value goes into both this line's "popzk" and the running popzk total.
                double zk = detail.getCxzkje() + detail.getMjzkje() + detail.getFlzkje() + detail.getNzkje() + detail.getLfzkje() + detail.getGroupzkje() + detail.getMaizengje();
                popzk = popzk + zk;
                hyzk = hyzk + detail.getHyzkje();

                temp.put("goodsid", detail.getId());
                temp.put("barcode", detail.getBarcode());
                temp.put("sl", detail.getNumber());
                temp.put("lsj", detail.getPrice());
                temp.put("xsj", detail.getDpAmount());
                temp.put("zzk", detail.getDiscount());
                temp.put("hyzk", detail.getHyzkje());
                temp.put("popzk", zk);
                temp.put("lszk", detail.getDpzkje() + detail.getZdzkje());
                temp.put("syje", detail.getObj1());
                temp.put("popid", detail.getPopid());
                temp.put("popbillno", detail.getPopbillno());
                temp.put("xsjje", detail.getAmount());
                temp.put("lsjje", detail.getTotalAmount());
                detailArr.put(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        JSONArray head = new JSONArray();
        JSONObject detail = new JSONObject();
        try {
            // Status "1" sends bill type 505; any other status sends 506.
            if (order.getStutas().equals("1")) {
                detail.put("djlb", "505");
            } else {
                detail.put("djlb", "506");
            }
            detail.put("billno", order.getNo());
            detail.put("fphm", order.getLiushuino());
            detail.put("market", order.getStoreid());
            detail.put("syjh", order.getSyjno());
            detail.put("syyid", order.getSyyid());
            detail.put("syyname", order.getSyyName());
            detail.put("yyyid", order.getObj2());
            detail.put("yyyname", order.getObj3());
            detail.put("lsjje", order.getYj_money());
            detail.put("xsjje", order.getYs_money());
            // The amount paid is sent as the receivable amount, and change is always "0" in the
            // head.
            detail.put("sfje", order.getYs_money());
            detail.put("zl", "0");
            detail.put("zzk", order.getZk_money());
            detail.put("vipqkje", "");
            detail.put("hyzk", hyzk);
            detail.put("popzk", popzk);
            detail.put("lszk", lszk);
            detail.put("syje", order.getSysy());
            detail.put("vipjf", order.getObj1());
            detail.put("memo", "");
            // The member is stored on the order as a JSON string and parsed here only to get its
            // id.
            if (order.getMember() == null) {
                detail.put("vipid", "");
            } else {
                Member member = new Gson().fromJson(order.getMember(), Member.class);
                detail.put("vipid", member.getId());
            }
            detail.put("vipje", "");
            detail.put("grantid", "");
            // Date and time fields are joined with a space to form the send timestamp.
            detail.put("sendrq", order.getYyyyMMdd() + " " + order.getHhmmss());
            head.put(detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray payArr = new JSONArray();
        // Without PayOrders rows, payments are rebuilt from obj4, which alternates a name with an
        // amount in brackets. For example, "现金[10.00]微信[5]" becomes "现金|10.00|微信|5|", and
        // splitting drops the trailing empty part, giving name and amount pairs.
        if (pay.size() == 0) {
            String str = order.getObj4();
            str = str.replace("[", "|");
            str = str.replace("]", "|");
            String[] paypays = str.split("\\|");
            for (int i = 0; i + 1 < paypays.length; i++) {
                String name = paypays[i];
                String payType = "";

                // The name is first mapped to an index, and the index then to a payid: 现金→1, 微信→3,
                // 支付宝→4, 面值卡→10, 会员卡→7, 人脸→20, 银行卡→2, 礼券→8. An unknown name leaves payid as "".
                int temp = 2;
                switch (name) {
                    case "现金":
                        temp = 0;
                        break;
                    case "微信":
                        temp = 1;
                        break;
                    case "支付宝":
                        temp = 2;
                        break;
                    case "面值卡":
                        temp = 3;
                        break;
                    case "会员卡":
                        temp = 4;
                        break;
                    case "人脸":
                        temp = 5;
                        break;
                    case "银行卡":
                        temp = 6;
                        break;
                    case "礼券":
                        temp = 7;
                        break;
                    default:
                        temp = -1;
                }

                switch (temp) {
                    case 0:
                        payType = "1";
                        break;
                    case 1:
                        payType = "3";
                        break;
                    case 2:
                        payType = "4";
                        break;
                    case 3:
                        payType = "10";
                        break;
                    case 4:
                        payType = "7";
                        break;
                    case 5:
                        payType = "20";
                        break;
                    case 6:
                        payType = "2";
                        break;
                    case 7:
                        payType = "8";
                        break;
                }
                // Only the cash entry has the order's change subtracted. For example, 50.00 cash
                // with 7.50 change sends payje 42.5.
                if (temp == 0) {
                    double amount = DoubleSave.doubleSaveTwo(Double.parseDouble(paypays[i + 1])) - order.getZl_money();

                    JSONObject payj = new JSONObject();
                    try {
                        payj.put("payid", payType);
                        payj.put("paytype", name);
                        payj.put("payje", amount);
                        payj.put("paynum", "");
                        payj.put("ye", "");
                        payj.put("memo", "");
                        payArr.put(payj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    double amount = DoubleSave.doubleSaveTwo(Double.parseDouble(paypays[i + 1]));

                    JSONObject payj = new JSONObject();
                    try {
                        payj.put("payid", payType);
                        payj.put("paytype", name);
                        payj.put("payje", amount);
                        payj.put("paynum", "");
                        payj.put("ye", "");
                        payj.put("memo", "");
                        payArr.put(payj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // This extra step, together with the loop's own increment, moves past the amount
                // so the next pass reads the next name.
                i++;
            }
        } else {
            for (PayOrders payOrders : pay) {
                JSONObject payj = new JSONObject();
                try {
                    payj.put("payid", payOrders.getType());
                    payj.put("paytype", payOrders.getName());
                    // Each stored payment is sent net of its own change amount.
                    payj.put("payje", payOrders.getAmount()-payOrders.getZlAmount());
                    payj.put("paynum", "");
                    payj.put("ye", "");
                    payj.put("memo", "");
                    payArr.put(payj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        JSONObject sendData = new JSONObject();
        try {
            sendData.put("head", head);
            sendData.put("pay", payArr);
            sendData.put("detail", detailArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mpossell");
        params.put("fun", "save");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("pds", sendData.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                // A duplicate-bill reply is counted as uploaded, so sending an order again marks
                // it done instead of leaving it pending.
                if (!json.get("errCode").toString().equals("100")&&!json.get("errMsg").toString().contains("已经存在")) {
                    Log.d("======", json.toString());
                    if (uploadBlock != null){
                        uploadBlock.result(json.get("errMsg").toString());
                    }
                } else {
                    // The order is flagged "1" and saved only on an accepted reply. Rejected or
                    // failed uploads keep their earlier flag.
                    order.setUp("1");
                    App.getInstance().getDaoSession().getOrdersDao().update(order);
                    if (uploadBlock != null){
                        uploadBlock.result("上传成功");
                    }
                }
            }

            @Override
            public void failed(String errorInfo) {
                if (uploadBlock != null){
                    uploadBlock.result("网络请求失败");
                }
            }
        });
    }

}
