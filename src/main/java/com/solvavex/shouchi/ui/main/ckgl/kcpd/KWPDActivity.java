/*
 * Runs a stock count for one warehouse location. A number typed or scanned into the input box is
 * looked up with `seachKW`, and the first matching location id is passed to `getKCMX`. `getKCMX`
 * pages through that location's stock rows. Every row goes into `totalList`, and the rows selected
 * by the zero-stock toggle go into `ordersList`, which the adapter displays. Tapping a row opens a
 * count dialog that can step through the rows one after another. The submit button sends the
 * counted quantities of the displayed rows with `uploadPDData`. `kwids`, `page` and both lists are
 * shared state that each new search resets.
 */
package com.solvavex.shouchi.ui.main.ckgl.kcpd;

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
import com.solvavex.shouchi.dialog.KCPDDialog;
import com.solvavex.shouchi.dialog.PromptDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DoubleSave;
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

public class KWPDActivity extends BaseActivity {

    @Bind(R.id.et_num)
    MClearEditText etNum;

    @Bind(R.id.rl)
    RecyclerView rl;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * When true, every row is shown, zero-stock ones included. When false, rows whose `kcsl`
     * parses to 0 are left out. The menu text offers the opposite of the current state.
     */
    boolean isHiden = true;

    KWSPAdapter kwspAdapter = null;

    KCPDDialog kcpdDialog = null;
    /**
     * The adapter is built on this same list object, so it is always changed in place and then
     * followed by `notifyDataSetChanged`.
     */
    List<JSONObject> ordersList = new ArrayList<>();

    //总库存数据
    List<JSONObject> totalList = new ArrayList<>();

    /**
     * Load-more asks for one more page only when a full page count is loaded: with page 2 and size
     * 100, 200 or more rows are needed.
     */
    int page = 1;
    int size = 100;

    /**
     * Id of the location whose rows are loaded. It stays empty until `getKCMX` receives at least
     * one data row, and submitting is refused while it is empty.
     */
    private String kwids = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_kwpd);
        ButterKnife.bind(this);
        setTitle("库位盘点");
        initView();
        // The label starts as "hide 0" because `isHiden` starts true, which means all rows are
        // shown.
        setMenuText("隐藏0");

    }


    /**
     * Rebuilds the displayed list from `totalList` on each tap and flips the toggle. For example,
     * with stocks 5, 0 and 3 and zero rows shown, one tap leaves the rows with 5 and 3, and the
     * next tap restores all three rows.
     */
    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        ordersList.clear();
        if (!isHiden) {
            ((TextView) view).setText("隐藏0");
            isHiden = true;
            for (JSONObject js : totalList) {
                ordersList.add(js);
            }
        } else {
            ((TextView) view).setText("显示0");
            isHiden = false;

            for (JSONObject jsonObject : totalList) {
                try {
                    // `kcsl` arrives as a string, so it is parsed before being compared with 0.
                    if (Double.parseDouble(jsonObject.getString("kcsl")) != 0) {
                        ordersList.add(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        kwspAdapter.notifyDataSetChanged();
    }

    /**
     * Uploads only the rows in `ordersList`, so zero-stock rows are not sent while they are
     * hidden. Each row's `sjsl` is sent as the counted quantity, together with its goods id and
     * its production and expiry dates, all under the current `kwids`.
     */
    private void uploadPDData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("logid", SPHelper.getInstance().getString("logid"));
        param.put("sysid", SPHelper.getInstance().getString("sysid"));
        param.put("model", "warehousebill.Mbillwarehouse");
        param.put("fun", "sjOrJhNoBill");
        JSONArray arrayPlan = new JSONArray();
        for (int i = 0; i < ordersList.size(); i++) {
            JSONObject jsonObject = ordersList.get(i);
            JSONObject jsonObjectChild = new JSONObject();
            try {
                jsonObjectChild.put("goodsid", jsonObject.getString("goodsid"));
                // `sjsl` starts as the book stock set in `getKCMX` and holds whatever the count
                // dialog stored in the row.
                jsonObjectChild.put("sl", jsonObject.getString("sjsl"));
                jsonObjectChild.put("scrq",jsonObject.getString("scrq"));
                jsonObjectChild.put("bzrq",jsonObject.getString("bzrq"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            arrayPlan.put(jsonObjectChild);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("localid", kwids);
            jsonObject.put("type", 1005);
            jsonObject.put("list", arrayPlan);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("pds", jsonObject.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), param, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String errcode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                // The server reports success with `errCode` "100". Any other code shows `errMsg`
                // instead.
                if (errcode.equals("100")) {
                    new PromptDialog(KWPDActivity.this, "提示", "该库位盘点完成", "确认", new PromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            // Clearing happens only once the prompt is confirmed. The screen then
                            // returns to its empty state, ready for the next location.
                            ordersList.clear();
                            totalList.clear();
                            kwspAdapter.notifyDataSetChanged();
                            kwids = "";
                            etNum.setText("");
                        }
                    });
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String message) {
                closeLoading();
                showToast(message);
            }
        });
    }


    private void initView() {

        // The keyboard's action key runs a search when the box holds non-blank text.
        etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String num = etNum.getText().toString().trim();
                if (num.length() != 0) {
                    seachKW(num);
                }
                // Returning false leaves the default editor action handling in place.
                return false;
            }
        });


        //设置焦点
        etNum.setFocusableInTouchMode(true);
        etNum.setFocusable(true);
        etNum.requestFocus();
        // The "pd" type makes each row title read "counted quantity".
        kwspAdapter = new KWSPAdapter(ordersList, this, "pd");
        rl.setLayoutManager(new LinearLayoutManager(this));
        rl.setAdapter(kwspAdapter);
        kwspAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                kcpdDialog = new KCPDDialog(KWPDActivity.this, ordersList.get(position), position, "盘点数量", new KCPDDialog.DialogInterface() {
                    @Override
                    public void disMissInterface(int position) {
                        // The dialog reports -1 when it has run past the last row, so the list
                        // scrolls to the final row.
                        if (position == -1) {
                            moveToPosition(ordersList.size() - 1);
                            kwspAdapter.notifyDataSetChanged();
                        } else {
                            moveToPosition(position);
                            kwspAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void backInterface(int position) {

                        // Moves the dialog to the next row, or passes null with position 0 when no
                        // row is left. For example, with 3 rows and position 2, the check is 3 >
                        // 2, so null is passed.
                        if (position + 1 > ordersList.size() - 1) {
                            kcpdDialog.loadNewJson(null, 0);
                        } else {
                            kcpdDialog.loadNewJson(ordersList.get(position + 1), position + 1);
                        }
                    }
                });
            }
        });
        // Only load-more is enabled, because the list grows page by page. A fresh load comes from
        // a new search, not from pull-to-refresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Fewer rows than `size * page` means the last page came back short, so no further
                // page is requested and the footer simply closes.
                if (totalList.size() < size * page) {
                    refreshLayout.finishLoadMore(true);
                    return;
                }
                page = page + 1;
                getKCMX(kwids);
            }
        });

    }

    /**
     * Scrolls row `n` to the top of the list. A row already on screen is moved by its child view's
     * top offset. A row off screen is passed to `smoothScrollToPosition`, which only brings it
     * into view.
     */
    private void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = rl.getChildLayoutPosition(rl.getChildAt(0));
        int lastItem = rl.getChildLayoutPosition(rl.getChildAt(rl.getChildCount() - 1));
        //然后区分情况
        if (n < firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            rl.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = rl.getChildAt(n - firstItem).getTop();
            rl.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            rl.smoothScrollToPosition(n);
        }
    }

    @OnClick({R.id.sc, R.id.iv_scan, R.id.tv_search_xz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_xz:
                String num = etNum.getText().toString().trim();
                if (num.length() != 0) {
                    seachKW(num);
                } else {
                    showToast("请输入货架号");
                }
                break;
            case R.id.sc:
                // `kwids` is empty until a location with goods has been loaded, so there is
                // nothing to submit yet.
                if (kwids.equals("")) {
                    showToast("请先扫描库位码");
                    return;
                }
                uploadPDData();
                break;
            case R.id.iv_scan:
                // Request code 1 here is the code that `onActivityResult` checks for.
                requestCemera(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result is accepted only for request 1 with result code 2. Its "code" extra is
        // shown in the box and searched at once.
        if (resultCode == 2 && requestCode == 1) {
            etNum.setText(data.getStringExtra("code"));
            seachKW(data.getStringExtra("code"));
        }
    }

    /**
     * Looks up a location by number and uses the first match. An empty result shows a "no such
     * location" message and leaves the current list untouched.
     */
    private void seachKW(String num) {
        HashMap<String, String> param = new HashMap<>();
        param.put("logid", SPHelper.getInstance().getString("logid"));
        param.put("sysid", SPHelper.getInstance().getString("sysid"));
        param.put("model", "warehousebase.mlocal");
        param.put("table", "base_warehouse_local");
        param.put("fun", "find");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("pds", jsonObject.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), param, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String errcode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errcode.equals("100")) {
                    JSONArray jsonArray = response.getJSONArray("result");
                    if (jsonArray.length() > 0) {
                        // Everything is reset only after a match is found, so a failed lookup
                        // keeps the previous location on screen. Page 1 is set before `getKCMX`
                        // uses it.
                        ordersList.clear();
                        totalList.clear();
                        kwspAdapter.notifyDataSetChanged();
                        kwids = "";
                        page = 1;
                        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                        getKCMX(jsonObject.getString("id"));
                    } else {
                        showToast("没有这个库位");
                    }
                } else {
                    showToast(errMsg);
                }

            }

            @Override
            public void failed(String message) {
                closeLoading();
                showToast(message);
            }
        });
    }

    /**
     * Fetches one page of stock rows for the location, with page number `page` and page size
     * `size`, and appends them to both lists. Because it appends, callers must clear the lists
     * before loading page 1.
     */
    private void getKCMX(String kwid) {
        HashMap<String, String> param = new HashMap<>();
        param.put("logid", SPHelper.getInstance().getString("logid"));
        param.put("sysid", SPHelper.getInstance().getString("sysid"));
        param.put("model", "warehousereport.mreport");
        param.put("fun", "find_local_kcmx");
        param.put("page", page + "");
        param.put("limit", size + "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("localid", kwid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("pds", jsonObject.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), param, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String errcode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errcode.equals("100")) {
                    JSONArray jsonArray = response.getJSONArray("result");
                    // The footer is closed as successful whenever the server answers "100", even
                    // when no rows come back.
                    refreshLayout.finishLoadMore(true);
                    // More than one entry is needed, since the last entry is skipped. A single
                    // entry counts as an empty location.
                    if (jsonArray.length() > 1) {
                        // The location id is stored only once data rows arrive, which is what
                        // enables submitting.
                        kwids = kwid;
                        //最后一行不要
                        for (int i = 0; i < jsonArray.length() - 1; i++) {
                            JSONObject js = (JSONObject) jsonArray.get(i);
                            // The counted quantity starts out equal to the book stock, so rows
                            // left unedited are submitted unchanged.
                            js.put("sjsl", DoubleSave.stringToString(js.getString("kcsl")));
                            totalList.add(js);
                            //加入显示数据
                            if (isHiden) {
                                ordersList.add(js);
                            } else {
                                if (Double.parseDouble(js.getString("kcsl")) != 0) {
                                    ordersList.add(js);
                                }
                            }
                        }
                        kwspAdapter.notifyDataSetChanged();
                    } else {
                        showToast("库位没有商品");
                    }
                } else {
                    // The page that failed is rolled back, so the next load-more requests it
                    // again. For example, if page 3 fails, `page` returns to 2.
                    if (page > 1) {
                        page--;
                    }
                    refreshLayout.finishLoadMore(false);
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String message) {
                closeLoading();
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore(false);
                showToast(message);
            }
        });
    }


}
