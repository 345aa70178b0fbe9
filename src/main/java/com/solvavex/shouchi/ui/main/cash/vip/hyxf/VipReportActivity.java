/*
 * Shows one member's card transaction log for a date range. onCreate builds the adapter over
 * ordersList, reads the member number from the "data" intent extra, sets both dates to today and
 * runs the first search. Each later date pick calls searchBillfast again. That method posts the
 * current start and end text and the member number to the API. On code "100" it refills ordersList
 * in place and notifies the adapter, which was given this same list object.
 */
package com.solvavex.shouchi.ui.main.cash.vip.hyxf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipReportActivity extends BaseActivity {

    @Bind(R.id.start)
    TextView start;
    @Bind(R.id.end)
    TextView end;
    @Bind(R.id.rl)
    RecyclerView rl;
    /**
     * The refresh in searchBillfast clears and refills this same object rather than replacing it,
     * then notifies the adapter it was handed to.
     */
    List<JSONObject> ordersList = new ArrayList<>();
    /**
     * Stays null if the extra fails to parse with a JSONException; org.json's put then drops
     * vip_num from the query instead of sending a value.
     */
    String vip_num;
    VipReportAdapter vipReportAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_goods_report);
        ButterKnife.bind(this);
        setTitle("消费记录");

        vipReportAdapter = new VipReportAdapter(ordersList, VipReportActivity.this);
        rl.setLayoutManager(new LinearLayoutManager(this));
        rl.setAdapter(vipReportAdapter);

        String data = getIntent().getStringExtra("data");
        try {
            vip_num = new JSONObject(data).getString("num");
        }catch (JSONException e){
            e.printStackTrace();
        }

        // Both ends default to today's date, so the first search covers a single day.
        start.setText(GetData.getYYMMDDTime());
        end.setText(GetData.getYYMMDDTime());
        searchBillfast();
    }

    /**
     * Reads the dates from the text currently shown in start and end, so it needs the views bound
     * and filled first. pds goes as a JSON string inside the form map, next to the session ids
     * from SPHelper.
     */
    private void searchBillfast(){
        HashMap<String, String> p = new HashMap<>();
        p.put("model", "card.Bill");
        p.put("fun", "findCardLog");
        p.put("sysid", SPHelper.getInstance().getString("sysid"));
        p.put("logid", SPHelper.getInstance().getString("logid"));
        JSONObject pds = new JSONObject();
        try {
            pds.put("start_rq", start.getText().toString());
            pds.put("end_rq",end.getText().toString());
            pds.put("vip_num",vip_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        p.put("pds", pds.toString());
        // The loading indicator is closed in both the success and the failed callback.
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), p, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject data) throws IOException, JSONException {
                closeLoading();
                String code = data.getString("errCode");
                String msg = data.getString("errMsg");
                // Only errCode "100" counts as success; any other code shows the server's errMsg
                // and leaves the current rows untouched.
                if (code.equals("100")){
                    JSONArray jsonArray = data.getJSONArray("result");
                    // Clearing first makes a new date range replace the rows rather than append to
                    // them; an empty result array leaves the list empty.
                    ordersList.clear();
                    for (int i = 0;i < jsonArray.length(); i++){
                        ordersList.add((JSONObject) jsonArray.get(i));
                    }
                    vipReportAdapter.notifyDataSetChanged();
                }else {
                    showToast(msg);
                }
            }

            @Override
            public void failed(String error) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Opens the date picker on whichever field was tapped, the same TextView searchBillfast later
     * reads; the picker's callback reruns the search.
     */
    @OnClick({R.id.start, R.id.end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start:
                ChooseTimeUtil.showTimeView(start, this, new ChooseTimeUtil.ChooseTimeUtilInterface() {
                    @Override
                    public void callback() {
                        searchBillfast();
                    }
                });
                break;
            case R.id.end:
                ChooseTimeUtil.showTimeView(end, this, new ChooseTimeUtil.ChooseTimeUtilInterface() {
                    @Override
                    public void callback() {
                        searchBillfast();
                    }
                });
                break;
        }
    }
}
