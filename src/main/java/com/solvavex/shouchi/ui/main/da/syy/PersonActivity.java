/*
 * Shows a searchable list of employees fetched from the server and hands the tapped one back to
 * whoever started the screen. getMD posts a getperson request whose filter is the trimmed text of
 * the search field, refills the shared list with the returned objects and refreshes the adapter.
 * It runs on every resume, on the search button, and on the keyboard action when the field has
 * text. Tapping a row puts that row's name and id into the launching intent and finishes with
 * result code 32.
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
import com.solvavex.shouchi.ui.main.da.md.MDAdapter;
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

public class PersonActivity extends BaseActivity {

    @Bind(R.id.et_code_counts)
    MClearEditText etCodeCounts;

    @Bind(R.id.lv_order)
    RecyclerView lvOrder;

    /**
     * The adapter is built over list, so getMD changes the rows by clearing and refilling that
     * list and then notifying the adapter.
     */
    MDAdapter adapter;

    List<JSONObject> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_gys);
        ButterKnife.bind(this);
        // The title is supplied by the caller through the "title" extra.
        setTitle(getIntent().getStringExtra("title"));

        etCodeCounts.setHint("请输入员工信息");
        lvOrder.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MDAdapter(list, this);
        lvOrder.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                JSONObject jsonObject = list.get(position);
                // Reusing the launching intent means any extras the caller sent, such as "title",
                // go back with the result too.
                Intent intent = getIntent();

                try {
                    intent.putExtra("name", jsonObject.getString("name"));
                    intent.putExtra("id", jsonObject.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                setResult(32, intent);

                finish();
            }
        });

        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // A blank field sends no request from the keyboard, and returning false leaves the
                // editor's default action handling in place.
                if (etCodeCounts.getText().toString().trim().length() != 0) {

                    getMD();
                }

                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every return to the screen with whatever the search field currently holds,
        // including an empty filter.
        getMD();
    }

    private void getMD() {

        HashMap<String, String> map = new HashMap<>();
        map.put("model", "base.mselect");
        map.put("fun", "getperson");
        // Only the first page of up to 100 records is requested; nothing here asks for later
        // pages.
        map.put("page", "1");
        map.put("limit", "100");
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("logid", SPHelper.getInstance().getString("logid"));

        JSONObject jsonObject = new JSONObject();

        try {
            // The filter travels as JSON inside the pds parameter; for example, a search for "Li"
            // sends pds={"filter":"Li"}.
            jsonObject.put("filter", etCodeCounts.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("pds", jsonObject.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject result) throws IOException, JSONException {

                // Only errCode "100" counts as success; any other code shows the server's errMsg
                // and leaves the current rows unchanged.
                if (result.getString("errCode").equals("100")) {

                    JSONArray jsonArray = result.getJSONArray("result");

                    // Clearing first means a successful but empty result empties the list.
                    list.clear();

                    try {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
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

                // A network failure keeps the previous rows and only shows a toast.
                showToast("网络请求失败");
            }
        });
    }

    @OnClick({R.id.tv_search_xz})
    public void onViewClicked() {

        // Unlike the keyboard path, an empty field here shows a hint toast instead of doing
        // nothing.
        if (etCodeCounts.getText().toString().trim().length() != 0) {

            getMD();
        }else{
            showToast("请输入员工信息");
        }



    }
}
