/*
 * Edits or views a single goods bill that the server's "bill.mbillsy" model handles; the "type"
 * extra picks between the two bill kinds. onCreate either loads an existing bill (the "data"
 * extra) with getData or starts a new one with id "0" and status "1". Goods come in through
 * barcode search, the scanner, and a separate picker activity via onNewIntent, and each one passes
 * through BHGoodsInfoActivity. Every change to goodsList is followed by notifyDataSetChanged and
 * handleData, which recompute the totals and mark the bill dirty. Save, audit, void, delete and
 * copy all post to Api.getApi() and reload the screen from the server's reply.
 */
package com.solvavex.shouchi.ui.main.kc.bs;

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
import com.solvavex.shouchi.ui.main.cc.dbsq.BillDetailAdapter;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.ui.main.cg.cgrk.CgddBeen;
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

public class SPBSDetailActivity extends BaseActivity {


    @Bind(R.id.billno_xz)
    TextView billnoXz;

    @Bind(R.id.time_select)
    TextView timeSelect;

    @Bind(R.id.cgmd_xz)
    TextView cgmdXz;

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
    @Bind(R.id.sh_xz)
    TextView shXz;
    @Bind(R.id.save_xz)
    TextView saveXz;
    @Bind(R.id.ll_title)
    LinearLayout ll_title;
    @Bind(R.id.pdrtitle)
    TextView pdrtitle;


    /**
     * Holds the bill header. Its status drives editability, and only "1" is treated as editable;
     * its id "0" marks a bill the server has not stored yet.
     */
    CgddBeen cgddBeen = null;
    List<GoodsBeen> goodsList = new ArrayList<>();
    @Bind(R.id.what_money)
    TextView whatMoney;
    @Bind(R.id.tv_px)
    TextView tvPx;
    @Bind(R.id.tv_sl)
    TextView tvSl;

    BillDetailAdapter adapter;
    /**
     * The bill kind from the "type" intent extra. It is sent with every request and chooses the
     * titles ("103" gives the 报损 titles, any other value the 报溢 ones).
     */
    String type = "";
    /**
     * isOne lets the first handleData call after a load pass without marking a change, while
     * ischange records every later edit. showbackPrompt reads ischange to decide whether to warn
     * before leaving.
     */
    boolean isOne = true;
    boolean ischange = false;
    /**
     * Holds the names shown in the multi-match picker. Its positions line up with the search
     * result list, so the chosen index selects the matching GoodsBeen.
     */
    List<String> strings = new ArrayList<>();
    StringDialog stringDialog = null;

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden on resume even though etCodeCounts takes focus, so a
        // hardware scanner can type into the field without the keyboard covering the list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_store_pd_detail);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");

        // Any editor action, such as a scanner's trailing enter, searches the typed code and then
        // clears the field for the next scan. Returning false leaves default handling in place.
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String code = etCodeCounts.getText().toString().trim();
                search(code,false);
                etCodeCounts.setText("");
                return false;
            }
        });
        etCodeCounts.requestFocus();
        pdrtitle.setText("操作员");
        cgddBeen = (CgddBeen) getIntent().getSerializableExtra("data");
        // An existing bill first fetches its goods and then fills the header from the passed
        // object. A new bill gets a local header with id "0", status "1", today's date and the
        // logged-in store from SPHelper, so saving knows to create it.
        if (cgddBeen != null) {
            getData();
            reloadData();
        } else {
            if (type.equals("103")) {
                setTitle("商品报损单新增");
            } else {
                setTitle("商品报溢单新增");
            }

            timeSelect.setText(GetData.getYYMMDDTime());
            cgddBeen = new CgddBeen();
            cgddBeen.setId("0");
            cgddBeen.setBillno("");
            cgddBeen.setStatus("1");
            cgmdXz.setText(SPHelper.getInstance().getString("store_name"));
            cgddBeen.setMarket(SPHelper.getInstance().getString("STORE_ID"));
        }
        // Runs on both paths because getData's callback and the swipe-menu setup depend on adapter
        // and on cgddBeen's status.
        initListView();
    }


    /**
     * Used after save, copy and un-audit: replaces the header with the server's "head", rebuilds
     * the buttons and list, then replaces goodsList with "detail". initListView must follow
     * reloadData because the swipe-delete menu is added only when the new status is "1".
     * reloadData resets isOne first, so the handleData call at the end does not mark the freshly
     * loaded bill as changed.
     */
    private void afterReload(JSONObject jsonObject) throws JSONException {
        JSONObject result = jsonObject.getJSONObject("result");
        cgddBeen = new Gson().fromJson(result.getString("head"), new TypeToken<CgddBeen>() {
        }.getType());
        reloadData();
        initListView();
        List<GoodsBeen> list = new Gson().fromJson(result.getString("detail"), new TypeToken<List<GoodsBeen>>() {
        }.getType());
        goodsList.clear();
        goodsList.addAll(list);
        adapter.notifyDataSetChanged();
        handleData();
    }

    private void reloadData() {
        // A status other than "1" turns the screen read-only: the edit header is hidden, the audit
        // button is made invisible, save becomes 分享 (share), and only status "2" offers 反审核
        // (un-audit) in the right menu. Status "1" restores the edit controls and clears the
        // change flags.
        if (!cgddBeen.getStatus().equals("1")) {
            setTitle("详情");
            ll_title.setVisibility(View.GONE);
            if (cgddBeen.getStatus().equals("2")) {
                setRightArray(new String[]{"反审核", "复制"});
            } else {
                setRightArray(new String[]{"复制"});
            }
            shXz.setVisibility(View.INVISIBLE);
            saveXz.setText("分享");
        } else {
            if (type.equals("103")) {
                setTitle("商品报损单修改");
            } else {
                setTitle("商品报溢单修改");
            }
            ll_title.setVisibility(View.VISIBLE);
            shXz.setVisibility(View.VISIBLE);
            saveXz.setText("保存");
            shXz.setText("审核");
            setRightArray(new String[]{"作废", "复制", "删除"});
            isOne = true;
            ischange = false;
        }
        billnoXz.setText(cgddBeen.getBillno());
        cgmdXz.setText(cgddBeen.getMarketname());
        timeSelect.setText(cgddBeen.getBillrq());
        beizhuXz.setText(cgddBeen.getMemo());
        cgyXz.setText(cgddBeen.getPerson1name());
        cgddBeen.setPerson1(cgddBeen.getPerson1());
    }


    @Override
    public void menuClick(final String type) {
        super.menuClick(type);
        new ConfirmPromptDialog(this, "提示", "确认" + type + "单据?", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
            @Override
            public void clickConfirm() {
                handleDj(type);
            }
        });
    }

    /**
     * Maps a Chinese action label to the server fun code and posts it with only the bill id in
     * pds. A label outside these five cases sends an empty fun.
     */
    private void handleDj(final String name) {
        String fun = "";
        switch (name) {
            case "作废":
                fun = "cancel";
                break;
            case "反审核":
                fun = "un_audit";
                break;
            case "审核":
                fun = "audit";
                break;
            case "删除":
                fun = "del";
                break;
            case "复制":
                fun = "copy";
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("fun", fun);
        params.put("type", this.type);
        params.put("model", "bill.mbillsy");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject object = new JSONObject();
        try {
            object.put("id", cgddBeen.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", object.toString());
        showLoading(name + "中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                closeLoading();
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    showToast(name + "成功");
                    // Result 1 tells the caller the bill changed. Void, delete and audit close the
                    // screen, while copy and un-audit stay on the screen and load the returned
                    // bill through afterReload.
                    setResult(1, getIntent());
                    switch (name) {
                        case "作废":
                        case "删除":
                        case "审核":
                            finish();
                            break;
                        case "复制":
                        case "反审核":
                            afterReload(jsonObject);
                            break;
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String errMsg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }


    @Override
    public void onBack(View view) {
        if (showbackPrompt()) {
            return;
        }
        super.onBack(view);
    }

    /**
     * Warns before leaving when a new bill (id "0") already has goods or an existing bill was
     * edited. It returns true when the dialog was shown, so callers skip their own back handling,
     * and only the dialog's confirm button closes the screen.
     */
    private boolean showbackPrompt() {
        if ((cgddBeen.getId().equals("0") && goodsList.size() != 0) || ischange) {
            new ConfirmPromptDialog(this, "提示", "单据明细已修改,是否返回?", "留在页面", "直接返回", new ConfirmPromptDialog.ClickCallback() {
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
            if (showbackPrompt()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Goods arriving in the "data" extra of a new intent are appended, not merged. A goods
        // item picked twice therefore appears as two rows.
        List<GoodsBeen> list = (List<GoodsBeen>) intent.getSerializableExtra("data");
        if (list != null) {
            goodsList.addAll(list);
            adapter.notifyDataSetChanged();
            handleData();
        }
    }

    /**
     * Fetches the goods rows of an existing bill by id and appends them to goodsList. The header
     * shown comes from the object passed in the intent, not from this reply.
     */
    private void getData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("model", "bill.mbillsy");
        param.put("fun", "find_detail");
        param.put("type", type);
        param.put("logid", SPHelper.getInstance().getString("logid"));
        param.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject object = new JSONObject();
        try {
            object.put("id", cgddBeen.getId());
        } catch (JSONException e) {
        }
        param.put("pds", object.toString());
        showLoading("加载中");
        App.getInstance().getHttpClient().post(Api.getApi(), param, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                closeLoading();
                JSONObject result = jsonObject.getJSONObject("result");
                JSONArray detail = result.getJSONArray("detail");
                List<GoodsBeen> list = new Gson().fromJson(detail.toString(), new TypeToken<List<GoodsBeen>>() {
                }.getType());
                goodsList.addAll(list);
                adapter.notifyDataSetChanged();
                handleData();
            }

            @Override
            public void failed(String errMsg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    @OnClick({R.id.cgmd_xz, R.id.cgy_xz, R.id.ll_serach, R.id.sh_xz, R.id.save_xz, R.id.tv_expand, R.id.tv_ok, R.id.tv_scan, R.id.time_select})
    public void onViewClicked(View view) {
        // Outside status "1", every click except save_xz is refused, because on a read-only bill
        // save_xz is the share button.
        if (cgddBeen.getStatus() != null) {
            if (!cgddBeen.getStatus().equals("1") && view.getId() != R.id.save_xz) {
                showToast("审核的单据不能修改");
                return;
            }
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.cgmd_xz:
                intent = new Intent(this, MDActivity.class);
                intent.putExtra("title", "配送门店");
                startActivityForResult(intent, 45);
                break;
            case R.id.cgy_xz:
                intent = new Intent(this, PersonActivity.class);
                intent.putExtra("title", "报损员");
                startActivityForResult(intent, 32);
                break;
            case R.id.sh_xz:
                // The audit button is relabelled nowhere in this class, so the 放弃 branch runs only
                // if its text is 放弃. Otherwise audit first saves the bill and then audits it
                // through saveBill(true).
                if (shXz.getText().toString().equals("放弃")) {
                    if (showbackPrompt()) {
                        return;
                    }
                    finish();
                } else {
                    new ConfirmPromptDialog(this, "提示", "审核后不可修改", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            saveBill(true);
                        }
                    });
                }
                break;
            case R.id.save_xz:
                // The button text decides the action: 分享 shares the bill id through WxShareTool
                // with a title matching type, and any other text saves without auditing.
                if (saveXz.getText().toString().equals("分享")) {
                    if (type.equals("103")) {
                        WxShareTool.share(this, "mbillsy", cgddBeen.getId(), type, "商品报损单");
                    } else {
                        WxShareTool.share(this, "mbillsy", cgddBeen.getId(), type, "商品报溢单");
                    }
                } else {
                    saveBill(false);
                }
                break;
            case R.id.tv_expand:
                if (expandLayout.getVisibility() == View.GONE) {
                    tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_selected_icon));
                    expandLayout.setVisibility(View.VISIBLE);
                } else {
                    tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
                    expandLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_ok:
                search(etCodeCounts.getText().toString().trim(), false);
                break;
            case R.id.ll_serach:
                // Goods lookups are tied to the selected store's market id, so search, scan and
                // the picker all refuse to start while the store field is empty.
                if (cgmdXz.getText().toString().isEmpty()) {
                    showToast("门店不能为空");
                    return;
                }
                hidenHeader();
                intent = new Intent(this, BHAddGoodsActivity.class);
                intent.putExtra("mark", "SPBSDetailActivity");
                intent.putExtra("market", cgddBeen.getMarket());
                startActivity(intent);
                break;
            case R.id.tv_scan:
                if (cgmdXz.getText().toString().isEmpty()) {
                    showToast("门店不能为空");
                    return;
                }
                requestCemera(1);
                break;
            case R.id.time_select:
                ChooseTimeUtil.showTimeView(timeSelect, this);
                break;
        }
    }

    /**
     * Validates that the bill has goods and a store, then posts the whole bill from getJson. On
     * errCode "100", an audit request goes on to shenheBill; a plain save reports the message,
     * flags the caller with result 1 and reloads from the reply.
     */
    private void saveBill(final boolean isSH) {
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }

        if (cgmdXz.getText().toString().isEmpty()) {
            showToast("门店不能为空");
            return;
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("model", "bill.mbillsy");
        param.put("fun", "save");
        param.put("type", type);
        param.put("logid", SPHelper.getInstance().getString("logid"));
        param.put("sysid", SPHelper.getInstance().getString("sysid"));
        param.put("pds", getJson());
        showLoading("保存中...");
        App.getInstance().getHttpClient().post(Api.getApi(), param, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                closeLoading();
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    if (isSH) {
                        shenheBill();
                    } else {
                        showToast(errMsg);
                        setResult(1, getIntent());
                        afterReload(jsonObject);
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String errMsg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }


    /**
     * Builds the pds payload {"head": ..., "detail": [...]}. The head status is sent as "1"
     * whatever the header holds, and the dates and memo are read from the visible fields rather
     * than from cgddBeen. A JSONException is only printed, so the payload may come back partly
     * filled.
     */
    private String getJson() {
        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            object.put("id", cgddBeen.getId());
            object.put("billno", cgddBeen.getBillno());
            object.put("status", "1");
            object.put("jyfs", "");
            object.put("billrq", timeSelect.getText().toString().trim());
            object.put("memo", beizhuXz.getText().toString());
            object.put("person1", cgddBeen.getPerson1());
            object.put("type", type);
            object.put("market", cgddBeen.getMarket());
            for (GoodsBeen goodsBeen : goodsList) {
                JSONObject object2 = new JSONObject();
                object2.put("id", "");
                object2.put("num", goodsBeen.getNum());
                object2.put("name", goodsBeen.getName());
                object2.put("goodsid", goodsBeen.getGoodsid());
                object2.put("barcode", goodsBeen.getBarcode());
                object2.put("spec", goodsBeen.getSpec());
                object2.put("unit", goodsBeen.getUnit());
                object2.put("hl", "1");
                object2.put("sl", goodsBeen.getSl());
                object2.put("dj", goodsBeen.getDj());
                // A missing discount is written back as "1" on the goods object itself, so later
                // saves also send 1. For example, dj 5, sl 3 and zkl "0.8" give je = 5 × 3 × 0.8 =
                // 12.0; with no zkl, je is 15.0.
                if(goodsBeen.getZkl()==null){
                    goodsBeen.setZkl("1");
                }
                object2.put("zkl", goodsBeen.getZkl());
                object2.put("je", goodsBeen.getDj() * goodsBeen.getSl()*Double.parseDouble(goodsBeen.getZkl()));
                object2.put("jj", goodsBeen.getJj());
                // The cost and retail totals ignore the discount: jj 2 with sl 3 gives jjje 6, and
                // lsj 6 with sl 3 gives lsjje 18.
                object2.put("jjje", goodsBeen.getJj() * goodsBeen.getSl());
                object2.put("lsj", goodsBeen.getLsj());
                object2.put("lsjje", goodsBeen.getLsj() * goodsBeen.getSl());
                object2.put("catid", goodsBeen.getCatid());
                object2.put("brandid", goodsBeen.getBrandid());
                object2.put("artno", goodsBeen.getArtno());
                object2.put("memo", goodsBeen.getMemo());
                object2.put("baseunit", goodsBeen.getBaseunit());
                object2.put("jhl", goodsBeen.getJhl());
                object2.put("junit", goodsBeen.getJunit());
                array.put(object2);
            }

            object1.put("head", object);
            object1.put("detail", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object1.toString();
    }

    /**
     * Repeats the goods and store checks before sending the audit, because this call runs after
     * the save's network reply and the fields may have changed meanwhile.
     */
    private void shenheBill() {
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }

        if (cgmdXz.getText().toString().isEmpty()) {
            showToast("门店不能为空");
            return;
        }
        handleDj("审核");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from request 1 carries a scanned barcode, which is searched with sxt true
        // so that the camera reopens after the goods are confirmed. Store and operator pickers
        // answer with result codes equal to their request codes, 45 and 32.
        if (resultCode == 2) {
            if (requestCode == 1) {
                String code = data.getStringExtra("code");
                search(code, true);
            }
        } else if (requestCode == 45 && resultCode == 45) {
            cgmdXz.setText(data.getStringExtra("name"));
            cgddBeen.setMarket(data.getStringExtra("id"));
        } else if (requestCode == 32 && resultCode == 32) {
            cgyXz.setText(data.getStringExtra("name"));
            cgddBeen.setPerson1(data.getStringExtra("id"));
        } else if (requestCode == 1234 && resultCode == 1234) {
            boolean sxt = data.getBooleanExtra("sxt", false);
            GoodsBeen goodsBeen = (GoodsBeen) data.getSerializableExtra("goods");
            // Index -1 means a new row is appended. Any other index is the tapped row, and only
            // its dj and sl are copied over, so the other fields of that row are kept.
            int index = data.getIntExtra("index", -1);
            if (index == -1) {
                goodsList.add(goodsBeen);
            } else {
                GoodsBeen changeBeen = goodsList.get(index);
                changeBeen.setDj(goodsBeen.getDj());
                changeBeen.setSl(goodsBeen.getSl());
            }
            adapter.notifyDataSetChanged();
            handleData();
            if (sxt) {
                requestCemera(1);
            }
        }
    }

    /**
     * Looks up goods by barcode or text in the current market, first page of 50. No match shows a
     * toast, a single match opens the quantity screen directly, and several matches open a name
     * picker whose position selects from the same list.
     */
    private void search(String code, final boolean sxt) {
        if (cgmdXz.getText().toString().isEmpty()) {
            showToast("门店不能为空");
            return;
        }

        if (code.isEmpty()) {
            showToast("商品条码不能为空");
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("logid", SPHelper.getInstance().getString("logid"));
        param.put("sysid", SPHelper.getInstance().getString("sysid"));
        param.put("model", "bill.mbillsy");
        param.put("fun", "find_goods");
        param.put("page", "1");
        param.put("limit", "50");
        param.put("market", cgddBeen.getMarket());
        JSONObject object = new JSONObject();
        try {
            object.put("filter", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("pds", object.toString());
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), param, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                closeLoading();
                JSONArray array = jsonObject.getJSONArray("result");
                final List<GoodsBeen> list = new Gson().fromJson(array.toString(), new TypeToken<List<GoodsBeen>>() {
                }.getType());
                if (list.size() == 0) {
                    showToast("没有搜索到商品");
                    return;
                }
                if (list.size() == 1) {
                    showGoodsNumberDialog(list.get(0), -1, sxt);
                } else {
                    strings.clear();
                    for (GoodsBeen goodsBeen : list) {
                        strings.add(goodsBeen.getName());
                    }
                    stringDialog = new StringDialog(SPBSDetailActivity.this, "选择商品", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
                        @Override
                        public void chooseString(String string, int position) {
                            GoodsBeen goodsBeen = list.get(position);
                            stringDialog.dismiss();
                            showGoodsNumberDialog(goodsBeen, -1, sxt);
                        }
                    });
                    stringDialog.show();
                }
            }

            @Override
            public void failed(String errMsg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }


    private void hidenHeader() {
        tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
        expandLayout.setVisibility(View.GONE);
    }

    //扫描商品或者listview item点击时触发的选择商品及数量dialog
    private void showGoodsNumberDialog(GoodsBeen goodsBeen, int index, boolean sxt) {
        // For a new goods item (index -1), the price starts at its lsj value before the detail
        // screen opens. An edited row keeps its current dj.
        hidenHeader();
        if (index == -1) {
            goodsBeen.setDj(goodsBeen.getLsj());
        }
        Intent intent = new Intent(this, BHGoodsInfoActivity.class);
        intent.putExtra("goods", goodsBeen);
        intent.putExtra("sxt", sxt);
        intent.putExtra("index", index);
        startActivityForResult(intent, 1234);
    }

    /**
     * Recomputes the totals after each list change. Money sums dj × sl. Quantity adds sl for goods
     * whose dzc is "3" and 1 for any other goods. For example, {dj 2.5, sl 4, dzc "3"} and {dj 10,
     * sl 2, dzc "1"} give money 30.00, quantity 5.00 and 2 rows.
     */
    private void handleData() {
        if (isOne) {
            isOne = false;
        } else {
            ischange = true;
        }
        double money = 0;
        double num = 0;
        for (GoodsBeen goodsBeen : goodsList) {
            money += goodsBeen.getDj() * goodsBeen.getSl();
            if (goodsBeen.getDzc().equals("3")) {
                num += goodsBeen.getSl();
            } else {
                num += 1;
            }
        }
        whatMoney.setText("" + DoubleSave.doubleSaveTwo(money));
        tvPx.setText(goodsList.size() + "");
        tvSl.setText(DoubleSave.doubleSaveTwo(num) + "");
    }

    /**
     * Creates a new adapter over the shared goodsList each time, so callers must keep mutating
     * that same list instead of replacing it. The delete swipe menu is added only while the bill
     * is editable.
     */
    private void initListView() {
        adapter = new BillDetailAdapter(this, goodsList);
        lvGoodsCgsh.setAdapter(adapter);
        if (cgddBeen.getStatus().equals("1")) {
            SwipeMenuCreator creator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            getApplicationContext());
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xD9,
                            0x47, 0x47)));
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
                // Removing by list position relies on the list rows and goodsList sharing one
                // order through the adapter; the totals are recomputed, which marks the bill as
                // changed.
                goodsList.remove(position);
                adapter.notifyDataSetChanged();
                handleData();
                return false;
            }
        });
        lvGoodsCgsh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row on a non-editable bill is refused; on an editable bill the row
                // opens in the detail screen with its index, so the result can update the row in
                // place.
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
