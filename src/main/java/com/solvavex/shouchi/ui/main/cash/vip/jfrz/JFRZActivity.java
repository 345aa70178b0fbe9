/*
 * Shows one member's log entries for a date range. On creation it reads the member id from the
 * intent's JSON extra, fills both date fields and queries the server, and each pick from either
 * date field reruns the same query. Results arrive as a JSON array that replaces the contents of
 * ordersList, the list the adapter was built on, and the adapter is then told to redraw. A loading
 * indicator is shown before each request and closed in both callback branches.
 */
package com.solvavex.shouchi.ui.main.cash.vip.jfrz;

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

public class JFRZActivity extends BaseActivity {

    @Bind(R.id.rl)
    RecyclerView rl;
    @Bind(R.id.start)
    TextView start;
    @Bind(R.id.end)
    TextView end;
    /**
     * This list is shared with hyczAdapter and is changed in place, so the adapter keeps working
     * on the same list object.
     */
    List<JSONObject> ordersList = new ArrayList<>();
    JFRZAdapter hyczAdapter = null;
    String vipid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_jfrz);
        // Binding must come before any use of rl, start or end below.
        ButterKnife.bind(this);
        setTitle("积分日志");
        hyczAdapter = new JFRZAdapter(ordersList, JFRZActivity.this);
        rl.setLayoutManager(new LinearLayoutManager(this));
        rl.setAdapter(hyczAdapter);
        String vipmessage = getIntent().getStringExtra("data");
        try {
            // If the extra is not valid JSON or has no id, vipid stays null and the search still
            // runs; JSONObject.put with a null value then leaves vipid out of the request.
            vipid = new JSONObject(vipmessage).getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both fields get the same value, so the first query's start and end dates are equal.
        start.setText(GetData.getYYMMDDTime());
        end.setText(GetData.getYYMMDDTime());
        searchBillfast();
    }

    /**
     * The range is read from the TextViews at call time, so each call uses whatever the pickers
     * last wrote there.
     */
    private void searchBillfast() {
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "vip.Vvip");
        params.put("fun", "find_log");
        JSONObject pds = new JSONObject();
        try {
            pds.put("startrq", start.getText().toString());
            pds.put("endrq", end.getText().toString());
            pds.put("vipid", vipid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());
        showLoading("搜索中");

        App.getInstance().getHttpClient().post(Api.getApi(), params,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject response) throws IOException, JSONException {

                        closeLoading();
                        String errcode = response.getString("errCode");
                        String errmsg = response.getString("errMsg");
                        // getString also turns a numeric errCode into text, so a 100 sent as a
                        // number matches as well.
                        if (errcode.equals("100")) {
                            JSONArray resultList = response.getJSONArray("result");
                            ordersList.clear();
                            for (int i = 0; i < resultList.length(); i++) {
                                // Each element must be a JSON object, or the cast throws out of
                                // success.
                                ordersList.add((JSONObject) resultList.get(i));
                            }
                            hyczAdapter.notifyDataSetChanged();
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

    @OnClick({R.id.end, R.id.start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each branch opens the picker on its own field and reruns the search through the
            // callback.
            case R.id.end:
                ChooseTimeUtil.showTimeView(end, JFRZActivity.this, new ChooseTimeUtil.ChooseTimeUtilInterface() {
                    @Override
                    public void callback() {
                        searchBillfast();
                    }
                });
                break;
            case R.id.start:
                ChooseTimeUtil.showTimeView(start, JFRZActivity.this, new ChooseTimeUtil.ChooseTimeUtilInterface() {
                    @Override
                    public void callback() {
                        searchBillfast();
                    }
                });
                break;
            default:
                break;
        }
    }
}
