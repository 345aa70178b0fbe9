/*
 * Shows a paged list of per-product stock totals from the report API, with three summary totals
 * under it. Filters start as defaults, may be seeded from "id", "in" and "s" intent extras, and
 * can be changed by the date picker or by KCHZSPSeachActivity replying with code 77; every change
 * resets page to 1 and reloads. searchBillfast posts paging values and a JSON "pds" filter object,
 * then on success replaces or appends rows in billBeenList, the same list the adapter draws from.
 * Scrolling to the end asks for the next page only when the pages so far were full, and tapping a
 * row opens JXCHZMDActivity for that row's goodsid.
 */
package com.solvavex.shouchi.ui.bb.kc.kcsp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.bb.jxc.jxchzmd.JXCHZMDActivity;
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

public class KCHZSPActivity extends BaseActivity {
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.list_bill)
    RecyclerView listBill;
    @Bind(R.id.total_one)
    TextView totalOne;
    @Bind(R.id.total_two)
    TextView totalTwo;
    @Bind(R.id.total_three)
    TextView totalThree;

    /**
     * The adapter is given billBeenList itself, so rows are changed in place and shown after
     * notifyDataSetChanged.
     */
    KCHZSPAdapter adapter;
    List billBeenList = new ArrayList();
    String mdid = "";
    String gysid = "";
    String ppid = "";
    String flid = "";
    String typeid = "1";
    /**
     * Set when the activity object is built, before any intent extra can override it.
     */
    String startrq = GetData.getAnyTime(0);
    String num = "";
    String barcode = "";
    String name = "";
    String plu = "";
    String pym = "";
    /**
     * page is 1-based and limit is the page size; together they decide whether another page may
     * exist.
     */
    int page = 1;
    int limit = 50;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_kchzsp);
        ButterKnife.bind(this);
        setTitle("库存汇总(按商品)");
        // When present, "id" holds a single filter id and "in" names which filter it fills; "s"
        // then replaces the start date.
        String title = getIntent().getStringExtra("id");
        if (title != null) {
            startrq = getIntent().getStringExtra("s");
            String id = getIntent().getStringExtra("in");
            // An "in" value not listed here leaves every id filter empty but still keeps the date
            // from "s".
            switch (id) {
                case "find_mdkchz":
                    mdid = title;
                    break;
                case "find_ppkchz":
                    ppid = title;
                    break;
                case "find_gyskchz":
                    gysid = title;
                    break;
                case "find_lbkchz":
                    flid = title;
                    break;
            }
        }
        // init runs the first query, so it must come after the extras have set the filters.
        init();
    }

    private void init() {
        tv_date.setText(startrq);
        listBill.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KCHZSPAdapter(billBeenList, this);
        listBill.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Worked example: with page 1 and limit 50, holding 30 rows means 30 < 50, so
                // loading ends; holding 50 rows moves to page 2 and fetches more.
                if (billBeenList.size() < limit * page) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    searchBillfast(true);
                }
            }
        }, listBill);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are stored as JSONObject; if "goodsid" is missing, the exception is printed
                // and the details screen still opens without that extra.
                JSONObject jb = (JSONObject) billBeenList.get(position);
                Intent toInfo = new Intent(KCHZSPActivity.this,JXCHZMDActivity.class);
                // "fun" names the query the details screen should run.
                toInfo.putExtra("fun", "find_jxchz_spjxc");
                try {
                    toInfo.putExtra("goodsid",jb.getString("goodsid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(toInfo);

            }
        });
        searchBillfast(false);


    }

    private void searchBillfast(boolean loadMore) {
        HashMap params = new HashMap();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "report.Mkcbb");
        params.put("fun", "find_spkchz_market");
        // Paging values are sent as strings alongside the filter object.
        params.put("page", page + "");
        params.put("limit", limit + "");

        JSONObject pds = new JSONObject();
        try {
            pds.put("startrq", startrq);//开始时间
            pds.put("catid", flid);//类别
            pds.put("market", mdid);//门店
            pds.put("supid", gysid);//供应商
            pds.put("brandid", ppid);//品牌
            pds.put("type", typeid);//商品状态 1:正常 2:停用 3:淘汰 4:全部
            pds.put("num", num);//编码
            pds.put("barcode", barcode);//条码
            pds.put("name", name);//商品名称
            pds.put("plu", plu);//plu条码
            pds.put("pym", pym);//拼音码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // All filters travel as one JSON string in the "pds" parameter.
        params.put("pds", pds.toString());
        // Every path through the callback calls closeLoading before doing anything else.
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {

            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String err = response.getString("errCode");
                // Only errCode "100" counts as success; any other code shows errMsg and leaves the
                // list untouched.
                if (err.equals("100")) {
                    JSONArray result = response.getJSONArray("result");

                    // A fresh query replaces the list, while a load-more appends to it.
                    if (!loadMore) {
                        billBeenList.clear();
                    }
                    // The loop stops one short, so the last element of result is never added; for
                    // example 51 elements give 50 rows.
                    for (int i = 0; i < result.length() - 1; i++) {
                        billBeenList.add(result.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    // Lets the adapter ask for the next page again on a later scroll.
                    adapter.loadMoreComplete();
                    // Totals come from the server's "sumrow" object and not from adding up the
                    // rows.
                    JSONObject sum = response.getJSONObject("sumrow");
                    totalOne.setText(sum.getString("countud"));
                    totalTwo.setText(sum.getString("kcsl"));
                    totalThree.setText(sum.getString("jjje"));
                } else {
                    showToast(response.getString("errMsg"));
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("网络请求失败");
                // A failed load-more steps page back so the next attempt asks for the same page; a
                // failed first load keeps whatever rows were shown.
                if (loadMore) {
                    page--;
                    adapter.loadMoreFail();
                }

            }
        });
    }



    @OnClick({R.id.ll_search, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // Request code 77 is the one onActivityResult checks for.
                Intent searach = new Intent(this, KCHZSPSeachActivity.class);
                startActivityForResult(searach, 77);
                break;
            case R.id.tv_date:
                // The callback runs after ChooseTimeUtil has written the new date into the label,
                // so the date is read back from the label.
                ChooseTimeUtil.showTimeView(tv_date, KCHZSPActivity.this, new ChooseTimeUtil.ChooseTimeUtilInterface() {
                    @Override
                    public void callback() {
                        startrq = tv_date.getText().toString();
                        page = 1;
                        searchBillfast(false);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every filter is overwritten from the reply; an extra the reply lacks becomes null.
        if (requestCode == 77 && resultCode == 77) {
            startrq = data.getStringExtra("starTime");
            flid = data.getStringExtra("lb");
            mdid = data.getStringExtra("md");
            gysid = data.getStringExtra("gys");
            ppid = data.getStringExtra("pp");
            typeid = data.getStringExtra("type");
            num = data.getStringExtra("num");
            barcode = data.getStringExtra("barcode");
            name = data.getStringExtra("name");
            plu = data.getStringExtra("plu");
            pym = data.getStringExtra("pym");
            page = 1;
            searchBillfast(false);
        }
    }
}
