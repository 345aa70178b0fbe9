/*
 * Lists goods from the backend in pages of 50 and lets the user narrow the list by a typed or
 * scanned code, or by brand, category and supplier picked on the advanced search screen. Every
 * search path sets page to 1 and calls getData(false), which replaces the list; scrolling to the
 * bottom increments page and calls getData(true), which appends. page, ppid, flid, gysid and the
 * typed text are shared state that getData reads on each call. Tapping a row or the menu icon
 * opens GoodsAddActivity, and its result code 3 triggers a fresh first-page load.
 */
package com.solvavex.shouchi.ui.main.da.spda;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cash.adapter.CenterLayoutManager;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品查询/商品档案
 */
public class GoodsCXActivity extends BaseActivity {

    @Bind(R.id.et_code_counts)
    MClearEditText etCodeCounts;
    @Bind(R.id.lv_order)
    RecyclerView lvOrder;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows fetched so far across all loaded pages; a row's index here is the adapter position used
     * by the item click handler.
     */
    List<JSONObject> ordersList = new ArrayList<>();
    GoodsCXAdapter historyOrderAdapter = null;

    /**
     * Launch code from the starting intent, forwarded to GoodsAddActivity so that screen receives
     * the same mode.
     */
    String type = "";
    /**
     * Brand, category and supplier ids from the advanced search; an empty value means that
     * criterion is not applied.
     */
    String ppid = "";
    String flid = "";
    String gysid = "";
    /**
     * page is 1-based and size is the limit sent to the server; page is moved back by one when a
     * load-more request fails, so the same page is requested again.
     */
    int page = 1;
    int size = 50;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_goodscx);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");

        // Both 700402 and 700410 get the goods-file title and an add icon for onMenuClick; 700411
        // gets the query title and no icon, and any other value leaves the title unset.
        if (type.equals("700402")) {
            setTitle("商品档案");
            setMenuImage(R.mipmap.ic_jia);
        } else if (type.equals("700410")) {
            setTitle("商品档案");
            setMenuImage(R.mipmap.ic_jia);
        } else if (type.equals("700411")) {
            setTitle("商品查询");
        }


        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches on the keyboard action only when the text is not blank, and clears the
                // picked criteria so that getData sends the text as the filter. Returning false
                // lets the editor still run its default action.
                if (etCodeCounts.getText().toString().trim().length() != 0) {
                    page = 1;
                    ppid = "";  //品牌
                    flid = "";    //分类
                    gysid = "";
                    getData(false);
                }
                return false;
            }
        });

        historyOrderAdapter = new GoodsCXAdapter(ordersList, GoodsCXActivity.this);
        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(this);
        lvOrder.setLayoutManager(linearLayoutManager);
        lvOrder.setAdapter(historyOrderAdapter);
        historyOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent1 = new Intent(GoodsCXActivity.this, GoodsAddActivity.class);
                // The whole row is passed as JSON text; request code 3 pairs with result code 3 in
                // onActivityResult to reload after editing.
                intent1.putExtra("goods", ordersList.get(position).toString());
                intent1.putExtra("type", type);
                startActivityForResult(intent1, 3);
            }
        });


        refreshLayout.setEnableRefresh(false);//设置是否启用下拉刷新功能
        refreshLayout.setRefreshFooter(new ClassicsFooter(this)); //设置底部为刷新小部件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for another page only when the list holds at least one full page of size
                // rows; otherwise the footer is closed at once with no request. Example: 30 rows
                // after the first load stop paging, while 50 rows request page 2.
                if (ordersList.size() < size) {
                    refreshlayout.finishLoadMore(0);
                } else {
                    page++;
                    getData(true);
                }
            }
        });
        // Initial load of page 1, with the search field and all criteria still empty.
        getData(false);
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        Intent intent = new Intent(GoodsCXActivity.this, GoodsAddActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 3);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on result code first, then on request code: 2 with 1 is a scan result, 3 with
        // 3 is a return from GoodsAddActivity, and 4 with 4 brings criteria from
        // GoodsSearchActivity.
        if (resultCode == 2) {
            if (requestCode == 1) {//扫描二维码成功
                // The scanned code becomes the search text, and the criteria are cleared so
                // getData sends it as the filter.
                String qrCode = data.getStringExtra("code");
                etCodeCounts.setText(qrCode);
                page = 1;
                ppid = "";  //品牌
                flid = "";    //分类
                gysid = "";
                getData(false);
            }
        } else if (resultCode == 3) {
            if (requestCode == 3) {
                page = 1;
                ppid = "";  //品牌
                flid = "";    //分类
                gysid = "";
                getData(false);
            }
        } else if (resultCode == 4) {
            if (requestCode == 4) {
                page = 1;
                // These replace the previous criteria; an empty id from the search screen turns
                // that criterion off.
                ppid = data.getStringExtra("pp");  //品牌
                flid = data.getStringExtra("fl");    //分类
                gysid = data.getStringExtra("gys");
                getData(false);
            }
        }

    }

    @OnClick({R.id.tv_search_xz, R.id.ll_search, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_xz:
                // Unlike the keyboard action, this keeps any brand, category or supplier criteria,
                // so the typed text is sent only when none of them is set.
                page = 1;
                getData(false);
                break;
            case R.id.ll_search:
                startActivityForResult(new Intent(GoodsCXActivity.this, GoodsSearchActivity.class), 4);
                break;
            case R.id.iv_scan:
                requestCemera(1);
                break;
        }
    }


    /**
     * Builds one paged request and applies the reply: isLoadMore false replaces the list and true
     * appends to it. Session ids and the store id are read from SPHelper on every call.
     */
    private void getData(boolean isLoadMore) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.mgoodsbase");
        map.put("fun", "find");
        map.put("table", "base_goodsbase");
        map.put("fzflag", "0");
        map.put("market", SPHelper.getInstance().getString("STORE_ID"));
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(size));

        JSONObject pds = new JSONObject();
        try {
            // Criteria take precedence over the text, because the filter is added only when no id
            // was put. Example: ppid "12" with text "abc" sends {"brandid":"12"}, while all ids
            // empty sends {"filter":"abc","file":""}.
            if (gysid.length() != 0) {
                pds.put("supid", gysid);//供应商
            }
            if (flid.length() != 0) {
                pds.put("catid", flid);//类别ID
            }
            if (ppid.length() != 0) {
                pds.put("brandid", ppid);//品牌ID
            }
            if (pds.length() == 0) {
                pds.put("filter", etCodeCounts.getText().toString());
                pds.put("file", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("pds", pds.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject respose) throws IOException, JSONException {
                String errCode = respose.getString("errCode");
                String errMsg = respose.getString("errMsg");
                // The list is cleared before errCode is checked, so a first-page error response
                // also empties the screen.
                if (!isLoadMore) {
                    ordersList.clear();
                }
                if (errCode.equals("100")) {
                    JSONArray orders = respose.getJSONArray("result");
                    for (int i = 0; i < orders.length(); i++) {
                        JSONObject object = orders.getJSONObject(i);
                        ordersList.add(object);
                    }
                    historyOrderAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore(0);
                    // This checks the whole list, so the toast shows only when nothing at all is
                    // loaded.
                    if (ordersList.size() == 0) {
                        showToast("没有商品");
                    }
                } else {
                    // Rolls back the increment made in onLoadMore, so the next scroll retries the
                    // same page.
                    if (isLoadMore) {
                        page--;
                    }
                    historyOrderAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore(false);
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String error) {
                if (isLoadMore) {
                    page--;
                }
                // A network failure leaves the list as it was, even for a first-page search.
                refreshLayout.finishLoadMore(false);
                showToast(error);
            }
        });
    }
}
