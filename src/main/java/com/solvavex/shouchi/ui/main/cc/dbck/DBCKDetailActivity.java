/*
 * Screen for creating, editing, auditing and sharing a store transfer-out bill and its goods
 * lines. onCreate either shows an existing bill from the "data" extra, filling the header at once
 * and fetching the lines with find_detail, or starts a new bill with id "0", status "1" and the
 * current store as the outgoing store. goodsList is the shared state: goods come from barcode
 * search, from the add-goods screen through onNewIntent, and from the goods-info screen result,
 * and each path updates the list, refreshes the adapter and calls handleData. Status "1" means
 * editable; any other status turns the screen read-only. Saving posts the header and lines as
 * JSON, and auditing first saves and then sends an audit request through handleDj.
 */
package com.solvavex.shouchi.ui.main.cc.dbck;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.ConfirmPromptDialog;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cc.BHAddGoodsActivity;
import com.solvavex.shouchi.ui.main.cc.BHGoodsInfoActivity;
import com.solvavex.shouchi.ui.main.cc.dbsq.BillBeen;
import com.solvavex.shouchi.ui.main.cc.dbsq.BillDetailAdapter;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.ui.main.da.md.MDActivity;
import com.solvavex.shouchi.ui.main.da.syy.PersonActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.DoubleSave;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.WxShareTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBCKDetailActivity extends BaseActivity {

    @Bind(R.id.billno_xz)
    TextView billnoXz;
    @Bind(R.id.time_select)
    TextView timeSelect;
    @Bind(R.id.cgmd_xz)
    TextView cgmdXz;//配送门店
    @Bind(R.id.gys_xz)
    TextView gysXz;//补货门店
    @Bind(R.id.cgy_xz)
    TextView cgyXz;
    @Bind(R.id.beizhu_xz)
    EditText beizhuXz;
    @Bind(R.id.expandLayout)
    RelativeLayout expandLayout;
    @Bind(R.id.tv_expand)
    TextView tvExpand;
    @Bind(R.id.et_code_counts)
    EditText etCodeCounts;

    /**
     * Created in initListView over goodsList and replaced each time that method runs, so later
     * notifyDataSetChanged calls reach whichever adapter is current.
     */
    BillDetailAdapter adapter;
    @Bind(R.id.lv_goods_cgsh)
    SwipeMenuListView lvGoodsCgsh;
    @Bind(R.id.sh_xz)
    TextView shXz;
    @Bind(R.id.save_xz)
    TextView saveXz;
    @Bind(R.id.ll_title)
    LinearLayout ll_title;
    @Bind(R.id.what_money)
    TextView whatMoney;//金额
    @Bind(R.id.tv_px)
    TextView tvPx;//品项
    @Bind(R.id.tv_sl)
    TextView tvSl;//数量


    /**
     * Bill header; id "0" marks an unsaved bill for showbackPrompt, and outmarket, inmarket and
     * person1 are updated from picker results and sent by getJson.
     */
    BillBeen cgddBeen = null;
    /**
     * The same list instance is handed to every adapter, so reloads clear and refill it instead of
     * replacing it.
     */
    List<GoodsBeen> goodsList = new ArrayList<GoodsBeen>();
    /**
     * While true, the next handleData call only clears it, so filling the list after a load does
     * not count as an edit; reloadData sets it back to true for editable bills.
     */
    boolean isOne = true;
    /**
     * Set by every handleData call after the first, and read by showbackPrompt to decide whether
     * to warn before leaving.
     */
    boolean ischange = false;
    /**
     * Names shown in the pick dialog when a search matches several goods, kept in the same order
     * as the search result.
     */
    List<String> strings = new ArrayList<String>();
    /**
     * Held in a field so the dialog's own choose callback can dismiss it.
     */
    StringDialog stringDialog = null;

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the keyboard stays hidden after other screens
        // close; ADJUST_PAN pans the window instead of resizing the layout.
        super.onResume();
        // Activity在创建的时候隐藏键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_dbck_detail);
        ButterKnife.bind(this);
        // The keyboard action on the barcode box searches with sxt false, so the goods-info screen
        // will not reopen the camera; returning false leaves the default action handling in place.
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(etCodeCounts.getText().toString().trim(), false);
                return false;
            }
        });
        etCodeCounts.requestFocus();
        cgddBeen = (BillBeen) getIntent().getSerializableExtra("data");
        // For an existing bill, reloadData fills the header from the extra at once, while getData
        // loads the lines asynchronously.
        if (cgddBeen != null) {
            getData();
            reloadData();
        } else {
            // A new bill gets id "0" so showbackPrompt treats it as unsaved, and status "1" so it
            // is editable and gets the swipe-delete menu.
            setTitle("调拨出库单新增");
            timeSelect.setText(GetData.getYYMMDDTime());
            cgddBeen = new BillBeen();
            cgddBeen.setId("0");
            cgddBeen.setBillno("");
            cgddBeen.setStatus("1");
            cgmdXz.setText(SPHelper.getInstance().getString("store_name"));
            cgddBeen.setOutmarket(SPHelper.getInstance().getString("STORE_ID"));

        }
        // Must run after cgddBeen is set, because initListView reads its status to decide on the
        // swipe menu.
        initListView();
    }

    /**
     * Replaces the header and the lines with the "head" and "detail" that the server returned
     * under "result"; save, copy and un-audit use it. reloadData runs before handleData, so for an
     * editable bill the flags are reset first and the refill does not mark the bill as changed.
     */
    private void afterReload(JSONObject response) throws JSONException {
        JSONObject object = response.getJSONObject("result");
        cgddBeen = new Gson().fromJson(object.getString("head"), new TypeToken<BillBeen>() {
        }.getType());
        reloadData();
        List<GoodsBeen> list = new Gson().fromJson(object.getString("detail"), new TypeToken<List<GoodsBeen>>() {
        }.getType());
        // Clearing and refilling keeps the list instance that the adapter already holds.
        goodsList.clear();
        goodsList.addAll(list);
        adapter.notifyDataSetChanged();
        handleData();
    }

    /**
     * Any status other than "1" makes the screen read-only: the entry row and the audit button are
     * hidden, save becomes share, and the menu offers only copy and delete. An editable bill also
     * gets void in the menu, and its change tracking is reset.
     */
    private void reloadData() {
        if (!cgddBeen.getStatus().equals("1")) {
            setTitle("详情");
            ll_title.setVisibility(View.GONE);
            setRightArray(new String[]{"复制", "删除"});
            shXz.setVisibility(View.INVISIBLE);
            saveXz.setText("分享");
        } else {
            ll_title.setVisibility(View.VISIBLE);
            shXz.setVisibility(View.VISIBLE);
            saveXz.setText("保存");
            setTitle("调拨出库单修改");
            shXz.setText("审核");
            setRightArray(new String[]{"作废", "复制", "删除"});
            isOne = true;
            ischange = false;
        }
        billnoXz.setText(cgddBeen.getBillno());
        cgmdXz.setText(cgddBeen.getOutmarketname());
        gysXz.setText(cgddBeen.getInmarketname());
        timeSelect.setText(cgddBeen.getBillrq());
        beizhuXz.setText(cgddBeen.getMemo());
        cgyXz.setText(cgddBeen.getPerson1name());
        cgddBeen.setPerson1(cgddBeen.getPerson1());
    }

    @Override
    public void menuClick(final String type) {
        // type is the label text of the tapped menu item; after the user confirms, handleDj turns
        // that label into the server function.
        super.menuClick(type);
        new ConfirmPromptDialog(this, "提示", "确认" + type + "单据?", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
            @Override
            public void clickConfirm() {
                handleDj(type);
            }
        });
    }

    /**
     * Maps the Chinese action label to the server's fun value, posts it with only the bill id, and
     * on success either reloads the bill or closes the screen, depending on the action.
     */
    private void handleDj(final String name) {
        String fun = "";
        switch (name) {
            case "删除":
                fun = "del";
                break;
            case "复制":
                fun = "copy";
                break;
            case "作废":
                fun = "cancel";
                break;
            case "反审核":
                fun = "un_audit";
                break;
            case "审核":
                fun = "out_audit";
                break;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "bill.mbilldb");
        params.put("type", "107");
        params.put("fun", fun);
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the id is sent, so the server acts on the stored bill and unsaved edits on this
            // screen are not included.
            jsonObject.put("id", cgddBeen.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());
        showLoading(name + "中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {

            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                // errCode "100" is the success code here and in the other requests; any other code
                // shows the server's errMsg.
                if (errCode.equals("100")) {
                    showToast(name + "成功");
                    // Result code 1 tells the calling screen that the bill changed.
                    setResult(1, getIntent());
                    switch (name) {
                        // Copy and un-audit leave a bill to keep showing, so the screen reloads it
                        // from the response and rebuilds the list, which reattaches the swipe menu
                        // when the status is "1". Void, delete and audit close the screen.
                        case "复制":
                        case "反审核":
                            afterReload(response);
                            initListView();
                            break;
                        case "作废":
                        case "删除":
                        case "审核":
                            finish();
                            break;
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String error) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    @Override
    public void onBack(View v) {
        if (showbackPrompt()) {
            return;
        }
        super.onBack(v);
    }

    /**
     * Warns when a new bill (id "0") already has lines, or when the lines of any bill were
     * changed. Header-only edits such as the memo do not set ischange. Returns true while the
     * dialog is showing so callers stop navigating; confirming closes the screen. Example: an
     * unsaved bill with two lines gives true, and an opened bill with no line edits gives false.
     */
    private boolean showbackPrompt() {
        if ((cgddBeen.getId().equals("0") && goodsList.size() != 0) || ischange) {
            new ConfirmPromptDialog(DBCKDetailActivity.this, "提示", "单据明细已修改,是否返回?", "留在页面", "直接返回",
                    new ConfirmPromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            finish();
                        }
                    });
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // super.onKeyDown is skipped while the prompt shows, so the default back handling does
            // not start.
            if (showbackPrompt())
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent carrying a "data" list of goods appends every entry as a new line, without
        // merging with goods already listed.
        List<GoodsBeen> goodsBeenList = (List<GoodsBeen>) intent.getSerializableExtra("data");
        if (goodsBeenList != null) {
            goodsList.addAll(goodsBeenList);
            adapter.notifyDataSetChanged();
            handleData();
        }

    }

    /**
     * Fetches only the detail lines of the bill in the "data" extra; the header already came from
     * the extra. The lines are appended to goodsList, which is still empty on this path.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "bill.mbilldb");
        params.put("fun", "find_detail");
        params.put("type", "107");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", cgddBeen.getId());
        } catch (JSONException e) {
        }
        params.put("pds", jsonObject.toString());
        showLoading("加载中");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {

            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                JSONObject jsonObject = response.getJSONObject("result");
                JSONArray jsonArray = jsonObject.getJSONArray("detail");
                String json = jsonArray.toString();
                List<GoodsBeen> goodsBeenList = new Gson().fromJson(json, new TypeToken<List<GoodsBeen>>() {
                }.getType());
                goodsList.addAll(goodsBeenList);
                adapter.notifyDataSetChanged();
                handleData();
            }

            @Override
            public void failed(String error) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    @OnClick({R.id.tv_expand, R.id.tv_scan, R.id.tv_ok, R.id.ll_serach,R.id.cgmd_xz,R.id.gys_xz,
            R.id.cgy_xz,R.id.sh_xz, R.id.save_xz, R.id.time_select})
    public void onViewClicked(View view) {
        // A set status other than "1" blocks every button except save, which reloadData has turned
        // into share; a null status passes this check.
        if (cgddBeen.getStatus() != null && !cgddBeen.getStatus().equals("1") && view.getId() != R.id.save_xz) {
            showToast("审核的单据不能修改");
            return;
        }
        Intent intent;
        switch (view.getId()) {
            //选择配送门店
            case R.id.cgmd_xz:
                intent = new Intent(DBCKDetailActivity.this, MDActivity.class);
                intent.putExtra("title", "配送门店");
                // Request codes 45, 46 and 32 are matched in onActivityResult; both store pickers
                // are expected to answer with result code 45.
                startActivityForResult(intent,45);
                break;
            //选择补货门店
            case R.id.gys_xz:
                intent = new Intent(DBCKDetailActivity.this, MDActivity.class);
                intent.putExtra("title", "补货门店");
                startActivityForResult(intent,46);
                break;
            case R.id.cgy_xz:
                intent = new Intent(DBCKDetailActivity.this, PersonActivity.class);
                intent.putExtra("title", "调拨员");
                startActivityForResult(intent,32);
                break;

            case R.id.tv_expand:
                // Toggles the collapsible header area and its arrow icon; hidenHeader always
                // forces the collapsed state.
                if (expandLayout.getVisibility() == View.GONE) {
                    tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_selected_icon));
                    expandLayout.setVisibility(View.VISIBLE);
                } else {
                    tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
                    expandLayout.setVisibility(View.GONE);

                }
                break;
            case R.id.time_select:
                ChooseTimeUtil.showTimeView(timeSelect, this);
                break;
            case R.id.sh_xz:
                // When the button carries the discard label it acts as leave, with the same
                // unsaved-change prompt as back.
                if (shXz.getText().toString().equals("放弃")) {
                    if (showbackPrompt())
                        return;
                    finish();
                } else {
                    // Auditing first saves with isSH true, and the audit request is sent only
                    // after that save succeeds.
                    new ConfirmPromptDialog(this, "提示", "审核后不可修改", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            saveBill(true);
                        }
                    });
                }
                break;
            case R.id.save_xz:
                // On a read-only bill this button reads share and shares the bill by its id.
                if (saveXz.getText().toString().equals("分享"))
                    WxShareTool.share(DBCKDetailActivity.this, "mbilldb", cgddBeen.getId(), "107", "调拨单");
                else
                    saveBill(false);
                break;
            case R.id.tv_scan:
                //补货门店
                if (gysXz.getText().toString().isEmpty()) {
                    showToast("配送门店不能为空");
                    return;
                }

                //配送门店
                if (cgmdXz.getText().toString().isEmpty()) {
                    showToast("补货门店不能为空");
                    return;
                }
                // Request code 1 is paired with result code 2 in onActivityResult, which searches
                // the scanned code.
                requestCemera(1);
                break;
            case R.id.tv_ok:
                search(etCodeCounts.getText().toString().trim(), false);
                break;
            case R.id.ll_serach:
                //配送门店
                if (cgmdXz.getText().toString().isEmpty()) {
                    showToast("调出门店不能为空");
                    return;
                }
                //补货门店
                if (gysXz.getText().toString().isEmpty()) {
                    showToast("调入门店不能为空");
                    return;
                }
                // Collapses the header before leaving, and passes both store ids so the goods
                // search there is scoped to this transfer.
                hidenHeader();
                intent = new Intent(DBCKDetailActivity.this, BHAddGoodsActivity.class);
                intent.putExtra("mark", "DBCKDetailActivity");
                intent.putExtra("outmarket",cgddBeen.getOutmarket());
                intent.putExtra("inmarket",cgddBeen.getInmarket());
                startActivity(intent);
                break;
        }
    }

    /**
     * @param isSH true 选中了审核按钮
     */
    private void saveBill(boolean isSH) {

        // The same three checks are repeated in shenheBill; the request is built only when there
        // is at least one line and both stores are filled.
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }
        //补货门店
        if (gysXz.getText().toString().isEmpty()) {
            showToast("门店不能为空");
            return;
        }

        //配送门店
        if (cgmdXz.getText().toString().isEmpty()) {
            showToast("门店不能为空");
            return;
        }


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "bill.mbilldb");
        params.put("fun", "save");
        params.put("type", "107");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        // pds carries the whole bill from getJson: the header plus every line.
        params.put("pds", getJson());
        showLoading("保存中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {

            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errCode.equals("100")) {
                    // When auditing, a successful save goes straight to shenheBill without
                    // reloading. A plain save instead replaces the local header and lines with the
                    // ones in the response.
                    if (isSH) {
                        shenheBill();
                    } else {
                        showToast(errMsg);
                        setResult(1, getIntent());
                        afterReload(response);
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String error) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Builds {"head": {...}, "detail": [...]} from cgddBeen, the header views and goodsList. The
     * root receives head and detail only at the end, so an exception in between returns an empty
     * object.
     */
    private String getJson() {
        JSONObject headJsonObject = new JSONObject();
        JSONObject rootJsonObject = new JSONObject();
        JSONArray detailJsonArray = new JSONArray();
        try {
            headJsonObject.put("id", cgddBeen.getId());
            headJsonObject.put("billno", cgddBeen.getBillno());
            // The saved header always goes out with status "1"; auditing is a separate request.
            headJsonObject.put("status", "1");
            headJsonObject.put("jyfs", "");
            headJsonObject.put("billrq", timeSelect.getText().toString().trim());
            headJsonObject.put("memo", beizhuXz.getText().toString());
            headJsonObject.put("person1", cgddBeen.getPerson1());
            headJsonObject.put("type", "107");
            headJsonObject.put("outmarket", cgddBeen.getOutmarket());
            headJsonObject.put("inmarket", cgddBeen.getInmarket());
            for (GoodsBeen been : goodsList) {
                JSONObject goodsJsonObject = new JSONObject();
                goodsJsonObject.put("id", "");//detail detailId
                goodsJsonObject.put("num", been.getNum());
                goodsJsonObject.put("name", been.getName());
                goodsJsonObject.put("goodsid", been.getGoodsid());
                goodsJsonObject.put("barcode", been.getBarcode());
                goodsJsonObject.put("spec", been.getSpec());
                goodsJsonObject.put("unit", been.getUnit());
                goodsJsonObject.put("hl", "1");
                goodsJsonObject.put("sl", been.getSl());
                goodsJsonObject.put("dj", been.getDj());
                // A missing discount is written back onto the line itself as "1", so the list
                // entry changes too.
                if (been.getZkl() == null)
                    been.setZkl("1");
                goodsJsonObject.put("zkl", been.getZkl());
                // Example: dj 2.5, sl 4 and zkl "0.9" give je 9.0. The cost total jjje and the
                // retail total lsjje are plain price times quantity, with no discount applied.
                double je = been.getDj() * been.getSl() * Double.parseDouble(been.getZkl());
                goodsJsonObject.put("je", je);
                goodsJsonObject.put("jj", been.getJj());
                goodsJsonObject.put("jjje", been.getJj() * been.getSl());
                goodsJsonObject.put("lsj", been.getLsj());
                goodsJsonObject.put("lsjje", been.getLsj() * been.getSl());
                goodsJsonObject.put("catid", been.getCatid());
                goodsJsonObject.put("brandid", been.getBrandid());
                goodsJsonObject.put("artno", been.getArtno());
                goodsJsonObject.put("memo", been.getMemo());
                goodsJsonObject.put("baseunit", been.getBaseunit());
                goodsJsonObject.put("jhl", been.getJhl());
                goodsJsonObject.put("junit", been.getJunit());
                detailJsonArray.put(goodsJsonObject);
            }
            rootJsonObject.put("head", headJsonObject);
            rootJsonObject.put("detail", detailJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootJsonObject.toString();
    }

    /**
     * Re-checks the lines and both stores, then sends the audit through handleDj, which closes the
     * screen on success.
     */
    private void shenheBill() {
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }

        //补货门店
        if (gysXz.getText().toString().isEmpty()) {
            showToast("门店不能为空");
            return;
        }

        //配送门店
        if (cgmdXz.getText().toString().isEmpty()) {
            showToast("门店不能为空");
            return;
        }
        handleDj("审核");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 扫码返回
        if (resultCode == 2) {
            if (requestCode == 1) {
                search(data.getStringExtra("code"), true);
            }
            return;
        }
        if (requestCode == 45 && resultCode ==45) {
            //配送门店
            cgmdXz.setText(data.getStringExtra("name"));
            cgddBeen.setOutmarket(data.getStringExtra("id"));
            return;
        }
        if (requestCode == 46 && resultCode ==45) {
            //补货门店
            gysXz.setText(data.getStringExtra("name"));
            cgddBeen.setInmarket(data.getStringExtra("id"));
            return;
        }
        if (requestCode == 32 && resultCode ==32) {
            //选择人
            cgyXz.setText(data.getStringExtra("name"));
            cgddBeen.setPerson1(data.getStringExtra("id"));
            return;
        }

        // The goods-info screen returns the goods, its index and sxt. An index of -1 appends a new
        // line; otherwise only price and quantity are copied onto the existing entry.
        if (requestCode == 1234 && resultCode == 1234) {
            boolean sxt = data.getBooleanExtra("sxt", false);
            GoodsBeen goodsBeen = (GoodsBeen) data.getSerializableExtra("goods");
            int index = data.getIntExtra("index", -1);
            if (index == -1)
                goodsList.add(goodsBeen);
            else {
                GoodsBeen goods = goodsList.get(index);
                goods.setDj(goodsBeen.getDj());
                goods.setSl(goodsBeen.getSl());

            }
            adapter.notifyDataSetChanged();
            handleData();
            if (sxt) {
                requestCemera(1);
            }
        }
    }

    /**
     * Requires both stores and a non-empty filter, then asks find_goods for the first 50 matches
     * priced between the two stores. No match shows a toast, one match goes straight to the
     * goods-info screen, and several matches open a pick dialog.
     */
    private void search(String filter, final boolean sxt) {
        //配送门店
        if (cgmdXz.getText().toString().isEmpty()) {
            showToast("调出门店不能为空");
            return;
        }
        //补货门店
        if (gysXz.getText().toString().isEmpty()) {
            showToast("调入门店不能为空");
            return;
        }
        if (filter.isEmpty()) {
            showToast("商品条码不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "bill.mbilldb");
        params.put("fun", "find_goods");
        params.put("page", "1");
        params.put("limit", "50");
        params.put("inmarket", cgddBeen.getInmarket());
        params.put("market", cgddBeen.getOutmarket());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("filter", filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {

            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                // The barcode box is cleared only on a successful response, so a failed request
                // keeps the typed code.
                etCodeCounts.setText("");
                JSONArray jsonArray = response.getJSONArray("result");
                final List<GoodsBeen> goodsBeenList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<GoodsBeen>>() {
                }.getType());
                if (goodsBeenList.size() == 0) {
                    showToast("没有搜索到商品");
                    return;
                }
                if (goodsBeenList.size() == 1) {
                    showGoodsNumberDialog(goodsBeenList.get(0), -1, sxt);
                } else {
                    strings.clear();
                    for (GoodsBeen been : goodsBeenList) {
                        strings.add(been.getName());
                    }
                    stringDialog = new StringDialog(DBCKDetailActivity.this, "选择商品", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
                        @Override
                        public void chooseString(String data, int position) {
                            // position indexes goodsBeenList directly, because strings was filled
                            // from it in the same order.
                            GoodsBeen goodsBeen = goodsBeenList.get(position);
                            stringDialog.dismiss();
                            showGoodsNumberDialog(goodsBeen, -1, sxt);
                        }
                    });
                    stringDialog.show();
                }
            }

            @Override
            public void failed(String error) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    private void hidenHeader() {
        tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
        expandLayout.setVisibility(View.GONE);
    }

    /**
     * Collapses the header and opens the goods-info screen; index -1 means a new line and any
     * other index edits that line in onActivityResult.
     */
    private void showGoodsNumberDialog(GoodsBeen goodsBeen, int index, boolean sxt) {
        hidenHeader();
        Intent intent = new Intent(DBCKDetailActivity.this, BHGoodsInfoActivity.class);
        intent.putExtra("goods", goodsBeen);
        intent.putExtra("sxt", sxt);
        intent.putExtra("index", index);
        startActivityForResult(intent, 1234);

    }


    /**
     * Recomputes the money, line-count and quantity totals from goodsList and updates the change
     * flags. Example: lines with sl 2, dj 3.5 and sl 1, dj 10 give money 17.0 before doubleSaveTwo
     * formats it, and a line count of 2.
     */
    private void handleData() {
        if (isOne) {
            isOne = false;
        } else {
            ischange = true;
        }
        double hasSendSum = 0;
        double hasSendCount = 0;//品总
        for (GoodsBeen goods : goodsList) {
            hasSendSum += goods.getSl() * goods.getDj();
            // Lines with dzc "3" add their sl and other lines add 1. hasSendCount is a double, so
            // fractional sl values are kept: two "3" lines with sl 1.5 give 3.
            if (goods.getDzc().equals("3"))
                hasSendCount += goods.getSl();
            else
                hasSendCount += 1;
        }
        whatMoney.setText(DoubleSave.doubleSaveTwo(hasSendSum) + "");
        tvPx.setText(goodsList.size() + "");
        tvSl.setText(DoubleSave.doubleSaveTwo(hasSendCount) + "");
    }

    /**
     * Builds a fresh adapter each time it runs. Only an editable bill gets the swipe-delete menu;
     * the click listeners are attached either way, but a delete can only come from that menu.
     */
    private void initListView() {

        adapter = new BillDetailAdapter(this, goodsList);
        lvGoodsCgsh.setAdapter(adapter);
        if (cgddBeen.getStatus().equals("1")) {
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    // create "delete" item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xD9, 0x47, 0x47)));
                    deleteItem.setWidth(140);
                    deleteItem.setTitle("删除");
                    deleteItem.setTitleSize(18);
                    deleteItem.setTitleColor(Color.WHITE);
                    menu.addMenuItem(deleteItem);
                }
            };

            lvGoodsCgsh.setMenuCreator(creator);
        }
        lvGoodsCgsh.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Deleting a line goes through handleData, which marks the bill as changed;
                // returning false lets the list close the menu.
                goodsList.remove(position);
                adapter.notifyDataSetChanged();
                handleData();
                return false;
            }
        });
        lvGoodsCgsh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on a read-only bill are refused; otherwise the line's position is passed
                // along so its edit updates that line in place.
                if (!cgddBeen.getStatus().equals("1")) {
                    showToast("审核的单据不能修改");
                    return;
                }
                GoodsBeen goodsBeen = goodsList.get(position);
                showGoodsNumberDialog(goodsBeen, position, false);
            }
        });
    }


}
