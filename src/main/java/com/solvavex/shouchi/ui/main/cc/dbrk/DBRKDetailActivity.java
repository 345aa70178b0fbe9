/*
 * Shows one transfer bill, loads its goods lines from the server, and lets the user edit the
 * header, add or edit lines, then audit, share, copy or delete the bill. The bill arrives in the
 * intent and is never refetched on this path. goodsList is shared by the adapter, the server
 * loaders, the search and scan flow, and the line editor, and every change to it ends in
 * handleData, which refreshes the totals. Line edits go through DBRKGoodsInfoActivity and come
 * back through onActivityResult, and store or person choices return there too by request code. The
 * bill status decides which actions are open: "1" stays editable, and any other status shows the
 * audit or share button.
 */
package com.solvavex.shouchi.ui.main.cc.dbrk;

import android.content.Intent;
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
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.ConfirmPromptDialog;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cc.BHAddGoodsActivity;
import com.solvavex.shouchi.ui.main.cc.dbsq.BillBeen;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.ui.main.da.md.MDActivity;
import com.solvavex.shouchi.ui.main.da.syy.PersonActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.DoubleSave;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.WxShareTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bill header lives in cgddBeen, and the views only mirror it. Store and person picks write
 * their ids back into cgddBeen, while the date and memo are read from the views when the JSON is
 * built.
 */
public class DBRKDetailActivity extends BaseActivity {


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
    @Bind(R.id.what_money)
    TextView whatMoney;
    @Bind(R.id.tv_px)
    TextView tvPx;
    @Bind(R.id.tv_sl)
    TextView tvSl;
    /**
     * The adapter wraps goodsList itself, so every change to the list must be followed by
     * notifyDataSetChanged.
     */
    BillDBDetailAdapter adapter;
    BillBeen cgddBeen = null;
    List<GoodsBeen> goodsList = new ArrayList<>();
    /**
     * isOne lets the first handleData call, which comes from the initial load, pass without
     * marking the bill as changed. Every later call sets ischange, and showbackPrompt reads that
     * flag.
     */
    boolean isOne = true;
    boolean ischange = false;

    /**
     * strings holds the goods names shown when a search returns more than one match, and is
     * cleared before each reuse.
     */
    List<String> strings = new ArrayList<>();
    StringDialog stringDialog = null;

    @Override
    protected void onResume() {
        super.onResume();
        //键盘不自动弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The intent must carry a BillBeen under "data"; cgddBeen is read without a null check in
     * reloadData, getData and the click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_dbck_detail);
        ButterKnife.bind(this);
        // The editor action runs the same search as the tv_ok button. Returning false leaves the
        // default IME handling in place.
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(etCodeCounts.getText().toString().trim(), false);
                return false;
            }
        });
        etCodeCounts.requestFocus();
        Intent intent = getIntent();
        cgddBeen = (BillBeen) intent.getSerializableExtra("data");
        // getData only sends the request. reloadData fills the header from the intent's bill right
        // away, and initListView creates the adapter that getData's success callback notifies.
        getData();
        reloadData();
        initListView();
    }

    /**
     * Replaces both the header and the lines from a response whose result holds a "head" string
     * and a "detail" string. Unlike getData, it clears goodsList before adding, so lines are not
     * duplicated.
     */
    private void afterReload(JSONObject response) throws JSONException {
        JSONObject resultObject = response.getJSONObject("result");
        cgddBeen = new Gson().fromJson(resultObject.getString("head"), new TypeToken<BillBeen>() {
        }.getType());
        reloadData();
        List<GoodsBeen> list = new Gson().fromJson(resultObject.getString("detail"), new TypeToken<List<GoodsBeen>>() {
        }.getType());
        goodsList.clear();
        goodsList.addAll(list);
        adapter.notifyDataSetChanged();
        handleData();
    }

    /**
     * For status "1" the title, ll_title and buttons are left as the layout sets them. Any other
     * status hides ll_title and offers copy and delete in the menu. Status "2" turns saveXz into
     * the audit button and resets the change flags, so the next handleData counts as the first
     * load again; every other status turns it into the share button.
     */
    private void reloadData() {
        if(!cgddBeen.getStatus().equals("1")){
            setTitle("详情");
            ll_title.setVisibility(View.GONE);
            setRightArray(new String[]{"复制", "删除"});
         if(cgddBeen.getStatus().equals("2")){
                //审核
                shXz.setVisibility(View.INVISIBLE);
                saveXz.setText("审核");
                isOne = true;
                ischange = false;
            }else {
                shXz.setVisibility(View.INVISIBLE);
                saveXz.setText("分享");
            }
        }

        billnoXz.setText(cgddBeen.getBillno());
        cgmdXz.setText(cgddBeen.getOutmarketname());
        gysXz.setText(cgddBeen.getInmarketname());
        timeSelect.setText(cgddBeen.getBillrq());
        beizhuXz.setText(cgddBeen.getMemo());
        cgyXz.setText(cgddBeen.getPerson1name());
        cgddBeen.setPerson1(cgddBeen.getPerson1());
    }

    /**
     * name is the menu label chosen by the user, and it is both shown in the confirmation text and
     * passed to handleDj to pick the server function.
     */
    @Override
    public void menuClick(String name) {
        super.menuClick(name);
        new ConfirmPromptDialog(this, "提示", "确认" + name + "单据?", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
            @Override
            public void clickConfirm() {
                handleDj(name);
            }
        });
    }

    /**
     * Maps the Chinese menu label to the server's fun value; a label with no case leaves fun empty
     * and the request is still sent. errCode "100" counts as success: the screen returns result
     * code 1 and closes, and anything else shows errMsg.
     */
    private void handleDj(final String name) {
        String fun = "";
        switch (name) {
            case "复制":
                fun = "copy";
                break;
            case "作废":
                fun = "cancel";
                break;
            case "反审核":
                fun = "un_audit";
                break;
            case "删除":
                fun = "del";
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mbilldb");
        params.put("type", "107");
        params.put("fun", fun);
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject pds = new JSONObject();
        try {
            // Only the bill id is sent, so the action applies to the bill as stored on the server
            // and ignores unsaved edits on this screen.
            pds.put("id", cgddBeen.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());
        showLoading(name + "中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errCode.equals("100")) {
                    showToast(name+"成功");
                    setResult(1, getIntent());
                    finish();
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
    public void onBack(View view) {
        if (showbackPrompt()) {
            return;
        }
        super.onBack(view);
    }

    /**
     * Returns true when it has shown the leave dialog, and callers then stop normal back handling.
     * Two cases count as unsaved: a bill with id "0" that already has lines, or any bill whose
     * lines changed after the first load.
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
        // Returning false without calling super keeps the back key from closing the screen while
        // the dialog decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (showbackPrompt()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * A list of goods delivered under "data" is appended to the current lines; an intent without
     * it is ignored, so the list is not touched.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        List<GoodsBeen> goods = (List<GoodsBeen>) intent.getSerializableExtra("data");
        if (goods != null) {
            goodsList.addAll(goods);
            adapter.notifyDataSetChanged();
            handleData();
        }
    }


    /**
     * The detail array is appended to goodsList without clearing it, and handleData then runs for
     * the first time, which uses up isOne.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mbilldb");
        params.put("fun", "find_detail");
        params.put("type", "107");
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
                JSONArray jsonArray = response.getJSONObject("result").getJSONArray("detail");
                List<GoodsBeen> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<GoodsBeen>>() {
                }.getType());
                goodsList.addAll(list);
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

    /**
     * Any status other than "1" blocks every control except save_xz, which then acts as audit or
     * share. A null status skips the guard, but reloadData would already have failed on it.
     */
    @OnClick({R.id.time_select, R.id.cgmd_xz,  R.id.gys_xz, R.id.save_xz, R.id.tv_expand, R.id.tv_ok, R.id.ll_serach, R.id.tv_scan, R.id.cgy_xz, R.id.sh_xz})
    public void onViewClicked(View view) {
        if (cgddBeen.getStatus()!=null&&!cgddBeen.getStatus().equals("1")) {
           if(view.getId()!=R.id.save_xz){
            showToast("审核的单据不能修改");
            return;}
        }
        switch (view.getId()) {
            case R.id.time_select:
                ChooseTimeUtil.showTimeView(timeSelect, this);
                break;
            case R.id.cgmd_xz:
                Intent intent = new Intent(this, MDActivity.class);
                intent.putExtra("title", "配送门店");
                // Request codes 45, 46 and 32 are matched in onActivityResult. The two store
                // pickers both answer with result code 45, so only the request code tells the
                // outgoing and incoming store apart.
                startActivityForResult(intent, 45);
                break;
            case R.id.gys_xz:
                Intent intent23 = new Intent(this, MDActivity.class);
                intent23.putExtra("title", "补货门店");
                startActivityForResult(intent23, 46);
                break;
            case R.id.cgy_xz:
                Intent intent22 = new Intent(this, PersonActivity.class);
                intent22.putExtra("title", "调拨员");
                startActivityForResult(intent22, 32);
                break;
            case R.id.save_xz:
                // The button text set in reloadData chooses the action: "分享" shares the bill by
                // id, and any other text asks for confirmation and then audits.
                if (saveXz.getText().toString().equals("分享")) {
                    WxShareTool.share(DBRKDetailActivity.this, "mbilldb", cgddBeen.getId(), "107", "调拨单");
                } else {
                    new ConfirmPromptDialog(this, "提示", "审核后不可修改", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            saveBill();
                        }
                    });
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
            // Scanning needs both stores set. The camera result comes back with request 1 and
            // result 2, and its code is searched with sxt true, so scanning goes on after each
            // line.
            case R.id.tv_scan:
                //扫描
                if (gysXz.getText().toString().isEmpty()) {
                    showToast("补货门店不能为空");
                    return;
                }
                if (cgmdXz.getText().toString().isEmpty()) {
                    showToast("配送门店不能为空");
                    return;
                }
                requestCemera(1);
                break;
            case R.id.tv_ok:
                //搜索
                search(etCodeCounts.getText().toString().trim(), false);
                break;
            case R.id.ll_serach:
                //手动输入搜索
                if (cgmdXz.getText().toString().isEmpty()) {
                    showToast("调出门店不能为空");
                    return;
                }
                if (gysXz.getText().toString().isEmpty()) {
                    showToast("调入门店不能为空");
                    return;
                }
                // The header is collapsed before opening the manual goods search. The ids of both
                // stores go along as extras so that screen can scope its search.
                hidenHeader();
                Intent intent1 = new Intent(this, BHAddGoodsActivity.class);
                intent1.putExtra("mark", "DBCKDetailActivity");
                intent1.putExtra("outmarket", cgddBeen.getOutmarket());
                intent1.putExtra("inmarket", cgddBeen.getInmarket());
                startActivity(intent1);
                break;
        }
    }

    /**
     * Checks in order that the bill has at least one line and that both store fields are
     * non-empty. Then it sends the full bill with fun "in_audit"; on errCode "100" it shows
     * errMsg, returns result 1 and closes.
     */
    private void saveBill() {
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }
        if (gysXz.getText().toString().isEmpty()) {
            showToast("门店不能为空");
            return;
        }
        if (cgmdXz.getText().toString().isEmpty()) {
            showToast("门店不能为空");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mbilldb");
        params.put("fun", "in_audit");
        params.put("type", "107");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("pds", getJson());
        showLoading("审核中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errCode.equals("100")) {
                    showToast(errMsg);
                    setResult(1, getIntent());
                    finish();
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
     * Builds {head, detail, id}. The head takes its date and memo from the views and everything
     * else from cgddBeen. Each detail line derives its amounts from the bean: je = dj × sl × zkl,
     * for example 10 × 3 × 0.9 = 27.0, while jjje = jj × sl and lsjje = lsj × sl. A JSONException
     * stops the build partway, and whatever was put by then is still returned.
     */
    private String getJson() {
        JSONObject jsonObject = new JSONObject();
        JSONObject headObject = new JSONObject();
        JSONArray detailArray = new JSONArray();
        try {
            headObject.put("id", cgddBeen.getId());
            headObject.put("billno", cgddBeen.getBillno());
            headObject.put("status", "1");
            headObject.put("jyfs", "");
            headObject.put("billrq", timeSelect.getText().toString().trim());
            headObject.put("memo", beizhuXz.getText().toString());
            headObject.put("person1", cgddBeen.getPerson1());
            headObject.put("type", "107");
            headObject.put("outmarket", cgddBeen.getOutmarket());
            headObject.put("inmarket", cgddBeen.getInmarket());
            for (GoodsBeen ub : goodsList) {
                JSONObject goodsObject = new JSONObject();
                goodsObject.put("id", ub.getId());
                goodsObject.put("num", ub.getNum());
                goodsObject.put("name", ub.getName());
                goodsObject.put("goodsid", ub.getGoodsid());
                goodsObject.put("barcode", ub.getBarcode());
                goodsObject.put("spec", ub.getSpec());
                goodsObject.put("unit", ub.getUnit());
                goodsObject.put("hl", "1");
                goodsObject.put("sl", ub.getSl());
                goodsObject.put("sjsl", ub.getSjsl());
                goodsObject.put("dj", ub.getDj());
                // A null discount rate is written back onto the bean as "1", so the line keeps
                // full price and parseDouble below gets a number.
                if (ub.getZkl() == null)
                    ub.setZkl("1");
                goodsObject.put("zkl", ub.getZkl());
                goodsObject.put("je", ub.getDj() * ub.getSl() * Double.parseDouble(ub.getZkl()));
                goodsObject.put("jj", ub.getJj());
                goodsObject.put("jjje", ub.getJj() * ub.getSl());
                goodsObject.put("lsj", ub.getLsj());
                goodsObject.put("lsjje", ub.getLsj() * ub.getSl());
                goodsObject.put("catid", ub.getCatid());
                goodsObject.put("brandid", ub.getBrandid());
                goodsObject.put("artno", ub.getArtno());
                goodsObject.put("memo", ub.getMemo());
                goodsObject.put("baseunit", ub.getBaseunit());
                //转换率
                goodsObject.put("jhl", ub.getJhl());
                //转换单位
                goodsObject.put("junit", ub.getJunit());
                detailArray.put(goodsObject);
            }
            jsonObject.put("head", headObject);
            jsonObject.put("detail", detailArray);
            jsonObject.put("id",cgddBeen.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 is handled only for the camera request 1; the store, person and
        // line-editor branches each need their own request and result code pair.
        if (resultCode == 2) {
            if (requestCode == 1) {
                //拍照返回结果
                String code = data.getStringExtra("code");
                search(code, true);
            }
        } else if (requestCode == 45 && resultCode == 45) {
            cgmdXz.setText(data.getStringExtra("name"));
            cgddBeen.setOutmarket(data.getStringExtra("id"));
        } else if (requestCode == 46 && resultCode == 45) {

            gysXz.setText(data.getStringExtra("name"));
            cgddBeen.setInmarket(data.getStringExtra("id"));
        } else if (requestCode == 32 && resultCode == 32) {
            cgyXz.setText(data.getStringExtra("name"));
            cgddBeen.setPerson1(data.getStringExtra("id"));
        } else if (requestCode == 1234 && resultCode == 1234) {
            boolean sxt = data.getBooleanExtra("sxt", false);
            GoodsBeen goodsBeen = (GoodsBeen) data.getSerializableExtra("goods");
            int index = data.getIntExtra("index", -1);
            if (index == -1) {
                goodsList.add(goodsBeen);
            } else {
                goodsList.get(index).setSjsl(goodsBeen.getSjsl());
            }
            adapter.notifyDataSetChanged();
            handleData();
            if (sxt) {
                requestCemera(1);
            }
        }
    }

    /**
     * Checks both stores and a non-empty filter, then asks for the first 50 matches scoped to the
     * incoming and outgoing store ids held in cgddBeen. The input field is cleared once any
     * response arrives.
     */
    private void search(final String filter, final boolean sxt) {
        if (cgmdXz.getText().toString().isEmpty()) {
            showToast("调出门店不能为空");
            return;
        }
        if (gysXz.getText().toString().isEmpty()) {
            showToast("调入门店不能为空");
            return;
        }
        if (filter.isEmpty()) {
            showToast("商品条码不能为空");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "bill.mbilldb");
        params.put("fun", "find_goods");
        params.put("page", "1");
        params.put("limit", "50");
        //调入门店
        params.put("inmarket", cgddBeen.getInmarket());
        //调出门店
        params.put("market", cgddBeen.getOutmarket());
        JSONObject pds = new JSONObject();
        try {
            pds.put("filter", filter);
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
                JSONArray array = response.getJSONArray("result");
                // This local list shadows the field, so the picker below indexes the search
                // results and not the bill's lines. A single match opens the line editor directly,
                // and two or more open a name picker first.
                final List<GoodsBeen> goodsList = new Gson().fromJson(array.toString(), new TypeToken<List<GoodsBeen>>() {
                }.getType());
                if (goodsList.size() == 0) {
                    showToast("没有搜索到商品");
                    return;
                } else {
                    if (goodsList.size() == 1) {
                        //隐藏头部
                        showGoodsNumberDialog(goodsList.get(0), -1, sxt);
                    } else {
                        strings.clear();
                        for (GoodsBeen gb : goodsList) {
                            strings.add(gb.getName());
                        }
                        stringDialog = new StringDialog(DBRKDetailActivity.this, "选择商品", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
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
            }

            @Override
            public void failed(String error) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Collapses the header and sets the matching icon, the same as the collapse branch of the
     * tv_expand click.
     */
    private void hidenHeader() {
        tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
        expandLayout.setVisibility(View.GONE);
    }

    /**
     * The index is passed through the editor and returned unchanged: -1 adds a new line, and a
     * list position updates that line in onActivityResult.
     */
    private void showGoodsNumberDialog(GoodsBeen goodsBeen, int index, boolean sxt) {
        hidenHeader();
        Intent intent = new Intent(this, DBRKGoodsInfoActivity.class);
        intent.putExtra("goods", goodsBeen);
        intent.putExtra("sxt", sxt);
        intent.putExtra("index", index);
        startActivityForResult(intent, 1234);
    }

    /**
     * Totals are rebuilt from goodsList on each call. For example, line A with sl 2, dj 3.5 and
     * dzc "3", and line B with sl 4, dj 1 and dzc "1", give a money total of 2 × 3.5 + 4 × 1 = 11.
     * The count is 2 + 1 = 3, because only dzc "3" lines add their quantity and the others add 1,
     * and tvPx shows 2 lines. getDzc must not be null.
     */
    private void handleData() {
        if (isOne) {
            isOne = false;
        } else {
            ischange = true;
        }
        double totalMoney = 0;
        double totalCounts = 0;

        for (GoodsBeen good : goodsList) {
            totalMoney += good.getSl() * good.getDj();
            if (good.getDzc().equals("3")) {
                totalCounts += good.getSl();
            } else {
                totalCounts++;
            }
        }
        whatMoney.setText(DoubleSave.doubleSaveTwo(totalMoney) + "");
        tvPx.setText(goodsList.size() + "");
        tvSl.setText(DoubleSave.doubleSaveTwo(totalCounts) + "");
    }

    /**
     * The adapter shares goodsList, so the removals and edits below show up in the list directly.
     */
    private void initListView() {
        adapter = new BillDBDetailAdapter(this, goodsList);
        lvGoodsCgsh.setAdapter(adapter);
        lvGoodsCgsh.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Removing a line goes through handleData, so the totals refresh and ischange is
                // set.
                goodsList.remove(position);
                adapter.notifyDataSetChanged();
                handleData();
                return false;
            }
        });


        lvGoodsCgsh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped line opens in the editor only when the status is exactly "2"; every
                // other status shows the cannot-modify toast.
                if (!cgddBeen.getStatus().equals("2")) {
                    showToast("审核的单据不能修改");
                } else {
                    GoodsBeen goodsBeen = goodsList.get(position);
                    showGoodsNumberDialog(goodsBeen, position, false);
                }
            }
        });
    }


}
