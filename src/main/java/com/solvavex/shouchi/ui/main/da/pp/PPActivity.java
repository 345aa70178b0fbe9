/*
 * Lists records from the base_goodsbrand table, filtered by the search box, and on a tap either
 * returns the row to the caller or opens it in PPAddActivity for editing. getPP posts a sorted
 * find query and refills the list shared with FLAdapter. It runs on each resume, after any text
 * change that leaves non-blank text, and from the search button. With the boolean "add" extra set,
 * a tap puts the row's text and id on the launching intent and finishes with result code 33;
 * otherwise the row's JSON is sent to PPAddActivity. The menu icon opens PPAddActivity.
 */
package com.solvavex.shouchi.ui.main.da.pp;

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
import com.solvavex.shouchi.ui.main.da.fl.FLAdapter;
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

public class PPActivity extends BaseActivity {

    @Bind(R.id.et_code_counts)
    MClearEditText etCodeCounts;
    @Bind(R.id.lv_order)
    RecyclerView lvOrder;
    /**
     * The same list object is handed to FLAdapter; getPP refills it in place so the adapter sees
     * the new rows.
     */
    List<JSONObject> list = new ArrayList<>();
    FLAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_fl);
        ButterKnife.bind(this);
        setTitle("品牌管理");
        setMenuImage(R.mipmap.ic_jia);
        etCodeCounts.setHint("请输入品牌信息");
        lvOrder.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FLAdapter(list, this,true);
        lvOrder.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject jsonObject = list.get(position);

                // The mode is read on each tap, defaulting to false. A caller that sets add=true
                // gets a result back; a plain launch opens the editor.
                if(getIntent().getBooleanExtra("add",false)){
                    Intent intent = getIntent();
                    try {
                        // The returned name comes from the row's "text" key. A missing key is only
                        // logged, and the result is still set.
                        intent.putExtra("name", jsonObject.getString("text"));
                        intent.putExtra("id", jsonObject.getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    setResult(33, intent);
                    finish();
                }else{
                    Intent intent = new Intent(PPActivity.this,PPAddActivity.class);
                    // The whole row goes over as a JSON string. PPAddActivity parses it and,
                    // because the extra is present, opens in edit mode.
                    intent.putExtra("json",jsonObject.toString());
                    startActivity(intent);
                }

            }
        });
        // Every edit that leaves non-blank text sends a new query, so typing five characters can
        // send five requests. Each successful response replaces the rows as it arrives. Clearing
        // the box sends nothing, so the last filtered rows stay until the next resume or query.
        etCodeCounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etCodeCounts.getText().toString().trim().length() == 0) {
                } else {
                    getPP();
                }
            }
        });
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        // Reached from the menu icon set in onCreate.
        startActivity(PPAddActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume makes records saved in PPAddActivity appear when the user comes back
        // here.
        getPP();
    }

    private void getPP(){
        // Requests page 1 with limit 100, sorted by num, with the session ids from SPHelper.
        HashMap<String, String> values = new HashMap<>();
        values.put("logid", SPHelper.getInstance().getString("logid"));
        values.put("sysid", SPHelper.getInstance().getString("sysid"));
        values.put("model", "base.mbase");
        values.put("table", "base_goodsbrand");
        values.put("fun", "find");
        values.put("page", "1");
        values.put("limit", "100");
        values.put("sort", "num");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("filter", etCodeCounts.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        values.put("pds", jsonObject.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), values, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                // As in the other list screens, "100" is success; any other code shows errMsg and
                // keeps the old rows.
                String errcode = jsonObject.getString("errCode");
                if (errcode.equals("100")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");

                    list.clear();

                    try {
                        for (int i = 0; i < jsonArray.length(); i++) {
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
                // Shows the error text passed in by HttpClient, not a fixed message.
                showToast(error);
            }
        });
    }

    @OnClick(R.id.tv_search_xz)
    public void onViewClicked() {
        // A blank box shows a prompt instead of querying.
        if (etCodeCounts.getText().toString().trim().length() == 0) {
            showToast("请输入品牌信息");
        } else {
            getPP();
        }
    }
}
