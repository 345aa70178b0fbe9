/*
 * Shows and edits a stock-count bill: a header (linked count-bill number, date, store, counter,
 * memo) plus a list of counted goods with totals. Opened with a CgddBeen under "data", it fills
 * the header from that object and loads the rows through find_detail; opened without it, it starts
 * a new bill with id "0" and status "1". Rows arrive from a barcode search, a scanner result, the
 * quantity page via onActivityResult and row lists via onNewIntent, and those paths then call
 * handleData to redraw the totals and mark the bill as changed. Saving posts getJson() and hands
 * the reply to afterReload, which replaces header and rows. A status other than "1" makes the page
 * read-only and turns the save button into a share button.
 */
package com.solvavex.shouchi.ui.main.cc.pdlr;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.solvavex.shouchi.ui.main.cc.BeenModel;
import com.solvavex.shouchi.ui.main.cc.dbsq.BillDetailAdapter;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.ui.main.cg.cgrk.CgddBeen;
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

//盘点单详情页面
public class StorePDLRDetailActivity extends BaseActivity {
    /**
     * These fields are filled by the generated ViewBinder when onCreate calls
     * ButterKnife.bind(this), so they are null before that call.
     */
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
    @Bind(R.id.what_money)
    TextView whatMoney;
    @Bind(R.id.tv_px)
    TextView tvPx;
    @Bind(R.id.tv_sl)
    TextView tvSl;
    /**
     * The bill header being shown. onCreate sets it from the intent or builds a new one, and
     * afterReload replaces it. Its status decides between edit mode and read-only mode.
     */
    CgddBeen cgddBeen = null;
    BillDetailAdapter adapter;
    /**
     * Rows shown by the adapter. The code changes this list in place (add, addAll, clear, remove)
     * and then calls notifyDataSetChanged and handleData.
     */
    List<GoodsBeen> goodsList = new ArrayList<>();
    /**
     * Count bills returned by getBill. The bill-number picker indexes this list by the chosen
     * position.
     */
    List<CgddBeen> cgddBeenList = new ArrayList<>();
    /**
     * isOne makes handleData treat its first call, the initial load, as not a change. ischange
     * records any later row change and makes showbackPrompt ask before leaving.
     */
    boolean isOne = true;
    boolean ischange = false;
    /**
     * Label list shared by both StringDialog pickers; it is cleared before each use.
     */
    List<String> strings = new ArrayList<>();
    StringDialog stringDialog = null;// 选择弹框
    /**
     * Id of the linked count bill. It is sent as pdid by search and save and passed to the
     * goods-search page. It stays empty until reloadData or the bill-number picker sets it.
     */
    String chooseBillID = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden when the page comes back, although etCodeCounts requests
        // focus, and pans the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_store_pdlr_detail);
        ButterKnife.bind(this);
        // The keyboard action key runs the same lookup as tv_ok without reopening the camera;
        // returning false leaves the default editor action handling in place.
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                search(etCodeCounts.getText().toString().trim(), false);
                return false;
            }
        });
        etCodeCounts.requestFocus();
        cgddBeen = (CgddBeen) getIntent().getSerializableExtra("data");

        if (cgddBeen != null) {
            // getData fetches the rows, while reloadData fills the header straight from the passed
            // object.
            getData();
            reloadData();
        } else {
            // 新增
            setTitle("盘点单新增");
            timeSelect.setText(GetData.getYYMMDDTime());
            // Id "0" marks an unsaved bill, which showbackPrompt checks. Status "1" keeps the page
            // editable.
            cgddBeen = new CgddBeen();
            cgddBeen.setId("0");
            cgddBeen.setStatus("1");
            cgddBeen.setBillno("");
        }
        // initListView reads cgddBeen's status, so it runs after either branch has set cgddBeen;
        // it also creates the adapter that the load callbacks notify.
        initListView();
        getBill();
    }


    //获取盘点单号
    private void getBill() {
        // Fetches the count bills for the bill-number picker with getpdbillno. The result array
        // replaces cgddBeenList, so the picker is empty until this reply arrives.
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "bill.mbillpd");
        map.put("fun", "getpdbillno");
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                JSONArray array = response.getJSONArray("result");
                Gson gson = new Gson();
                cgddBeenList = gson.fromJson(array.toString(), new TypeToken<List<CgddBeen>>() {
                }.getType());
            }

            @Override
            public void failed(String errMsg) {
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Rebuilds the page from a save, copy or un-audit reply. result.head becomes the new header
     * and reloadData redraws it; for status "1" that also resets isOne and ischange. Then
     * result.detail replaces the rows, so the following handleData counts as a first load and
     * ischange stays false.
     */
    private void afterReload(JSONObject response) throws JSONException {
        JSONObject result = response.getJSONObject("result");
        cgddBeen = new Gson().fromJson(result.getString("head"), new TypeToken<CgddBeen>() {
        }.getType());
        reloadData();
        List<GoodsBeen> listGoods = new Gson().fromJson(result.getString("detail"), new TypeToken<List<GoodsBeen>>() {
        }.getType());
        goodsList.clear();
        goodsList.addAll(listGoods);
        adapter.notifyDataSetChanged();
        handleData();
    }

    /**
     * Applies cgddBeen to the header. Any status other than "1" counts as audited: the title row
     * is hidden, the right menu becomes an "已审核" badge, the sh_xz button is hidden and save
     * becomes share. Status "1" offers copy and delete in the right menu and clears the change
     * flags.
     */
    private void reloadData() {
        chooseBillID = cgddBeen.getPdid();
        if (!cgddBeen.getStatus().equals("1")) {
            setTitle("详情");
            ll_title.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = getMenu().getLayoutParams();
            // LayoutParams width is in pixels; the badge is given a fixed width of 100.
            params.width = 100;
            getMenu().setLayoutParams(params);
            getMenu().setVisibility(View.VISIBLE);
            getMenu().setBackground(getResources().getDrawable(R.drawable.btn_shape_shenhe_true));
            getMenu().setText("已审核");
            getMenu().setTextColor(getResources().getColor(R.color.white));
            shXz.setVisibility(View.INVISIBLE);
            saveXz.setText("分享");
        } else {
            setTitle("盘点单修改");
            setRightArray(new String[]{"复制", "删除"});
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
        // Each right-menu action is confirmed first. type is the menu label itself, and handleDj
        // maps it to a server function.
        new ConfirmPromptDialog(StorePDLRDetailActivity.this, "提示", "确认" + type + "单据?", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
            @Override
            public void clickConfirm() {
                handleDj(type);
            }
        });
    }

    /**
     * Runs a bill action chosen by its Chinese label: 复制 → copy, 删除 → del, 作废 → cancel, 反审核 →
     * un_audit, 审核 → audit. A label outside these leaves fun as an empty string. Only the bill id
     * goes into pds.
     */
    private void handleDj(final String name) {
        String funName = "";
        switch (name) {
            case "复制":
                funName = "copy";
                break;
            case "删除":
                funName = "del";
                break;
            case "作废":
                funName = "cancel";
                break;
            case "反审核":
                funName = "un_audit";
                break;
            case "审核":
                funName = "audit";
                break;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "108");
        map.put("model", "bill.mbillpd");
        map.put("fun", funName);
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject object = new JSONObject();
        try {
            object.put("id", cgddBeen.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("pds", object.toString());
        showLoading(name + "中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                // errCode "100" is treated as success here, as in the other calls. setResult(1)
                // signals the opening page that the bill changed. Copy and un-audit stay on the
                // page and reload from the reply; cancel, delete and audit close it.
                if (errCode.equals("100")) {
                    showToast(name + "成功");
                    setResult(1, getIntent());
                    switch (name) {
                        case "复制":
                            afterReload(response);
                            break;
                        case "作废":// 作废
                        case "删除":// 删除  -- 返回
                        case "审核":// 审核 -- 返回
                            finish();
                            break;
                        case "反审核":
                            afterReload(response);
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
    public void onBack(View v) {
        // When the leave prompt is shown, its confirm button finishes the page, so the base back
        // handling is skipped.
        if (showbackPrompt()) {
            return;
        }
        super.onBack(v);
    }

    private boolean showbackPrompt() {
        // Prompts when a new bill (id "0") already has rows, or when ischange is set, and returns
        // true so the caller stops. Example: a new bill with 2 rows gets the prompt, while a saved
        // bill opened and left untouched returns false and closes.
        if ((cgddBeen.getId().equals("0") && goodsList.size() != 0) || ischange) {
            new ConfirmPromptDialog(StorePDLRDetailActivity.this, "提示", "单据明细已修改,是否返回?", "留在页面", "直接返回", new ConfirmPromptDialog.ClickCallback() {
                @Override
                public void clickConfirm() {
                    StorePDLRDetailActivity.this.finish();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning without calling super keeps the back key from closing the page while the
            // prompt is open.
            if (showbackPrompt()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A row list delivered under "data" in a new intent is appended as is; nothing checks for
        // goods already in the list.
        List<GoodsBeen> data = (List<GoodsBeen>) intent.getSerializableExtra("data");
        if (data != null) {
            goodsList.addAll(data);
            adapter.notifyDataSetChanged();
            handleData();
        }
    }

    /**
     * Loads the rows of an existing bill by id through find_detail and appends result.detail to
     * goodsList. The handleData call that follows is the first one, so it does not mark the bill
     * as changed.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "bill.mbillpd");
        map.put("fun", "find_detail");
        map.put("type", "108");
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject object = new JSONObject();
        try {
            object.put("id", cgddBeen.getId());
        } catch (JSONException e) {
        }

        map.put("pds", object.toString());
        showLoading("加载中");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                JSONObject result = response.getJSONObject("result");
                JSONArray array = result.getJSONArray("detail");
                List<GoodsBeen> list = new Gson().fromJson(array.toString(), new TypeToken<List<GoodsBeen>>() {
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


    @OnClick({R.id.billno_xz, R.id.time_select, R.id.tv_scan, R.id.tv_ok,  R.id.sh_xz, R.id.save_xz, R.id.tv_expand, R.id.cgy_xz,R.id.ll_serach})
    public void onViewClicked(View view) {
        // A status other than "1" means the bill is audited, and every button except save_xz
        // (share in that mode) is blocked. A null status passes as editable.
        if (cgddBeen.getStatus() != null && !cgddBeen.getStatus().equals("1") && view.getId() != R.id.save_xz) {
            showToast("审核的单据不能修改");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_ok:
                // 输入条码关键词搜索
                search(etCodeCounts.getText().toString().trim(), false);
                break;
            case R.id.tv_scan:
                if (cgmdXz.getText().toString().isEmpty()) {
                    showToast("门店不能为空");
                    return;
                }
                // Request code 1 opens the scanner; onActivityResult reads the scanned code when
                // resultCode is 2.
                requestCemera(1);
                break;
            case R.id.billno_xz:
                // 选择单据号
                strings.clear();
                // Labels are built in the same order as cgddBeenList, so the picked position maps
                // straight back to its bill. That bill's id becomes chooseBillID, and getmarket_id
                // then fills the date and the store.
                for (CgddBeen been : cgddBeenList) {
                    strings.add(been.getBillno());
                }
                stringDialog = new StringDialog(StorePDLRDetailActivity.this, "单据号", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String str, int position) {
                        billnoXz.setText(str);
                        chooseBillID = cgddBeenList.get(position).getId();
                        stringDialog.dismiss();
                        getmarket_id(cgddBeenList.get(position).getId());
                    }
                });
                stringDialog.show();
                break;
            case R.id.time_select:
                // 选择日期
                ChooseTimeUtil.showTimeView(timeSelect, StorePDLRDetailActivity.this);
                break;
            case R.id.sh_xz:
                if (showbackPrompt()) {
                    return;
                }
                finish();
                break;
            case R.id.cgy_xz:
                //选择盘点人
                Intent personIntent = new Intent(StorePDLRDetailActivity.this, PersonActivity.class);
                personIntent.putExtra("title", "盘点人");
                // Request code 32; onActivityResult reads the chosen person's name and id when
                // resultCode is also 32.
                startActivityForResult(personIntent, 32);
                break;
            case R.id.tv_expand:
                // 展开/收起头部模块
                if (expandLayout.getVisibility() == View.GONE) {
                    tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_selected_icon));
                    expandLayout.setVisibility(View.VISIBLE);
                } else {
                    tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
                    expandLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.save_xz:
                // The button text decides the action: reloadData sets "分享" for audited bills,
                // which shares the bill through WxShareTool, and any other text saves.
                if (saveXz.getText().toString().equals("分享")) {
                    WxShareTool.share(this, "mbillpd", cgddBeen.getId(), "108", "盘点单");
                } else {
                    saveBill();
                }
                break;
            case R.id.ll_serach:
                // 进入搜索商品界面
                if (cgmdXz.getText().toString().isEmpty()) {
                    showToast("门店不能为空");
                    return;
                }
                // The header is collapsed first. The goods-search page gets this page's name as
                // mark, plus the store and pdid, and is started without waiting for a result.
                hidenHeader();
                Intent pdDetailIntent = new Intent(StorePDLRDetailActivity.this, BHAddGoodsActivity.class);
                pdDetailIntent.putExtra("mark", "StorePDLRDetailActivity");
                pdDetailIntent.putExtra("market",cgddBeen.getMarket());
                pdDetailIntent.putExtra("pdid",chooseBillID);
                startActivity(pdDetailIntent);
                break;
        }
    }

    //获取门店信息
    public void getmarket_id(String id) {
        // Looks up the chosen count bill by id (find_pdbillno) and copies the first result's pdrq
        // date and market into the header. The market id is matched against the store list cached
        // under STORE_LIST. Only a match sets cgmdXz and the header's market; otherwise a toast
        // asks for a new choice and the previous store stays.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "bill.mbillpd");
        map.put("fun", "find_pdbillno");
        map.put("type", "108");

        JSONObject pdsobject = new JSONObject();
        try {
            pdsobject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", pdsobject.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject object) throws JSONException {
                String errCode = object.getString("errCode");
                String errMsg = object.getString("errMsg");
                if (errCode.equals("100")) {
                    //成功
                    JSONArray resultJsonArray = object.getJSONArray("result");
                    boolean isHave = false;
                    // Only the first element of result is read. An empty array makes
                    // getJSONObject(0) throw JSONException.
                    String id = resultJsonArray.getJSONObject(0).getString("market");
                    cgddBeen.setBillrq(resultJsonArray.getJSONObject(0).getString("pdrq"));
                    timeSelect.setText(resultJsonArray.getJSONObject(0).getString("pdrq"));
                    List<BeenModel> stores = new Gson().fromJson(SPHelper.getInstance().getString("STORE_LIST"), new TypeToken<List<BeenModel>>() {
                    }.getType());

                    for (BeenModel store : stores) {
                        if (store.getId().equals(id)) {
                            isHave = true;
                            cgmdXz.setText(store.getName());
                            cgddBeen.setMarket(store.getId());
                        }
                    }
                    if (!isHave) {
                        showToast("当前单据没有门店信息请重新选择!");
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String errMsg) {
                showToast("网络请求失败");
            }
        });
    }

    private void saveBill() {
        // Saving needs at least one row and a store. On errCode "100" the reply goes to
        // afterReload, which replaces header and rows with what the server returned.
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }
        if (cgmdXz.getText().toString().isEmpty()) {
            showToast("门店不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "bill.mbillpd");
        map.put("fun", "save");
        map.put("type", "108");
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("pds", getJson());
        showLoading("保存中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errCode.equals("100")) {
                    // 保存成功
                    showToast(errMsg);
                    afterReload(response);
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

    // 保存参数
    private String getJson() {
        // Builds pds as {head, detail}. Head status is sent as "1" and type as "108"; each row's
        // id is empty and hl is "1".
        JSONObject result = new JSONObject();
        JSONObject head = new JSONObject();
        JSONArray detail = new JSONArray();
        try {
            head.put("id", cgddBeen.getId());
            head.put("billno", cgddBeen.getBillno());
            head.put("pdid",chooseBillID);
            head.put("status", "1");
            head.put("jyfs", "");
            head.put("billrq", timeSelect.getText().toString().trim());
            head.put("memo", beizhuXz.getText().toString());
            head.put("person1", cgddBeen.getPerson1());
            head.put("type", "108");
            head.put("market", cgddBeen.getMarket());

            for (GoodsBeen goods : goodsList) {
                JSONObject json = new JSONObject();

                json.put("id", "");
                json.put("num", goods.getNum());
                json.put("name",goods.getName());
                json.put("goodsid", goods.getGoodsid());
                json.put("barcode", goods.getBarcode());
                json.put("spec", goods.getSpec());
                json.put("unit", goods.getUnit());
                json.put("hl", "1");
                json.put("sl", goods.getSl());
                json.put("dj", goods.getDj());
                // A missing discount rate defaults to "1" and is written back into the row itself.
                // je = dj × sl × zkl, so dj 10, sl 3 and zkl "0.9" give 27.0. jjje and lsjje
                // multiply the purchase and retail prices by sl without the rate.
                if (goods.getZkl() == null)
                    goods.setZkl("1");
                json.put("zkl", goods.getZkl());
                json.put("je", goods.getDj() * goods.getSl() * Double.parseDouble(goods.getZkl()));
                json.put("jj", goods.getJj());
                json.put("jjje", goods.getJj() * goods.getSl());
                json.put("lsj", goods.getLsj());
                json.put("lsjje", goods.getLsj() * goods.getSl());
                json.put("catid", goods.getCatid());
                json.put("brandid", goods.getBrandid());
                json.put("artno", goods.getArtno());
                json.put("memo", goods.getMemo());
                json.put("baseunit", goods.getBaseunit());
                json.put("jhl", goods.getJhl());
                json.put("junit", goods.getJunit());

                detail.put(json);
            }
            result.put("head", head);
            result.put("detail", detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码返回值
        if (resultCode == 2) {
            if (requestCode == 1) {
                search(data.getStringExtra("code"), true);
            }
            return;
        }
        if (requestCode == 32 && resultCode == 32) {
            //盘点人选择
            cgyXz.setText(data.getStringExtra("name"));
            cgddBeen.setPerson1(data.getStringExtra("id"));
            return;
        }
        if (requestCode == 1234 && resultCode == 1234) {
            // 商品数量返回
            boolean sxt = data.getBooleanExtra("sxt", false);
            GoodsBeen goodsBeen = (GoodsBeen) data.getSerializableExtra("goods");
            int index = data.getIntExtra("index", -1);
            if (index == -1) {
                goodsList.add(goodsBeen);
            } else {
                GoodsBeen goodsBeen1 = goodsList.get(index);
                goodsBeen1.setDj(goodsBeen.getDj());
                goodsBeen1.setSl(goodsBeen.getSl());
            }
            adapter.notifyDataSetChanged();
            handleData();
            // sxt true continues the scan loop by reopening the camera.
            if (sxt) {
                requestCemera(1);
            }
        }
    }

    // 关键字搜索 -- 扫码+输入码
    // sxt 是否启动摄像头
    private void search(final String key, final boolean sxt) {
        // Both the store and a non-empty key are required before a lookup. The same method serves
        // typed input (sxt false) and scanned codes (sxt true).
        if (cgmdXz.getText().toString().isEmpty()) {
            showToast("门店不能为空");
            return;
        }
        if (key.isEmpty()) {
            showToast("商品条码不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "bill.mbillpd");
        map.put("fun", "find_goods");
        // Only the first page of up to 50 matches is requested, filtered by store and by the
        // linked count bill.
        map.put("page", "1");
        map.put("pdid",chooseBillID);
        map.put("limit", "50");
        map.put("market",cgddBeen.getMarket());
        JSONObject pdsObject = new JSONObject();
        try {
            pdsObject.put("filter", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", pdsObject.toString());

        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject object) throws JSONException {
                closeLoading();
                // The input box is cleared once a reply arrives, whether or not anything matched.
                etCodeCounts.setText("");
                JSONArray jsonArray = object.getJSONArray("result");
                // This local list shadows the goodsList field: it holds the search hits, not the
                // bill rows.
                final List<GoodsBeen> goodsList = new Gson().fromJson(jsonArray.toString(),
                        new TypeToken<List<GoodsBeen>>() {
                        }.getType());
                // No hit shows a toast; one hit goes straight to the quantity page; several hits
                // open a name picker whose position indexes these hits. Index -1 makes the result
                // a new row.
                if (goodsList.size() == 0) {
                    showToast("没有搜索到商品");
                } else if (goodsList.size() == 1) {
                    showGoodsNumberDialog(goodsList.get(0), -1, sxt);
                } else {
                    strings.clear();
                    for (GoodsBeen been : goodsList) {
                        strings.add(been.getName());
                    }
                    stringDialog = new StringDialog(StorePDLRDetailActivity.this, "选择商品", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
                        @Override
                        public void chooseString(String str, int position) {
                            GoodsBeen data = goodsList.get(position);
                            stringDialog.dismiss();
                            showGoodsNumberDialog(data, -1, sxt);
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

    // 选择商品数量
    private void showGoodsNumberDialog(GoodsBeen goodsBeen, int index, boolean sxt) {
        // Collapses the header, then opens BHGoodsInfoActivity with request code 1234, passing the
        // row, its list index (-1 for a new row) and sxt, which come back in onActivityResult.
        hidenHeader();
        Intent intent = new Intent(StorePDLRDetailActivity.this, BHGoodsInfoActivity.class);
        intent.putExtra("goods", goodsBeen);
        intent.putExtra("sxt", sxt);
        intent.putExtra("index", index);
        startActivityForResult(intent, 1234);
    }

    // 处理头部价格和品项数量
    private void handleData() {
        // The first call, the initial load, only clears isOne; each later call marks the bill as
        // changed.
        if (isOne) {
            isOne = false;
        } else {
            ischange = true;
        }
        double money = 0;
        double count = 0;
        // money sums sl × dj. count adds the weight sl for scale goods (dzc "3") and 1 for every
        // other row. Example: a scale row with sl 2.5, dj 8 and a normal row with sl 4, dj 3 give
        // money 32, count 3.5, and 2 for the row count in tvPx.
        for (GoodsBeen been : goodsList) {
            money += been.getSl() * been.getDj();
            if (been.getDzc().equals("3")) {//判断是否为电子秤商品
                //为电子秤商品时加上重量
                count += been.getSl();
                continue;
            }
            //非电子秤商品时累加品项
            count += 1;
        }
        whatMoney.setText(DoubleSave.doubleSaveTwo(money) + "");
        tvPx.setText(goodsList.size() + "");
        tvSl.setText(DoubleSave.doubleSaveTwo(count) + "");
    }

    private void initListView() {
        // Swipe-to-delete is installed only for status "1". The delete and item-click listeners
        // are set in both cases, and item click refuses audited bills.
        adapter = new BillDetailAdapter(this, goodsList);
        lvGoodsCgsh.setAdapter(adapter);
        if (cgddBeen.getStatus().equals("1")) {
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    // create "delete" item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            getApplicationContext());
                    // set item background
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xD9,
                            0x47, 0x47)));
                    // set item width
                    deleteItem.setWidth(140);
                    deleteItem.setTitle("删除");
                    deleteItem.setTitleSize(18);
                    deleteItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(deleteItem);
                }
            };
            lvGoodsCgsh.setMenuCreator(creator);
        }
        lvGoodsCgsh.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position is the swiped row; the menu's index is not needed because the only item
                // is delete.
                goodsList.remove(position);
                adapter.notifyDataSetChanged();
                handleData();
                return false;
            }
        });
        lvGoodsCgsh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!cgddBeen.getStatus().equals("1")) {
                    showToast("审核的单据不能修改");
                    return;
                }
                GoodsBeen goodsBeen = goodsList.get(i);
                // Passing the row index makes the result update this row's dj and sl instead of
                // appending. sxt is false so the camera does not reopen.
                showGoodsNumberDialog(goodsBeen, i, false);
            }
        });
    }
}
