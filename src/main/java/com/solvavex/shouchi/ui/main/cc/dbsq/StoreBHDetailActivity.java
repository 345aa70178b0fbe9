/*
 * Edits a single bill, made of a head (date, outgoing store, receiving store, person, memo) and a
 * list of goods lines, against the server API under model bill.mbillbh and type 201. onCreate
 * either loads the bill passed in the "data" extra or starts a new one with id "0" and status "1".
 * Lines come in from barcode search through BHGoodsInfoActivity, from a new intent carrying a line
 * list, and from row edits, and they are removed with a swipe menu. Every line change goes through
 * handleData, which recomputes the totals and marks the bill as changed. Status "1" keeps the
 * screen editable; any other status makes it read-only with sharing. cgddBeen and goodsList are
 * the shared state, and the adapter displays goodsList by reference.
 */
package com.solvavex.shouchi.ui.main.cc.dbsq;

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

public class StoreBHDetailActivity extends BaseActivity {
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
    @Bind(R.id.sh_xz)
    TextView shXz;
    @Bind(R.id.save_xz)
    TextView saveXz;
    @Bind(R.id.ll_title)
    LinearLayout ll_title;



    /**
     * Bill head for this screen, never null after onCreate. An id of "0" marks a bill that has not
     * been saved yet. Status "1" means editable, and every other status is treated as read-only by
     * the click guards and by reloadData.
     */
    BillBeen cgddBeen = null;
    /**
     * This same list instance is handed to the adapter, so callers mutate it in place, then call
     * notifyDataSetChanged and handleData. It is never reassigned.
     */
    List<GoodsBeen> goodsList = new ArrayList<>();
    BillDetailAdapter adapter;
    @Bind(R.id.what_money)
    TextView whatMoney;
    @Bind(R.id.tv_px)
    TextView tvPx;
    @Bind(R.id.tv_sl)
    TextView tvSl;

    /**
     * handleData clears isOne on its first call and sets ischange on every later call. reloadData
     * resets both for an editable bill, so the load that follows it does not count as an edit.
     */
    boolean isOne = true;//是否是第一次进入  如果不是绑定了其他界面进入 就算数据也是更改过的
    boolean ischange = false; //是否数据修改了
    @Override
    protected void onResume() {
        super.onResume();
        // Pans the window instead of resizing it and keeps the keyboard hidden on each resume,
        // even though etCodeCounts requests focus in onCreate.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_PAN |WindowManager.LayoutParams.
                 SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_store_bh_detail);
        ButterKnife.bind(this);
        // Any editor action from the keyboard, such as pressing done or enter, runs a barcode
        // search without continuous scanning. Returning false lets the default action handling
        // continue.
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(etCodeCounts.getText().toString().trim(),false);
                return false;
            }
        });
        etCodeCounts.requestFocus();

        cgddBeen = (BillBeen) getIntent().getSerializableExtra("data");
        if (cgddBeen != null) {//查看
            // Header fields are filled at once from the passed object by reloadData, while getData
            // fetches only the detail lines, asynchronously.
            getData();
            reloadData();
        } else {//新增
            setTitle("调拨申请单新增");
            timeSelect.setText(GetData.getYYMMDDTime());
            cgddBeen = new BillBeen();
            // With id "0", showbackPrompt warns on leaving as soon as one line exists. The id is
            // sent unchanged in the saved head.
            cgddBeen.setId("0");
            cgddBeen.setBillno("");
            cgddBeen.setStatus("1");

            // The receiving store defaults to the store held in SPHelper. The outgoing store
            // starts empty, so search and scan refuse to run until one is picked.
            gysXz.setText( SPHelper.getInstance().getString("store_name"));
            cgddBeen.setInmarket(SPHelper.getInstance().getString("STORE_ID"));


        }
        // Must run after cgddBeen is set, because initListView reads its status to decide whether
        // rows get a swipe-delete menu.
        initListView();
    }

    /**
     * Replaces the whole bill with a server response shaped as result.head (the bill) and
     * result.detail (the lines). reloadData runs before handleData, so for an editable bill isOne
     * is true again and the reload is not counted as an edit.
     */
    private void afterReload(JSONObject jsonResult) throws JSONException {
        JSONObject result = jsonResult.getJSONObject("result");
        Gson gson = new Gson();
        BillBeen temBill = gson.fromJson(result.getString("head"), new TypeToken<BillBeen>() {
        }.getType());
        cgddBeen = temBill;
        reloadData();
        String billd = result.getString("detail");
        List<GoodsBeen> temgsList = gson.fromJson(billd, new TypeToken<List<GoodsBeen>>() {
        }.getType());

        // clear plus addAll, rather than a new list, keeps the instance the adapter already holds.
        goodsList.clear();
        goodsList.addAll(temgsList);
        adapter.notifyDataSetChanged();

        handleData();
    }

    /**
     * Status "1" shows the header panel and the audit and save buttons. Any other status hides the
     * panel, makes the audit button invisible and turns save into share, which onViewClicked
     * checks by that button's text.
     */
    private void reloadData() {
        if (!cgddBeen.getStatus().equals("1")) {
            setTitle("详情");
            ll_title.setVisibility(View.GONE);
            shXz.setVisibility(View.INVISIBLE);
            saveXz.setText("分享");
        } else {
            ll_title.setVisibility(View.VISIBLE);
            shXz.setVisibility(View.VISIBLE);
            shXz.setText("审核");
            saveXz.setText("保存");
            setTitle("调拨申请单修改");
            isOne = true;
            ischange = false;
        }
        // The right-hand menu offers the same three actions whatever the status. menuClick passes
        // the chosen label on to handleDj.
        setRightArray(new String[]{"作废","复制","删除"});
        billnoXz.setText(cgddBeen.getBillno());
        cgmdXz.setText(cgddBeen.getOutmarketname());
        gysXz.setText(cgddBeen.getInmarketname());
        timeSelect.setText(cgddBeen.getBillrq());
        cgyXz.setText(cgddBeen.getPerson1name());
        cgddBeen.setPerson1(cgddBeen.getPerson1());
        beizhuXz.setText(cgddBeen.getMemo());
    }

    @Override
    public void menuClick(final String type) {
        super.menuClick(type);
        // Nothing is sent until the user confirms. The label itself is forwarded, because handleDj
        // chooses both its request and its follow-up from the label.
        new ConfirmPromptDialog(this, "提示", "确认"+type+"单据?", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
            @Override
            public void clickConfirm() {
                handleDj(type);
            }
        });
    }
    /**
     * Turns an action label into the server fun value and posts it with only the bill id in pds.
     * On errCode "100", delete, audit and cancel close the screen, while copy and un_audit rebuild
     * the screen from the bill the response carries. Any other errCode shows errMsg.
     */
    private void handleDj(final String name) {
        String fun="";
        switch (name){
            case "删除":
                fun="del";
                break;
            case "复制":
                fun="copy";
                break;
            case "作废":
                fun="cancel";
                break;
            case "反审核":
                fun="un_audit";
                break;
            case "审核":
                fun="audit";
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("fun", fun);
        params.put("model", "bill.mbillbh");
        params.put("type", "201");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject json = new JSONObject();
        try {
            json.put("id", cgddBeen.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", json.toString());
        showLoading(name+"中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonResult) throws JSONException {
                closeLoading();
                String errCode = jsonResult.getString("errCode");
                String errMsg = jsonResult.getString("errMsg");
                if (errCode.equals("100")) {
                    showToast(name+"成功");
                    // Result code 1 is set on every successful action, before finish or the
                    // reload, so the calling screen receives it.
                    setResult(1,getIntent());
                    switch (name){
                        case "删除":
                        case "审核":
                        case "作废":
                            finish();
                            break;
                        case "复制":
                        case "反审核":
                            afterReload(jsonResult);
                            // Builds a new adapter over the same goodsList and re-checks the
                            // reloaded status for the swipe-delete menu.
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
    public void onBack(View v) {
        if(showbackPrompt()){
            return;
        }
        super.onBack(v);
    }
    /**
     * Returns true when it has shown a leave-anyway dialog, and the caller then stops its own back
     * handling. For example, a new bill with two lines prompts, while an existing bill just loaded
     * with no edits (ischange false) does not prompt.
     */
    private boolean showbackPrompt() {
        if ((cgddBeen.getId().equals("0") && goodsList.size() != 0)||ischange) {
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
        // When the prompt is shown, super.onKeyDown is skipped, so the back key does not take its
        // default path.
        if (keyCode == KeyEvent.KEYCODE_BACK && showbackPrompt()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent whose "data" extra is a line list appends those lines. Lines are not
        // merged, so the same goods can appear on two rows.
        List<GoodsBeen> goos = (List<GoodsBeen>) intent.getSerializableExtra("data");
        if (goos != null) {
            goodsList.addAll(goos);
            adapter.notifyDataSetChanged();

            handleData();
        }
    }

    /**
     * Posts find_detail for the bill id and appends the returned result.detail array to goodsList.
     * The head from the server is not read here.
     */
    private void getData() {
        HashMap<String, String> consignmenttbParams = new HashMap<>();
        consignmenttbParams.put("model", "bill.mbillbh");
        consignmenttbParams.put("fun", "find_detail");
        consignmenttbParams.put("type", "201");
        consignmenttbParams.put("logid", SPHelper.getInstance().getString("logid"));
        consignmenttbParams.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("id", cgddBeen.getId());
        } catch (JSONException e) {
        }
        consignmenttbParams.put("pds", jsonObject.toString());
        showLoading("加载中");
        App.getInstance().getHttpClient().post(Api.getApi(), consignmenttbParams, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonResult) throws JSONException {
                closeLoading();
                JSONObject result = jsonResult.getJSONObject("result");
                JSONArray detail = result.getJSONArray("detail");
                Gson gson = new Gson();
                List<GoodsBeen> temList = gson.fromJson(detail.toString(), new TypeToken<List<GoodsBeen>>() {
                }.getType());
                goodsList.addAll(temList);
                adapter.notifyDataSetChanged();
                // This is the first handleData call for a loaded bill, so it only clears isOne and
                // leaves ischange false.
                handleData();
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }
    @OnClick({R.id.time_select,R.id.cgmd_xz, R.id.sh_xz,R.id.gys_xz, R.id.cgy_xz, R.id.save_xz,R.id.tv_expand,R.id.tv_scan, R.id.tv_ok,R.id.ll_serach})
    public void onViewClicked(View view) {
        // For a bill whose status is not "1", every button except save is refused. A null status
        // skips this guard.
        if (cgddBeen.getStatus()!=null&&!cgddBeen.getStatus().equals("1") && view.getId() != R.id.save_xz) {
            showToast("审核的单据不能修改");
            return;
        }
        Intent intent ;
        switch (view.getId()) {
            case R.id.time_select:
                // The picked date is written into timeSelect, and getJson reads billrq back from
                // that text.
                ChooseTimeUtil.showTimeView(timeSelect,this);
                break;
            case R.id.cgmd_xz:
                intent = new Intent(this, MDActivity.class);
                intent.putExtra("title", "配送门店");
                // Request codes 45, 46 and 32 are matched in onActivityResult. Both store pickers
                // are expected to answer with result code 45; only the request code tells the
                // outgoing store (45) from the receiving store (46).
                startActivityForResult(intent, 45);
                break;
            case R.id.gys_xz:
                intent = new Intent(this, MDActivity.class);
                intent.putExtra("title", "补货门店");
                startActivityForResult(intent, 46);
                break;
            case R.id.cgy_xz:
                intent = new Intent(this, PersonActivity.class);
                intent.putExtra("title", "补货员");
                startActivityForResult(intent, 32);
                break;
            case R.id.tv_expand:
                // Toggles the header panel and swaps the arrow icon to match. hidenHeader forces
                // the collapsed state.
                if (expandLayout.getVisibility()==View.GONE) {
                    tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_selected_icon));
                    expandLayout.setVisibility(View.VISIBLE);
                } else {
                    tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
                    expandLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_scan:
                if (cgmdXz.getText().toString().isEmpty()){
                    showToast("配送门店不能为空");
                    return;
                }
                // Request code 1 is the one onActivityResult treats as a scan result when the
                // result code is 2.
                requestCemera(1);
                break;
            case R.id.tv_ok:
                search(etCodeCounts.getText().toString().trim(),false);
                break;
            case R.id.save_xz:
                // The button text decides the action. reloadData sets the share label for any bill
                // whose status is not "1".
                if(saveXz.getText().toString().equals("分享")){
                    WxShareTool.share(this,"mbillbh",cgddBeen.getId(),"201","调拨申请单");
                }else{
                    saveBill(false);
                }
                break;
            case R.id.sh_xz:

                // This label makes the button act like back, with the same unsaved-changes prompt.
                // Any other label asks for confirmation and then saves with audit.
                if(shXz.getText().toString().equals("放弃")){
                    if (showbackPrompt()) return;
                    finish();
                }else{
                    new ConfirmPromptDialog(this, "提示", "审核后不可修改", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            saveBill(true);
                        }
                    });
                }
                break;

            case R.id.ll_serach:
                if (cgmdXz.getText().toString().isEmpty()){
                    showToast("配送门店不能为空");
                    return;
                }
                hidenHeader();
                intent = new Intent(this, BHAddGoodsActivity.class);
                intent.putExtra("mark", "StoreBHDetailActivity");
                // Both store ids are passed on to the goods picker. The outgoing id is null until
                // a store has been chosen, but the empty check above blocks that case.
                intent.putExtra("outmarket",cgddBeen.getOutmarket());
                intent.putExtra("inmarket",cgddBeen.getInmarket());
                startActivity(intent);
                break;
        }
    }


    /**
     * Checks, in order, that there is at least one line, then the receiving store text, then the
     * outgoing store text. It then posts the bill built by getJson. A save that is not an audit
     * shows errMsg even on success and reloads the screen from the response through afterReload.
     * With isSH true it goes on to shenheBill instead.
     */
    private void saveBill(final boolean isSH) {
        if (goodsList.size()==0){
            showToast("请至少插入一条商品");
            return;
        }
        if (gysXz.getText().toString().isEmpty()){
            showToast("门店不能为空");
            return;
        }
        if (cgmdXz.getText().toString().isEmpty()){
            showToast("门店不能为空");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mbillbh");
        params.put("fun", "save");
        params.put("type", "201");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("pds", getJson());
        showLoading("保存中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonResult) throws JSONException {
                closeLoading();
                String errCode = jsonResult.getString("errCode");
                String errMsg = jsonResult.getString("errMsg");
                if (errCode.equals("100")) {

                    if (isSH) {
                        shenheBill();
                    } else {
                        showToast(errMsg);
                        setResult(1,getIntent());
                        afterReload(jsonResult);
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
     * Builds {"head":{...},"detail":[...]}. status is always "1" and line ids are blank. Totals
     * per line: je = dj × sl × zkl, jjje = jj × sl, lsjje = lsj × sl. For example, dj 2.5, sl 4
     * and zkl "0.9" give je 9.0, and jj 1.8 gives jjje 7.2.
     */
    private String getJson() {
        JSONObject jsonObject1 = new JSONObject();
        JSONObject jsonObjec = new JSONObject();
        JSONArray dtlList = new JSONArray();
        try {
            jsonObjec.put("id", cgddBeen.getId());
            jsonObjec.put("billno", cgddBeen.getBillno());
            jsonObjec.put("status", "1");
            jsonObjec.put("jyfs", "");
            jsonObjec.put("billrq",timeSelect.getText().toString().trim());
            jsonObjec.put("memo", beizhuXz.getText().toString());
            jsonObjec.put("person1",cgddBeen.getPerson1());
            jsonObjec.put("type","201");
            jsonObjec.put("outmarket",cgddBeen.getOutmarket());
            jsonObjec.put("inmarket", cgddBeen.getInmarket());
            for (GoodsBeen goodsBeen : goodsList) {
                JSONObject goodsJson = new JSONObject();
                goodsJson.put("id", "");
                goodsJson.put("num", goodsBeen.getNum());
                goodsJson.put("name", goodsBeen.getName());
                goodsJson.put("goodsid", goodsBeen.getGoodsid());
                goodsJson.put("barcode", goodsBeen.getBarcode());
                goodsJson.put("spec", goodsBeen.getSpec());
                goodsJson.put("unit", goodsBeen.getUnit());
                goodsJson.put("hl", "1");
                goodsJson.put("sl", goodsBeen.getSl());
                goodsJson.put("dj", goodsBeen.getDj());
                // A null zkl is written back into the line itself as "1", so the fix persists in
                // goodsList and je equals dj × sl.
                if(goodsBeen.getZkl()==null)
                    goodsBeen.setZkl("1");
                goodsJson.put("zkl", goodsBeen.getZkl());
                goodsJson.put("je", goodsBeen.getDj() * goodsBeen.getSl() * Double.parseDouble(goodsBeen.getZkl()));
                goodsJson.put("jj", goodsBeen.getJj());
                goodsJson.put("jjje", goodsBeen.getJj() * goodsBeen.getSl());
                goodsJson.put("lsj", goodsBeen.getLsj());
                goodsJson.put("lsjje", goodsBeen.getLsj() * goodsBeen.getSl());
                goodsJson.put("catid", goodsBeen.getCatid());
                goodsJson.put("brandid", goodsBeen.getBrandid());
                goodsJson.put("artno", goodsBeen.getArtno());
                goodsJson.put("memo", goodsBeen.getMemo());
                goodsJson.put("baseunit", goodsBeen.getBaseunit());
                goodsJson.put("jhl", goodsBeen.getJhl());
                goodsJson.put("junit", goodsBeen.getJunit());
                dtlList.put(goodsJson);
            }
            jsonObject1.put("head", jsonObjec);
            jsonObject1.put("detail", dtlList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject1.toString();
    }

    /**
     * Runs the same three checks as saveBill, then audits through handleDj, which posts only
     * cgddBeen's current id.
     */
    private void shenheBill() {
        if (goodsList.size()==0){
            showToast("请至少插入一条商品");
            return;
        }
        if (gysXz.getText().toString().isEmpty()){
            showToast("门店不能为空");
            return;
        }
        if (cgmdXz.getText().toString().isEmpty()){
            showToast("门店不能为空");
            return;
        }
        handleDj("审核");
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            if (requestCode == 1) {

                search(data.getStringExtra("code"), true);
            }
            return;
        }
        if (requestCode == 45 && resultCode == 45) {
            cgmdXz.setText(data.getStringExtra("name"));
            cgddBeen.setOutmarket(data.getStringExtra("id"));
        }else if(requestCode==46&&resultCode==45){
            gysXz.setText(data.getStringExtra("name"));
            cgddBeen.setInmarket(data.getStringExtra("id"));
        }
        else if (requestCode == 32 && resultCode == 32) {
            cgyXz.setText(data.getStringExtra("name"));
            cgddBeen.setPerson1(data.getStringExtra("id"));
        }else if(requestCode == 1234 && resultCode == 1234){
            //处理商品dialog传回的数据
            boolean isSXT = data.getBooleanExtra("sxt", false);
            GoodsBeen goodsBeen = (GoodsBeen) data.getSerializableExtra("goods");
            // An index of -1 adds the returned goods as a new line. Any other index is the row
            // that was edited, and only its dj and sl are copied over; the other fields of the
            // returned goods are ignored.
            int index = data.getIntExtra("index", -1);
            if(index==-1) {
                goodsList.add(goodsBeen);
            }else{
                GoodsBeen temGoods = goodsList.get(index);
                temGoods.setDj(goodsBeen.getDj());
                temGoods.setSl(goodsBeen.getSl());
            }
            adapter.notifyDataSetChanged();
            handleData();
            // Continuous scanning: a line added from a scan reopens the camera, and that scan
            // comes back through request code 1 again.
            if(isSXT) {
                requestCemera(1);
            }
        }

    }


    /**
     * Needs an outgoing store and a non-empty code. It posts find_goods for page 1 with limit 50,
     * filtering by code for both stores, and clears the input box on success. Zero hits shows a
     * message, one hit opens the line editor directly, and several hits open a name picker first.
     */
    private void search(String code, final boolean sxt) {
        if (cgmdXz.getText().toString().isEmpty()){
            showToast("配送门店不能为空");
            return;
        }
        if (code.isEmpty()) {
            showToast("商品条码不能为空");
            return;
        }
        HashMap<String, String> consignmenttbParams = new HashMap<>();
        consignmenttbParams.put("logid", SPHelper.getInstance().getString("logid"));
        consignmenttbParams.put("sysid", SPHelper.getInstance().getString("sysid"));

        consignmenttbParams.put("model", "bill.mbillbh");
        consignmenttbParams.put("fun", "find_goods");
        consignmenttbParams.put("page", "1");
        consignmenttbParams.put("limit", "50");
        consignmenttbParams.put("inmarket", cgddBeen.getInmarket());
        consignmenttbParams.put("market", cgddBeen.getOutmarket());
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("filter", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        consignmenttbParams.put("pds", jsonObject.toString());
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), consignmenttbParams, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonResult) throws JSONException {
                closeLoading();
                etCodeCounts.setText("");
                JSONArray resultArray = jsonResult.getJSONArray("result");
                Gson gson = new Gson();
                // This local list holds the search hits and shadows the bill's goodsList field.
                // The picker below indexes into the hits, not into the bill lines.
                final List<GoodsBeen> goodsList = gson.fromJson(resultArray.toString(), new TypeToken<List<GoodsBeen>>() {
                }.getType());
                if (goodsList.size() == 0) {
                    showToast("没有搜索到商品");
                } else if (goodsList.size() == 1) {
                    showGoodsNumberDialog(goodsList.get(0), -1, sxt);
                } else {
                    // The shared strings list is cleared before every picker, so names from an
                    // earlier search do not leak in.
                    strings.clear();
                    for (GoodsBeen g : goodsList) {
                        strings.add(g.getName());
                    }
                    stringDialog = new StringDialog(StoreBHDetailActivity.this, "选择商品", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
                        @Override
                        public void chooseString(String str, int position) {
                            GoodsBeen goodsBeen = goodsList.get(position);
                            stringDialog.dismiss();
                            showGoodsNumberDialog(goodsBeen, -1, sxt);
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

    List<String> strings = new ArrayList<>();
    StringDialog stringDialog = null;


    /**
     * Opens the line editor for a result with request code 1234. index -1 means a new line, and a
     * row position means editing that row. isSXT is sent back so onActivityResult knows whether to
     * reopen the camera.
     */
    private void showGoodsNumberDialog(GoodsBeen goodsBeen, int index, boolean isSXT) {
        hidenHeader();
        Intent intent = new Intent(this, BHGoodsInfoActivity.class);
        intent.putExtra("goods", goodsBeen);
        intent.putExtra("sxt", isSXT);
        intent.putExtra("index", index);
        startActivityForResult(intent, 1234);
    }
    /**
     * Marks the bill as changed (except on the first call) and recomputes three totals: the amount
     * as the sum of sl × dj, with zkl not applied, unlike je in getJson; the row count; and the
     * quantity. For example, rows (sl 2, dj 3.5, dzc "3") and (sl 1.5, dj 4, dzc "1") give an
     * amount of 13, 2 rows and a quantity of 2 + 1 = 3.
     */
    private void handleData() {

        if (isOne) {
            isOne = false;
        }else{
            ischange = true;
        }
        double allPrice = 0;//总金额
        double sl = 0;//数量
        for (GoodsBeen goodsBeen : goodsList) {
            allPrice = allPrice + goodsBeen.getSl() * goodsBeen.getDj();
            // Rows with dzc "3" add their sl, and all other rows add 1.
            if (goodsBeen.getDzc().equals("3")) {
                sl = sl + goodsBeen.getSl();
            } else {
                sl = sl + 1;
            }
        }
        whatMoney.setText("" + DoubleSave.doubleSaveTwo(allPrice));
        tvPx.setText(goodsList.size() + "");
        tvSl.setText(DoubleSave.doubleSaveTwo(sl) + "");
    }

    /**
     * Creates a fresh adapter over goodsList on every call. The swipe-delete menu is added only
     * for an editable bill. The delete listener is always set, but it can only fire from that
     * menu.
     */
    private void initListView() {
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

                    // set item title
                    deleteItem.setTitle("删除");
                    // set item title fontsize
                    deleteItem.setTitleSize(18);
                    // set item title font color
                    deleteItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(deleteItem);
                }
            };
            lvGoodsCgsh.setMenuCreator(creator);
        }

        // listener item click event
        lvGoodsCgsh.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Removes the line by its list position, then refreshes the list and the totals,
                // which also sets ischange.
                goodsList.remove(position);
                adapter.notifyDataSetChanged();
                handleData();
                return false;
            }
        });


        lvGoodsCgsh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read-only bills open no editor. An editable row opens the editor with its
                // position, so the result updates that same row.
                if(!cgddBeen.getStatus().equals("1")){
                    showToast("审核的单据不能修改");
                    return;
                }

                GoodsBeen goodsBeen = goodsList.get(position);
                showGoodsNumberDialog(goodsBeen, position, false);
            }
        });
    }
    /**
     * 隐藏头部
     */
    private void hidenHeader() {
        // Always collapses the header panel and shows the closed-arrow icon, whatever state it was
        // in.
        tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
        expandLayout.setVisibility(View.GONE);
    }
}
