/*
 * Shows goods categories loaded from the server and lets the user open a row's children. getFL
 * posts a find request on base_goodscat, filtered by the search text, and keeps the whole result
 * in gysArray. It puts only the rows whose upnum is "00" into list, which FLAdapter renders.
 * Tapping a row collects its children from gysArray by matching upnum to the row's num, then opens
 * FL2Activity with them, or CategoryAddActivity when there are none. The list reloads on every
 * resume, on each non-blank edit of the search box, and on the search button.
 */
package com.solvavex.shouchi.ui.main.da.fl;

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

public class FLActivity extends BaseActivity {
    @Bind(R.id.et_code_counts)
    MClearEditText etCodeCounts;
    @Bind(R.id.lv_order)
    RecyclerView lvOrder;
    /**
     * This is the backing list shared with adapter by reference, so getFL clears and refills it in
     * place instead of replacing it.
     */
    List<JSONObject> list=new ArrayList<>();
    FLAdapter adapter;
    /**
     * Holds the full result of the last successful getFL and is used to look up child rows on tap.
     * It is null until the first response arrives.
     */
    JSONArray gysArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_fl);
        ButterKnife.bind(this);
        setTitle("商品类别");
        setMenuImage(R.mipmap.ic_jia);
        lvOrder.setLayoutManager(new LinearLayoutManager(FLActivity.this));
        // Passing false makes FLAdapter decide each row's arrow from lastflag instead of hiding it
        // on every row.
        adapter = new FLAdapter(list, FLActivity.this, false);
        lvOrder.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject object = list.get(position);
                // num stays null when the row has no num key. Then no upnum string equals it, and
                // the row is treated as having no children.
                String num=null;
                try {
                    num=object.getString("num");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONArray array =new JSONArray();
                // Example: if the tapped row's num is "01", rows with upnum "01" go into array and
                // every other row is skipped.
                for (int i = 0; i <gysArray.length() ; i++) {
                    try {
                        JSONObject json= (JSONObject) gysArray.get(i);
                        if(json.getString("upnum").equals(num)){
                            array.put(json);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(array.length()==0){
                    Intent intent=new Intent(FLActivity.this,CategoryAddActivity.class);
                    intent.putExtra("json",object.toString());
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(FLActivity.this,FL2Activity.class);
                    intent.putExtra("json",object.toString());
                    intent.putExtra("list",array.toString());
                    // FL2Activity receives the tapped row, its direct children, and the whole
                    // gysArray as three string extras.
                    intent.putExtra("jsonarray",gysArray.toString());
                    startActivity(intent);
                }
            }
        });
        etCodeCounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text does not trigger a reload, so clearing the box leaves the last
                // filtered list on screen.
                if (!(etCodeCounts.getText().toString().trim().length() == 0)) {
                    getFL();
                }
            }
        });


    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        startActivity(CategoryAddActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the list also reloads after returning from the add or
        // child screens.
        getFL();
    }

    private void getFL() {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid",SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.mbase");
        map.put("table","base_goodscat");
        map.put("fun", "find");
        map.put("page","1");
        // Only the first page is fetched, at most 100 rows sorted by num, so rows beyond that
        // never reach gysArray.
        map.put("limit","100");
        map.put("sort","num");
        JSONObject jsObj = new JSONObject();
        try {
            // When the box is blank, as on the first onResume, the filter is sent as an empty
            // string.
            jsObj.put("filter", etCodeCounts.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", jsObj.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject data) throws IOException, JSONException {
                if (data.getString("errCode").equals("100")) {
                    gysArray = data.getJSONArray("result");
                    // list is cleared before refilling so repeated searches don't pile up rows. A
                    // JSONException on any element stops the loop with the rows added so far and
                    // skips notifyDataSetChanged.
                    list.clear();
                    try {
                        for (int i = 0; i <gysArray.length() ; i++) {
                            JSONObject json= (JSONObject) gysArray.get(i);
                            if(json.getString("upnum").equals("00")){
                                list.add(json);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String errMsg = data.getString("errMsg");
                    showToast(errMsg);
                }

            }

            @Override
            public void failed(String errMsg) {
                showToast(errMsg);
            }
        });
    }

    @OnClick(R.id.tv_search_xz)
    public void onViewClicked() {
        if (etCodeCounts.getText().toString().trim().length() == 0) {
            showToast("请输入分类信息");
        } else {
            getFL();
        }
    }
}
