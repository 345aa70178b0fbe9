/*
 * Shows a paged stock summary grouped by the dimension named in the "fun" extra: store, supplier,
 * category or brand. It fetches rows from the report.Mkcbb model, lists them through KCHZMDAdapter
 * and shows three totals underneath. Filters are kept in instance fields: a launch extra can
 * preset one, the date picker changes the date, and the search screen returns a full set through
 * onActivityResult. Each change resets page to 1 and reloads. Tapping a row opens a dialog that
 * drills into this same screen under another grouping, or into KCHZSPActivity, carrying the row's
 * id, the current grouping and the date.
 */
package com.solvavex.shouchi.ui.bb.kc.kcmd;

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
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.bb.kc.kcsp.KCHZSPActivity;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.ChooseTimeUtil;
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

public class KCHZMDActivity extends BaseActivity {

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
     * The grouping code from the launch intent. It decides the title, the request's fun parameter,
     * which key a row's id is read from, and which shape of totals is parsed.
     */
    String fun = "";
    /**
     * Holds the raw JSONObject rows and is handed to the adapter as its data list, so clearing or
     * appending here changes the list once the adapter is notified.
     */
    List billBeenList = new ArrayList();
    KCHZMDAdapter adapter;
    /**
     * Filter ids sent inside pds. They stay empty unless a drill-down extra or the search screen
     * sets them.
     */
    String mdid = "";
    String gysid = "";
    String ppid = "";
    String flid = "";
    String typeid = "1";
    String num = "";
    String barcode = "";
    String name = "";
    /**
     * Report date, defaulting to GetData.getAnyTime(0). It is sent as startrq and forwarded to
     * drill-down screens.
     */
    String startrq = GetData.getAnyTime(0);
    StringDialog dialog;
    /**
     * Page number, starting at 1; only load-more advances it, and a failed load-more rolls it
     * back.
     */
    int page = 1;
    int limit = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_kchzmd);
        ButterKnife.bind(this);
        fun = getIntent().getStringExtra("fun");
        switch (fun) {
            case "find_mdkchz":
                setTitle("库存汇总(按门店)");
                break;
            case "find_gyskchz":
                setTitle("库存汇总(按供应商)");
                break;
            case "find_lbkchz":
                setTitle("库存汇总(按类别)");
                break;
            case "find_ppkchz":
                setTitle("库存汇总(按品牌)");
                break;
        }
        // A drill-down launch carries "in", the parent screen's grouping, so the id becomes the
        // filter for that dimension and the parent's date replaces the default. Example: a store
        // row opened under supplier grouping arrives with fun=find_gyskchz and in=find_mdkchz, so
        // mdid is set while the list groups by supplier.
        String id = getIntent().getStringExtra("id");
        if (id != null) {
            startrq = getIntent().getStringExtra("s");
            switch (getIntent().getStringExtra("in")) {
                case "find_ppkchz":
                    ppid = id;
                    break;
                case "find_gyskchz":
                    gysid = id;
                    break;
                case "find_lbkchz":
                    flid = id;
                    break;
                case "find_mdkchz":
                    mdid = id;
                    break;
            }
        }
        // init runs only after the extras are read, because it shows startrq, hands fun to the
        // adapter and fires the first request with these filters.
        init();

    }

    private void init() {
        tv_date.setText(startrq);
        listBill.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KCHZMDAdapter(billBeenList, this, fun);
        listBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject object = (JSONObject) billBeenList.get(position);
                showDialog(object);

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Another page is fetched only when the list holds a full page for every page
                // requested so far. With limit 50 and page 2, 100 rows move on to page 3, while 80
                // rows end paging.
                if (billBeenList.size() < limit * page) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    searchBillfast(true);
                }
            }
        }, listBill);
        // The first load replaces the list rather than appending to it.
        searchBillfast(false);
    }


    private void showDialog(JSONObject object) {
        String id = "";
        String[] strings = null;
        // Reads the row's id under the key that matches the current grouping, and offers the other
        // three groupings plus a per-product view. A missing key leaves id empty, which the check
        // below turns into a toast.
        switch (fun) {
            case "find_mdkchz":
                try {
                    id = object.getString("market");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                strings = new String[]{"按供应商统计", "按类别统计", "按品牌统计", "按商品统计"};
                break;
            case "find_gyskchz":
                try {
                    id = object.getString("supid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                strings = new String[]{"按门店统计", "按类别统计", "按品牌统计", "按商品统计"};
                break;
            case "find_lbkchz":
                try {
                    id = object.getString("catidnum");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                strings = new String[]{"按门店统计", "按供应商统计", "按品牌统计", "按商品统计"};

                break;
            case "find_ppkchz":
                try {
                    id = object.getString("brandid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                strings = new String[]{"按门店统计", "按供应商统计", "按类别统计", "按商品统计"};

                break;
            default:
                throw new IllegalStateException("Unexpected value: " + fun);

        }
        if (id.isEmpty()) {
            showToast("没有id");
            return;
        }
        // The listener needs an effectively final copy, because id is reassigned in the switch
        // above.
        String finalId = id;
        dialog = new StringDialog(this, "更多数据-选择统计方式", R.style.MyDialogStyle,
                Arrays.asList(strings), new StringDialog.StringDialogInterface() {
            @Override
            public void chooseString(String str, int position) {
                dialog.dismiss();
                String type = null;
                // The per-product option opens KCHZSPActivity and returns early; every other
                // option only sets type for the generic intent below.
                switch (str) {
                    case "按门店统计":
                        type = "find_mdkchz";
                        break;
                    case "按供应商统计":
                        type = "find_gyskchz";
                        break;
                    case "按类别统计":
                        type = "find_lbkchz";
                        break;
                    case "按品牌统计":
                        type = "find_ppkchz";
                        break;
                    case "按商品统计":
                        Intent intent = new Intent(KCHZMDActivity.this, KCHZSPActivity.class);
                        intent.putExtra("id", finalId);
                        intent.putExtra("in", fun);
                        intent.putExtra("s", startrq);
                        startActivity(intent);
                        return;
                }
                // Reopens this activity grouped by type, passing the current grouping as "in" so
                // the new instance applies finalId as that one filter. Of the current filters,
                // only this id and the date are carried over.
                Intent intent = new Intent(KCHZMDActivity.this, KCHZMDActivity.class);
                intent.putExtra("fun", type);
                intent.putExtra("id", finalId);
                intent.putExtra("in", fun);
                intent.putExtra("s", startrq);
                startActivity(intent);
            }
        });
        dialog.show();


    }

    /**
     * When b is true the next page is appended (load-more); when false the list is replaced.
     */
    private void searchBillfast(boolean b) {
        HashMap map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "report.Mkcbb");
        map.put("fun", fun);
        map.put("page", page + "");
        map.put("limit", limit + "");
        // pds carries every filter as JSON. With the org.json put used here, a null value removes
        // its key, so a filter that was never returned by the search screen is left out of the
        // request.
        JSONObject object = new JSONObject();
        try {
            object.put("startrq", startrq);
            object.put("catid", flid);
            object.put("market", mdid);
            object.put("supid", gysid);
            object.put("brandid", ppid);
            object.put("type", typeid);
            object.put("num", num);
            object.put("barcode", barcode);
            object.put("name", name);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("pds", object.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {

                closeLoading();
                String errCode = jsonObject.getString("errCode");
                if (errCode.equals("100")) {
                    JSONArray array = jsonObject.getJSONArray("result");
                    // Clearing happens only after a successful reply, so a failed reload keeps the
                    // rows already shown.
                    if (!b) {
                        billBeenList.clear();
                    }
                    // Copies every entry of result except the last one.
                    for (int i = 0; i < array.length() - 1; i++) {
                        billBeenList.add(array.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    // Signals that a pending load-more finished, so the adapter can request the
                    // next page again.
                    adapter.loadMoreComplete();
                    // The totals come as an object for the store and supplier groupings, and as an
                    // array whose first element holds them for category and brand.
                    switch (fun) {
                        case "find_mdkchz":
                        case "find_gyskchz": {
                            JSONObject sumRow = jsonObject.getJSONObject("sumrow");
                            totalOne.setText(sumRow.getString("pxs"));
                            totalTwo.setText(sumRow.getString("kcsl"));
                            totalThree.setText(sumRow.getString("jjje"));
                        }
                        break;
                        case "find_lbkchz":
                        case "find_ppkchz": {
                            JSONArray sumRow = jsonObject.getJSONArray("sumrow");
                            JSONObject s = sumRow.getJSONObject(0);
                            totalOne.setText(s.getString("pxs"));
                            totalTwo.setText(s.getString("kcsl"));
                            totalThree.setText(s.getString("jjje"));
                        }
                        break;

                    }

                } else {
                    // On a server error the list and totals keep their previous contents.
                    showToast(jsonObject.getString("errMsg"));
                }

            }

            @Override
            public void failed(String str) {
                closeLoading();
                showToast("网络请求失败");
                // A failed load-more rolls page back so the retry asks for the same page; a failed
                // full load leaves page untouched.
                if (b) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @OnClick({R.id.tv_date, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // The picker writes the chosen date into tv_date, and the callback reads it back
                // as the new startrq before reloading from page 1.
                ChooseTimeUtil.showTimeView(tv_date, this, new ChooseTimeUtil.ChooseTimeUtilInterface() {
                    @Override
                    public void callback() {
                        startrq = tv_date.getText().toString();
                        page = 1;
                        searchBillfast(false);

                    }
                });
                break;
            case R.id.ll_search:
                // Request code 77 is matched in onActivityResult below.
                startActivityForResult(new Intent(this, KCHZMDSeachActivity.class), 77);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 77, so the search screen has to set result code 77. Every filter is
        // then replaced from the returned extras, including any id preset by a drill-down launch.
        if (requestCode == 77 && resultCode == 77) {
            startrq = data.getStringExtra("starTime");
            tv_date.setText(startrq);
            flid = data.getStringExtra("lb");
            mdid = data.getStringExtra("md");
            gysid = data.getStringExtra("gys");
            ppid = data.getStringExtra("pp");
            typeid = data.getStringExtra("type");
            num = data.getStringExtra("num");
            barcode = data.getStringExtra("barcode");
            name = data.getStringExtra("name");
            page = 1;
            searchBillfast(false);

        }
    }
}
