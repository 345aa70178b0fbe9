/*
 * Screen for creating, editing or viewing one store replenishment bill: a head held in cgddBeen
 * plus the goods lines in goodsList, which are shown in a swipe list. It starts either from a bill
 * passed in the intent, whose lines are then loaded with find_detail, or from a blank head with id
 * "0" and status "1". Goods are added by barcode search or camera scan, coming back as
 * BHGoodsInfoActivity results or as a re-delivered intent. Every change to the list is followed by
 * handleData, which refreshes the totals and the unsaved-changes flag. Save, audit, copy, cancel,
 * delete and share all post to Api.getApi() with model bill.mbillmdbh and type 20101, and status
 * "1" marks an editable bill.
 */
package com.solvavex.shouchi.ui.main.cg.mdbh;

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

/**
 * 门店补货的详情
 */

public class MDBHDetailActivity extends BaseActivity {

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
    @Bind(R.id.ll_title)
    LinearLayout ll_title;

    /**
     * Bill head, assigned in onCreate and replaced by afterReload. Status "1" means editable and
     * any other value means read-only. An id of "0" marks a bill that has not been saved yet.
     */
    CgddBeen cgddBeen = null;
    /**
     * This same list object is handed to BillDetailAdapter, so it is changed in place with add,
     * remove, clear and addAll, and never reassigned.
     */
    List<GoodsBeen> goodsList = new ArrayList<>();//补货的商品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mdbh_detail);
        ButterKnife.bind(this);

        // The keyboard action key runs the same barcode search as the confirm button. Returning
        // false lets the editor's default action still run.
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                search(etCodeCounts.getText().toString().trim(), false);
                return false;
            }
        });
        etCodeCounts.requestFocus();
        //判断是新增还是编辑的
        cgddBeen = (CgddBeen) getIntent().getSerializableExtra("data");
        // An existing bill arrives as the "data" extra. getData only starts the request, and its
        // callback uses adapter, which initListView assigns further down. reloadData fills the
        // header from the head the intent carried.
        if (cgddBeen != null) {//编辑
            getData();
            reloadData();
        } else {
            setTitle("门店补货新增");
            timeSelect.setText(GetData.getYYMMDDTime());
            // A new bill gets id "0", an empty bill number and status "1", so it is saved as new,
            // stays editable, and can be read by showbackPrompt and onViewClicked. Its store comes
            // from the stored STORE_ID and store_name preferences.
            cgddBeen = new CgddBeen();
            cgddBeen.setId("0");
            cgddBeen.setBillno("");
            cgddBeen.setStatus("1");
            cgmdXz.setText(SPHelper.getInstance().getString("store_name"));
            cgddBeen.setMarket(SPHelper.getInstance().getString("STORE_ID"));
        }
        initListView();
    }

    /**
     * 重新加载数据
     *
     * @param response 接口返回的数据
     * @throws JSONException
     */
    private void afterReload(JSONObject response) throws JSONException {
        // result.head and result.detail are read as JSON strings. The parsed head replaces
        // cgddBeen as a whole. reloadData runs before the lines are loaded; for status "1" it
        // resets isOne, so the handleData call below counts as a load rather than an edit.
        String message = response.getJSONObject("result").getString("head");
        Gson gson = new Gson();
        cgddBeen = gson.fromJson(message, new TypeToken<CgddBeen>() {
        }.getType());
        reloadData();

        String detail = response.getJSONObject("result").getString("detail");
        List<GoodsBeen> newData = gson.fromJson(detail, new TypeToken<List<GoodsBeen>>() {
        }.getType());
        for (GoodsBeen been : newData) {//把零售价赋值到单价上面
            been.setDj(been.getLsj());
        }

        // The list is refilled in place rather than reassigned, so the adapter keeps showing the
        // same object.
        goodsList.clear();
        goodsList.addAll(newData);
        adapter.notifyDataSetChanged();
        handleData();

    }

    private void reloadData() {
        // Status "1" gives the editable layout: the entry row and the save and audit buttons are
        // shown, the menu offers cancel, copy and delete, and isOne and ischange are reset so the
        // next handleData counts as the load. Any other status hides the entry row and audit
        // button, turns save into share, and leaves copy as the only menu entry.
        if (cgddBeen.getStatus().equals("1")) {//表示要待审的
            setTitle("门店补货修改");
            ll_title.setVisibility(View.VISIBLE);
            shXz.setVisibility(View.VISIBLE);
            saveXz.setText("保存");
            shXz.setText("审核");
            setRightArray(new String[]{"作废", "复制", "删除"});
            isOne = true;
            ischange = false;
        } else {
            setRightArray(new String[]{"复制"});
            setTitle("详情");
            ll_title.setVisibility(View.GONE);
            shXz.setVisibility(View.INVISIBLE);
            saveXz.setText("分享");
        }
        billnoXz.setText(cgddBeen.getBillno());
        cgmdXz.setText(cgddBeen.getMarketname());

        timeSelect.setText(cgddBeen.getBillrq());
        beizhuXz.setText(cgddBeen.getMemo());
        cgyXz.setText(cgddBeen.getPerson1name());
        cgddBeen.setPerson1(cgddBeen.getPerson1());

    }

    @Override
    public void menuClick(final String click) {
        super.menuClick(click);
        // The prompt text is built from the menu label, for example "确认复制单据?". The label is passed
        // unchanged to handleDj, which maps it to a server function.
        new ConfirmPromptDialog(this, "提示", "确认" + click + "单据?", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
            @Override
            public void clickConfirm() {
                handleDj(click);
            }
        });
    }

    /**
     * 处理单据
     */
    private void handleDj(final String djType) {
        String fun = "";
        // Each label maps to a server fun value. A label outside these five leaves fun empty, and
        // the request is still sent.
        switch (djType) {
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
                fun = "audit";
                break;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mbillmdbh");
        params.put("fun", fun);
        params.put("type", "20101");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject pds = new JSONObject();
        try {
            // Only the bill id is sent; for an unsaved bill it is "0".
            pds.put("id", cgddBeen.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());
        showLoading(djType + "中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errCode.equals("100")) {
                    showToast(djType + "成功");
                    // Result code 1 is set on every success, so the calling screen can tell that
                    // the bill changed.
                    setResult(1, getIntent());

                    // Delete, cancel and audit close the screen. Copy and un-audit reload the head
                    // and lines from the response and rebuild the list, so the swipe delete item
                    // matches the status that came back.
                    switch (djType) {
                        case "删除":
                        case "作废":
                        case "审核":
                            finish();
                            break;
                        case "复制":
                        case "反审核":
                            afterReload(response);
                            initListView();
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
    public void onBack(View view) {
        // The same prompt guards both this toolbar back and the hardware back key in onKeyDown.
        if (showbackPrompt()) {
            return;
        }
        super.onBack(view);
    }

    /**
     * 返回是否弹出确认提示
     *
     * @return true弹窗提示，false不弹窗
     */
    private boolean showbackPrompt() {
        // Prompts when a new bill (id "0") has any lines, or when an opened bill was changed after
        // its load. For example, a new bill with one scanned goods prompts even though ischange is
        // still false, because that first handleData call only cleared isOne.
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
            // When the prompt is shown, super is skipped, so the activity stays open until the
            // dialog's confirm calls finish.
            if (showbackPrompt()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Goods delivered in a re-delivered intent's "data" list are appended after the existing
        // lines and are not merged with matching goods.
        List<GoodsBeen> data = (List<GoodsBeen>) intent.getSerializableExtra("data");
        if (data != null) {
            goodsList.addAll(data);
            adapter.notifyDataSetChanged();
            handleData();
        }
    }

    /**
     * 请求数据
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mbillmdbh");
        // Loads the bill's lines with find_detail. They are appended to goodsList, so the list is
        // expected to be empty, as it is on first open.
        params.put("fun", "find_detail");
        params.put("type", "20101");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject pds = new JSONObject();
        try {
            pds.put("id", cgddBeen.getId());
        } catch (JSONException e) {

        }
        params.put("pds", pds.toString());

        showLoading("加载中");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                JSONArray detailArray = response.getJSONObject("result").getJSONArray("detail");
                Gson gson = new Gson();
                // Each detail element is parsed on its own, and its retail price lsj is copied
                // into dj, the unit price that totals and saving use.
                for (int i = 0; i < detailArray.length(); i++) {
                    GoodsBeen been = gson.fromJson(detailArray.getString(i), new TypeToken<GoodsBeen>() {
                    }.getType());
                    been.setDj(been.getLsj());
                    goodsList.add(been);
                }
                // This handleData call uses up isOne, so loading does not mark the bill as
                // changed.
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

    @OnClick({R.id.sh_xz, R.id.save_xz, R.id.time_select, R.id.cgmd_xz, R.id.cgy_xz, R.id.tv_scan, R.id.tv_ok, R.id.tv_expand, R.id.ll_serach})
    public void onViewClicked(View view) {
        // Any non-null status other than "1" blocks every button except save, which on such a bill
        // reads "分享" and shares the bill. A null status skips this check.
        if (cgddBeen.getStatus() != null) {
            if (!cgddBeen.getStatus().equals("1") && view.getId() != R.id.save_xz) {
                showToast("审核的单据不能修改");
                return;
            }
        }
        switch (view.getId()) {
            case R.id.ll_serach:
                // The header is collapsed first, and the bill's store id is passed to the
                // add-goods screen.
                hidenHeader();
                Intent intent = new Intent(MDBHDetailActivity.this, BHAddGoodsActivity.class);
                intent.putExtra("mark","MDBHDetailActivity");
                intent.putExtra("market", cgddBeen.getMarket());
                startActivity(intent);
                break;
            case R.id.time_select:
                ChooseTimeUtil.showTimeView(timeSelect, this);
                break;
            case R.id.cgmd_xz:
                // onActivityResult matches request codes 45 and 32 only when the result code has
                // the same number.
                startActivityForResult(new Intent(this, MDActivity.class), 45);
                break;
            case R.id.cgy_xz:
                Intent intent1 = new Intent(this, PersonActivity.class);
                intent1.putExtra("title", "采购员");
                startActivityForResult(intent1, 32);
                break;
            case R.id.tv_scan:
                // Request code 1 comes back in onActivityResult with result code 2 and the scanned
                // "code".
                requestCemera(1);
                break;
            case R.id.tv_ok:
                search(etCodeCounts.getText().toString().trim(), false);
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
            case R.id.save_xz:
                // The button text picks the action: reloadData sets "分享" on a read-only bill and
                // "保存" on an editable one.
                if (saveXz.getText().toString().equals("分享")) {
                    WxShareTool.share(this, "mbillmdbh", cgddBeen.getId(), "20101", "门店补货");
                } else {
                    saveBill(false);

                }
                break;

            case R.id.sh_xz:
                // When this button reads "放弃" it acts as a guarded back. Otherwise it asks for
                // confirmation and then saves with audit.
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
        }
    }

    /**
     * 保存单据
     *
     * @param isSH 是否是保存后审核
     */
    private void saveBill(final boolean isSH) {
        // An empty list is refused before any request is made. On success with isSH the audit
        // request is sent next; otherwise the response goes through afterReload, replacing the
        // head and lines with the ones the server returned.
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mbillmdbh");
        params.put("fun", "save");
        params.put("type", "20101");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("pds", getJson());
        showLoading("保存中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errCode.equals("100")) {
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
            public void failed(String msg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });


    }

    /**
     * 得到json
     */
    private String getJson() {
        // Builds pds as {head, detail}. The head always sends status "1" and takes billrq and memo
        // from the on-screen fields rather than from cgddBeen. Each line sends its dj as lsj and
        // dj × sl as lsjje; for example, dj 3.5 and sl 2 give 7.0. On a JSONException, data keeps
        // whatever had already been put into it.
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray detailArray = new JSONArray();
        try {
            jsonObject.put("id", cgddBeen.getId());
            jsonObject.put("billno", cgddBeen.getBillno());
            jsonObject.put("status", "1");
            jsonObject.put("billrq", timeSelect.getText().toString().trim());
            jsonObject.put("memo", beizhuXz.getText().toString());
            jsonObject.put("person1", cgddBeen.getPerson1());
            jsonObject.put("market", cgddBeen.getMarket());

            for (GoodsBeen been : goodsList) {
                JSONObject goods = new JSONObject();
                goods.put("goodsid", been.getGoodsid());
                goods.put("sl", been.getSl());
                goods.put("unit", been.getUnit());
                goods.put("hl", been.getHl());
                goods.put("lsj", been.getDj());
                goods.put("lsjje", been.getDj() * been.getSl());
                detailArray.put(goods);
            }
            data.put("head", jsonObject);
            data.put("detail", detailArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * 保存后审核
     */
    private void shenheBill() {
        // Repeats saveBill's empty-list check. The audit itself goes through handleDj, so a
        // successful audit closes the screen.
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }
        handleDj("审核");
    }

    /**
     * Built in initListView over goodsList. Every list change has to be followed by
     * notifyDataSetChanged and handleData.
     */
    BillDetailAdapter adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 2 is the scan. The scanned code is searched with sxt
        // true, so the camera opens again once the goods are confirmed.
        if (resultCode == 2 && requestCode == 1) {
            String goodsCode = data.getStringExtra("code");
            search(goodsCode, true);
        } else if (requestCode == 45 && resultCode == 45) {
            cgmdXz.setText(data.getStringExtra("name"));
            cgddBeen.setMarket(data.getStringExtra("id"));
        } else if (requestCode == 32 && resultCode == 32) {
            cgyXz.setText(data.getStringExtra("name"));
            cgddBeen.setPerson1(data.getStringExtra("id"));
        }else if (requestCode == 1234 && resultCode == 1234) {
            // Result from the goods info screen: index -1 adds the goods as a new line, and any
            // other index updates only dj and sl of the existing line at that position. The
            // returned sxt flag decides whether to go back to the camera.
            boolean result = data.getBooleanExtra("sxt",false);
            GoodsBeen goodsBeen = (GoodsBeen) data.getSerializableExtra("goods");
            int index=data.getIntExtra("index",-1);
            if(index==-1){
                goodsList.add(goodsBeen);
            }else {
                GoodsBeen goods = goodsList.get(index);
                goods.setDj(goodsBeen.getDj());
                goods.setSl(goodsBeen.getSl());
            }
            adapter.notifyDataSetChanged();
            handleData();
            if(result){//如果要去相机
                requestCemera(1);
            }
        }
    }


    /**
     * The choice dialog and its label list are fields so the click callback can dismiss the
     * dialog. strings is cleared and refilled on each search that returns several goods.
     */
    StringDialog stringDialog = null;
    List<String> strings = new ArrayList<>();

    /**
     * Asks find_goods for the first page of up to 20 goods in the bill's store that match text.
     * Empty text stops with a toast before any request. The input box is cleared on every
     * successful reply.
     */
    private void search(String text, final boolean sxt) {
        if (text.isEmpty()) {
            showToast("商品条码不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "bill.mbillmdbh");
        params.put("type", "20101");
        params.put("fun", "find_goods");
        params.put("page", "1");
        params.put("limit", "20");
        params.put("market", cgddBeen.getMarket());
        JSONObject pds = new JSONObject();
        try {
            pds.put("filter", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                etCodeCounts.setText("");
                JSONArray resultArray = response.getJSONArray("result");
                if (resultArray.length() == 0) {
                    showToast("没有搜索到商品");
                } else {
                    // This local list shadows the bill's goodsList. The choice callback indexes
                    // into it, so position follows the order of the names shown.
                    final List<GoodsBeen> goodsList = new ArrayList<>();
                    Gson gson = new Gson();
                    for (int i = 0; i < resultArray.length(); i++) {
                        GoodsBeen been = gson.fromJson(resultArray.getString(i), new TypeToken<GoodsBeen>() {
                        }.getType());
                        been.setDj(been.getLsj());
                        goodsList.add(been);
                    }
                    // A single match opens the goods info screen directly, while several matches
                    // first show their names to choose from. Both paths pass index -1, so the
                    // result adds a new line.
                    if (goodsList.size() == 1) {
                        GoodsBeen been = goodsList.get(0);
                        showGoodsNumberDialog(been,-1,sxt);
                    } else {
                        strings.clear();
                        for (GoodsBeen been:goodsList){
                            strings.add(been.getName());
                        }
                        stringDialog = new StringDialog(MDBHDetailActivity.this, "选择商品", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
                            @Override
                            public void chooseString(String item, int position) {
                                GoodsBeen been = goodsList.get(position);
                                stringDialog.dismiss();
                                showGoodsNumberDialog(been,-1,sxt);
                            }
                        });
                        stringDialog.show();
                    }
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
     * Opens BHGoodsInfoActivity for one goods with request code 1234. index -1 means a new line,
     * and any other value is the position of the line to update. sxt is passed along and read back
     * from the result.
     */
    private void showGoodsNumberDialog(GoodsBeen been,int index, boolean sxt) {
        hidenHeader();
        Intent intent = new Intent(MDBHDetailActivity.this, BHGoodsInfoActivity.class);
        intent.putExtra("goods", been);
        intent.putExtra("sxt",sxt);
        intent.putExtra("index", index);
        startActivityForResult(intent, 1234);
    }

    /**
     * isOne marks that the next handleData call is the initial load. ischange records any later
     * list change and drives showbackPrompt.
     */
    boolean isOne = true;
    boolean ischange = false;

    /**
     * Recomputes the footer from goodsList. The amount is the sum of sl × dj. The piece count adds
     * sl for lines whose dzc is "3" and adds 1 for every other line. For example, a dzc "3" line
     * with sl 2.5 and dj 4 plus another line with sl 3 and dj 2 give an amount of 16, 2 lines and
     * a piece count of 3.5.
     */
    private void handleData() {
        if (isOne) {
            isOne = false;
        } else {
            ischange = true;
        }
        double allPrie = 0;
        double goodsCount = 0;
        for (GoodsBeen been : goodsList) {
            allPrie += been.getSl() * been.getDj();
            if (been.getDzc().equals("3")) {
                goodsCount += been.getSl();
            } else {
                goodsCount++;
            }
        }
        whatMoney.setText(DoubleSave.doubleSaveTwo(allPrie) + "");
        tvPx.setText(goodsList.size() + "");
        tvSl.setText(DoubleSave.doubleSaveTwo(goodsCount) + "");
    }

    /**
     * Creates a new adapter and sets the listeners again on each call, so it can run once more
     * after a reload.
     */
    private void initListView() {

        adapter = new BillDetailAdapter(this, goodsList);
        lvGoodsCgsh.setAdapter(adapter);

        // The delete swipe item is chosen from the status when the list is built; copy and
        // un-audit build it again after afterReload. The new-bill branch in onCreate must set
        // status before this point, or getStatus would return null here.
        if (cgddBeen.getStatus().equals("1")) {
            // step 1. create a MenuCreator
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
            // set creator
            lvGoodsCgsh.setMenuCreator(creator);
        }


        // Swipe delete removes the line at position and recomputes the totals, which marks the
        // bill as changed once it has been loaded.
        lvGoodsCgsh.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                goodsList.remove(position);
                adapter.notifyDataSetChanged();
                handleData();
                return false;
            }
        });

        lvGoodsCgsh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a line opens it for editing only on an editable bill, and passes its
                // position so the result updates that line in place.
                if (!cgddBeen.getStatus().equals("1")) {
                    showToast("审核的单据不能修改");
                } else {
                    GoodsBeen been = goodsList.get(position);
                    showGoodsNumberDialog(been,position, false);
                }
            }
        });
    }

    //收回上部布局
    private void hidenHeader() {
        // Same collapsed state as the else branch of tv_expand. It is applied before another
        // screen is opened.
        tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
        expandLayout.setVisibility(View.GONE);
    }
}
