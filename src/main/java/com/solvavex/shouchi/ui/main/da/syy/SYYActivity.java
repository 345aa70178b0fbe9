/*
 * Lets the user pick a cashier from a list and returns the choice to the caller. getMD posts a
 * getsyy request without any filter, keeps the full response in gysArray and copies it into the
 * list the adapter shows; it runs on every resume. A search asks the server again only while
 * gysArray is null or empty. Otherwise onViewClicked rebuilds the shown list from gysArray,
 * keeping entries whose syyname contains the keyword. Tapping a row returns its syyname and syyid
 * as "name" and "id" with result code 31.
 */
package com.solvavex.shouchi.ui.main.da.syy;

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

public class SYYActivity extends BaseActivity {

    @Bind(R.id.et_code_counts)
    MClearEditText etCodeCounts;
    @Bind(R.id.lv_order)
    RecyclerView lvOrder;
    SYYAdapter adapter;
    List<JSONObject> list = new ArrayList<>();

    /**
     * Holds the full, unfiltered result of the last successful getMD. It is null until the first
     * one arrives and is replaced on each resume.
     */
    JSONArray gysArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_gys);
        ButterKnife.bind(this);
        setTitle("选择收银员");

        etCodeCounts.setHint("请输入收银员信息");
        lvOrder.setLayoutManager(new LinearLayoutManager(this));
        // The adapter was given list, so both getMD and the keyword filter change what is shown by
        // editing this list and notifying.
        adapter = new SYYAdapter(list, this);
        lvOrder.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                JSONObject jsonObject = list.get(position);
                // The launching intent is reused as the result, so any extras it arrived with
                // travel back alongside name and id.
                Intent intent = getIntent();

                try {
                    // The server fields syyname and syyid are renamed to the name and id keys the
                    // caller receives.
                    intent.putExtra("name", jsonObject.getString("syyname"));
                    intent.putExtra("id", jsonObject.getString("syyid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                setResult(31, intent);

                finish();
            }
        });

        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // This filters the cached list by the keyword, as the search button does.
                if (etCodeCounts.getText().toString().trim().length() != 0) {

                    onViewClicked();
                }

                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume replaces gysArray and resets the shown list to the full result, dropping any
        // keyword filter even though the search text stays in the field.
        getMD();
    }

    private void getMD() {

        HashMap<String, String> map = new HashMap<>();
        map.put("model", "base.mselect");
        map.put("fun", "getsyy");
        map.put("page", "1");
        // Only page 1 with up to 100 rows is requested, so the local search can only find cashiers
        // within these rows.
        map.put("limit", "100");
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("logid", SPHelper.getInstance().getString("logid"));

        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject result) throws IOException, JSONException {

                // Any errCode other than "100" shows errMsg and leaves both gysArray and list as
                // they were.
                if (result.getString("errCode").equals("100")) {

                    gysArray = result.getJSONArray("result");

                    list.clear();

                    try {
                        for (int i = 0; i < gysArray.length(); i++) {
                            JSONObject object = (JSONObject) gysArray.get(i);
                            list.add(object);

                        }

                        adapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {

                    String errMsg = result.getString("errMsg");
                    showToast(errMsg);
                }

            }

            @Override
            public void failed(String failed) {

                // A network failure keeps the cached array and the rows on screen, and only shows
                // a toast.
                showToast("网络请求失败");
            }
        });
    }

    @OnClick({R.id.tv_search_xz})
    public void onViewClicked() {

        if (etCodeCounts.getText().toString().trim().length() == 0) {
            showToast("请输入收银员信息");

        } else {

            // With no cache yet, or an empty one, the search falls back to fetching; the fetched
            // list is then shown in full, without the keyword applied.
            if (gysArray == null || gysArray.length() == 0) {
                getMD();

            } else {

                list.clear();
                String keyword = etCodeCounts.getText().toString().trim();

                for (int i = 0; i < gysArray.length(); i++) {

                    try {
                        JSONObject object = gysArray.getJSONObject(i);
                        // contains is a case-sensitive substring test: the keyword "an" keeps
                        // "Dan" but not "Ann". If nothing matches, the list stays empty.
                        if (object.getString("syyname").contains(keyword)) {

                            list.add(object);
                        }
                        // Because this call sits inside the loop, the view refreshes once per
                        // cached entry, and the last call shows the complete filtered list.
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
