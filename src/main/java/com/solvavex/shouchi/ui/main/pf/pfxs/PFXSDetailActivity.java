/*
 * Shows and edits a wholesale bill, made of a head (number, date, store, customer, salesperson,
 * memo) and a list of goods lines, and sends every action to the server model bill.mbillpf. It
 * starts either from a bill passed in the intent, whose lines are fetched with find_detail, or
 * from a blank head with id "0" and status "1". Goods arrive by barcode search, camera scan or a
 * picker screen. Each chosen item passes through PFGoodsInfoActivity and returns under request
 * 1234. Every change to goodsList is followed by notifyDataSetChanged and handleData, which
 * recompute the totals and the dirty flag. Only status "1" is editable; other statuses lock the
 * form and turn the save button into share.
 */
package com.solvavex.shouchi.ui.main.pf.pfxs;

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
import com.solvavex.shouchi.ui.main.cc.dbsq.BillDetailAdapter;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.ui.main.cg.cgrk.CgddBeen;
import com.solvavex.shouchi.ui.main.da.md.MDActivity;
import com.solvavex.shouchi.ui.main.da.syy.PersonActivity;
import com.solvavex.shouchi.ui.main.pf.kh.KHCXActivity;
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

public class PFXSDetailActivity extends BaseActivity {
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
     * Head of the bill on screen; onCreate always leaves it non-null. An id of "0" marks a bill
     * not yet saved, and status "1" is the only state that allows edits.
     */
    CgddBeen cgddBeen = null;
    /**
     * The adapter is built over this same list, so it is changed in place with clear, addAll, add
     * and remove rather than reassigned. A new list would leave the adapter showing the old one.
     */
    List<GoodsBeen> goodsList = new ArrayList<>();
    /**
     * Bill type from the intent ("105", "106" or "205" pick the titles); it is sent with every
     * request.
     */
    String type = "";
    BillDetailAdapter adapter;
    /**
     * Lets the first handleData call after a load or a reset leave ischange false. reloadData sets
     * it back to true for editable bills.
     */
    boolean isOne = true;
    /**
     * Set by every handleData call after the first; showbackPrompt reads it to decide whether
     * leaving needs confirmation.
     */
    boolean ischange = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden on every resume even though etCodeCounts is given focus
        // in onCreate. It also pans the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pfxs_detail);
        ButterKnife.bind(this);
        // Any editor action on the code field, such as Enter, starts a search with the trimmed
        // text. Returning false leaves the default handling of the action in place.
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                search(etCodeCounts.getText().toString().trim(), false);
                return false;
            }
        });
        etCodeCounts.requestFocus();
        // type must be read before the branch below, because both reloadData and the new-bill
        // titles compare against it.
        type = getIntent().getStringExtra("type");
        cgddBeen = (CgddBeen) getIntent().getSerializableExtra("data");
        // For an existing bill the head comes straight from the intent object and reloadData shows
        // it at once, while getData fetches only the lines.
        if (cgddBeen != null) {
            getData();
            reloadData();
        } else {
            if (type.equals("105")) {
                setTitle("批发销售单新增");
            } else if (type.equals("106")) {
                setTitle("批发退货单新增");
            } else if (type.equals("205")) {
                setTitle("销售订单新增");
            }
            timeSelect.setText(GetData.getYYMMDDTime());//默认时间
            // Defaults for a new bill. Id "0" is what showbackPrompt treats as unsaved, status "1"
            // keeps the form editable, and the store comes from the saved login preferences.
            cgddBeen = new CgddBeen();
            cgddBeen.setId("0");
            cgddBeen.setBillno("");
            cgddBeen.setStatus("1");
            cgmdXz.setText(SPHelper.getInstance().getString("store_name"));
            cgddBeen.setMarket(SPHelper.getInstance().getString("STORE_ID"));//默认门店
        }
        // Runs after cgddBeen is set because it reads the status. It also creates the adapter that
        // getData's response handler notifies.
        initListView();
    }

    /**
     * 用接口返回的单据重新加载页面
     */
    private void afterReload(JSONObject response) throws JSONException {
        // result.head and result.detail are read as JSON strings and parsed with Gson. The head is
        // replaced by a fresh object, so any ids picked on screen are taken from the server copy.
        JSONObject result = response.getJSONObject("result");
        String head = result.getString("head");
        cgddBeen = new Gson().fromJson(head, new TypeToken<CgddBeen>() {
        }.getType());
        reloadData();
        // The list view is rebuilt so the adapter and the swipe delete menu follow the new status;
        // the menu is only attached when the status is "1".
        initListView();
        String detail = result.getString("detail");
        List<GoodsBeen> mList = new Gson().fromJson(detail, new TypeToken<List<GoodsBeen>>() {
        }.getType());
        goodsList.clear();
        goodsList.addAll(mList);
        adapter.notifyDataSetChanged();
        // For an editable bill, reloadData has just set isOne to true, so this call uses it up and
        // ischange stays false; a freshly reloaded bill does not count as changed.
        handleData();
    }

    /**
     * Any status other than "1" makes the bill read-only. The header block and audit button are
     * hidden, save becomes share, and the right menu offers "反审核" only at status "2". Status "1"
     * restores edit mode and clears the dirty flags.
     */
    private void reloadData() {
        //加载数据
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
            if (type.equals("105")) {
                setTitle("批发销售单修改");
            } else if (type.equals("106")) {
                setTitle("批发退货单修改");
            } else if (type.equals("205")) {
                setTitle("销售订单修改");
            }
            ll_title.setVisibility(View.VISIBLE);
            shXz.setVisibility(View.VISIBLE);
            shXz.setText("审核");
            saveXz.setText("保存");
            setRightArray(new String[]{"作废", "复制", "删除"});
            isOne = true;
            ischange = false;
        }
        billnoXz.setText(cgddBeen.getBillno());
        cgmdXz.setText(cgddBeen.getMarketname());
        gysXz.setText(cgddBeen.getCustname());
        timeSelect.setText(cgddBeen.getBillrq());
        beizhuXz.setText(cgddBeen.getMemo());
        cgyXz.setText(cgddBeen.getPerson1name());
        cgddBeen.setPerson1(cgddBeen.getPerson1());
    }

    @Override
    public void menuClick(final String type) {
        // The menu label itself is the action: it is shown in the confirm text and then matched by
        // handleDj. Labels given to setRightArray must match handleDj's case strings.
        super.menuClick(type);
        new ConfirmPromptDialog(this, "提示", "确认" + type + "单据?", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
            @Override
            public void clickConfirm() {
                handleDj(type);
            }
        });
    }

    /**
     * 单据处理
     */
    private void handleDj(final String name) {
        // Maps the visible label to the server's fun value. A label with no case sends an empty
        // fun.
        String fun = "";
        switch (name) {
            case "作废":
                fun = "cancel";
                break;
            case "复制":
                fun = "copy";
                break;
            case "删除":
                fun = "del";
                break;
            case "审核":
                fun = "audit";
                break;
            case "反审核":
                fun = "un_audit";
                break;
            default:
                break;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mbillpf");
        params.put("fun", fun);
        // This is the bill-type field, not the label; the label arrives as name.
        params.put("type", type);
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject pdsJson = new JSONObject();
        try {
            // Only the bill id is sent; the server acts on its stored copy, not on unsaved edits.
            pdsJson.put("id", cgddBeen.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pdsJson.toString());
        showLoading(name + "中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                // "100" is the success code, checked the same way after save. Any other code shows
                // the server's errMsg.
                if (errCode.equals("100")) {
                    showToast(name + "成功");
                    // Result code 1 tells the screen that opened this one that the bill changed.
                    setResult(1, getIntent());
                    // Delete, cancel and audit close the screen. Copy and un-audit reload it from
                    // the bill carried in response.result.
                    switch (name) {
                        case "删除":
                        case "作废":
                        case "审核":
                            finish();
                            break;
                        case "复制":
                        case "反审核":
                            afterReload(response);
                            break;
                        default:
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
        // When the prompt is shown it returns true, and the default back handling is skipped so
        // the dialog stays up.
        if (showbackPrompt()) return;
        super.onBack(v);
    }

    private boolean showbackPrompt() {
        // A bill counts as changed if it is new (id "0") with at least one line, or if ischange is
        // set. For example, a new bill with two lines prompts, while a saved bill opened and left
        // untouched does not. The first line added to a new bill does not set ischange, because it
        // uses up isOne; the id check covers that case.
        if ((cgddBeen.getId().equals("0") && goodsList.size() != 0) || (ischange == true)) {
            new ConfirmPromptDialog(PFXSDetailActivity.this, "提示", "单据明细已修改,是否返回?", "留在页面", "直接返回", new ConfirmPromptDialog.ClickCallback() {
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
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning without super.onKeyDown leaves the back press unhandled by Activity, so
            // the screen stays while the dialog asks.
            if (showbackPrompt()) return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lines from the picker opened by ll_serach arrive in the "data" extra and are appended to
        // the existing lines. An intent without that extra changes nothing.
        List<GoodsBeen> mGoodsList = (List<GoodsBeen>) intent.getSerializableExtra("data");
        if (mGoodsList != null) {
            goodsList.addAll(mGoodsList);
            adapter.notifyDataSetChanged();
            handleData();
        }
    }

    /**
     * Fetches the lines of the bill passed in. Only result.detail is used, because the head is
     * already on screen, and the lines are appended once from onCreate.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mbillpf");
        params.put("fun", "find_detail");
        params.put("type", type);
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject pdsJson = new JSONObject();
        try {
            pdsJson.put("id", cgddBeen.getId());
        } catch (JSONException e) {
        }
        params.put("pds", pdsJson.toString());
        showLoading("加载中");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {


            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                JSONObject result = response.getJSONObject("result");
                JSONArray detailArray = result.getJSONArray("detail");
                List<GoodsBeen> mList = new Gson().fromJson(detailArray.toString(), new TypeToken<List<GoodsBeen>>() {
                }.getType());
                goodsList.addAll(mList);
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

    @OnClick(
            {R.id.ll_serach, R.id.cgmd_xz, R.id.time_select, R.id.gys_xz, R.id.cgy_xz, R.id.save_xz, R.id.sh_xz, R.id.tv_expand, R.id.tv_ok, R.id.tv_scan})
    public void onViewClicked(View view) {
        // On a bill whose status is set and not "1", every control except save_xz is blocked; in
        // that state save_xz is the share button. For example, at status "2" tapping gys_xz only
        // shows the toast. A null status passes.
        if (cgddBeen.getStatus() != null && !cgddBeen.getStatus().equals("1") && view.getId() != R.id.save_xz) {
            showToast("审核的单据不能修改");
            return;
        }
        switch (view.getId()) {
            case R.id.gys_xz:
                // Request codes 11, 45 and 32 must match onActivityResult, which checks each one
                // together with an equal result code.
                startActivityForResult(new Intent(this, KHCXActivity.class), 11);
                break;
            case R.id.cgmd_xz:
                startActivityForResult(new Intent(this, MDActivity.class), 45);
                break;
            case R.id.cgy_xz:
                Intent intent = new Intent(this, PersonActivity.class);
                intent.putExtra("title", "业务员");
                startActivityForResult(intent, 32);
                break;
            case R.id.time_select:
                ChooseTimeUtil.showTimeView(timeSelect, PFXSDetailActivity.this);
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
                // The button text decides its role. reloadData sets "分享" for locked bills, which
                // shares the saved bill under a title chosen by type.
                if (saveXz.getText().toString().equals("分享")) {
                    String title = "";
                    if (type.equals("105")) {
                        title = "批发销售单";
                    } else if (type.equals("106")) {
                        title = "批发退货单";
                    } else if (type.equals("205")) {
                        title = "销售订单";
                    }
                    WxShareTool.share(PFXSDetailActivity.this, "mbillpf", cgddBeen.getId(), type, title);
                } else {
                    saveBill(false);
                }
                break;
            case R.id.sh_xz:
                if (shXz.getText().toString().equals("放弃")) {
                    if (showbackPrompt()) return;
                    finish();
                } else {
                    // Audit asks for confirmation first, then calls saveBill(true), which saves
                    // the current edits before auditing them.
                    new ConfirmPromptDialog(this, "提示", "审核后不可修改", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            saveBill(true);
                        }
                    });
                }

                break;
            case R.id.tv_scan:
                // Scanning and searching need a customer first, because find_goods sends custid.
                if (gysXz.getText().toString().isEmpty()) {
                    showToast("客户不能为空");
                    return;
                }
                // The scanned code comes back in onActivityResult under request 1, where it is
                // searched with sxt true.
                requestCemera(1);
                break;
            case R.id.tv_ok:
                search(etCodeCounts.getText().toString().trim(), false);
                break;
            case R.id.ll_serach:
                if (gysXz.getText().toString().isEmpty()) {
                    showToast("客户不能为空");
                    return;
                }
                hidenHeader();
                // The picker gets the current store and customer; what it picks returns through
                // onNewIntent.
                Intent i1 = new Intent(this, BHAddGoodsActivity.class);
                i1.putExtra("mark", "PFXSDetailActivity");
                i1.putExtra("market", cgddBeen.getMarket());
                i1.putExtra("custid", cgddBeen.getCustid());
                startActivity(i1);
                break;
        }
    }

    /**
     * Kept as a field so the choice callback can dismiss the dialog. strings is reused and cleared
     * on each search.
     */
    StringDialog stringDialog = null;
    List<String> strings = new ArrayList<>();

    /**
     * Needs at least one line and a customer. It sends the full head and lines. With isSH the
     * audit runs only after the save succeeds, so the server audits the saved version; otherwise
     * the screen reloads from the saved bill returned.
     */
    private void saveBill(final boolean isSH) {
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }
        if (gysXz.getText().toString().isEmpty()) {
            showToast("客户不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mbillpf");
        params.put("fun", "save");
        params.put("type", type);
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

    private String getJson() {
        JSONObject headjsonObject = new JSONObject();
        JSONObject junitjsonObject = new JSONObject();
        JSONArray detailArray = new JSONArray();
        try {
            headjsonObject.put("id", cgddBeen.getId());
            headjsonObject.put("billno", cgddBeen.getBillno());
            // The head is always sent with status "1", and billrq and memo are taken from the
            // views, not from cgddBeen.
            headjsonObject.put("status", "1");
            headjsonObject.put("jyfs", "");
            headjsonObject.put("custid", cgddBeen.getCustid());
            headjsonObject.put("billrq", timeSelect.getText().toString().trim());
            headjsonObject.put("memo", beizhuXz.getText().toString());
            headjsonObject.put("person1", cgddBeen.getPerson1());
            headjsonObject.put("type", type);
            headjsonObject.put("market", cgddBeen.getMarket());

            for (GoodsBeen mGoodsBeen : goodsList) {
                JSONObject goodsjsonObject = new JSONObject();
                // Each line is sent with an empty id, together with the fields copied from the
                // goods object.
                goodsjsonObject.put("id", "");
                goodsjsonObject.put("num", mGoodsBeen.getNum());
                goodsjsonObject.put("name", mGoodsBeen.getName());
                goodsjsonObject.put("goodsid", mGoodsBeen.getGoodsid());
                goodsjsonObject.put("barcode", mGoodsBeen.getBarcode());
                goodsjsonObject.put("spec", mGoodsBeen.getSpec());
                goodsjsonObject.put("unit", mGoodsBeen.getUnit());
                goodsjsonObject.put("hl", mGoodsBeen.getHl());
                goodsjsonObject.put("sl", mGoodsBeen.getSl());
                goodsjsonObject.put("dj", mGoodsBeen.getDj());
                // A missing discount rate defaults to "1" and is written back into the goods
                // object, so later saves and the je below use it.
                if (mGoodsBeen.getZkl() == null) {
                    mGoodsBeen.setZkl("1");
                }
                goodsjsonObject.put("zkl", mGoodsBeen.getZkl());
                // je = dj * sl * zkl. For example, dj 12.5, sl 4 and zkl "0.9" give 45.0. jjje and
                // lsjje below are plain price times quantity, with no discount.
                goodsjsonObject.put("je", mGoodsBeen.getDj() * mGoodsBeen.getSl() * Double.parseDouble(mGoodsBeen.getZkl()));
                goodsjsonObject.put("jj", mGoodsBeen.getJj());
                goodsjsonObject.put("jjje", mGoodsBeen.getJj() * mGoodsBeen.getSl());
                goodsjsonObject.put("lsj", mGoodsBeen.getLsj());
                goodsjsonObject.put("lsjje", mGoodsBeen.getLsj() * mGoodsBeen.getSl());
                goodsjsonObject.put("catid", mGoodsBeen.getCatid());
                goodsjsonObject.put("brandid", mGoodsBeen.getBrandid());
                goodsjsonObject.put("popflag", mGoodsBeen.getPopflag());
                goodsjsonObject.put("artno", mGoodsBeen.getArtno());
                goodsjsonObject.put("memo", mGoodsBeen.getMemo());
                goodsjsonObject.put("baseunit", mGoodsBeen.getBaseunit());
                goodsjsonObject.put("jhl", mGoodsBeen.getJhl());
                goodsjsonObject.put("junit", mGoodsBeen.getJunit());
                detailArray.put(goodsjsonObject);
            }
            junitjsonObject.put("head", headjsonObject);
            junitjsonObject.put("detail", detailArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return junitjsonObject.toString();
    }

    private void shenheBill() {
        // Repeats saveBill's checks before sending "审核" through handleDj; on success that closes
        // the screen.
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }
        if (gysXz.getText().toString().isEmpty()) {
            showToast("客户不能为空");
            return;
        }
        handleDj("审核");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both codes to match, so a cancelled or unrelated result falls through
        // unchanged. A scan result is searched with sxt true so the camera can reopen after the
        // item is set.
        if (resultCode == 2 && requestCode == 1) {
            search(data.getStringExtra("code"), true);
        } else if (requestCode == 11 && resultCode == 11) {
            // The customer picker returns a JSON string with name and id. The id goes into the
            // head for save and find_goods.
            String info = data.getStringExtra("info");
            try {
                JSONObject jsonObject = new JSONObject(info);
                gysXz.setText(jsonObject.getString("name"));
                cgddBeen.setCustid(jsonObject.getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 45 && resultCode == 45) {
            cgmdXz.setText(data.getStringExtra("name"));
            cgddBeen.setMarket(data.getStringExtra("id"));
        } else if (requestCode == 32 && resultCode == 32) {
            cgyXz.setText(data.getStringExtra("name"));
            cgddBeen.setPerson1(data.getStringExtra("id"));
        } else if (requestCode == 1234 && resultCode == 1234) {
            // From PFGoodsInfoActivity: an index of -1 appends the goods as a new line, so the
            // same item chosen twice becomes two lines. Any other index copies only dj, sl,
            // popflag, hl and unit into the existing line and keeps its other fields.
            boolean sxt = data.getBooleanExtra("sxt", false);
            GoodsBeen goods = (GoodsBeen) data.getSerializableExtra("goods");
            int index = data.getIntExtra("index",-1);
            if(index == -1){
                goodsList.add(goods);
            }else{
                GoodsBeen goods2 = goodsList.get(index);
                goods2.setDj(goods.getDj());
                goods2.setSl(goods.getSl());
                goods2.setPopflag(goods.getPopflag());
                goods2.setHl(goods.getHl());
                goods2.setUnit(goods.getUnit());
            }
            adapter.notifyDataSetChanged();
            handleData();
            // With sxt true the camera reopens for the next scan right after the line is stored.
            if (sxt) requestCemera(1);
        }
    }

    /**
     * Needs a customer and a non-empty code. It asks find_goods for the first page of at most 50
     * matches, with the code as the filter and the head's customer and store.
     */
    private void search(String mcode, final boolean sxt) {
        if (gysXz.getText().toString().isEmpty()) {
            showToast("客户不能为空");
            return;
        }
        if (mcode.isEmpty()) {
            showToast("商品条码不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "bill.mbillpf");
        params.put("fun", "find_goods");
        params.put("page", "1");
        params.put("limit", "50");
        params.put("custid", cgddBeen.getCustid());
        params.put("market", cgddBeen.getMarket());
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("filter", mcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", mJsonObject.toString());
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                // The input is cleared once any response arrives, whether or not goods were found.
                etCodeCounts.setText("");
                JSONArray result = response.getJSONArray("result");
                final List<GoodsBeen> mList = new Gson().fromJson(result.toString(), new TypeToken<List<GoodsBeen>>() {
                }.getType());
                // No match shows a toast, and one match goes straight to the item screen. More
                // matches show their names, and the chosen pos indexes mList in the same order as
                // strings.
                if (mList.size() == 0) {
                    showToast("没有搜索到商品");
                } else if (mList.size() == 1) {
                    showGoodsNumberDialog(mList.get(0),-1, sxt);
                } else {
                    strings.clear();
                    for (GoodsBeen mGoodsBeen : mList) {
                        strings.add(mGoodsBeen.getName());
                    }
                    stringDialog = new StringDialog(PFXSDetailActivity.this, "选择商品", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
                        @Override
                        public void chooseString(String name, int pos) {
                            GoodsBeen goods = mList.get(pos);
                            stringDialog.dismiss();
                            showGoodsNumberDialog(goods,-1, sxt);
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
     * @param mGoodsBeen 数据
     * @param index  正常添加-1,不然就是修改
     * @param sxt   true: 返回后重新打开摄像头
     */
    private void showGoodsNumberDialog(GoodsBeen mGoodsBeen,int index, final boolean sxt) {
        // Collapses the header, then opens PFGoodsInfoActivity under request 1234 with the goods,
        // index and sxt. onActivityResult reads goods, index and sxt from the returned intent.
        hidenHeader();
        Intent mIntent = new Intent(this, PFGoodsInfoActivity.class);
        mIntent.putExtra("goods", mGoodsBeen);
        mIntent.putExtra("sxt", sxt);
        mIntent.putExtra("index",index);
        startActivityForResult(mIntent,1234);
    }

    private void handleData() {
        // The first call after a reset uses up isOne without marking the bill changed; every later
        // call sets ischange.
        if (isOne) {
            isOne = false;
        } else {
            ischange = true;
        }
        // Money is the sum of sl * dj over all lines; for example, lines (sl 2, dj 3.5) and (sl 1,
        // dj 10) give 17.0. tvPx shows the line count.
        double whatMoneys = 0.0;
        double sls = 0;
        for (GoodsBeen mGoodsBeen : goodsList) {
            whatMoneys += mGoodsBeen.getSl() * mGoodsBeen.getDj();
            if (mGoodsBeen.getDzc().equals("3")) {
                double sl = mGoodsBeen.getSl();
                // sls is a double, so fractional quantities add up in full. For example, 1 +
                // 2.6 gives 3.6. Lines whose dzc is not "3" count as 1 each. dzc must be non-null.
                sls += sl;
            } else {
                sls += 1;
            }
        }
        whatMoney.setText(DoubleSave.doubleSaveTwo(whatMoneys) + "");
        tvPx.setText(goodsList.size() + "");
        tvSl.setText(DoubleSave.doubleSaveTwo(sls) + "");

    }

    /**
     * 列表
     */
    private void initListView() {
        // Builds a new adapter over the same goodsList each time it is called, so it always shows
        // the current lines.
        adapter = new BillDetailAdapter(this,goodsList);
        lvGoodsCgsh.setAdapter(adapter);
        // The swipe delete item is only attached for status "1", so locked bills show no delete.
        if (cgddBeen.getStatus().equals("1")) {
            SwipeMenuCreator creator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    SwipeMenuItem openItem;
                    openItem = new SwipeMenuItem(
                            getApplicationContext());
                    openItem.setBackground(new ColorDrawable(Color.rgb(0xD9, 0x47, 0x47)));
                    openItem.setWidth(140);
                    openItem.setTitle("删除");
                    openItem.setTitleSize(18);
                    openItem.setTitleColor(Color.WHITE);
                    menu.addMenuItem(openItem);
                }
            };
            lvGoodsCgsh.setMenuCreator(creator);
        }
        lvGoodsCgsh.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Removes the line by its list position, then refreshes the list and totals, which
                // marks the bill changed. Returning false lets the swipe menu close.
                goodsList.remove(position);
                adapter.notifyDataSetChanged();
                handleData();
                return false;
            }
        });

        lvGoodsCgsh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An editable line opens with its position as index, so the result updates that
                // line in place instead of adding a new one.
                if (!cgddBeen.getStatus().equals("1")) {
                    showToast("审核的单据不能修改");
                    return;
                }
                final GoodsBeen mGoodsBeen = goodsList.get(position);
                showGoodsNumberDialog(mGoodsBeen,position, false);
            }
        });
    }

    //隐藏头部的控件
    private void hidenHeader() {
        // Does the same as the collapse branch of tv_expand: resets the toggle icon and hides the
        // expand panel.
        tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
        expandLayout.setVisibility(View.GONE);
    }
}
