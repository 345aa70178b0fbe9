/*
 * Shows the recharge log of one member. The caller passes the member as a JSON string extra named
 * data, and its id is sent to the card.Bill findCardLog endpoint. The returned rows are copied
 * into ordersList, which the adapter displays. The adapter is built around that same list, so a
 * refresh clears and refills it in place and then notifies the adapter.
 */
package com.solvavex.shouchi.ui.main.cash.vip.czrz;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HYCZActivity extends BaseActivity {

    @Bind(R.id.rl)
    RecyclerView rl;
    /**
     * The adapter's backing list; replacing this reference instead of mutating it would leave the
     * adapter drawing the old list.
     */
    List<JSONObject> ordersList = new ArrayList<>();
    HYCZAdapter hyczAdapter =null;
    String vipid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_h_y_c_z);
        ButterKnife.bind(this);
        setTitle("充值日志");
        hyczAdapter = new HYCZAdapter(ordersList,HYCZActivity.this);
        rl.setLayoutManager(new LinearLayoutManager(this));
        rl.setAdapter(hyczAdapter);
        String data = getIntent().getStringExtra("data");
        try {
            JSONObject object = new JSONObject(data);
            // If parsing fails, vipid stays null, and org.json's put with a null value drops the
            // key, so the request would then carry no vipid.
            vipid =object.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs only after vipid is set, because searchBillfast reads it when building the
        // request.
        searchBillfast();
    }

    private void searchBillfast() {
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("logid", SPHelper.getInstance().getString("logid"));
        paramsMap.put("sysid",SPHelper.getInstance().getString("sysid"));
        paramsMap.put("model","card.Bill");
        paramsMap.put("fun","findCardLog");
        JSONObject params =new JSONObject();
        try {
            params.put("vipid", vipid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramsMap.put("pds",params.toString());
        showLoading("搜索中");
        App.getInstance().getHttpClient().post(Api.getApi(), paramsMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jo) throws IOException, JSONException {
                closeLoading();
                String errCode = jo.getString("errCode");
                String errMsg = jo.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONArray result = jo.getJSONArray("result");
                    // Clearing first keeps a second response from appending duplicates to rows
                    // already shown.
                    ordersList.clear();
                    for (int i=0;i<result.length();i++){
                        // Each element must be a JSON object, otherwise the cast throws out of the
                        // callback.
                        ordersList.add((JSONObject)result.get(i));
                    }
                    hyczAdapter.notifyDataSetChanged();
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast(msg);
            }
        });
    }

}
