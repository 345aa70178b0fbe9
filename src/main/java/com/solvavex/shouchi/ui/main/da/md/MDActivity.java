/*
 * Shows a searchable list of records loaded from the server and hands the tapped one back to the
 * caller. onCreate binds the views, gives the adapter the shared list and installs the listeners.
 * getMD posts a query with the trimmed search text as its filter and refills that list from the
 * response. Queries run on every resume, on the keyboard action when the text is not blank, and on
 * the search button. Tapping a row copies its name and id into the launching intent and finishes
 * with result code 45.
 */
package com.solvavex.shouchi.ui.main.da.md;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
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

public class MDActivity extends BaseActivity {

    @Bind(R.id.et_code_counts)
    MClearEditText etCodeCounts;
    @Bind(R.id.lv_order)
    RecyclerView lvOrder;
    /**
     * Backing list shared with MDAdapter. getMD clears and refills it in place, so the adapter
     * keeps reading the same object.
     */
    List<JSONObject> list = new ArrayList<>();
    MDAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_gys);
        ButterKnife.bind(this);

        // A caller may pass a "title" extra; without it the default title is shown.
        String title = this.getIntent().getStringExtra("title");
        if (title == null)
            setTitle("选择门店");
        else
            setTitle(title);

        etCodeCounts.setHint("输入门店信息");
        lvOrder.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MDAdapter(list, this);
        lvOrder.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes list directly, which matches the rows because the adapter
                // was built on this same list.
                JSONObject jsonObject = list.get(position);

                // The result reuses the intent that started this activity, so any extras the
                // caller put in come back along with name and id.
                Intent intent = getIntent();
                // A missing key is only logged, and the activity still finishes with 45. If "id"
                // is missing, the result carries name but no id; if "name" is missing, it carries
                // neither.
                try {
                    intent.putExtra("name", jsonObject.getString("name"));
                    intent.putExtra("id", jsonObject.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setResult(45, intent);
                finish();
            }
        });
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Blank text sends no query here. Returning false leaves the editor's default
                // action handling in place.
                if (etCodeCounts.getText().toString().trim().length() == 0) {

                } else {
                    getMD();
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on the first resume after onCreate as well, so the list first loads with an
        // empty filter and reloads each time the screen returns.
        getMD();
    }

    private void getMD() {
        // Asks for page 1 with a limit of 100, along with the logid and sysid kept in SPHelper.
        HashMap<String, String> values = new HashMap<>();
        values.put("model", "base.mselect");
        values.put("fun", "getlastmarket");
        values.put("page", "1");
        values.put("limit", "100");
        values.put("sysid", SPHelper.getInstance().getString("sysid"));
        values.put("logid", SPHelper.getInstance().getString("logid"));

        JSONObject jsonObject = new JSONObject();
        try {
            // The trimmed search text becomes "filter" inside the JSON sent as "pds"; an empty box
            // sends an empty filter.
            jsonObject.put("filter", etCodeCounts.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        values.put("pds", jsonObject.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), values, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                // errCode "100" means success. Any other code shows errMsg and leaves the current
                // rows untouched.
                String errcode = jsonObject.getString("errCode");
                if (errcode.equals("100")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");

                    // Clearing before the loop makes each successful response replace the rows
                    // rather than append to them.
                    list.clear();

                    try {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element must be a JSON object for this cast.
                            JSONObject json = (JSONObject) jsonArray.get(i);
                            list.add(json);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    String msg = jsonObject.getString("errMsg");
                    showToast(msg);
                }

            }

            @Override
            public void failed(String error) {
                showToast("网络请求失败");
            }
        });
    }

    @OnClick(R.id.tv_search_xz)
    public void onViewClicked() {
        // The button path shows a toast on blank text, while the keyboard path stays silent.
        if (etCodeCounts.getText().toString().trim().length() == 0) {
            showToast("请输入门店信息");
        } else {
            getMD();
        }
    }
}
