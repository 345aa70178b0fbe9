/*
 * Shows and edits a bill that lists goods with new retail prices, kept on the server under model
 * "bill.mpricelsj". The bill header lives in cgddBeen as JSON and the rows in goodsList, which the
 * adapter displays; a status of "1" means the bill is still editable, any other status makes the
 * screen read-only with share instead of save. Rows arrive from the server load, from barcode
 * search through SPTJGoodsInfoActivity (request 1234), and from a goods list delivered by
 * onNewIntent. Each change to the rows is followed by notifyDataSetChanged and handleData, which
 * keeps the row count and the dirty flag used by the back prompt. Auditing first saves the bill,
 * then sends the audit for the saved id.
 */
package com.solvavex.shouchi.ui.main.da.sptj;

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
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.WxShareTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPTJDetailActivity extends BaseActivity {


    @Bind(R.id.billno_xz)
    TextView billnoXz;
    @Bind(R.id.time_select)
    TextView timeSelect;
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
    @Bind(R.id.tv_money_xz)
    TextView tvMoneyXz;
    @Bind(R.id.sh_xz)
    TextView shXz;
    @Bind(R.id.save_xz)
    TextView saveXz;
    @Bind(R.id.ll_title)
    LinearLayout ll_title;

    /**
     * Bill header. An "id" of "0" marks a bill not yet saved and a "status" of "1" an editable
     * one; after save, copy or un-audit it is replaced by the header the server returns.
     */
    JSONObject cgddBeen = null;

    /**
     * Shared by reference with the adapter, so rows are changed in place rather than the list
     * being replaced.
     */
    List<GoodsBeen> goodsList = new ArrayList<>();
    SPTJDetailAdapter adapter;

    /**
     * isOne swallows the first handleData call after a load, so only later changes set ischange
     * and make back navigation ask for confirmation.
     */
    boolean isOne = true;
    boolean ischange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sptj_detail);
        ButterKnife.bind(this);

        // Pressing the keyboard action searches the typed code with sxt false; returning false
        // lets the default editor handling continue.
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(etCodeCounts.getText().toString().trim(),false);
                return false;
            }
        });
        etCodeCounts.requestFocus();

        // An existing bill arrives as the JSON text of its header; without it the screen starts a
        // new bill.
        String data = getIntent().getStringExtra("data");

        if (data != null) {
            try {
                cgddBeen = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // getData fetches the rows asynchronously, while reloadData fills the header views
            // from the header already passed in.
            getData();
            reloadData();
        } else {
            setTitle("商品调价单新增");
            timeSelect.setText(GetData.getYYMMDDTime());
            // A new bill gets id "0" and status "1", so it is editable and saving creates it.
            cgddBeen = new JSONObject();
            try {
                cgddBeen.put("id","0");
                cgddBeen.put("billno","");
                cgddBeen.put("status", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs after cgddBeen is set because it reads the status to decide whether rows get a
        // swipe delete menu.
        initListView();
    }

    /**
     * 重新加载数据
     */
    private void afterReload(JSONObject result) throws JSONException {
        // Expects the response shape result.head plus result.detail, where detail is read as a
        // string and parsed by Gson into rows.
        JSONObject data = result.getJSONObject("result");
        JSONObject head = data.getJSONObject("head");
        cgddBeen = head;

        reloadData();

        String detailStr = data.getString("detail");
        Gson gson = new Gson();
        List<GoodsBeen> goodses = gson.fromJson(detailStr, new TypeToken<List<GoodsBeen>>(){}.getType());
        goodsList.clear();
        goodsList.addAll(goodses);
        adapter.notifyDataSetChanged();
        // For an editable bill reloadData has just reset isOne, so this call is swallowed and the
        // reloaded bill counts as unchanged.
        handleData();
    }


    private void reloadData() {
        try {
            // A read-only bill hides the header row and the audit button, offers only copy in the
            // menu, and relabels the save button to "分享", the label onViewClicked checks to share
            // instead of save.
            if (!cgddBeen.getString("status").equals("1")) {
                setTitle("详情");
                ll_title.setVisibility(View.GONE);
                setRightArray(new String[]{"复制"});
                shXz.setVisibility(View.INVISIBLE);
                saveXz.setText("分享");
            } else {
                ll_title.setVisibility(View.VISIBLE);
                shXz.setVisibility(View.VISIBLE);
                saveXz.setText("保存");
                setTitle("商品调价单修改");
                shXz.setText("审核");
                setRightArray(new String[]{"复制","删除"});
                // Reset here so a freshly reloaded editable bill starts clean.
                isOne = true;
                ischange = false;
            }
            billnoXz.setText(cgddBeen.getString("billno"));
            timeSelect.setText(cgddBeen.getString("billrq"));
            beizhuXz.setText(cgddBeen.getString("memo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 对单据进行删除，复制等操作
     */
    @Override
    public void menuClick(final String type) {
        // type is the menu label, used both in the confirmation text and by handleDj to pick the
        // server action.
        super.menuClick(type);
        new ConfirmPromptDialog(this, "提示", "确认" + type + "单据?", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
            @Override
            public void clickConfirm() {
                handleDj(type);
            }
        });
    }

    private void handleDj(final String name) {
        String fun = "" ;
        // Maps the Chinese action label to the server function name; the same label is later used
        // to choose what happens after success.
        switch (name) {
            case "删除":fun = "del";break;
            case "复制":fun = "copy";break;
            case "作废":fun = "cancel";break;
            case "反审核":fun = "un_audit";break;
            case "审核":fun = "audit";break;
            default:break;

        }
        HashMap<String, String> params = new HashMap<>();
        params.put("model","bill.mpricelsj");
        params.put("fun",fun);
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid",SPHelper.getInstance().getString("sysid"));

        JSONObject pds = new JSONObject();
        try {
            // Only the bill id is sent; the server acts on its stored copy of the bill.
            pds.put("id",cgddBeen.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds",pds.toString());

        showLoading(name + "中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject result) throws JSONException {
                closeLoading();
                String errCode = result.getString("errCode");
                String errMsg = result.getString("errMsg");
                // errCode "100" is the success code; any other code shows the server's errMsg.
                if (errCode.equals("100")) {
                    showToast(name + "成功");
                    // Result code 1 lets the calling screen know the bill changed.
                    setResult(1,getIntent());
                    // Copy and un-audit return a bill that stays editable here, so it is reloaded
                    // in place; audit, delete and cancel close the screen.
                    switch (name) {
                        case "复制":
                        case "反审核":
                            afterReload(result);
                            break;
                        case "审核":
                        case "删除":
                        case "作废":
                            finish();
                            break;
                        default:break;
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String result) {
                closeLoading();
                showToast("网络请求失败");
            }
        });

    }

    /**
     * 返回键对退出的提示
     */
    @Override
    public void onBack(View v) {
        // When the prompt is shown it consumes the back action and the dialog decides whether to
        // leave.
        if (showbackPrompt()) return;
        super.onBack(v);
    }

    /**
     * 返回提示
     */
    private boolean showbackPrompt() {
        try {
            // Prompts for a new bill that already has rows, or any bill changed since load: a new
            // bill (id "0") with two rows returns true, while an existing bill with no edits
            // returns false and leaves normally.
            if ((cgddBeen.getString("id").equals("0") && goodsList.size() != 0) || ischange) {
                new ConfirmPromptDialog(this, "提示", "单据明细已修改,是否返回?", "留在页面", "直接返回", new ConfirmPromptDialog.ClickCallback() {
                    @Override
                    public void clickConfirm() {
                        finish();
                    }
                });
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    //提示框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Skipping super keeps the activity open while the dialog asks.
            if (showbackPrompt()) return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A list of goods delivered to this running activity; each row has newlsj seeded from its
        // sl value and is appended without a goodsid check.
        List<GoodsBeen> list = (List<GoodsBeen>) intent.getSerializableExtra("data");
        if (list != null) {
            for (GoodsBeen g : list) {
                g.setNewlsj(g.getSl());
            }
            goodsList.addAll(list);
            adapter.notifyDataSetChanged();
            handleData();
        }
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "bill.mpricelsj");
        params.put("fun", "find_detail");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject pds = new JSONObject();
        try {
            // If the header has no id, pds stays empty and the request is still sent.
            pds.put("id", cgddBeen.getString("id"));
        } catch (JSONException e) {
        }
        params.put("pds", pds.toString());

        showLoading("加载中");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject result) throws JSONException {
                closeLoading();
                // Unlike afterReload, this response's detail is read as a JSON array.
                JSONArray detail = result.getJSONObject("result").getJSONArray("detail");

                Gson gson = new Gson();
                List<GoodsBeen> goods = gson.fromJson(detail.toString(), new TypeToken<List<GoodsBeen>>() {
                }.getType());

                goodsList.clear();
                goodsList.addAll(goods);
                adapter.notifyDataSetChanged();
                // First call after the initial load, which isOne swallows, so the loaded rows do
                // not count as a change.
                handleData();

            }

            @Override
            public void failed(String result) {
                closeLoading();
                showToast("网络请求失败");
            }
        });

    }

    @OnClick({R.id.tv_scan, R.id.tv_ok, R.id.ll_serach, R.id.tv_expand,R.id.sh_xz,R.id.save_xz})
    public void onViewClicked(View view) {

        try {
            // A read-only bill blocks every button except save_xz, which on such a bill carries
            // the share label.
            if (!cgddBeen.getString("status").equals("1") && view.getId() != R.id.save_xz) {
                showToast("审核的单据不能修改");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (view.getId()) {
            case R.id.tv_scan:
                // Request code 1 pairs with the onActivityResult branch that expects result code 2
                // and a "code" extra.
                requestCemera(1);
                break;
            case R.id.tv_ok:
                search(etCodeCounts.getText().toString().trim(),false);
                break;
            case R.id.ll_serach:
                // Collapses the header panel before leaving so it is closed on return.
                hidenHeader();
                Intent intent = new Intent(SPTJDetailActivity.this, SPTJAddGoodsActivity.class);
                intent.putExtra("mark", "SPTJDetailActivity");
                startActivity(intent);
                break;
            case R.id.tv_expand:
                // Toggles the header panel and swaps the arrow icon to match.
                if (expandLayout.getVisibility() == View.GONE) {
                    tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_selected_icon));
                    expandLayout.setVisibility(View.VISIBLE);
                } else {
                    tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
                    expandLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.save_xz:
                // The label set by reloadData decides between sharing a read-only bill and saving
                // an editable one.
                if(saveXz.getText().toString().equals("分享")) {
                    try {
                        WxShareTool.share(this, "mpricelsj", cgddBeen.getString("id"),
                                "305", "商品调价单");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    saveBill(false);
                }
                break;
            case R.id.sh_xz:
                    // When labelled "放弃" the button leaves the screen, going through the back
                    // prompt first.
                    if(shXz.getText().toString().equals("放弃")) {
                        if (showbackPrompt()) return;
                        finish();
                    } else {
                        // Auditing starts with saveBill(true), which saves the rows and then
                        // audits the saved bill.
                        new ConfirmPromptDialog(this, "提示", "审核后不可修改", "取消",
                                "确认", new ConfirmPromptDialog.ClickCallback() {
                            @Override
                            public void clickConfirm() {
                                saveBill(true);
                            }
                        });
                    }
                break;
            default:
                break;
        }
    }

    /**
     * 保存单据
     */
    private void saveBill(final boolean isSH) {

        // An empty bill is rejected before any request is made.
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("model","bill.mpricelsj");
        params.put("fun","save");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid",SPHelper.getInstance().getString("sysid"));
        params.put("pds", getJson());
        showLoading("保存中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject result) throws JSONException {
                closeLoading();

                String errCode = result.getString("errCode");
                String errMsg = result.getString("errMsg");
                if (errCode.equals("100")) {

                    // The audit path takes the header from the save response so handleDj sends the
                    // saved bill's id, not "0" for a new bill.
                    if (isSH) {
                        cgddBeen = result.getJSONObject("result").getJSONObject("head");
                        shenheBill();
                    } else {
                        showToast(errMsg);
                        setResult(1,getIntent());
                        // A plain save stays on the screen and reloads the bill as the server
                        // stored it.
                        afterReload(result);
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String result) {
                closeLoading();
                showToast("网络请求失败");
            }
        });

    }

    /**
     * 拼json
     */
    private String getJson() {
        JSONObject requst = new JSONObject();
        JSONObject head = new JSONObject();
        JSONArray array = new JSONArray();

        try {
            // Header status is always sent as "1", and the bill date is today's date from GetData,
            // not the text shown in timeSelect.
            head.put("id",cgddBeen.getString("id"));
            head.put("billno",cgddBeen.getString("billno"));
            head.put("status","1");
            head.put("billrq",GetData.getYYMMDDTime());
            head.put("memo",beizhuXz.getText().toString());
            head.put("type","305");
            head.put("market", SPHelper.getInstance().getString("STORE_ID"));
            head.put("range","3");

            for (GoodsBeen g : goodsList) {
                JSONObject object = new JSONObject();
                // Every row is sent with id "0", so each save sends the full row list again.
                object.put("id","0");
                object.put("num",g.getNum());
                object.put("name",g.getName());
                object.put("goodsid",g.getGoodsid());
                object.put("barcode",g.getBarcode());
                object.put("spec",g.getSpec());
                object.put("unit",g.getUnit());
                object.put("jj",g.getJj());
                object.put("lsj",g.getLsj());
                object.put("newlsj",g.getNewlsj());
                object.put("hyj",g.getHyj());
                object.put("newhyj",g.getNewlsj());
                object.put("catid",g.getCatid());
                object.put("brandid",g.getBrandid());
                object.put("artno",g.getArtno());
                object.put("memo",g.getMemo());
                array.put(object);
            }
            requst.put("head", head);
            requst.put("detail", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requst.toString();
    }


    private void shenheBill() {
        // Repeats the empty-list check for the audit path before handleDj runs.
        if (goodsList.size() == 0) {
            showToast("请至少插入一条商品");
            return;
        }
        handleDj("审核");

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned code is searched with sxt true, so scanning resumes after the goods screen
        // returns.
        if (resultCode == 2 && requestCode == 1) {
            String code = data.getStringExtra("code");
            search(code, true);
        } else if (requestCode == 11 && resultCode == 11) {
            String infoStr = data.getStringExtra("info");
            try {
                new JSONObject(infoStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1234 && resultCode == 1234) {
            // Result from SPTJGoodsInfoActivity: index -1 means a goods found by search, any other
            // value is the list position that was tapped.
            boolean sxt = data.getBooleanExtra("sxt", false);
            GoodsBeen goods = (GoodsBeen) data.getSerializableExtra("goods");
            int index = data.getIntExtra("index", -1);

            // New goods are rejected when a row with the same goodsid exists; for example scanning
            // a barcode already in the list only shows a toast.
            if (index == -1) {
                for (GoodsBeen g : goodsList) {
                    if (g.getGoodsid().equals(goods.getGoodsid())) {
                        showToast("列表已经存在了这个商品");
                        return;
                    }
                }
                goodsList.add(goods);
            } else {
                // For an existing row only the new price is copied back; the rest of the row stays
                // as it was.
                goodsList.get(index).setNewlsj(goods.getNewlsj());
            }
            adapter.notifyDataSetChanged();
            handleData();
            // Reopens the scanner for the next barcode when the search came from a scan.
            if (sxt) {
                requestCemera(1);
            }
        }
    }

    private void search(String code, final boolean sxt) {

        // An empty code is rejected before any request is sent.
        if (code.isEmpty()) {
            showToast("商品条码不能为空");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "bill.mpricelsj");
        params.put("fun", "find_goods");
        // Only the first page of up to 50 matches is requested.
        params.put("page", "1");
        params.put("limit", "50");
        JSONObject pds = new JSONObject();
        try {
            pds.put("filter", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject result) throws JSONException {
                closeLoading();
                // The input is cleared on any response so the next code can be typed at once.
                etCodeCounts.setText("");

                JSONArray resultArr = result.getJSONArray("result");
                Gson gson = new Gson();
                final List<GoodsBeen> goodss = gson.fromJson(resultArr.toString(), new TypeToken<List<GoodsBeen>>() {
                }.getType());
                if (goodss.size() == 0) {
                    showToast("没有搜索到商品");
                    return;
                }

                // One match opens the goods screen directly; several show a name picker whose
                // position indexes goodss, since strings is filled in the same order.
                if (goodss.size() == 1) {
                    showGoodsNumberDialog(goodss.get(0), -1, sxt);
                } else {
                    strings.clear();
                    for (GoodsBeen g : goodss) {
                        strings.add(g.getName());
                    }
                    stringDialog = new StringDialog(SPTJDetailActivity.this, "选择商品", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {

                        @Override
                        public void chooseString(String myString, int position) {
                            GoodsBeen g = goodss.get(position);
                            stringDialog.dismiss();
                            showGoodsNumberDialog(g, -1, sxt);
                        }

                    });
                    stringDialog.show();
                }

            }

            @Override
            public void failed(String result) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Reused across searches; search clears it before refilling.
     */
    List<String> strings = new ArrayList<>();
    StringDialog stringDialog = null;

    /**
     * Despite the name it opens SPTJGoodsInfoActivity; index -1 marks a new row, and the result
     * returns through request code 1234.
     */
    private void showGoodsNumberDialog(GoodsBeen goods, int index, boolean sxt) {
        hidenHeader();
        Intent i = new Intent(this, SPTJGoodsInfoActivity.class);
        i.putExtra("goods", goods);
        i.putExtra("sxt", sxt);
        i.putExtra("index", index);
        startActivityForResult(i, 1234);
    }

    /**
     * Worked through: after a load isOne goes from true to false and ischange stays false; a later
     * delete then sets ischange to true.
     */
    private void handleData() {
        if (isOne) {
            isOne = false;
        } else {
            ischange = true;
        }
        // Shows the number of rows, not an amount.
        tvMoneyXz.setText("" + goodsList.size());
    }

    private void initListView() {
        adapter = new SPTJDetailAdapter(this, goodsList);
        lvGoodsCgsh.setAdapter(adapter);
        // only editable bills get the swipe-to-delete menu
        try {
            if (cgddBeen.getString("status").equals("1")) {
                SwipeMenuCreator creator = new SwipeMenuCreator() {

                    @Override
                    public void create(SwipeMenu menu) {
                        SwipeMenuItem deleteItem = new SwipeMenuItem(
                                getApplicationContext());
                        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xD9, 0x47,
                                0x47)));
                        deleteItem.setWidth(140);
                        deleteItem.setTitle("删除");
                        deleteItem.setTitleSize(18);
                        deleteItem.setTitleColor(Color.WHITE);
                        menu.addMenuItem(deleteItem);
                    }
                };
                lvGoodsCgsh.setMenuCreator(creator);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set for every bill, but it only fires when the menu creator above was installed, which
        // happens for editable bills.
        lvGoodsCgsh.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                // position is the swiped row, so removing it keeps the list and the adapter in
                // step.
                goodsList.remove(position);
                adapter.notifyDataSetChanged();
                handleData();
                return false;
            }
        });

        lvGoodsCgsh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Read-only bills cannot open a row for editing.
                    if (!cgddBeen.getString("status").equals("1")) {
                        showToast("审核的单据不能修改");
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GoodsBeen g = goodsList.get(position);
                // Passing the row position makes the result update that row's price instead of
                // adding a new one.
                showGoodsNumberDialog(g, position, false);
            }
        });


    }

    /**
     * Collapses the header panel and resets the arrow icon, matching the closed state of the
     * toggle in onViewClicked.
     */
    private void hidenHeader() {
        tvExpand.setBackground(getResources().getDrawable(R.drawable.drop_down_unselected_icon));
        expandLayout.setVisibility(View.GONE);
    }


}
