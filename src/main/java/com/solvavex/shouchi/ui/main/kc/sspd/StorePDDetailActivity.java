/*
 * Shows and edits one bill of model bill.mbillkctz, type "109", made of a head in cgddBeen and
 * detail lines in goodsList. A bill passed in the "data" extra gets its lines from find_detail;
 * otherwise a new head with id "0" and status "1" is built locally. Lines come from barcode search
 * (typed or scanned) or as a list in a new intent, and each one is edited in BHGoodsInfoActivity,
 * whose answer returns through onActivityResult. Each change to goodsList is followed by
 * notifyDataSetChanged and handleData, which recompute the totals and the changed flag. A status
 * other than "1" makes the screen read-only except for sharing.
 */
package com.solvavex.shouchi.ui.main.kc.sspd;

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

public class StorePDDetailActivity extends BaseActivity {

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
     * Bill head, replaced by the server's copy in afterReload; an id of "0" marks a bill that has
     * not been saved yet.
     */
    CgddBeen cgddBeen = null;
    List<GoodsBeen> goodsList = new ArrayList<>();
    /**
     * isOne lets the first handleData after a load pass without setting ischange, and every later
     * call marks the bill as changed so leaving asks first. reloadData resets both flags for
     * editable bills.
     */
    boolean isOne = true;
    boolean ischange = false;
    /**
     * strings holds the names for the multi-match chooser and is cleared on each search.
     * stringDialog is kept so the choice callback can dismiss it.
     */
    List<String> strings = new ArrayList<>();
    StringDialog stringDialog = null;

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, the window pans instead of resizing for
        // the keyboard and the keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_store_pd_detail);
        ButterKnife.bind(this);
        // Any editor action on the barcode field, such as the keyboard's done key, runs the same
        // search as tv_ok. Returning false leaves the default action handling in place.
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(etCodeCounts.getText().toString().trim(), false);
                return false;
            }
        });
        // Focus starts on the barcode field so typed codes go straight into it.
        etCodeCounts.requestFocus();

        // For an existing bill, reloadData fills the header at once from the intent's object,
        // while getData fetches the detail lines asynchronously.
        cgddBeen = (CgddBeen) getIntent().getSerializableExtra("data");
        if (cgddBeen != null) {//已存在数据
            getData();
            reloadData();
        } else {
            setTitle("实时盘点单新增");
            // New bill: the date defaults to today, and the store name and id come from saved
            // preferences.
            timeSelect.setText(GetData.getYYMMDDTime());
            cgddBeen = new CgddBeen();
            cgddBeen.setId("0");//新增
            cgddBeen.setBillno("");
            cgddBeen.setStatus("1");
            cgmdXz.setText(SPHelper.getInstance().getString("store_name"));
            cgddBeen.setMarket(SPHelper.getInstance().getString("STORE_ID"));
        }
        // The right-hand menu offers only copy and delete; menuClick passes the chosen label on to
        // handleDj.
        setRightArray(new String[]{"复制", "删除"});
        // This runs after the head is set because initListView reads the status to decide whether
        // rows get a swipe-delete item.
        initListView();
    }

    /**
     * Replaces head and lines with result.head and result.detail from a save, copy or un-audit
     * response; a missing key throws JSONException into the callback. reloadData runs before
     * initListView so the swipe menu matches the new status. The fresh adapter wraps goodsList,
     * which is then cleared and refilled before notifying.
     */
    private void afterReload(JSONObject response) throws JSONException {
        JSONObject result = response.getJSONObject("result");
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
        // Any status but "1" hides the entry row and the audit button and relabels save as share.
        // Status "1" restores them and resets change tracking, so the next handleData counts as
        // the baseline.
        if (!cgddBeen.getStatus().equals("1")) {
            setTitle("详情");
            ll_title.setVisibility(View.GONE);
            shXz.setVisibility(View.INVISIBLE);
            saveXz.setText("分享");
        } else {
            ll_title.setVisibility(View.VISIBLE);
            shXz.setVisibility(View.VISIBLE);
            saveXz.setText("保存");
            setTitle("实时盘点单修改");
            shXz.setText("审核");
            isOne = true;
            ischange = false;
        }
        // Head fields are copied into the views on every call. getJson later reads the date and
        // memo back from these views, not from cgddBeen.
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
        // Cancelling the confirmation does nothing; only confirm runs the action named in the
        // message.
        new ConfirmPromptDialog(this, "提示", "确认" + type + "单据?", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
            @Override
            public void clickConfirm() {
                handleDj(type);
            }
        });
    }

    /**
     * Maps the action label to the server fun code: 删除 del, 复制 copy, 作废 cancel, 反审核 un_audit, 审核
     * audit. Only the bill id is sent in pds, not the edited lines.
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
                fun = "audit";
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("fun", fun);
        params.put("model", "bill.mbillkctz");
        params.put("type", "109");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject json = new JSONObject();
        try {
            json.put("id", cgddBeen.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", json.toString());
        showLoading(name + "中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                // errCode "100" means success; any other code just shows the server's errMsg and
                // keeps the screen as it is.
                if (errCode.equals("100")) {
                    showToast(name + "成功");
                    // setResult(1) signals the launching screen that the bill changed, whether the
                    // screen then reloads or closes.
                    setResult(1, getIntent());
                    // Copy and un-audit stay on screen and load the bill contained in the
                    // response; audit, cancel and delete close the screen.
                    switch (name) {
                        case "复制":
                        case "反审核":
                            afterReload(response);
                            break;
                        case "审核":
                        case "作废":
                        case "删除":
                            finish();
                            break;
                    }
                } else showToast(errMsg);
            }

            @Override
            public void failed(String message) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    @Override
    public void onBack(View view) {
        // The title bar's back button goes through the same unsaved-changes prompt as the hardware
        // key.
        if (showbackPrompt()) return;
        super.onBack(view);
    }


    /**
     * Returns true once it has shown a leave prompt: for a new bill (id "0") with at least one
     * line, or for any bill whose lines changed after loading. Confirming finishes; "留在页面" keeps
     * the screen. Example: a fresh bill with 2 lines returns true even though ischange is false.
     */
    private boolean showbackPrompt() {//返回提示
        if ((cgddBeen.getId().equals("0") && goodsList.size() != 0) || ischange) {
            new ConfirmPromptDialog(StorePDDetailActivity.this, "提示", "单据明细已修改,是否返回?", "留在页面", "直接返回", new ConfirmPromptDialog.ClickCallback() {
                @Override
                public void clickConfirm() {
                    finish();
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
            // When the prompt is shown, super is not called and false is returned, leaving the
            // decision to close to the dialog's confirm button.
            if (showbackPrompt()) return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lines in the new intent's "data" extra are appended after the existing ones with nothing
        // merged; an intent without that extra is ignored.
        List<GoodsBeen> list = (List<GoodsBeen>) intent.getSerializableExtra("data");
        if (list != null) {
            goodsList.addAll(list);
            adapter.notifyDataSetChanged();
            handleData();
        }
    }

    /**
     * Fetches only result.detail for the bill id and appends it; the head stays the one from the
     * intent. Since goodsList is not cleared first, this expects to run once, on an empty list.
     */
    private void getData() {//获取详情
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mbillkctz");
        params.put("fun", "find_detail");
        params.put("type", "109");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject json = new JSONObject();
        try {
            json.put("id", cgddBeen.getId());
        } catch (JSONException e) {
        }
        params.put("pds", json.toString());
        showLoading("加载中");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                JSONObject result = response.getJSONObject("result");
                JSONArray detail = result.getJSONArray("detail");
                List<GoodsBeen> list = new Gson().fromJson(detail.toString(), new TypeToken<List<GoodsBeen>>() {
                }.getType());
                goodsList.addAll(list);
                adapter.notifyDataSetChanged();
                // This first handleData after loading consumes isOne, so the totals appear without
                // marking the bill as changed.
                handleData();
            }

            @Override
            public void failed(String message) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    @OnClick({R.id.time_select, R.id.cgmd_xz, R.id.cgy_xz, R.id.tv_expand, R.id.tv_ok, R.id.ll_serach, R.id.sh_xz, R.id.save_xz, R.id.tv_scan})
    public void onViewClicked(View view) {
        // One handler for all nine bound views, dispatched on view id. For a bill whose status is
        // set and not "1", only save_xz passes (where it shares); a null status counts as
        // editable.
        if (cgddBeen.getStatus() != null && !cgddBeen.getStatus().equals("1") && view.getId() != R.id.save_xz) {
            showToast("审核的单据不能修改");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_expand:
                // Toggles the header panel together with its arrow icon.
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
            case R.id.tv_scan:
                // The scan result is handled in onActivityResult under request code 1 with result
                // code 2, which searches with sxt true.
                requestCemera(1);
                break;
            case R.id.tv_ok:
                search(etCodeCounts.getText().toString().trim(), false);
                break;
            case R.id.ll_serach:
                // The header is collapsed before leaving, and the picker is told the calling
                // screen and the bill's market.
                hidenHeader();
                Intent intent = new Intent(this, BHAddGoodsActivity.class);
                intent.putExtra("mark", "StorePDDetailActivity");
                intent.putExtra("market", cgddBeen.getMarket());
                startActivity(intent);
                break;
            case R.id.sh_xz:
                // A label of "放弃" acts as leave, through the unsaved prompt. Otherwise audit is
                // confirmed and saveBill(true) runs, which audits only after the save succeeds.
                if (shXz.getText().toString().equals("放弃")) {
                    if (showbackPrompt()) return;
                    finish();
                } else {
                    new ConfirmPromptDialog(StorePDDetailActivity.this, "提示", "审核后不可修改", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            saveBill(true);
                        }
                    });
                }
                break;
            case R.id.save_xz:
                // reloadData relabels this button "分享" for non-editable bills, so the same button
                // shares the bill by id instead of saving.
                if (saveXz.getText().toString().equals("分享")) {
                    WxShareTool.share(this, "mbillkctz", cgddBeen.getId(), "109", "实时盘点单");
                } else {
                    saveBill(false);
                }
                break;
            case R.id.cgmd_xz:
                // Request codes 45 and 32 must match the result codes that onActivityResult checks
                // for these pickers.
                startActivityForResult(new Intent(this, MDActivity.class), 45);
                break;
            case R.id.cgy_xz:
                Intent intent1 = new Intent(this, PersonActivity.class);
                intent1.putExtra("title", "盘点人");
                startActivityForResult(intent1, 32);
                break;
        }
    }

    /**
     * Rejects an empty bill, then posts the full head and lines from getJson with fun save. On
     * success with isSH it goes on to audit through shenheBill. Otherwise it shows the message,
     * sets result 1 and reloads from the response, which must then contain result.head and
     * result.detail.
     */
    private void saveBill(final boolean isSH) {//保存
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mbillkctz");
        params.put("fun", "save");
        params.put("type", "109");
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
                } else showToast(errMsg);
            }

            @Override
            public void failed(String message) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Builds pds as {head, detail}. Head takes id, billno, person1 and market from cgddBeen, and
     * date and memo from the views; status is always sent as "1". Each line sends an empty id and
     * hl "1".
     */
    private String getJson() {
        JSONObject head = new JSONObject();
        JSONObject parent = new JSONObject();
        JSONArray detail = new JSONArray();
        try {
            //表头
            head.put("id", cgddBeen.getId());
            head.put("billno", cgddBeen.getBillno());
            head.put("status", "1");
            head.put("jyfs", "");
            head.put("billrq", timeSelect.getText().toString().trim());
            head.put("memo", beizhuXz.getText().toString());
            head.put("person1", cgddBeen.getPerson1());
            head.put("type", "109");
            head.put("market", cgddBeen.getMarket());

            // Amounts are derived per line: je = dj * sl * zkl, jjje = jj * sl and lsjje = lsj *
            // sl. For example, dj 2.5, sl 4 and zkl "0.9" give je 9.0, jjje 4 * jj and lsjje 4 *
            // lsj.
            for (GoodsBeen bean : goodsList) {
                JSONObject json = new JSONObject();
                json.put("id", "");
                json.put("num", bean.getNum());
                json.put("name", bean.getName());
                json.put("goodsid", bean.getGoodsid());
                json.put("barcode", bean.getBarcode());
                json.put("spec", bean.getSpec());
                json.put("unit", bean.getUnit());
                json.put("hl", "1");
                json.put("sl", bean.getSl());
                json.put("dj", bean.getDj());
                // A missing zkl is written back onto the bean as "1", so the line keeps that
                // default afterwards and its je is plain dj * sl.
                if (bean.getZkl() == null) {
                    bean.setZkl("1");
                }
                json.put("zkl", bean.getZkl());
                json.put("je", bean.getDj() * bean.getSl() * Double.parseDouble(bean.getZkl()));
                json.put("jj", bean.getJj());
                json.put("jjje", bean.getJj() * bean.getSl());
                json.put("lsj", bean.getLsj());
                json.put("lsjje", bean.getLsj() * bean.getSl());
                json.put("catid", bean.getCatid());
                json.put("brandid", bean.getBrandid());
                json.put("artno", bean.getArtno());
                json.put("memo", bean.getMemo());
                json.put("baseunit", bean.getBaseunit());
                json.put("jhl", bean.getJhl());
                json.put("junit", bean.getJunit());
                detail.put(json);
            }
            parent.put("head", head);
            parent.put("detail", detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent.toString();
    }

    private void shenheBill() {//审核
        // Repeats the empty check, then audits by id through handleDj, which closes the screen on
        // success.
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }
        handleDj("审核");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 2 is tested before any request code, so a result of 2 for a request other
        // than 1 falls through and is ignored.
        if (resultCode == 2) {//扫描界面结果
            if (requestCode == 1) {
                String code = data.getStringExtra("code");
                search(code, true);
            }
        } else if (requestCode == 45 && resultCode == 45) {//门店
            // Store and person choices update both the label and the id that getJson sends in the
            // head.
            cgmdXz.setText(data.getStringExtra("name"));
            cgddBeen.setMarket(data.getStringExtra("id"));
        } else if (requestCode == 32 && resultCode == 32) {//盘点人
            cgyXz.setText(data.getStringExtra("name"));
            cgddBeen.setPerson1(data.getStringExtra("id"));
        } else if (requestCode == 1234 && resultCode == 1234) {//修改数据
            // Line editor result: index -1 appends the returned goods as a new line, while any
            // other index copies only dj and sl onto the line at that position. With sxt true the
            // scanner reopens, which keeps a loop going: scan, search(code, true), editor, back
            // here, scan again.
            boolean sxt = data.getBooleanExtra("sxt", false);
            GoodsBeen goods = (GoodsBeen) data.getSerializableExtra("goods");
            int index = data.getIntExtra("index", -1);
            if (index == -1) {//新增
                goodsList.add(goods);
            } else {//修改
                GoodsBeen been = goodsList.get(index);
                been.setDj(goods.getDj());
                been.setSl(goods.getSl());
            }
            adapter.notifyDataSetChanged();
            handleData();
            if (sxt) requestCemera(1);
        }
    }

    /**
     * Rejects an empty code, clears the input at once, and asks find_goods for up to 50 matches in
     * the bill's market. No match shows a toast, one match opens the editor directly, and several
     * show a name chooser whose num indexes goodsBeens. sxt is passed through so a scanned code
     * keeps the scan loop going.
     */
    private void search(String filter, final boolean sxt) {
        if (filter.isEmpty()) {
            showToast("商品条码不能为空");
            return;
        }
        etCodeCounts.setText("");
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "bill.mbillkctz");
        params.put("fun", "find_goods");
        params.put("page", "1");
        params.put("limit", "50");
        params.put("market", cgddBeen.getMarket());
        JSONObject json = new JSONObject();
        try {
            json.put("filter", filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", json.toString());
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                JSONArray list = response.getJSONArray("result");
                final List<GoodsBeen> goodsBeens = new Gson().fromJson(list.toString(), new TypeToken<List<GoodsBeen>>() {
                }.getType());
                if (goodsBeens.size() == 0) {//没搜到商品
                    showToast("没有搜索到商品");
                } else if (goodsBeens.size() == 1) {//搜索到一件商品
                    showGoodsNumberDialog(goodsBeens.get(0), -1, sxt);
                } else {//搜索到多件商品
                    strings.clear();
                    for (GoodsBeen bean : goodsBeens) {
                        strings.add(bean.getName());
                    }
                    stringDialog = new StringDialog(StorePDDetailActivity.this, "选择商品", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
                        @Override
                        public void chooseString(String str, int num) {
                            GoodsBeen goodsBeen = goodsBeens.get(num);
                            stringDialog.dismiss();
                            showGoodsNumberDialog(goodsBeen, -1, sxt);
                        }
                    });
                    stringDialog.show();
                }
            }

            @Override
            public void failed(String message) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    private void hidenHeader() {
        // Collapses the header panel and resets its arrow, the same as the closing branch of the
        // tv_expand toggle.
        tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
        expandLayout.setVisibility(View.GONE);
    }

    private void showGoodsNumberDialog(GoodsBeen goodsBeen, int index, boolean sxt) {//选择数量模态窗
        hidenHeader();
        // For a new line the unit price is taken from jj before the editor opens.
        if (index == -1) goodsBeen.setDj(goodsBeen.getJj());
        // The editor's answer returns under request 1234, where index -1 appends and a list
        // position updates that line.
        Intent intent = new Intent(StorePDDetailActivity.this, BHGoodsInfoActivity.class);
        intent.putExtra("goods", goodsBeen);
        intent.putExtra("sxt", sxt);
        intent.putExtra("index", index);
        startActivityForResult(intent, 1234);
    }

    /**
     * Recomputes the three totals from goodsList. Amount is the sum of sl * dj, the line count is
     * the list size, and quantity adds sl for lines whose dzc is "3" but counts 1 for each other
     * line. Example: A with sl 2, dj 3.5, dzc "3" and B with sl 4, dj 1, dzc "1" give amount 11,
     * count 2 and quantity 3 before DoubleSave formatting.
     */
    private void handleData() {//处理计算数据
        double price = 0;
        double sl = 0;
        // The first call after a load or reloadData only clears isOne; every later call sets
        // ischange, which showbackPrompt reads.
        if (isOne) {
            isOne = false;
        } else {
            ischange = true;
        }
        for (GoodsBeen bean : goodsList) {
            price += bean.getSl() * bean.getDj();
            if (bean.getDzc().equals("3")) {
                sl += bean.getSl();
            } else sl++;
        }
        whatMoney.setText(DoubleSave.doubleSaveTwo(price) + "");
        tvPx.setText(goodsList.size() + "");
        tvSl.setText(DoubleSave.doubleSaveTwo(sl) + "");
    }

    /**
     * Recreated on every initListView call. getData's callback can use it because onCreate calls
     * initListView before any response arrives.
     */
    BillDetailAdapter adapter;

    private void initListView() {
        adapter = new BillDetailAdapter(this, goodsList);
        lvGoodsCgsh.setAdapter(adapter);
        // Rows get the swipe delete item only while the bill is editable (status "1").
        if (cgddBeen.getStatus().equals("1")) {
            SwipeMenuCreator creator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    // create "delete" item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            getApplicationContext());
                    // set item background
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xD9, 0x47,
                            0x47)));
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
                // The row at position is removed whatever the item index, since the menu holds
                // only one item. The recomputed totals then mark the bill as changed.
                goodsList.remove(position);
                adapter.notifyDataSetChanged();
                handleData();
                return false;
            }
        });
        lvGoodsCgsh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row of an editable bill reopens the editor with that row's position,
                // so the row keeps the dj it already has.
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
