/*
 * Lists supplier records from the base_supplier table and lets the user open, add or pick one.
 * onCreate reads the "type" extra, connects the RecyclerView to GYSAdapter over the shared list,
 * and sets up row clicks and a text watcher. getGYS posts the trimmed search text as the filter.
 * On errCode "100" it replaces the contents of list and notifies the adapter. It runs on every
 * resume, on each non-blank text change and from the search button.
 */
package com.solvavex.shouchi.ui.main.cg.gys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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

public class GYSActivity extends BaseActivity {

    @Bind(R.id.et_code_counts)
    MClearEditText etCodeCounts;
    @Bind(R.id.lv_order)
    RecyclerView lvOrder;
    /**
     * getGYS clears and refills this instance in place rather than assigning a new list. Row
     * clicks index into it by adapter position, so it must match what the adapter shows.
     */
    List<JSONObject> list = new ArrayList<>();
    GYSAdapter adapter;
    /**
     * Mode value from the "type" extra. "700201" adds the menu icon, "700412" makes row clicks do
     * nothing, and any other value only changes the title.
     */
    String type = null;
    /**
     * Incremented by each getGYS call, and each callback keeps its own copy. For example, typing
     * two characters sends requests 1 and 2; if reply 1 arrives after reply 2, its seq no longer
     * matches and it is dropped.
     */
    private int gysRequestSeq = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_gys);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // A missing extra falls back to "700201", so type is non-null from here on and the equals
        // calls below and in the row click cannot throw.
        if (type == null){
            type = "700201";
        }
        if (type.equals("700201")) {
            setMenuImage(R.mipmap.ic_jia);
            setTitle("供应商管理");
        } else {
            setTitle("供应商查询");
        }

        lvOrder.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GYSAdapter(list,GYSActivity.this);
        lvOrder.setAdapter(adapter);

        // When the launching intent carries add=true, the row's name and id go back on that same
        // intent with result code 66 and the screen finishes. Otherwise the row's JSON is passed
        // as the "json" extra so GYSAddActivity opens in edit mode.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type.equals("700412")){
                    return;
                }
                JSONObject jsonObject = list.get(position);
                if (getIntent().getBooleanExtra("add",false)){
                    Intent intent = GYSActivity.this.getIntent();
                    try {
                        intent.putExtra("name",jsonObject.getString("name"));
                        intent.putExtra("id",jsonObject.getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    GYSActivity.this.setResult(66,intent);
                    GYSActivity.this.finish();

                }else {

                    Intent intent = new Intent(GYSActivity.this,GYSAddActivity.class);
                    intent.putExtra("json",jsonObject.toString());
                    GYSActivity.this.startActivity(intent);
                }

            }
        });
        etCodeCounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only non-blank text triggers a search, so clearing the field keeps the last
                // results on screen instead of reloading.
                if (!(etCodeCounts.getText().toString().trim().length() == 0)){
                    getGYS();
                }

            }
        });
    }



    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        GYSActivity.this.startActivity(GYSAddActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from GYSAddActivity shows saved changes. With
        // blank search text, the filter sent is an empty string.
        getGYS();

    }

    /**
     * The form carries the session ids from SPHelper, the fixed model and table, and the first
     * page of at most 100 rows sorted by num. pds holds a JSON object whose filter is the trimmed
     * search text, e.g. {"filter":"abc"}.
     */
    private void getGYS() {
        HashMap<String, String> filter = new HashMap<>();
        filter.put("logid", SPHelper.getInstance().getString("logid"));
        filter.put("sysid", SPHelper.getInstance().getString("sysid"));
        filter.put("model", "base.msupplier");
        filter.put("table", "base_supplier");
        filter.put("fun", "find");
        filter.put("page", "1");
        filter.put("limit", "100");
        filter.put("sort", "num");
        JSONObject object = new JSONObject();
        try {
            object.put("filter",etCodeCounts.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        filter.put("pds",object.toString());
        final int seq = ++gysRequestSeq;
        App.getInstance().getHttpClient().post(Api.getApi(), filter, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {

                if (seq != gysRequestSeq) {
                    return;
                }
                String errCode = jsonObject.getString("errCode");
                if (errCode.equals("100")){
                    JSONArray result = jsonObject.getJSONArray("result");
                    // Cleared before the loop, so an empty result array leaves an empty list,
                    // which the notify call then shows.
                    list.clear();
                    try {
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject js = (JSONObject) result.get(i);
                            list.add(js);
                        }
                        adapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else {
                    // Any other errCode shows errMsg and leaves the current list untouched.
                    String errMsg = jsonObject.getString("errMsg");
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String e) {
                showToast(e);
            }
        });
    }

    @OnClick(R.id.tv_search_xz)
    public void onViewClicked() {
        // Blank input is rejected here with a prompt, whereas onResume searches even with an empty
        // filter.
        if (etCodeCounts.getText().toString().trim().length()==0){
                showToast("请输入供应商信息");
            return;
        }
        getGYS();
    }
}
