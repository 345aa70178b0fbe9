/*
 * Picker that lists leaf goods categories and returns the chosen one to its caller. getFL posts a
 * "find" query on base_goodscat, filtered by the search text, and refills list with only the
 * entries whose lastflag is "1". getFL runs on every onResume, on an editor action when the text
 * is non-blank, and on the search label. Tapping a row finishes with result code 11, carrying the
 * row's name and id. The menu button opens CategoryAddActivity, and returning from it reloads
 * through onResume.
 */
package com.solvavex.shouchi.ui.main.da.fl;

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

public class ChooseFLActivity extends BaseActivity {
    @Bind(R.id.et_code_counts)
    MClearEditText etCodeCounts;
    @Bind(R.id.lv_order)
    RecyclerView lvOrder;
    /**
     * getFL clears and refills this same list object, then notifies the adapter it was passed to.
     */
    List<JSONObject> list = new ArrayList<>();
    /**
     * Raw result of the last search, including the entries that were filtered out of list.
     */
    JSONArray gysArray;
    FLAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_fl);
        ButterKnife.bind(this);
        setTitle("选择分类");
        setMenuImage(R.mipmap.ic_jia);

        lvOrder.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FLAdapter(list, this, false);
        lvOrder.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list, which holds only the filtered leaf entries.
                JSONObject jsonObject1 = (JSONObject) list.get(position);
                // The launching intent is reused as the result data, so the caller's own extras
                // come back along with name and id.
                Intent intent = getIntent();

                try {
                    intent.putExtra("name", jsonObject1.getString("name"));
                    intent.putExtra("id", jsonObject1.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setResult(11, intent);
                finish();
            }
        });
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On an editor action a blank field does nothing and leaves the last results
                // shown. Returning false leaves the editor's default handling in place.
                if (etCodeCounts.getText().toString().trim().length() != 0) {
                    getFL();
                }
                return false;
            }


        });
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        startActivity(CategoryAddActivity.class);
    }

    /**
     * Runs after onCreate too, so it does the first load. It also reloads after returning from
     * CategoryAddActivity, so a newly added category shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getFL();
    }

    private void getFL() {
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "base.mbase");
        params.put("table", "base_goodscat");
        params.put("fun", "find");
        // Fetches only the first page of up to 100 rows, sorted by num; no further pages are
        // requested.
        params.put("page", "1");
        params.put("limit", "100");
        params.put("sort", "num");

        JSONObject jsonObject = new JSONObject();
        try {

            // On onResume the field may still be blank, so an empty filter string is sent.
            jsonObject.put("filter", etCodeCounts.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                if (errCode.equals("100")) {
                    gysArray = jsonObject.getJSONArray("result");
                    list.clear();
                    try {
                        for (int i = 0; i < gysArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) gysArray.get(i);
                            // A row without lastflag throws here, which ends the loop. In that
                            // case list has been cleared and partly refilled, but
                            // notifyDataSetChanged is skipped.
                            if (jsonObject1.getString("lastflag").equals("1")) {
                                list.add(jsonObject1);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String errMsg = jsonObject.getString("errMsg");
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                // On failure the message is shown and the current list stays as it is.
                showToast(msg);
            }
        });
    }


    @OnClick(R.id.tv_search_xz)
    public void onViewClicked() {
        // Unlike the editor action, a blank field on the search label shows a prompt instead of
        // doing nothing.
        if (etCodeCounts.getText().toString().trim().length() == 0) {
            showToast("请输入分类信息");
            return;
        }
        getFL();
    }
}
