/*
 * Goods search screen that the location screen starts for a result. Search posts whichever of four
 * fields are filled to the goods find call and lists up to 100 matches. Tapping a match opens
 * KWCSHDialog, and on confirm the returned object is added to chooselist. The whole chooselist is
 * then set as the result under code 11, and the form and matches are cleared for another search.
 * Because each confirm replaces the result with the growing array, leaving the screen returns
 * every item chosen during this visit.
 */
package com.solvavex.shouchi.ui.main.ckgl.cwcsh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.KWCSHDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KWCSHGoodsActivity extends BaseActivity {
    @Bind(R.id.spbm)
    MClearEditText spbm;
    @Bind(R.id.sptm)
    MClearEditText sptm;
    @Bind(R.id.pym)
    MClearEditText pym;
    @Bind(R.id.mc)
    MClearEditText mc;
    @Bind(R.id.rl)
    RecyclerView rl;
    /**
     * Holds every confirmed item for this visit and is never cleared in this class, so the result
     * always carries all picks.
     */
    JSONArray chooselist = new JSONArray();
    KWCSHGoodsAdapter kwcshGoodsAdapter = null;
    List<JSONObject> list = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume: the soft keyboard stays hidden when the screen appears and pans
        // rather than resizes when it does show.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_kwcsh_goods);
        ButterKnife.bind(this);

        setTitle("商品查询");
        kwcshGoodsAdapter = new KWCSHGoodsAdapter(list, this);
        rl.setLayoutManager(new LinearLayoutManager(this));
        rl.setAdapter(kwcshGoodsAdapter);
        kwcshGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                new KWCSHDialog(KWCSHGoodsActivity.this, list.get(position), new KWCSHDialog.DialogInterface() {
                    @Override
                    public void confirmInterface(JSONObject json) {
                        chooselist.put(json);
                        // The launching Intent is reused as the result data, and each confirm
                        // overwrites the same extra with the larger array. After two confirms it
                        // holds a two-element array.
                        Intent data = getIntent();
                        data.putExtra("data",chooselist.toString());
                        setResult(11,data);
                        spbm.setText("");
                        sptm.setText("");
                        pym.setText("");
                        mc.setText("");
                        list.clear();
                        kwcshGoodsAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }


    @OnClick(R.id.bt_search)
    public void onViewClicked() {
        // A search needs at least one field that is non-blank after trimming.
        if (spbm.getText().toString().trim().length() == 0
                && sptm.getText().toString().trim().length() == 0
                && pym.getText().toString().trim().length() == 0
                && mc.getText().toString().trim().length() == 0) {
            showToast("请输入商品信息");
            return;
        }
        search();
    }

    /**
     * Only non-blank fields go into pds, so an empty field adds no filter: spbm as num, mc as
     * name, sptm as barcode and pym as pym. It asks for page 1 with limit 100, so only the first
     * page of up to 100 rows is requested.
     */
    private void search() {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("logid", SPHelper.getInstance().getString("logid"));
        properties.put("sysid", SPHelper.getInstance().getString("sysid"));
        properties.put("model", "base.mgoodsbase");
        properties.put("table", "base_goodsbase");
        properties.put("fun", "find");
        properties.put("page", "1");
        properties.put("limit", "100");
        JSONObject pds = new JSONObject();
        try {
            if (spbm.getText().toString().trim().length() != 0) {
                pds.put("num", spbm.getText().toString().trim());
            }
            if (mc.getText().toString().trim().length() != 0) {
                pds.put("name", mc.getText().toString().trim());
            }
            if (sptm.getText().toString().trim().length() != 0) {
                pds.put("barcode", sptm.getText().toString().trim());
            }
            if (pym.getText().toString().trim().length() != 0) {
                pds.put("pym", pym.getText().toString().trim());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        properties.put("pds", pds.toString());
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), properties, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws JSONException {
                closeLoading();
                if (json.getString("errCode").equals("100")) {
                    JSONArray result = json.getJSONArray("result");
                    // An empty result shows a message but leaves the previous matches on screen.
                    if (result.length() == 0) {
                        showToast("没有数据");
                        return;
                    }
                    list.clear();
                    for (int i = 0; i < result.length(); i++) {
                        list.add((JSONObject) result.get(i));
                    }
                    kwcshGoodsAdapter.notifyDataSetChanged();
                } else {
                    showToast(json.getString("errMsg"));
                }
            }

            @Override
            public void failed(String json) {
                closeLoading();
                // Shows a fixed message instead of the failure text passed in.
                showToast("网络请求失败");
            }
        });
    }
}
