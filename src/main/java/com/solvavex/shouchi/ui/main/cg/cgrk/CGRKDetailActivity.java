/*
 * Shows one purchase bill, either new or loaded for editing, and keeps its header, goods lines and
 * totals in step with a remote API. onCreate decides the mode from the "data" extra. An existing
 * bill gets its header shown by reloadData and its lines fetched by getData, while a new one is
 * built locally with id "0". Goods arrive from barcode search, the camera, a goods-info screen and
 * onNewIntent, and each path ends in handleData, which recomputes the totals and the
 * unsaved-change flag. Saving serializes the header and lines with getJson. Audit, copy, cancel,
 * delete and un-audit go through handleDj, which either reloads from the server's response or
 * closes the screen. A bill whose status is not "1" is read-only everywhere.
 */
package com.solvavex.shouchi.ui.main.cg.cgrk;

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

public class CGRKDetailActivity extends BaseActivity {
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
    @Bind(R.id.ll_title)
    LinearLayout ll_title;
    /**
     * Header of the bill being shown. After onCreate it is never null: it comes from the intent,
     * is created with id "0" and status "1", or is replaced from a server response in afterReload.
     */
    CgddBeen cgddBeen = null;
    List<GoodsBeen> goodsList = new ArrayList<>();
    /**
     * Recreated by each initListView call, always over the same goodsList instance, so every
     * notifyDataSetChanged call must come after initListView has run once in onCreate.
     */
    BillDetailAdapter adapter;
    /**
     * Bill type taken from the intent. "101" selects the inbound titles and share label, and any
     * other value the return ones; it is also sent as "type" with every request.
     */
    String type = "";
    /**
     * Makes the first handleData call after a (re)load not count as a user edit. reloadData sets
     * it back to true for editable bills.
     */
    boolean isOne = true;   // 第一个不做操作
    /**
     * Set by every handleData call after the first one. Together with a new bill that has lines,
     * it makes showbackPrompt ask before leaving.
     */
    boolean ischange = false;//是否有修改

    @Override
    protected void onResume() {
        super.onResume();
        //设置界面上移
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_cgrk_detail);
        ButterKnife.bind(this);
        // Pressing the keyboard action in the code field runs the same search as the tv_ok button.
        // Returning false lets the default editor handling continue.
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int arg1, KeyEvent arg2) {

                search(etCodeCounts.getText().toString().trim(), false);
                return false;
            }
        });
        etCodeCounts.requestFocus();
        // getStringExtra may return null, and type.equals is called on it below and in reloadData,
        // so callers have to pass "type".
        type = getIntent().getStringExtra("type");
        cgddBeen = (CgddBeen) getIntent().getSerializableExtra("data");
        // Existing bill: getData is asynchronous, so reloadData fills the header from the intent's
        // bean first and the lines are appended when the response arrives.
        if (cgddBeen != null) {
            getData();
            reloadData();
        } else {
            // New bill: id "0" marks it as unsaved to the server and to showbackPrompt. Status "1"
            // makes it editable. The market defaults to the logged-in store saved in SPHelper.
            if (type.equals("101")) {
                setTitle("采购入库单新增");
            } else {
                setTitle("采购退厂单新增");
            }
            timeSelect.setText(GetData.getYYMMDDTime());
            cgddBeen = new CgddBeen();
            cgddBeen.setId("0");
            cgddBeen.setBillno("");
            cgddBeen.setStatus("1");
            cgmdXz.setText(SPHelper.getInstance().getString("store_name"));
            cgddBeen.setMarket(SPHelper.getInstance().getString("STORE_ID"));
        }
        // Runs after cgddBeen is set on both paths, because initListView reads its status to
        // decide whether lines can be swiped away.
        initListView();
    }

    /**
     * 解析出来数据之后执行的任务
     */
    private void afterReload(JSONObject josn) throws JSONException {
        // Expects "result" to hold a "head" object and a "detail" array. Both save and the copy
        // and un-audit actions pass their response here.
        JSONObject jj = josn.getJSONObject("result");
        Gson gson = new Gson();
        cgddBeen = gson.fromJson(jj.getString("head"), new TypeToken<CgddBeen>() {
        }.getType());
        // reloadData runs before handleData so that, for an editable bill, isOne and ischange are
        // reset first. The recount below then does not mark the freshly loaded bill as changed.
        reloadData();
        List<GoodsBeen> been = gson.fromJson(jj.getString("detail"), new TypeToken<List<GoodsBeen>>() {
        }.getType());
        // Clears and refills the same list rather than replacing it, because the adapter holds
        // this list instance.
        goodsList.clear();
        goodsList.addAll(been);
        adapter.notifyDataSetChanged();
        handleData();
    }

    /**
     * 重新设置数据
     */
    private void reloadData() {
        // Any status other than "1" switches to read-only: the header panel is hidden, the audit
        // button is hidden and the save button becomes share. Status "2" additionally offers the
        // un-audit menu entry.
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
            if (type.equals("101")) {
                setTitle("采购入库单修改");
            } else {
                setTitle("采购退厂单修改");
            }
            ll_title.setVisibility(View.VISIBLE);
            shXz.setVisibility(View.VISIBLE);
            shXz.setText("审核");
            saveXz.setText("保存");
            // Menu labels double as action keys: menuClick passes the tapped label to handleDj,
            // which maps it to the API function.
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

    /**
     * 头部导航栏点击时间
     * @param type  点击的 类型
     */
    @Override
    public void menuClick(final String type) {
        super.menuClick(type);
        new ConfirmPromptDialog(this, "提示", "确认" + type + "单据?", "取消", "确认",
                new ConfirmPromptDialog.ClickCallback() {
                    @Override
                    public void clickConfirm() {
                        handleDj(type);
                    }
                });
    }

    /**
     * 作废  反审核   审核  删除  复制接口
     */
    private void handleDj(final String mark) {
        String path = "";
        switch (mark) {
            case "作废":
                path = "cancel";
                break;
            case "复制":
                path = "copy";
                break;
            case "删除":
                path = "del";
                break;
            case "反审核":
                path = "un_audit";
                break;
            case "审核":
                path = "audit";
                break;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "bill.mbillcgrk");
        map.put("fun", path);
        // This is the activity's bill type field, not the action label.
        map.put("type", type);
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject pds = new JSONObject();
        try {
            pds.put("id", cgddBeen.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", pds.toString());
        showLoading(mark + "中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject josn) throws JSONException {
                closeLoading();
                String errCode = josn.getString("errCode");
                String errMsg = josn.getString("errMsg");
                if (errCode.equals("100")) {
                    showToast(mark + "成功");
                    // Result code 1 is set on every success so the calling screen can tell the
                    // bill changed.
                    setResult(1, getIntent());
                    switch (mark) {
                        case "复制":
                        case "反审核":
                            // Copy and un-audit return a bill that stays on screen, so the header
                            // and lines are reloaded from the response. initListView then rebuilds
                            // the list because the editable status may have changed and the swipe
                            // menu depends on it.
                            afterReload(josn);
                            initListView();
                            break;
                        case "作废":
                        case "删除":
                        case "审核":
                            // Cancel, delete and audit leave nothing to edit, so the screen
                            // closes.
                            finish();
                            break;
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String er) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * 返回的时候提示
     */
    @Override
    public void onBack(View view) {
        if (showbackPrompt()) {
            return;
        }
        super.onBack(view);
    }

    /**
     * Returns true, and shows a dialog whose confirm closes the screen, when leaving would lose
     * work. That is the case for a new bill (id "0") with at least one line, or after any change
     * counted by handleData. Callers must not go back themselves when it returns true.
     */
    private boolean showbackPrompt() {
        if ((cgddBeen.getId().equals("0") && goodsList.size() != 0) || ischange) {
            new ConfirmPromptDialog(this, "提示", "单据明细已修改,是否返回?", "留在页面", "直接返回",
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

    /**
     * 手机返回时间的处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (showbackPrompt()) {
                // Returning false without calling super consumes the back key, so only the
                // dialog's confirm can close the screen.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 上一个页面传过来的 数据回调事件
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Goods lists delivered to an already running instance are appended to the current lines
        // and the totals are recomputed. A new intent without a "data" list changes nothing.
        List<GoodsBeen> dbsqGoodsBeens = (List<GoodsBeen>) intent.getSerializableExtra("data");
        if (dbsqGoodsBeens != null) {
            goodsList.addAll(dbsqGoodsBeens);
            adapter.notifyDataSetChanged();
            handleData();
        }
    }

    /**
     * 获取该单据的明细数据
     */
    private void getData() {
        // Fetches only the detail lines. The header shown comes from the intent's bean, not from
        // this response.
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "bill.mbillcgrk");
        map.put("fun", "find_detail");
        map.put("type", type);
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject pds = new JSONObject();
        try {
            pds.put("id", cgddBeen.getId());
        } catch (JSONException e) {
        }
        map.put("pds", pds.toString());
        showLoading("加载中");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject josn) throws JSONException {
                closeLoading();
                JSONArray data = josn.getJSONObject("result").getJSONArray("detail");
                Gson gson = new Gson();
                List<GoodsBeen> goodsBeen = gson.fromJson(data.toString(), new TypeToken<List<GoodsBeen>>() {
                }.getType());
                // Appends rather than replaces, so calling this twice would duplicate lines.
                goodsList.addAll(goodsBeen);
                adapter.notifyDataSetChanged();
                handleData();
            }

            @Override
            public void failed(String er) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    @OnClick({R.id.time_select, R.id.cgmd_xz, R.id.gys_xz, R.id.cgy_xz,
            R.id.tv_expand, R.id.tv_scan, R.id.tv_ok, R.id.ll_serach, R.id.sh_xz,
            R.id.save_xz})
    public void onViewClicked(View view) {
        // When the bill is not editable (status other than "1"), only save_xz passes through,
        // because on such bills it acts as the share button. A null status skips the check
        // entirely.
        if (cgddBeen.getStatus() != null) {
            if (!cgddBeen.getStatus().equals("1") && view.getId() != R.id.save_xz) {
                showToast("审核的单据不能修改");
                return;
            }
        }
        switch (view.getId()) {
            case R.id.time_select:
                ChooseTimeUtil.showTimeView(timeSelect, this);
                break;
            case R.id.cgmd_xz:
                // Request codes 45, 66 and 32 must equal the result codes those screens return,
                // because onActivityResult checks that both match.
                startActivityForResult(new Intent(this, MDActivity.class), 45);
                break;
            case R.id.gys_xz:
                Intent intent = new Intent(this, GYSActivity.class);
                intent.putExtra("add", true);
                startActivityForResult(intent, 66);
                break;
            case R.id.cgy_xz:
                Intent sy = new Intent(this, PersonActivity.class);
                sy.putExtra("title", "采购员");
                startActivityForResult(sy, 32);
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
            case R.id.tv_scan:
                // A supplier is required before scanning or searching, because find_goods is
                // filtered by supid.
                if (gysXz.getText().toString().isEmpty()) {
                    showToast("供应商不能为空");
                } else {
                    requestCemera(1);
                }
                break;
            case R.id.tv_ok:
                search(etCodeCounts.getText().toString().trim(), false);
                break;
            case R.id.ll_serach:
                if (gysXz.getText().toString().isEmpty()) {
                    showToast("供应商不能为空");
                } else {
                    // Collapses the header panel first, then opens the goods picker with the
                    // current market and supplier. It is started without a result code, so
                    // anything it returns comes in through onNewIntent.
                    hidenHeader();
                    Intent intent1 = new Intent(this, BHAddGoodsActivity.class);
                    intent1.putExtra("mark", "CGRKDetailActivity");
                    intent1.putExtra("market", cgddBeen.getMarket());
                    intent1.putExtra("supid", cgddBeen.getSupid());
                    startActivity(intent1);
                }
                break;
            case R.id.sh_xz:
                // When the button reads "放弃" it behaves like back, including the unsaved-change
                // prompt. Otherwise it confirms and then saves with audit.
                if (shXz.getText().toString().equals("放弃")) {
                    if (showbackPrompt()) {
                        return;
                    }
                    finish();
                } else {
                    new ConfirmPromptDialog(this, "提示", "审核后不可修改", "取消", "确认",
                            new ConfirmPromptDialog.ClickCallback() {
                                @Override
                                public void clickConfirm() {
                                    saveBill(true);
                                }
                            });
                }
                break;
            case R.id.save_xz:
                if (saveXz.getText().toString().equals("分享")) {
                    if (type.equals("101")) {
                        WxShareTool.share(this, "mbillcgrk", cgddBeen.getId(), type, "采购入库单");
                    } else {
                        WxShareTool.share(this, "mbillcgrk", cgddBeen.getId(), type, "采购退货单");
                    }
                } else {
                    saveBill(false);
                }
                break;
        }
    }

    /**
     * 保存 或者是审核
     * @param shenhe true 审核数据
     */
    private void saveBill(final boolean shenhe) {
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }
        if (gysXz.getText().toString().isEmpty()) {
            showToast("供应商不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "bill.mbillcgrk");
        map.put("fun", "save");
        map.put("type", type);
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        String ss = getJson();
        map.put("pds", ss);
        showLoading("保存中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject josn) throws JSONException {
                closeLoading();
                String errCode = josn.getString("errCode");
                String errMsg = josn.getString("errMsg");
                if (errCode.equals("100")) {
                    if (shenhe) {
                        shenheBill();
                    } else {
                        showToast(errMsg);
                        setResult(1, getIntent());
                        afterReload(josn);
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String er) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * 保存的时候获取要保存的数据
     */
    private String getJson() {
        // Always sends status "1" and each line with an empty id and hl "1". Line amounts are
        // computed here: je = dj × sl × zkl, so dj 2.5, sl 4 and zkl "0.9" give 9.0. jjje and
        // lsjje use the same quantity without the discount.
        JSONObject head = new JSONObject();
        JSONObject out = new JSONObject();
        JSONArray detail = new JSONArray();
        try {
            head.put("id", cgddBeen.getId());
            head.put("billno", cgddBeen.getBillno());
            head.put("status", "1");
            head.put("jyfs", "");
            head.put("supid", cgddBeen.getSupid());
            head.put("billrq", timeSelect.getText().toString().trim());
            head.put("memo", beizhuXz.getText().toString());
            head.put("person1", cgddBeen.getPerson1());
            head.put("type", type);
            head.put("market", cgddBeen.getMarket());
            for (GoodsBeen item : goodsList) {
                JSONObject good = new JSONObject();
                good.put("id", "");
                good.put("num", item.getNum());
                good.put("name", item.getName());
                good.put("goodsid", item.getGoodsid());
                good.put("barcode", item.getBarcode());
                good.put("spec", item.getSpec());
                good.put("unit", item.getUnit());
                good.put("hl", "1");
                good.put("sl", item.getSl());
                good.put("dj", item.getDj());
                // A missing zkl is written back into the item as "1", so the line itself is
                // changed and a full-price amount is sent.
                if (item.getZkl() == null) {
                    item.setZkl("1");
                }
                good.put("zkl", item.getZkl());
                good.put("je", item.getDj() * item.getSl() * Double.parseDouble(item.getZkl()));
                good.put("jj", item.getJj());
                good.put("jjje", item.getJj() * item.getSl());
                good.put("lsj", item.getLsj());
                good.put("lsjje", item.getLsj() * item.getSl());
                good.put("catid", item.getCatid());
                good.put("brandid", item.getBrandid());
                good.put("artno", item.getArtno());
                good.put("memo", item.getMemo());
                good.put("baseunit", item.getBaseunit());
                good.put("jhl", item.getJhl());
                good.put("junit", item.getJunit());
                detail.put(good);
            }
            out.put("head", head);
            out.put("detail", detail);
        } catch (JSONException e) {
            // On a JSONException the partly built object is still returned and sent.
            e.printStackTrace();
        }
        return out.toString();
    }

    /**
     * 审核
     */
    private void shenheBill() {
        // Repeats saveBill's checks because the screen can change between the save request and its
        // response.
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

    /**
     * activity传递值处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: 2 with request 1 carries the scanned "code", which is searched with sxt
        // true so the scan loop can continue.
        if (resultCode == 2 && requestCode == 1) {
            String code = data.getStringExtra("code");
            search(code, true);
        } else if (resultCode == 66 && requestCode == 66) {
            gysXz.setText(data.getStringExtra("name"));
            cgddBeen.setSupid(data.getStringExtra("id"));
        } else if (requestCode == 45 && resultCode == 45) {
            cgmdXz.setText(data.getStringExtra("name"));
            cgddBeen.setMarket(data.getStringExtra("id"));
        } else if (requestCode == 32 && resultCode == 32) {
            cgyXz.setText(data.getStringExtra("name"));
            cgddBeen.setPerson1(data.getStringExtra("id"));
        } else if (requestCode == 1234 && resultCode == 1234) {
            boolean sxt = data.getBooleanExtra("sxt", false);
            GoodsBeen been = (GoodsBeen) data.getSerializableExtra("goods");
            int position = data.getIntExtra("index", -1);
            // Index -1 means a new line from search, so the goods are appended. Any other index is
            // a tapped row, and only its price and quantity are copied over.
            if (position == -1) {
                goodsList.add(been);
            } else {
                GoodsBeen beenNow = goodsList.get(position);
                beenNow.setDj(been.getDj());
                beenNow.setSl(been.getSl());
            }
            adapter.notifyDataSetChanged();
            handleData();
            // After a scan-started entry the camera reopens, giving a loop: scan, search,
            // goods-info screen, then back here and scan again.
            if (sxt) {
                requestCemera(1);
            }
        }
    }

    /**
     * 通过条码 搜索到的商品
     * @param serach  参数
     * @param sxt  摄像头
     */
    private void search(String serach, final boolean sxt) {
        // Checks the supplier before the code, so an empty code with no supplier reports only the
        // supplier.
        if (gysXz.getText().toString().isEmpty()) {
            showToast("供应商不能为空");
            return;
        }
        if (serach.isEmpty()) {
            showToast("商品条码不能为空");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("logid", SPHelper.getInstance().getString("logid"));
            map.put("sysid", SPHelper.getInstance().getString("sysid"));
            map.put("model", "bill.mbillcgrk");
            map.put("type", type);
            map.put("fun", "find_goods");
            // Asks for at most the first 20 matches for the filter within the current supplier and
            // market.
            map.put("page", "1");
            map.put("limit", "20");
            map.put("supid", cgddBeen.getSupid());
            map.put("market", cgddBeen.getMarket());
            JSONObject pss = new JSONObject();
            try {
                pss.put("filter", serach);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put("pds", pss.toString());
            showLoading("搜索中...");
            App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
                @Override
                public void success(JSONObject josn) throws JSONException {
                    closeLoading();
                    // The code field is cleared on any successful response, even when nothing was
                    // found.
                    etCodeCounts.setText("");
                    JSONArray data = josn.getJSONArray("result");
                    Gson gson = new Gson();
                    final List<GoodsBeen> goodsBeen = gson.fromJson(data.toString(),
                            new TypeToken<List<GoodsBeen>>() {
                            }.getType());
                    // No match shows a toast. Exactly one match goes straight to the goods-info
                    // screen. Several matches list their names in a dialog, and the tapped
                    // position picks the same index in goodsBeen.
                    if (goodsBeen.size() == 0) {
                        showToast("没有搜索到商品");
                    } else if (goodsBeen.size() == 1) {
                        showGoodsNumberDialog(goodsBeen.get(0), -1, sxt);
                    } else {
                        // strings is a shared field reused by each search, so it is cleared before
                        // the new names are added.
                        strings.clear();
                        for (GoodsBeen item : goodsBeen) {
                            strings.add(item.getName());
                        }
                        stringDialog = new StringDialog(CGRKDetailActivity.this, "选择商品",
                                R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
                            @Override
                            public void chooseString(String item, int position) {
                                GoodsBeen been = goodsBeen.get(position);
                                stringDialog.dismiss();
                                showGoodsNumberDialog(been, -1, sxt);
                            }
                        });
                        stringDialog.show();
                    }
                }

                @Override
                public void failed(String er) {
                    closeLoading();
                    showToast("网络请求失败");
                }
            });
        }
    }



    /**
     * 商品数量dialog
     * @param goodsBeen 商品
     * @param position  位置
     * @param sxt   摄像头
     */
    private void showGoodsNumberDialog(GoodsBeen goodsBeen, int position, boolean sxt) {
        // Opens the goods-info screen under request code 1234. Position -1 marks a new line and
        // any other value is the row to update, which onActivityResult relies on.
        hidenHeader();
        Intent intent = new Intent(this, BHGoodsInfoActivity.class);
        intent.putExtra("goods", goodsBeen);
        intent.putExtra("sxt", sxt);
        intent.putExtra("index", position);
        startActivityForResult(intent, 1234);
    }

    /**
     * 计算统计  从上一个activity 回来以及删除一个商品的时候都是需要重新计算底部的数据
     */
    private void handleData() {
        // The first call after a load only clears isOne. Every later call marks the bill as
        // changed.
        if (isOne) {
            isOne = false;
        } else {
            ischange = true;
        }
        // Money is the sum of sl × dj over all lines, so lines of 3 × 2.0 and 1.5 × 4.0 give 12.0.
        // tvPx shows the line count.
        double count = 0.0;
        double sl = 0;
        for (GoodsBeen item : goodsList) {
            count += item.getSl() * item.getDj();
            // Lines with dzc "3" add their quantity, and any other line adds 1. For example, 2
            // then a "3" line of 1.7 gives 3.7.
            if (item.getDzc().equals("3")) {
                sl = sl + item.getSl();
            } else {
                sl += 1;
            }
        }
        whatMoney.setText(DoubleSave.doubleSaveTwo(count) + "");
        tvPx.setText(goodsList.size() + "");
        tvSl.setText(DoubleSave.doubleSaveTwo(sl) + "");
    }

    /**
     * listView
     */
    private void initListView() {
        // A new adapter is set over the shared goodsList each time, so re-running this after a
        // reload picks up the current lines.
        adapter = new BillDetailAdapter(this, goodsList);
        lvGoodsCgsh.setAdapter(adapter);
        // Only editable bills (status "1") get the swipe-to-delete menu, so read-only bills show
        // no delete action.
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
                    // add to menu
                    deleteItem.setTitle("删除");
                    deleteItem.setTitleSize(18);
                    deleteItem.setTitleColor(Color.WHITE);
                    menu.addMenuItem(deleteItem);
                }
            };
            // set creator
            lvGoodsCgsh.setMenuCreator(creator);
        }
        // step 2. listener item click event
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
                // Tapping a line on a read-only bill only shows a toast. On an editable bill it
                // opens the goods-info screen with the row index, so the result updates that row.
                if (!cgddBeen.getStatus().equals("1")) {
                    showToast("审核的单据不能修改");
                } else {
                    GoodsBeen goodsBeen = goodsList.get(position);
                    showGoodsNumberDialog(goodsBeen, position, false);
                }
            }
        });
    }

    /**
     * Kept as a field so the item callback built in search can dismiss the dialog it belongs to.
     */
    StringDialog stringDialog = null;
    List<String> strings = new ArrayList<>();

    /**
     * 跳转时候 收起 上框
     */
    private void hidenHeader() {
        // Called before opening another screen so the header panel and its toggle icon are
        // collapsed on return.
        tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
        expandLayout.setVisibility(View.GONE);
    }
}
