/*
 * Runs a stock relocation screen. Typing or scanning a location code runs seachKW, which looks the
 * location up and, on a match, resets paging and loads its stock page by page through getKCMX into
 * ordersList. Each row's "sjsl" holds the quantity to move; the menu toggle sets it for all rows.
 * The "yd" button asks for a target location, seachKWIN resolves it, and uploadPDData posts every
 * row with nonzero sjsl as a move from kwids to that target. ordersList, kwids, page and rawCount
 * are shared by all these calls and by the server callbacks.
 */
package com.solvavex.shouchi.ui.main.ckgl.kcyw;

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
import com.solvavex.shouchi.dialog.InputETDialog;
import com.solvavex.shouchi.dialog.KCPDDialog;
import com.solvavex.shouchi.dialog.PromptDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.ckgl.kcpd.KWSPAdapter;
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

/**
 * @description: 库存移位
 */
public class KCYWActivity extends BaseActivity {

    /**
     * Holds the source location code, typed or filled in from a scan; both the editor action and
     * the search button read it.
     */
    @Bind(R.id.et_num)
    MClearEditText etNum;
    @Bind(R.id.rl)
    RecyclerView rl;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built on ordersList itself, so any change to the list shows once notifyDataSetChanged is
     * called.
     */
    KWSPAdapter kwspAdapter = null;  //商品适配器

    /**
     * Kept in a field so backInterface can load the next row into the same open dialog.
     */
    KCPDDialog kcpdDialog = null;

    /**
     * Rows of the current source location; each carries "kcsl" stock and "sjsl" move quantity,
     * which starts at 0 when the row is added.
     */
    List<JSONObject> ordersList = new ArrayList<>();

    /**
     * One-based page sent as "page"; load more raises it before a request and a failed request
     * lowers it again, so the same page can be retried.
     */
    int page = 1;

    /**
     * Rows per request, sent as "limit" and multiplied by page to test whether another page may
     * exist.
     */
    int size = 100;

    /**
     * Counts every row the server returned, including zero-stock rows kept out of ordersList, so
     * the load-more test compares against what the server actually sent.
     */
    int rawCount = 0;

    /**
     * Id of the source location, set only when a stock fetch succeeds; an empty string means no
     * source is loaded, which the "yd" button checks.
     */
    String kwids = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_kcyw);
        // Binding looks up views in the content, so it must follow setContentLayout.
        ButterKnife.bind(this);
        setTitle("库存移位");
        // The menu text doubles as toggle state: onMenuClick reads it to choose between select all
        // and clear all.
        setMenuText("全选");
        initView();

    }

    /**
     * 全选
     *
     * @param v 全选、反选
     */
    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        // With the label "全选", every row's sjsl is set from its kcsl and the label flips to "反选";
        // otherwise every sjsl goes back to "0" and the label flips back.
        if (((TextView) v).getText().toString().equals("全选")) {
            for (int i = 0; i < ordersList.size(); i++) {
                JSONObject commodity = ordersList.get(i);
                try {
                    // A JSONException here only skips that row; the loop goes on with the rest.
                    commodity.put("sjsl", DoubleSave.stringToString(commodity.getString("kcsl")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // kwspAdapter is created in initView, which onCreate calls, so it is set by the time
            // the menu can be clicked.
            kwspAdapter.notifyDataSetChanged();
            setMenuText("反选");
        } else {
            for (int i = 0; i < ordersList.size(); i++) {
                JSONObject commodity = ordersList.get(i);
                try {
                    commodity.put("sjsl", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            kwspAdapter.notifyDataSetChanged();
            setMenuText("全选");
        }
    }

    private void initView() {

        // The keyboard action searches only for non-blank text; returning false leaves the default
        // handling of the action in place.
        etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String nums = etNum.getText().toString().trim();
                if (nums.length() != 0) {
                    seachKW(nums);
                }
                return false;
            }
        });

        //获取焦点
        etNum.setFocusableInTouchMode(true);

        etNum.setFocusable(true);

        etNum.requestFocus();

        kwspAdapter = new KWSPAdapter(ordersList, this, "yw");
        rl.setLayoutManager(new LinearLayoutManager(this));
        rl.setAdapter(kwspAdapter);

        kwspAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens a quantity dialog for the tapped row. disMissInterface scrolls to the
                // position it is given, where -1 means the last row; backInterface moves the
                // dialog on to the next row.
                kcpdDialog = new KCPDDialog(KCYWActivity.this, ordersList.get(position), position, "移位数量", new KCPDDialog.DialogInterface() {
                    @Override
                    public void disMissInterface(int position) {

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
                        // With 5 rows and position 4, currentPosition is 5, which is past index 4,
                        // so the dialog gets null and 0 to mark the end of the list.
                        int currentPosition = position + 1;

                        if (currentPosition > ordersList.size() - 1) {
                            kcpdDialog.loadNewJson(null, 0);
                        } else {
                            kcpdDialog.loadNewJson(ordersList.get(currentPosition), currentPosition);
                        }
                    }
                });
            }
        });


        // Pull-down refresh is off; only the footer's load more fetches data.
        refreshLayout.setEnableRefresh(false);
        //上拉加载
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Fewer fetched rows than size * page means there is nothing more to load. For example, on
                // page 2, 150 rows is less than 200, so loading stops; at 200 rows, page 3 is
                // requested.
                if (rawCount < size * page) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    // page is raised before the call so getKCMX sends the next page number;
                    // getKCMX lowers it again if that request fails.
                    page++;
                    // Reuses kwids, so the new page is appended for the location whose rows are
                    // already shown.
                    getKCMX(kwids);
                }
            }
        });


    }

    /**
     * Scrolls row n to the top of the list when it is already visible; otherwise
     * smoothScrollToPosition only brings it on screen.
     */
    private void moveToPosition(int n) {
        //获取首个可见item的位置, 以及最后一个可见的item的位置
        int firstItem = rl.getChildLayoutPosition(rl.getChildAt(0));
        int lastItem = rl.getChildLayoutPosition(rl.getChildAt(rl.getChildCount() - 1));
        // With rows 3 to 8 visible and n = 5, child index 2 is taken and the list scrolls by its
        // top offset, so row 5 reaches the top.
        if (n >= firstItem && n <= lastItem) {
            //在当前屏幕, 那么我们可以直接调用smoothScrollBy来滚动
            //获取要置顶的item, 并计算出其到顶部的距离, y即距离
            int top = rl.getChildAt(n - firstItem).getTop();
            //最后调用smoothScrollBy来滚动到指定位置
            rl.smoothScrollBy(0, top);
        } else {
            //不在当前屏幕, 直接平滑滚动到指定位置
            rl.smoothScrollToPosition(n);

        }
    }


    /**
     * Request code handed to requestCemera and matched again in onActivityResult.
     */
    private static final int REQUEST_CEMERA = 1;

    /**
     * 按钮点击
     *
     * @param view 控件
     */
    @OnClick({R.id.tv_search_xz, R.id.yd, R.id.iv_scan})
    public void onViewClicked(View view) {
        // One handler serves all three bound views and branches on the clicked id.
        switch (view.getId()) {
            case R.id.iv_scan:   //扫描二维码
                requestCemera(REQUEST_CEMERA);
                break;
            case R.id.tv_search_xz:
                String nums = etNum.getText().toString().trim();
                if (nums.length() != 0) {
                    seachKW(nums);
                } else {
                    showToast("请输入货架号");
                }
                break;
            case R.id.yd:

                // A move needs a loaded source location, so this stops until a stock fetch has set
                // kwids.
                if (kwids.equals("")) {
                    showToast("请先扫描库位码");
                    return;
                }

                // The entered target code is passed to seachKWIN, which resolves it before
                // uploading; closing the dialog does nothing.
                new InputETDialog(KCYWActivity.this, "移入库位", "请扫描移入库位号", 1, new InputETDialog.InputCallback() {
                    @Override
                    public void inputCode(String nums) {
                        seachKWIN(nums);
                    }

                    @Override
                    public void dissmiss() {

                    }
                });
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode 2 is handled; the scanned text comes back in the "code" extra, is shown
        // in etNum and searched at once.
        if (resultCode == 2) {
            switch (requestCode) {
                case REQUEST_CEMERA:
                    etNum.setText(data.getStringExtra("code"));
                    seachKW(data.getStringExtra("code"));
                    break;
            }
        }
    }


    //上传移位商品
    private void uploadPDData(String inid) {


        // Like every request here, it sends logid and sysid from SPHelper, model and fun naming
        // the server operation, and the JSON payload as a string in "pds".
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "warehousebill.Mbillwarehouse");
        map.put("fun", "yk");

        JSONArray jsonArray = new JSONArray();

        // Only rows with a nonzero sjsl are sent; getDouble reads it whether stored as the number
        // 0 or as a numeric string such as "12".
        for (int i = 0; i < ordersList.size(); i++) {
            JSONObject order = ordersList.get(i);
            // A row missing one of the fields throws before it is added to the array, so it is
            // skipped and the other rows are still sent.
            try {
                if (order.getDouble("sjsl") != 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("goodsid", order.getString("goodsid"));
                    jsonObject.put("sl", order.getString("sjsl"));

                    jsonObject.put("scrq", order.getString("scrq"));
                    jsonObject.put("bzrq", order.getString("bzrq"));

                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The move goes from the loaded source kwids to the target id found by seachKWIN.
            jsonObject.put("out_localid", kwids);
            jsonObject.put("in_localid", inid);
            jsonObject.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("pds", jsonObject.toString());

        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {

                    @Override
                    public void success(JSONObject json) throws IOException, JSONException {
                        closeLoading();
                        String errCode = json.getString("errCode");
                        String errMsg = json.getString("errMsg");

                        // "100" is the success code for every request in this class; any other
                        // code shows errMsg.
                        if (errCode.equals("100")) {

                            new PromptDialog(KCYWActivity.this, "提示", "移位完成",
                                    "确认", new PromptDialog.ClickCallback() {
                                @Override
                                public void clickConfirm() {

                                    // After the user confirms, the list and kwids are cleared, so
                                    // a new source must be searched before another move; page and
                                    // rawCount are reset by that next seachKW.
                                    ordersList.clear();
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
                    public void failed(String error) {
                        closeLoading();
                        showToast(error);
                    }
                });

    }


    /**
     * Sends the same location lookup as seachKW but uses the match as the move's target and leaves
     * the list as it is.
     */
    private void seachKWIN(String nums) {

        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "warehousebase.mlocal");
        map.put("table", "base_warehouse_local");
        map.put("fun", "find");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("num", nums);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        map.put("pds", jsonObject.toString());

        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {

                    @Override
                    public void success(JSONObject json) throws IOException, JSONException {
                        closeLoading();
                        String errCode = json.getString("errCode");
                        String errMsg = json.getString("errMsg");

                        if (errCode.equals("100")) {
                            JSONArray result = json.getJSONArray("result");

                            if (result.length() > 0) {
                                // Only the first match is used, even if the lookup returns several
                                // locations.
                                JSONObject kw = (JSONObject) result.get(0);
                                uploadPDData(kw.getString("id"));
                            } else {
                                showToast("没有这个库位");
                            }
                        } else {
                            showToast(errMsg);
                        }
                    }

                    @Override
                    public void failed(String error) {
                        closeLoading();
                        showToast(error);
                    }
                });

    }


    private void seachKW(String nums) {

        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "warehousebase.mlocal");
        map.put("table", "base_warehouse_local");
        map.put("fun", "find");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("num", nums);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        map.put("pds", jsonObject.toString());

        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {

                    @Override
                    public void success(JSONObject json) throws IOException, JSONException {
                        closeLoading();
                        String errCode = json.getString("errCode");
                        String errMsg = json.getString("errMsg");

                        if (errCode.equals("100")) {
                            JSONArray result = json.getJSONArray("result");

                            if (result.length() > 0) {
                                // Paging, the list and kwids are cleared before the new fetch so
                                // rows of the old location don't mix in; kwids is set again only
                                // when getKCMX succeeds.
                                page = 1;
                                rawCount = 0;
                                ordersList.clear();
                                kwspAdapter.notifyDataSetChanged();
                                kwids = "";
                                JSONObject kw = (JSONObject) result.get(0);
                                getKCMX(kw.getString("id"));
                            } else {
                                showToast("没有这个库位");
                            }
                        } else {
                            showToast(errMsg);
                        }
                    }

                    @Override
                    public void failed(String error) {
                        closeLoading();
                        showToast(error);
                    }
                });

    }


    /**
     * Fetches one page of stock for kwid and appends it to ordersList; the first page follows a
     * reset in seachKW and later pages follow load more.
     */
    private void getKCMX(String kwid) {

        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "warehousereport.mreport");
        map.put("fun", "find_local_kcmx");
        map.put("page", page + "");
        map.put("limit", size + "");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("localid", kwid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("pds", jsonObject.toString());

        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {

                    @Override
                    public void success(JSONObject json) throws IOException, JSONException {
                        closeLoading();
                        String errCode = json.getString("errCode");
                        String errMsg = json.getString("errMsg");


                        // The footer is closed on any server reply, success code or not, so it
                        // does not stay in its loading state.
                        refreshLayout.finishLoadMore(true);
                        if (errCode.equals("100")) {

                            // Stored only on success, so load more and the move both use the
                            // location whose rows are shown.
                            kwids = kwid;

                            JSONArray result = json.getJSONArray("result");

                            // The last element of result is not taken as a row: both the count and
                            // the loop stop at length - 1. With 101 elements on page 1, rawCount
                            // becomes 100, equal to size * page, so load more asks for page 2.
                            if (result.length() > 1) {

                                rawCount += result.length() - 1;

                                for (int i = 0; i < result.length() - 1; i++) {
                                    JSONObject commodity = (JSONObject) result.get(i);

                                    // Zero-stock rows are counted in rawCount but not shown; sjsl
                                    // starts as the number 0, which uploadPDData reads as zero and
                                    // leaves out.
                                    if (Double.parseDouble(commodity.getString("kcsl")) != 0) {
                                        commodity.put("sjsl", 0);
                                        ordersList.add(commodity);
                                    }
                                }

                                kwspAdapter.notifyDataSetChanged();
                            } else {
                                showToast("库位没有商品");
                            }


                        } else {
                            // Lowers the page raised by load more so a retry asks for the same
                            // page; page 1 is never lowered.
                            if (page > 1) {
                                page--;
                            }
                            showToast(errMsg);
                        }
                    }

                    @Override
                    public void failed(String error) {
                        closeLoading();
                        if (page > 1) {
                            page--;
                        }
                        // Passing false ends the footer's load as failed.
                        refreshLayout.finishLoadMore(false);
                        showToast(error);
                    }
                });

    }

}
