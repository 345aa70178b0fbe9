/*
 * Shows a paged sales summary grouped by the "tjfs" intent extra (1 store, 2 supplier, 3 category,
 * 4 brand, 6 goods, 7 document), with a date-range tab strip, a list and three totals. onCreate
 * reads the mode and any drill-down filter, and init wires the tabs and the adapter for that mode.
 * Every change of tab, filter or page goes through searchBillfast, which posts one request and
 * fills the shared billBeenList. Tapping a row opens a dialog that starts another instance of this
 * screen, grouped differently and filtered to that row's key and the current dates.
 */
package com.solvavex.shouchi.ui.bb.xs.hzmd;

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
import com.solvavex.shouchi.ui.bb.xs.hzdj.HZDJAdapter;
import com.solvavex.shouchi.ui.bb.xs.hzsp.HZSPAdapter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HZMDActivity extends BaseActivity {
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
    /**
     * Kept in a field so that the dialog's own callback can dismiss it.
     */
    StringDialog dialog;

    /**
     * Raw list shared by reference with whichever adapter init creates. searchBillfast mutates it
     * in place and then notifies that adapter, so reassigning it would leave the adapter showing
     * the old list.
     */
    List billBeenList = new ArrayList();
    /**
     * Date range sent as startrq/endrq. Both start at GetData.getAnyTime(0) and are replaced by
     * the tabs, the search screen or a drill-down intent.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    String tjfs;
    /**
     * Filter ids sent in every request, as an empty string when unset. A drill-down sets one of
     * them from the "in" extra, and the search screen sets all of them except goodsid.
     */
    String mdid = "";
    String gysid = "";
    String ppid = "";
    String flid = "";
    String goods = "";
    String goodsid = "";
    /**
     * page is 1-based and rises by one per load-more. limit is the page size sent with each
     * request and also the threshold used to decide whether another page can exist.
     */
    int page = 1, limit = 50;
    /**
     * init creates only one of the three adapters, chosen by tjfs, and the others stay null, so
     * code that touches them must branch on tjfs the same way.
     */
    HZMDAdapter adapter;
    HZDJAdapter hzdjAdapter;
    HZSPAdapter hzspAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_hzmd);
        ButterKnife.bind(this);
        // The mode extra is required, because switching on a null String throws
        // NullPointerException. A value not listed below keeps the default title.
        tjfs = getIntent().getStringExtra("tjfs");
        switch (tjfs) {
            case "1":
                setTitle("销售汇总(按门店)");
                break;
            case "2":
                setTitle("销售汇总(按供应商)");
                break;
            case "3":
                setTitle("销售汇总(按类别)");
                break;
            case "4":
                setTitle("销售汇总(按品牌)");
                break;
            case "6":
                setTitle("销售汇总(按商品)");
                break;
            case "7":
                setTitle("销售汇总(按单据)");
                break;
        }
        // A non-null "id" means this screen was opened from a row of another summary. "in" names
        // that screen's mode and decides which filter field receives the id, and "s"/"e" carry its
        // date range. For example, "in" = "3" puts the id into flid, which is sent as catid.
        String id = getIntent().getStringExtra("id");
        if (id != null) {
            startrq = getIntent().getStringExtra("s");
            endrq = getIntent().getStringExtra("e");
            switch (getIntent().getStringExtra("in")) {
                case "1":
                    mdid = id;
                    break;
                case "2":
                    gysid = id;
                    break;
                case "3":
                    flid = id;
                    break;
                case "4":
                    ppid = id;
                    break;
                case "6":
                    goodsid = id;
                    break;
            }
        }
        init();
    }

    private void init() {
        // Four tabs for preset date ranges. The listener is attached only after the tabs exist, so
        // no selection event fires for the first tab, and the initial load is started explicitly
        // at the end of init.
        String[] strings = new String[]{"今天", "昨天", "近三天", "本月"};
        for (int i = 0; i < strings.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int j = 0; j < strings.length; j++) {
            tablayout.getTabAt(j).setText(strings[j]);
        }
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 uses getAnyTime(0) for both ends and 1 uses getAnyTime(1) for both.
                // Position 2 runs from getAnyTime(3) to getAnyTime(0), and 3 from getFirstDate()
                // to getAnyTime(0). Only the dates change; the other filters stay as they are.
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
                // A new range restarts paging and replaces the list rather than appending to it.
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
        // Each mode gets its own adapter and load-more listener. Mode 7 registers no item click,
        // so rows of the document list never open the drill-down dialog.
        if (tjfs.equals("6")) {
            hzspAdapter = new HZSPAdapter(billBeenList, this);
            listBill.setAdapter(hzspAdapter);
            hzspAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Load-more rule shared by all three branches: holding fewer rows than limit *
                    // page means the last response was short, so paging ends. Example: with limit
                    // 50 and page 2, 100 rows held moves page to 3 and fetches again, while 99
                    // rows calls loadMoreEnd.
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
                    JSONObject jsonObject = (JSONObject) billBeenList.get(position);
                    showDialog(jsonObject);
                }
            });
        } else if (tjfs.equals("7")) {
            hzdjAdapter = new HZDJAdapter(billBeenList, this);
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
        } else {
            // Modes other than 6 and 7 share HZMDAdapter, which picks its labels from tjfs.
            adapter = new HZMDAdapter(billBeenList, this, tjfs);
            listBill.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    JSONObject jsonObject = (JSONObject) billBeenList.get(position);
                    showDialog(jsonObject);
                }
            });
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
        }
        searchBillfast(false);
    }

    /**
     * Chooses, for the current mode, the JSON key that identifies the tapped row and the other
     * groupings to offer; the current grouping is left out of the list. Mode 6 also offers the
     * document grouping. Any other mode throws IllegalStateException.
     */
    private void showDialog(JSONObject jsonObject) {
        String[] strings;
        String id = "";
        switch (tjfs) {
            case "1":
                // A missing key only prints the stack trace and leaves id empty, and the check
                // below then shows no dialog.
                try {
                    id = jsonObject.getString("market");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                strings = new String[]{"按供应商统计", "按类别统计", "按品牌统计", "按商品统计"};
                break;
            case "2":
                try {
                    id = jsonObject.getString("supid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                strings = new String[]{"按门店统计", "按类别统计", "按品牌统计", "按商品统计"};
                break;
            case "3":
                try {
                    id = jsonObject.getString("catidnum");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                strings = new String[]{"按门店统计", "按供应商统计", "按品牌统计", "按商品统计"};
                break;
            case "4":
                try {
                    id = jsonObject.getString("brandid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                strings = new String[]{"按门店统计", "按供应商统计", "按类别统计", "按商品统计"};
                break;
            case "6":
                try {
                    id = jsonObject.getString("goodsid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                strings = new String[]{"按门店统计", "按供应商统计", "按类别统计", "按品牌统计", "按单据统计"};
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + tjfs);
        }
        if (id.isEmpty()) {
            return;
        }
        // Copied into an effectively final local so that the anonymous callback can use it.
        String finalId = id;
        dialog = new StringDialog(this, "更多数据-选择统计方式", R.style.MyDialogStyle, Arrays.asList(strings), new StringDialog.StringDialogInterface() {
            @Override
            public void chooseString(String text, int position) {
                dialog.dismiss();
                String tj = null;
                // Maps the chosen label back to the mode code that onCreate and searchBillfast
                // expect. The labels must match the arrays above exactly; otherwise tj stays null
                // and the new screen gets no mode.
                switch (text) {
                    case "按门店统计":
                        tj = "1";
                        break;
                    case "按供应商统计":
                        tj = "2";
                        break;
                    case "按类别统计":
                        tj = "3";
                        break;
                    case "按品牌统计":
                        tj = "4";
                        break;
                    case "按商品统计":
                        tj = "6";
                        break;
                    case "按单据统计":
                        tj = "7";
                        break;
                }
                // Starts a new instance instead of reloading this one, so going back returns to
                // this summary. Only the row id, the current mode as "in" and the dates are
                // passed; this screen's other filters are not carried over.
                Intent intent = new Intent(HZMDActivity.this, HZMDActivity.class);
                intent.putExtra("tjfs", tj);
                intent.putExtra("id", finalId);
                intent.putExtra("in", tjfs);
                intent.putExtra("s", startrq);
                intent.putExtra("e", endrq);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Posts one report query for the current mode, page and filters. The flag is true for
     * load-more requests, which append rows and roll the page back on failure; when it is false,
     * the list is replaced.
     */
    private void searchBillfast(boolean showDialog) {
        HashMap params = new HashMap<>();
        // Session values come from SPHelper. tjfs, page and limit go as plain parameters, while
        // the dates and filters are packed into the JSON string sent as "pds".
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "report.mreport");
        params.put("tjfs", tjfs);
        params.put("fun", "find_xstjfx");
        params.put("page", page + "");
        params.put("limit", limit + "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startrq", startrq);
            jsonObject.put("endrq", endrq);
            jsonObject.put("filter", goods);
            jsonObject.put("goodsid", goodsid);
            jsonObject.put("catid", flid);
            jsonObject.put("market", mdid);
            jsonObject.put("supid", gysid);
            jsonObject.put("brandid", ppid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject obj) throws IOException, JSONException {
                // errCode "100" is the only value treated as success. Any other code shows errMsg
                // and leaves the list unchanged.
                closeLoading();
                String errCode = obj.getString("errCode");
                if (errCode.equals("100")) {
                    JSONArray result = obj.getJSONArray("result");
                    if (!showDialog) {
                        billBeenList.clear();
                    }
                    // Copies all but the last element of result; for example, a result of 51
                    // entries adds 50 rows.
                    for (int i = 0; i < result.length() - 1; i++) {
                        billBeenList.add(result.get(i));
                    }
                    // The totals row differs by mode. Mode 6 and the final branch read sumrow as
                    // an array and take its first object, while modes 7 and 2 read it as an
                    // object. Mode 6 uses lower-case keys and mode 7 uses sum-prefixed keys; the
                    // rest use upper-case JJJE, LSJJE and MLE.
                    if (tjfs.equals("6")) {
                        hzspAdapter.notifyDataSetChanged();
                        hzspAdapter.loadMoreComplete();
                        JSONObject info = obj.getJSONArray("sumrow").getJSONObject(0);
                        totalOne.setText(info.getString("jjje"));
                        totalTwo.setText(info.getString("lsjje"));
                        totalThree.setText(info.getString("mle"));
                    } else if (tjfs.equals("7")) {
                        hzdjAdapter.notifyDataSetChanged();
                        hzdjAdapter.loadMoreComplete();
                        JSONObject info = obj.getJSONObject("sumrow");
                        totalOne.setText(info.getString("sumjjje"));
                        totalTwo.setText(info.getString("sumlsjje"));
                        totalThree.setText(info.getString("summle"));
                    } else if (tjfs.equals("2")) {
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                        JSONObject info = obj.getJSONObject("sumrow");
                        totalOne.setText(info.getString("JJJE"));
                        totalTwo.setText(info.getString("LSJJE"));
                        totalThree.setText(info.getString("MLE"));
                    } else {
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                        JSONObject info = obj.getJSONArray("sumrow").getJSONObject(0);
                        totalOne.setText(info.getString("JJJE"));
                        totalTwo.setText(info.getString("LSJJE"));
                        totalThree.setText(info.getString("MLE"));
                    }
                } else {
                    showToast(obj.getString("errMsg"));
                }
            }

            // Only load-more requests are rolled back: page drops by one, so the next load-more
            // asks for the same page again, and the active adapter marks its load-more as failed.
            // A failed first load keeps the previous list.
            @Override
            public void failed(String errorMsg) {
                closeLoading();
                showToast("网络请求失败");
                if (showDialog) {
                    page--;
                    BaseQuickAdapter active = tjfs.equals("6") ? hzspAdapter : tjfs.equals("7") ? hzdjAdapter : adapter;
                    active.loadMoreFail();
                }
            }
        });
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        // Opens the search screen. Its result is accepted only when both the request code and the
        // result code are 77.
        startActivityForResult(new Intent(this, HZSeachActivity.class), 77);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the dates and filters from the returned extras, leaving goodsid unchanged, then
        // reloads from page 1.
        if (requestCode == 77 && resultCode == 77) {
            startrq = data.getStringExtra("starTime");
            endrq = data.getStringExtra("endTime");
            flid = data.getStringExtra("lb");
            mdid = data.getStringExtra("md");
            gysid = data.getStringExtra("gys");
            goods = data.getStringExtra("goods");
            ppid = data.getStringExtra("pp");
            page = 1;
            searchBillfast(false);
        }
    }
}
