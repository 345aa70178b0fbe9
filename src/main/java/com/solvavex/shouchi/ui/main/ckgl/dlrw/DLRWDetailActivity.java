/*
 * Shows one bill, fetched by the id passed in the launching intent, and lets the user accept it.
 * onCreate attaches the adapter to detailList and calls getInfo, which posts find_detail and
 * stores the result in detailHead. initView then sets the header texts, fills detailList and sets
 * the three counts. Clicks on the counts filter detailList from detailHead, and lq posts
 * acceptBill, returning result 99 and closing on success. Until the first successful response
 * detailHead is null and onViewClicked ignores every click.
 */
package com.solvavex.shouchi.ui.main.ckgl.dlrw;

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
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DLRWDetailActivity extends BaseActivity {

    @Bind(R.id.billno_xz)
    TextView billnoXz;
    @Bind(R.id.time_select)
    TextView timeSelect;
    @Bind(R.id.rwsl)
    TextView rwsl;
    @Bind(R.id.wcsl)
    TextView wcsl;
    @Bind(R.id.sysl)
    TextView sysl;
    @Bind(R.id.lv_goods_cgsh)
    RecyclerView recyclerView;
    /**
     * The whole result object with its head and detail keys; null until getInfo succeeds.
     */
    JSONObject detailHead = null;
    /**
     * Raw list shared with dlrwDetailAdapter and refilled in place before each
     * notifyDataSetChanged.
     */
    List detailList = new ArrayList<>();
    DLRWDetailAdapter dlrwDetailAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_dlrw_detail);
        ButterKnife.bind(this);
        setTitle("待领任务详情");
        // The id extra DLRWActivity put on the intent for the tapped bill.
        String id = getIntent().getStringExtra("id");
        dlrwDetailAdapter = new DLRWDetailAdapter(detailList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dlrwDetailAdapter);
        getInfo(id);
    }

    private void getInfo(String id) {
        Map<String, String> header = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "warehousebill.Mbillwarehouse");
        params.put("fun", "find_detail");
        params.put("page", "1");
        params.put("limit", "100");
        JSONObject pdsJson = new JSONObject();
        try {
            pdsJson.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pdsJson.toString());
        // The loading indicator is closed in both the success and failure callbacks.
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, header, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String errcode = response.getString("errCode");
                String errmsg = response.getString("errMsg");
                if (errcode.equals("100")) {
                    // Here result is an object, unlike the array returned by the list query.
                    detailHead = response.getJSONObject("result");
                    initView();
                } else {
                    showToast(errmsg);
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast(msg);
            }
        });
    }

    private void initView() {
        int sy = 0;
        try {
            JSONObject head = detailHead.getJSONObject("head");
            // Type 1001 gets the 上架 suffix; every other type, not only 1002, gets 拣货.
            if (head.getString("type").equals("1001")) {
                billnoXz.setText(head.getString("billno") + "-上架");
            } else {
                billnoXz.setText(head.getString("billno") + "-拣货");
            }
            timeSelect.setText(head.getString("billrq"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Parsed in its own try block, so a bad head does not stop the lines from loading.
        try {
            JSONArray detailArray = detailHead.getJSONArray("detail");
            detailList.clear();
            for (int i = 0; i < detailArray.length(); i++) {
                JSONObject jbj = (JSONObject) detailArray.get(i);
                detailList.add(jbj);
                // sy counts lines whose sysl parses to 0; sysl must be numeric text for
                // Double.parseDouble.
                if (Double.parseDouble(jbj.getString("sysl")) == 0) {
                    sy = sy + 1;
                }

            }
            dlrwDetailAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: 4 lines, 1 with sysl 0, show rwsl 4, wcsl 1 and sysl 3.
        rwsl.setText(detailList.size() + "");
        wcsl.setText(sy + "");
        sysl.setText((detailList.size() - sy) + "");
    }

    @OnClick({R.id.rwsl, R.id.wcsl, R.id.sysl, R.id.lq})
    public void onViewClicked(View view) {
        // Also keeps acceptTask from reading the head before any data has arrived.
        if (detailHead == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rwsl:
                // rwsl restores every line from the detail array.
                detailList.clear();
                try {
                    JSONArray detailArray = detailHead.getJSONArray("detail");
                    for (int i = 0; i < detailArray.length(); i++) {
                        detailList.add(detailArray.get(i));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dlrwDetailAdapter.notifyDataSetChanged();
                break;
            // wcsl keeps only the lines whose sysl is 0, the same test initView counts.
            case R.id.wcsl:
                detailList.clear();
                try {
                    JSONArray detailArray1 = detailHead.getJSONArray("detail");
                    for (int i = 0; i < detailArray1.length(); i++) {
                        if (Double.parseDouble(((JSONObject) detailArray1.get(i)).getString("sysl")) == 0) {
                            detailList.add(detailArray1.get(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dlrwDetailAdapter.notifyDataSetChanged();
                break;
            // sysl keeps the remaining lines, those with a nonzero sysl.
            case R.id.sysl:
                detailList.clear();
                try {
                    JSONArray detailArray1 = detailHead.getJSONArray("detail");
                    for (int i = 0; i < detailArray1.length(); i++) {
                        if (Double.parseDouble(((JSONObject) detailArray1.get(i)).getString("sysl")) != 0) {
                            detailList.add(detailArray1.get(i));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dlrwDetailAdapter.notifyDataSetChanged();
                break;
            case R.id.lq:
                acceptTask();
                break;
        }
    }

    private void acceptTask() {
        Map<String, String> header = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "warehousebill.Mbillwarehouse");
        params.put("fun", "acceptBill");
        JSONObject pdsJson = new JSONObject();
        try {
            JSONObject head = detailHead.getJSONObject("head");
            // Takes the id from the fetched head rather than from the intent extra.
            pdsJson.put("id", head.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pdsJson.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, header, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String errcode = response.getString("errCode");
                String errmsg = response.getString("errMsg");
                if (errcode.equals("100")) {
                    // Result code 99 is what DLRWActivity checks for before reloading its list.
                    setResult(99,getIntent());
                    showToast("领取成功");
                    finish();
                } else {
                    showToast(errmsg);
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
