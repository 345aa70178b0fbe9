/*
 * Shows a paged summary report fetched from Api.getApi() with fun find_cgtj, grouped by the tjfs
 * code the launching Intent supplies. onCreate reads tjfs and any drill-down filter; init then
 * builds the date tabs, picks one of three adapters by tjfs and runs the first search. Every fetch
 * goes through searchBillfast, which sends the current dates, filters, page and limit and fills
 * billBeenList, the single list shared with whichever adapter is active. Tab changes, the search
 * screen's result and load-more callbacks each reset or advance page before calling it. Tapping a
 * row outside mode 7 opens a dialog that starts a new instance of this activity with the row's id
 * as a filter.
 */
package com.solvavex.shouchi.ui.bb.cg.cghzmd;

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
import com.google.android.material.tabs.TabLayout;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.bb.cg.cghzdj.CGHZDJAdapter;
import com.solvavex.shouchi.ui.bb.cg.cghzsp.CGHZSPAdapter;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CGHZMDActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.list_bill)
    RecyclerView listBill;
    @Bind(R.id.total_one)
    TextView totalOne;
    @Bind(R.id.total_two)
    TextView totalTwo;
    @Bind(R.id.total_three)
    TextView totalThree;

    CGHZMDAdapter adapter;
    CGHZSPAdapter hzspAdapter;
    CGHZDJAdapter hzdjAdapter;

    /**
     * Raw list of JSONObject rows, handed to the active adapter by reference; searchBillfast
     * mutates it, and the adapters and item clicks read it by position.
     */
    List billBeenList = new ArrayList();



    /**
     * Both dates start at the value the first tab uses, so the first load matches tab 0 unless a
     * drill-down Intent overrides them.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    /**
     * Filter values sent inside the pds JSON; whatever is unset goes out as an empty string.
     */
    String mdid = "";
    String gysid = "";
    String ppid = "";
    String flid = "";
    String goods="";
    String goodsid = "";
    String djlxid = "";

    /**
     * Grouping code from the Intent. It picks the title, the adapter, the drill-down options and
     * the tjfs request parameter; 6 and 7 get their own adapters, and every other value uses
     * CGHZMDAdapter.
     */
    String tjfs;

    /**
     * page is 1-based, and limit rows are requested per page; load more compares the list size
     * against limit * page.
     */
    int page = 1;
    int limit = 50;

    StringDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_hzmd);
        ButterKnife.bind(this);

        tjfs= getIntent().getStringExtra("tjfs");
        // The Intent must carry tjfs, because a switch on a null String throws
        // NullPointerException; any code not listed keeps the default title.
        switch (tjfs) {
            case "1":
                setTitle("采购汇总(按门店)");
                break;
            case "2":
                setTitle("采购汇总(按供应商)");
                break;
            case "3":
                setTitle("采购汇总(按类别)");
                break;
            case "4":
                setTitle("采购汇总(按品牌)");
                break;
            case "6":
                setTitle("采购汇总(按商品)");
                break;
            case "7":
                setTitle("采购汇总(按单据)");
                break;
        }

        String id=getIntent().getStringExtra("id");
        // id is present when showDialog launched this instance, and then s, e and in come with it;
        // in, the parent's grouping code, picks which filter receives id. Example: the parent has
        // tjfs "1" and the user picks the supplier option, so this instance gets tjfs "2" and in
        // "1", sets mdid = id, and the supplier report is limited to that one store.
        if (id!=null){
            startrq=getIntent().getStringExtra("s");
            endrq=getIntent().getStringExtra("e");
            String in=getIntent().getStringExtra("in");

            switch (in) {
                case "1":
                    mdid=id;
                    break;
                case "2":
                    gysid=id;
                    break;
                case "3":
                    flid=id;
                    break;
                case "4":
                    ppid=id;
                    break;
                case "6":
                    goodsid=id;
                    break;
            }
        }

        init();
    }

    private void init() {
        // Tabs are added and labelled before the listener is set, so selecting the first tab while
        // adding does not start a search; the explicit call at the end of init does.
        String title[] = new String[]{"今天", "昨天", "近三天", "本月"};
        for (int i = 0; i < title.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }

        for (int i = 0; i < title.length; i++) {
            tablayout.getTabAt(i).setText(title[i]);
        }

        // Each selection sets the date range for that tab and reloads from page 1, replacing the
        // list; reselecting the current tab does nothing.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        startrq = GetData.getAnyTime(0);
                        endrq = GetData.getAnyTime(0);
                        break;
                    case 1:
                        startrq = GetData.getAnyTime(1);
                        endrq = GetData.getAnyTime(1);
                        break;
                    case 2:
                        startrq = GetData.getAnyTime(3);
                        endrq = GetData.getAnyTime(0);
                        break;
                    case 3:
                        startrq = GetData.getFirstDate();
                        endrq = GetData.getAnyTime(0);
                        break;
                }
                page = 1;
                searchBillfast(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        listBill.setLayoutManager(new LinearLayoutManager(this));
        // The adapter built here must match the one searchBillfast and failed pick for the same
        // tjfs, since only that adapter field is non-null.
        if (tjfs.equals("6")){
            hzspAdapter=new CGHZSPAdapter(billBeenList,this);
            listBill.setAdapter(hzspAdapter);
            hzspAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // A short last page means no more rows. With limit 50 and page 2, another page
                    // is requested only when the list holds at least 100 rows; otherwise loading
                    // ends.
                    if (billBeenList.size() < limit * page) {
                        hzspAdapter.loadMoreEnd();
                    } else {
                        page++;
                        searchBillfast(true);
                    }
                }
            }, listBill);

            hzspAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    JSONObject item = ((JSONObject) billBeenList.get(position));

                    showDialog(item);
                }
            });
        }else if (tjfs.equals("7")){
            // Mode 7 registers no item click listener, so showDialog is never reached with tjfs
            // "7" from this list.
            hzdjAdapter=new CGHZDJAdapter(billBeenList,this);
            listBill.setAdapter(hzdjAdapter);
            hzdjAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (billBeenList.size() < limit * page) {
                        hzdjAdapter.loadMoreEnd();
                    } else {
                        page++;
                        searchBillfast(true);
                    }
                }
            }, listBill);
        }
        else {
            adapter = new CGHZMDAdapter(billBeenList, this,tjfs);
            listBill.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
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
                    JSONObject item = ((JSONObject) billBeenList.get(position));

                    showDialog(item);
                }
            });
        }


        searchBillfast(false);
    }

    /**
     * Maps the row to its id under the key for the current grouping, and lists the groupings the
     * user can drill into next, which leave out the current one. Only goods mode (6) offers the
     * per-bill report (7). If getString throws, id stays empty and no dialog opens.
     */
    private void showDialog(JSONObject item){
        String id = "";
        String[] str=new String[]{};

        try {
            switch (tjfs) {
                case "1":
                    id = item.getString("market");
                    str = new String[]{"按供应商统计", "按类别统计", "按品牌统计", "按商品统计"};
                    break;
                case "2":
                    id = item.getString("supid");
                    str = new String[]{"按门店统计", "按类别统计", "按品牌统计", "按商品统计"};
                    break;
                case "3":
                    id = item.getString("catidnum");
                    str = new String[]{"按门店统计", "按供应商统计", "按品牌统计", "按商品统计"};
                    break;
                case "4":
                    id = item.getString("brandid");
                    str = new String[]{"按门店统计", "按供应商统计", "按类别统计", "按商品统计"};
                    break;
                case "6":
                    id = item.getString("goodsid");
                    str = new String[]{"按门店统计", "按供应商统计", "按类别统计", "按品牌统计","按单据统计"};
                    break;
                default:
                    // IllegalStateException is not caught by the JSONException handler below, so
                    // it leaves showDialog.
                    throw new IllegalStateException("Unexpected value: " + tjfs);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (id.isEmpty()) {
            return;
        }

        // Copied into a final local so the anonymous listener can capture it.
        final String finalId = id;
        dialog = new StringDialog(this, "更多数据-选择统计方式", R.style.MyDialogStyle, Arrays.asList(str), new StringDialog.StringDialogInterface() {
            @Override
            public void chooseString(String string, int id) {
                dialog.dismiss();
                // This local shadows the field and holds the child's grouping, while
                // CGHZMDActivity.this.tjfs below passes the current grouping as in. The current
                // date range goes along as s and e, so the child report covers the same period.
                String tjfs = null;
                switch (string) {
                    case "按门店统计":
                        tjfs = "1";
                        break;
                    case "按供应商统计":
                        tjfs = "2";
                        break;
                    case "按类别统计":
                        tjfs = "3";
                        break;
                    case "按品牌统计":
                        tjfs = "4";
                        break;
                    case "按商品统计":
                        tjfs = "6";
                        break;
                    case "按单据统计":
                        tjfs = "7";
                        break;
                }

                Intent intent = new Intent(CGHZMDActivity.this, CGHZMDActivity.class);
                intent.putExtra("tjfs", tjfs);
                intent.putExtra("id", finalId);
                intent.putExtra("in",CGHZMDActivity.this.tjfs);
                intent.putExtra("s",startrq);
                intent.putExtra("e",endrq);
                startActivity(intent);
            }
        });

        dialog.show();
    }

    /**
     * loadmore true appends the next page, and false replaces the list; callers set page before
     * calling.
     */
    private void searchBillfast(boolean loadmore) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("logid", SPHelper.getInstance().getString("logid"));
        stringStringMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        stringStringMap.put("model", "report.Mkcbb");
        stringStringMap.put("tjfs", tjfs);
        stringStringMap.put("fun", "find_cgtj");
        stringStringMap.put("page", page + "");
        stringStringMap.put("limit", limit + "");

        // All filters travel as one JSON string under pds, next to the paging and session
        // parameters.
        JSONObject json = new JSONObject();
        try {
            json.put("startrq", startrq);
            json.put("endrq", endrq);
            json.put("goodsid",goodsid);
            json.put("filter",goods);
            json.put("cat1",flid);
            json.put("market",mdid);
            json.put("supid",gysid);
            json.put("brandid",ppid);
            json.put("billtype",djlxid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        stringStringMap.put("pds", json.toString());

        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), stringStringMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String code = response.getString("errCode");

                // Only errCode "100" counts as success; any other code shows errMsg and leaves the
                // list and totals as they were.
                if (code.equals("100")) {
                    JSONArray array = response.getJSONArray("result");

                    // A fresh search clears the old rows only once a successful response arrives,
                    // so a failed request keeps the previous results on screen.
                    if (!loadmore) {
                        billBeenList.clear();
                    }
                    // every row of the result except the last one
                    for (int i = 0; i < array.length() - 1; i++) {
                        billBeenList.add(array.get(i));
                    }

                    if (tjfs.equals("6")){
                        hzspAdapter.notifyDataSetChanged();
                        hzspAdapter.loadMoreComplete();

                        // The totals come from the first sumrow entry; mode 7 skips this step, so
                        // its three totals keep their previous text.
                        JSONObject sumrow = response.getJSONArray("sumrow").getJSONObject(0);
                        totalOne.setText(sumrow.getString("rkjjje"));
                        totalTwo.setText(sumrow.getString("tcjjje"));
                        totalThree.setText(sumrow.getString("zjjje"));
                    }else if (tjfs.equals("7")){
                        hzdjAdapter.notifyDataSetChanged();
                        hzdjAdapter.loadMoreComplete();
                    } else {
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();

                        JSONObject sumrow = response.getJSONArray("sumrow").getJSONObject(0);
                        totalOne.setText(sumrow.getString("rkjjje"));
                        totalTwo.setText(sumrow.getString("tcjjje"));
                        totalThree.setText(sumrow.getString("zjjje"));
                    }
                } else {
                    showToast(response.getString("errMsg"));
                }
            }

            @Override
            public void failed(String error) {
                closeLoading();
                showToast("网络请求失败");
                // Only a load-more failure rolls page back, so the next scroll retries the same
                // page; the ternary picks the adapter that init set up for this tjfs.
                if (loadmore) {
                    page--;
                    BaseQuickAdapter active = tjfs.equals("6") ? hzspAdapter : tjfs.equals("7") ? hzdjAdapter : adapter;
                    active.loadMoreFail();
                }
            }
        });

    }


    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        Intent intent = new Intent(this, CGHZSeachActivity.class);
        // Request code 77 is matched in onActivityResult.
        startActivityForResult(intent,77);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The search screen must finish with result code 77. Its dates and filters then replace
        // the current ones and the report reloads from page 1; goodsid is not among them, so a
        // drill-down goods filter stays.
        if (requestCode==77&&resultCode==77){
            startrq = data.getStringExtra("starTime");
            endrq = data.getStringExtra("endTime");
            flid = data.getStringExtra("lb");
            mdid = data.getStringExtra("md");
            gysid = data.getStringExtra("gys");
            goods = data.getStringExtra("goods");
            ppid = data.getStringExtra("pp");
            djlxid = data.getStringExtra("djlx");

            page = 1;
            searchBillfast(false);
        }
    }
}
