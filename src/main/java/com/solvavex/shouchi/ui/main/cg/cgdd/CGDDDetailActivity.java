/*
 * Shows, creates and edits a purchase order (model bill.mbillcgdd, type 201). The order header
 * lives in cgddBeen and the lines in goodsList, which the list adapter shares. Status "1" means
 * the order is editable; any other status turns the screen read-only, with a share button instead
 * of save. Lines arrive from a barcode search that is typed or scanned, then pass through
 * BHGoodsInfoActivity and come back in onActivityResult, or they arrive as a list through
 * onNewIntent. Every change to goodsList is followed by notifyDataSetChanged and handleData, which
 * refreshes the totals and the unsaved-change flag. Save posts the header and all lines as one
 * JSON document, and audit first saves and then sends the audit action.
 */
package com.solvavex.shouchi.ui.main.cg.cgdd;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.solvavex.shouchi.ui.main.cc.dbsq.BillDetailAdapter;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.ui.main.cg.cgrk.CgddBeen;
import com.solvavex.shouchi.ui.main.cg.gys.GYSActivity;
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

public class CGDDDetailActivity extends BaseActivity {

    @Bind(R.id.billno_xz)
    TextView billnoXz;
    @Bind(R.id.time_select)
    TextView timeSelect;
    @Bind(R.id.cgmd_xz)
    TextView cgmdXz;
    @Bind(R.id.gys_xz)
    TextView gysXz;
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
    @Bind(R.id.lv_goods_cgsh)
    SwipeMenuListView lvGoodsCgsh;
    @Bind(R.id.what_money)
    TextView whatMoney;
    @Bind(R.id.tv_px)
    TextView tvPx;
    @Bind(R.id.tv_sl)
    TextView tvSl;
    @Bind(R.id.sh_xz)
    TextView shXz;
    @Bind(R.id.save_xz)
    TextView saveXz;
    /**
     * Header of the order being shown. Id "0" marks an order never saved, which showbackPrompt
     * relies on. getStatus must be non-null for reloadData, initListView and the item-click check.
     */
    CgddBeen cgddBeen = null;
    /**
     * The same list instance is handed to BillDetailAdapter, so it is mutated in place and never
     * replaced.
     */
    List<GoodsBeen> goodsList = new ArrayList<>();
    @Bind(R.id.ll_title)
    LinearLayout ll_title;

    BillDetailAdapter adapter;
    /**
     * isOne lets the first handleData call after a load pass without marking the order changed.
     * Every later call sets ischange, and that flag makes back ask for confirmation.
     */
    boolean isOne = true;
    boolean ischange = false;
    /**
     * Reused for the product names shown when a search returns several goods. Its positions match
     * the search result list.
     */
    List<String> strings = new ArrayList<>();
    StringDialog stringDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_cgrk_detail);
        ButterKnife.bind(this);
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, such as the keyboard's done key, searches the trimmed input.
                // Returning false leaves the event unconsumed.
                search(etCodeCounts.getText().toString().trim(), false);
                return false;
            }
        });
        etCodeCounts.requestFocus();
        cgddBeen = (CgddBeen) getIntent().getSerializableExtra("data");
        // For an existing order the header is filled at once from the passed object, while getData
        // fetches the lines asynchronously.
        if (cgddBeen != null) {
            getData();
            reloadData();
        } else {
            setTitle("采购订单新增");
            timeSelect.setText(GetData.getYYMMDDTime());
            // A new order gets id "0", an empty bill number and status "1", so it starts editable
            // and unsaved.
            cgddBeen = new CgddBeen();
            cgddBeen.setId("0");
            cgddBeen.setBillno("");
            cgddBeen.setStatus("1");
            //初始化采购门店
            cgmdXz.setText(SPHelper.getInstance().getString("store_name"));
            cgddBeen.setMarket(SPHelper.getInstance().getString("STORE_ID"));

        }
        // Must run after cgddBeen is set, because the swipe menu depends on its status.
        initListView();
    }

    /**
     * Reads result.head and result.detail from a server reply, replaces the header and redraws it,
     * then replaces every line. reloadData resets isOne for editable orders, so the handleData
     * call here leaves ischange false and the freshly saved state counts as unchanged.
     */
    private void afterReload(JSONObject results) throws JSONException {
        JSONObject jsonObject = results.getJSONObject("result");
        cgddBeen = new Gson().fromJson(
                jsonObject.getString("head"),
                new TypeToken<CgddBeen>() {
                }.getType());
        reloadData();

        List<GoodsBeen> goodsBeens = new Gson().fromJson
                (jsonObject.getString("detail"),
                        new TypeToken<List<GoodsBeen>>() {
                        }.getType());
        goodsList.clear();
        goodsList.addAll(goodsBeens);
        adapter.notifyDataSetChanged();
        handleData();
    }

    private void reloadData() {
        // Any status other than "1" hides the entry bar and the audit button and turns the save
        // button into share. Only the copy action stays in the menu.
        if (!cgddBeen.getStatus().equals("1")) {
            setTitle("详情");
            ll_title.setVisibility(View.GONE);
            setRightArray(new String[]{"复制"});
            shXz.setVisibility(View.INVISIBLE);
            saveXz.setText("分享");
        } else {
            setTitle("采购订单修改");
            ll_title.setVisibility(View.VISIBLE);
            shXz.setVisibility(View.VISIBLE);
            saveXz.setText("保存");
            shXz.setText("审核");
            // The chosen label reaches menuClick, and handleDj maps it to a server action.
            setRightArray(new String[]{"作废", "复制", "删除"});
            isOne = true;
            ischange = false;
        }
        billnoXz.setText(cgddBeen.getBillno());
        cgmdXz.setText(cgddBeen.getMarketname());
        gysXz.setText(cgddBeen.getSupname());
        timeSelect.setText(cgddBeen.getBillrq());
        beizhuXz.setText(cgddBeen.getMemo());
        cgyXz.setText(cgddBeen.getPerson1name());
        cgddBeen.setPerson1(cgddBeen.getPerson1());
    }

    @Override
    public void menuClick(final String type) {
        super.menuClick(type);
        // Only the confirm button runs the action; cancel just closes the dialog.
        new ConfirmPromptDialog(this, "提示", "确认" + type + "单据?",
                "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
            @Override
            public void clickConfirm() {
                handleDj(type);
            }
        });
    }

    /**
     * Maps the Chinese action label to the server fun name; a label not listed leaves fun empty.
     * errCode "100" counts as success. Copy and un-audit reload the order from the reply and
     * rebuild the list, so the swipe menu follows the new status. Delete, cancel and audit close
     * the screen. Any other code shows errMsg.
     */
    private void handleDj(final String name) {
        String fun = "";
        switch (name) {
            case "删除":
                fun = "del";
                break;
            case "审核":
                fun = "audit";
                break;
            case "反审核":
                fun = "un_audit";
                break;
            case "作废":
                fun = "cancel";
                break;
            case "复制":
                fun = "copy";
                break;

        }
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "bill.mbillcgdd");
        map.put("fun", fun);
        map.put("type", "201");
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject json = new JSONObject();
        try {
            json.put("id", cgddBeen.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", json.toString());
        showLoading(name + "中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject results) throws JSONException {
                closeLoading();
                String errcode = results.getString("errCode");
                String errMsg = results.getString("errMsg");
                if (errcode.equals("100")) {
                    showToast(name + "成功");
                    // Result code 1 with the original intent tells the caller that the order
                    // changed.
                    setResult(1, getIntent());
                    switch (name) {
                        case "复制":
                        case "反审核":
                            afterReload(results);
                            // The list is rebuilt after the reload because the swipe-delete menu
                            // is only set while building it.
                            initListView();
                            break;
                        case "删除":
                        case "作废":
                        case "审核":
                            finish();
                            break;
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    @Override
    public void onBack(View v) {
        if (showbackPrompt()) return;
        super.onBack(v);
    }

    /**
     * Asks before leaving when a new order already has lines or a loaded one was changed. It
     * returns true while the dialog is open, so the caller skips its own back handling. Only the
     * dialog's confirm button finishes the activity.
     */
    private boolean showbackPrompt() {
        if ((cgddBeen.getId().equals("0") && goodsList.size() != 0) || ischange) {
            new ConfirmPromptDialog(this, "提示", "单据明细已修改,是否返回?", "留在页面",
                    "直接返回", new ConfirmPromptDialog.ClickCallback() {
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
            // Returning without calling super keeps the default back handling from closing the
            // screen under the dialog.
            if (showbackPrompt()) return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An incoming list in the "data" extra is appended as is. Lines already present are not
        // merged, so the same product can appear twice.
        List<GoodsBeen> list = (List<GoodsBeen>) intent.getSerializableExtra("data");
        if (list != null) {
            goodsList.addAll(list);
            adapter.notifyDataSetChanged();
            handleData();
        }
    }

    /**
     * Fetches only the order's lines with find_detail, keyed by id; the header comes from the
     * intent. The lines are appended to goodsList, not swapped in.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "bill.mbillcgdd");
        map.put("fun", "find_detail");
        map.put("type", "201");
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject json = new JSONObject();
        try {
            json.put("id", cgddBeen.getId());
        } catch (JSONException e) {

        }
        map.put("pds", json.toString());
        showLoading("加载中");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject results) throws JSONException {
                closeLoading();
                JSONArray jsonArray = results.getJSONObject("result").getJSONArray("detail");
                List<GoodsBeen> list = new Gson().fromJson(jsonArray.toString(),
                        new TypeToken<List<GoodsBeen>>() {
                        }.getType());
                goodsList.addAll(list);
                adapter.notifyDataSetChanged();
                handleData();
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    @OnClick({R.id.tv_scan, R.id.tv_expand, R.id.tv_ok, R.id.ll_serach, R.id.time_select, R.id.cgmd_xz,
            R.id.gys_xz, R.id.cgy_xz, R.id.sh_xz, R.id.save_xz})
    public void onViewClicked(View view) {
        // Orders not in status "1" reject every button except save_xz, which acts as share for
        // them. A null status passes this check.
        if (cgddBeen.getStatus() != null && !cgddBeen.getStatus().equals("1") && view.getId() != R.id.save_xz) {
            showToast("审核的单据不能修改");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_expand:
                if (expandLayout.getVisibility() == View.GONE) {
                    tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_selected_icon));
                    expandLayout.setVisibility(View.VISIBLE);
                } else {
                    tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
                    expandLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_serach:
                // A supplier must be chosen first, because the goods pickers are given the order's
                // supid.
                if (gysXz.getText().toString().isEmpty()) {
                    showToast("供应商不能为空");
                    return;
                }
                // Collapses the expanded header before leaving, so the list has full height on
                // return.
                hidenHeader();
                Intent intent2 = new Intent(this, BHAddGoodsActivity.class);
                intent2.putExtra("mark", "CGDDDetailActivity");
                intent2.putExtra("market", cgddBeen.getMarket());
                intent2.putExtra("supid", cgddBeen.getSupid());
                startActivity(intent2);
                break;
            case R.id.tv_ok:
                search(etCodeCounts.getText().toString().trim(), false);
                break;
            case R.id.tv_scan:
                if (gysXz.getText().toString().isEmpty()) {
                    showToast("供应商不能为空");
                    return;
                }
                // The scan result returns with request code 1 and result code 2, and
                // onActivityResult then searches the code it carries.
                requestCemera(1);
                break;
            case R.id.time_select:
                ChooseTimeUtil.showTimeView(timeSelect, this);
                break;
            case R.id.cgmd_xz:
                // Request codes 45, 66 and 32 come back with the same number as result code and
                // are matched that way in onActivityResult.
                startActivityForResult(new Intent(this, MDActivity.class), 45);
                break;
            case R.id.gys_xz:
                Intent intent3 = new Intent(this, GYSActivity.class);
                intent3.putExtra("add", true);
                startActivityForResult(intent3, 66);
                break;
            case R.id.cgy_xz:
                Intent intent = new Intent(this, PersonActivity.class);
                intent.putExtra("title", "采购员");
                startActivityForResult(intent, 32);
                break;
            case R.id.sh_xz:
                // When the button reads "放弃" it acts like back, with the same unsaved-change
                // prompt.
                if (shXz.getText().toString().equals("放弃")) {
                    if (showbackPrompt()) {
                        return;
                    } else {
                        finish();
                    }
                } else {
                    // Audit is confirmed first, then saved with needsh set, so that a successful
                    // save continues straight to the audit request.
                    new ConfirmPromptDialog(this, "提示", "审核后不可修改", "取消",
                            "确认", new ConfirmPromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            saveBill(true);
                        }
                    });
                }
                break;
            case R.id.save_xz:
                if (saveXz.getText().toString().equals("分享")) {
                    WxShareTool.share(CGDDDetailActivity.this, "mbillcgdd",
                            cgddBeen.getId(), "201", "采购订单");
                } else {
                    saveBill(false);
                }
                break;

        }
    }

    /**
     * Requires at least one line and a supplier, then posts the full order with fun "save". On
     * errCode "100" with needsh set, it audits. Otherwise it reloads the order from the reply, so
     * later saves and menu actions use the id and bill number returned by the server.
     */
    private void saveBill(final boolean needsh) {
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }
        if (gysXz.getText().toString().isEmpty()) {
            showToast("供应商不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "bill.mbillcgdd");
        map.put("fun", "save");
        map.put("type", "201");
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("pds", getJson());
        showLoading("保存中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject results) throws JSONException {
                closeLoading();
                String errcode = results.getString("errCode");
                String errMsg = results.getString("errMsg");

                if (errcode.equals("100")) {
                    if (needsh) {
                        shenheBill();
                    } else {
                        showToast(errMsg);
                        setResult(1, getIntent());
                        afterReload(results);
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Builds the save payload as {head, detail}. The head always sends status "1" and ddtype "1",
     * and billrq and memo are read from the views at call time. Each line sends je = dj × sl ×
     * zkl, for example dj 10, sl 3 and zkl "0.9" give 27.0, along with jjje = jj × sl and lsjje =
     * lsj × sl.
     */
    private String getJson() {
        JSONObject json = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            json.put("id", cgddBeen.getId());
            json.put("billno", cgddBeen.getBillno());
            json.put("status", "1");
            json.put("jyfs", "");
            json.put("supid", cgddBeen.getSupid());
            json.put("billrq", timeSelect.getText().toString().trim());
            json.put("memo", beizhuXz.getText().toString());
            json.put("person1", cgddBeen.getPerson1());
            json.put("type", "201");
            json.put("market", cgddBeen.getMarket());
            json.put("ddtype", "1");
            json.put("endrq", GetData.getAnyTime(-15));
            for (GoodsBeen goodsBeen : goodsList) {
                JSONObject json2 = new JSONObject();
                // Line ids are always sent empty, so each save sends the full current list of
                // lines.
                json2.put("id", "");
                json2.put("num", goodsBeen.getNum());
                json2.put("name", goodsBeen.getName());

                json2.put("goodsid", goodsBeen.getGoodsid());
                json2.put("barcode", goodsBeen.getBarcode());
                json2.put("spec", goodsBeen.getSpec());

                json2.put("unit", goodsBeen.getUnit());
                json2.put("hl", "1");
                json2.put("sl", goodsBeen.getSl());
                json2.put("dj", goodsBeen.getDj());

                // A missing discount rate is written back into the line as "1", so je becomes
                // plain dj × sl. A zkl that is not numeric throws NumberFormatException, which the
                // JSONException catch does not handle.
                if(goodsBeen.getZkl()==null){
                    goodsBeen.setZkl("1");
                }

                json2.put("zkl",goodsBeen.getZkl());
                json2.put("je", goodsBeen.getDj() * goodsBeen.getSl() *Double.parseDouble(goodsBeen.getZkl()));
                json2.put("jj", goodsBeen.getJj());
                json2.put("jjje", goodsBeen.getJj() * goodsBeen.getSl());
                json2.put("lsj",goodsBeen.getLsj());
                json2.put("lsjje",goodsBeen.getLsj()*goodsBeen.getSl());
                json2.put("catid", goodsBeen.getCatid());
                json2.put("brandid", goodsBeen.getBrandid());
                json2.put("artno", goodsBeen.getArtno());
                json2.put("memo", goodsBeen.getMemo());
                json2.put("baseunit",goodsBeen.getBaseunit());
                json2.put("jhl",goodsBeen.getJhl());
                json2.put("junit",goodsBeen.getJunit());
                jsonArray.put(json2);
            }
            jsonObject.put("head", json);
            jsonObject.put("detail", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Runs only after a successful save in saveBill. It repeats the line and supplier checks and
     * then sends the audit, which closes the screen on success.
     */
    private void shenheBill() {
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }
        if (gysXz.getText().toString().isEmpty()) {
            showToast("供应商不能为空");
            return;
        }
        handleDj("审核");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == 1) {
            // Passing sxt as true makes the goods dialog report back that the camera should
            // reopen, giving continuous scanning.
            search(data.getStringExtra("code"), true);

        } else if (resultCode == 66 && requestCode == 66) {
            gysXz.setText(data.getStringExtra("name"));
            cgddBeen.setSupid(data.getStringExtra("id"));

        } else if (requestCode == 45 && resultCode == 45) {//关联门店选择
            cgmdXz.setText(data.getStringExtra("name"));
            cgddBeen.setMarket(data.getStringExtra("id"));
        } else if (requestCode == 32 && resultCode == 32) {//采购员选择
            cgyXz.setText(data.getStringExtra("name"));
            cgddBeen.setPerson1(data.getStringExtra("id"));
        } else if (requestCode == 1234 && resultCode == 1234) {
            boolean sxt = data.getBooleanExtra("sxt", false);
            GoodsBeen goodsBeen = (GoodsBeen) data.getSerializableExtra("goods");
            int index = data.getIntExtra("index", -1);
            if (index == -1) {
                goodsList.add(goodsBeen);
            } else {
                GoodsBeen been = goodsList.get(index);
                been.setDj(goodsBeen.getDj());
                been.setSl(goodsBeen.getSl());
            }
            adapter.notifyDataSetChanged();
            handleData();
            // Reopens the scanner after a scanned line was confirmed, so the next barcode can
            // follow without another tap.
            if (sxt) {
                requestCemera(1);
            }
        }
    }

    /**
     * Asks find_goods for the first page of 20 matches for the barcode, for the current supplier
     * and store, and clears the input on any reply. No match shows a message, one match opens the
     * quantity screen directly, and several open a name picker first. sxt is passed through
     * unchanged to the quantity screen.
     */
    private void search(final String barcode, final boolean sxt) {
        if (gysXz.getText().toString().isEmpty()) {
            showToast("供应商不能为空");
            return;
        }
        if (barcode.isEmpty()) {
            showToast("商品条码不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "bill.mbillcgdd");
        map.put("type", "201");
        map.put("fun", "find_goods");
        map.put("page", "1");
        map.put("limit", "20");
        map.put("supid", cgddBeen.getSupid());
        map.put("market", cgddBeen.getMarket());
        JSONObject json = new JSONObject();
        try {
            json.put("filter", barcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", json.toString());
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject results) throws JSONException {
                closeLoading();
                etCodeCounts.setText("");
                JSONArray jsonArray = results.getJSONArray("result");
                final List<GoodsBeen> list = new Gson().fromJson(jsonArray.toString(),
                        new TypeToken<List<GoodsBeen>>() {
                        }.getType());
                if (list.size() == 0) {
                    showToast("没有搜索到商品");
                } else if (list.size() == 1) {
                    // 打开商品数量输入页面
                    showGoodsNumberDialog(list.get(0), -1, sxt);
                } else {
                    strings.clear();
                    for (GoodsBeen deliveryGoodsBean : list) {
                        strings.add(deliveryGoodsBean.getName());
                    }
                    stringDialog = new StringDialog(CGDDDetailActivity.this, "选择商品", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
                        @Override
                        public void chooseString(String string, int position) {
                            // The picker position indexes the result list, because strings was
                            // filled in the same order.
                            GoodsBeen deliveryGoodsBean = list.get(position);
                            stringDialog.dismiss();
                            showGoodsNumberDialog(deliveryGoodsBean, -1, sxt);
                        }
                    });
                    stringDialog.show();
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Opens the quantity and price screen. Index -1 means a new line; otherwise it is the position
     * of the line being edited. The result comes back to onActivityResult under request code 1234.
     */
    private void showGoodsNumberDialog(GoodsBeen deliveryGoodsBean, int index, boolean sxt) {
        hidenHeader();
        Intent intent = new Intent(this, BHGoodsInfoActivity.class);
        intent.putExtra("goods", deliveryGoodsBean);
        intent.putExtra("sxt", sxt);
        intent.putExtra("index", index);
        startActivityForResult(intent, 1234);
    }

    /**
     * The money total sums sl × dj and ignores zkl, unlike je in getJson. For lines (dzc "3", sl
     * 2.5, dj 4) and (dzc "1", sl 2, dj 10): the total is 10 + 20 = 30.00, px is 2.5 + 1 = 3.50,
     * and tvPx shows 2 lines.
     */
    private void handleData() {
        if (isOne) {
            isOne = false;
        } else {
            ischange = true;
        }
        double what = 0;
        double px = 0;
        for (GoodsBeen deliveryGoodsBean : goodsList) {
            what = what + deliveryGoodsBean.getSl()
                    * deliveryGoodsBean.getDj();
            // dzc 为 3 的商品按数量累计，其余按件计
            if (deliveryGoodsBean.getDzc().equals("3")) {
                // Lines with dzc "3" add their quantity. For example, px 3 plus sl 2.5 gives 5.5.
                px = px + deliveryGoodsBean.getSl();
            } else {
                px++;
            }
        }
        whatMoney.setText(DoubleSave.doubleSaveTwo(what) + "");
        tvPx.setText(goodsList.size() + "");
        tvSl.setText(DoubleSave.doubleSaveTwo(px) + "");
    }

    private void initListView() {
        // A fresh adapter over the same goodsList, so rebuilding keeps the lines and drops only
        // the old listeners and menu.
        adapter = new BillDetailAdapter(CGDDDetailActivity.this, goodsList);
        lvGoodsCgsh.setAdapter(adapter);
        // The swipe-delete menu is decided from the status at the time the list is built.
        if (cgddBeen.getStatus().equals("1")) {
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    // create "delete" item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            getApplicationContext());
                    // set item background
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(217, 71, 71)));
                    deleteItem.setWidth(140);
                    deleteItem.setTitle("删除");
                    deleteItem.setTitleSize(18);
                    deleteItem.setTitleColor(Color.WHITE);
                    menu.addMenuItem(deleteItem);
                }
            };
            // set creator
            lvGoodsCgsh.setMenuCreator(creator);
        }
        // listener item click event
        lvGoodsCgsh.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                // Removes the line and recomputes the totals, which also marks the order changed.
                // Returning false lets the swipe menu close.
                goodsList.remove(position);
                adapter.notifyDataSetChanged();
                handleData();
                return false;
            }
        });
        lvGoodsCgsh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only orders in status "1" allow a tapped line to be edited; the tapped position
                // is passed on so the result updates that line.
                if (!cgddBeen.getStatus().equals("1")) {
                    showToast("审核的单据不能修改");
                    return;
                }
                GoodsBeen goodsBeen = goodsList.get(position);
                showGoodsNumberDialog(goodsBeen, position, false);
            }
        });
    }

    /**
     * Same collapse as the closing branch of tv_expand, with the arrow reset to its unselected
     * icon.
     */
    private void hidenHeader() {
        tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
        expandLayout.setVisibility(View.GONE);
    }
}
