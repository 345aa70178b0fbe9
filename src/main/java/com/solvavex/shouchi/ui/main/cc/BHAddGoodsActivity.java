/*
 * Lets the user pick goods and their sl, dj and unit, then passes the picks to a bill screen
 * chosen by the "mark" extra. The left list shows a category tree that expands and collapses in
 * place. Tapping a leaf category, typing in the search box or pressing search calls downGoods,
 * which posts a find_goods query whose model and store parameters depend on mark. Results fill
 * rightList. Tapping a result opens a detail screen, and the item it returns is merged into
 * chooseGoodsList by id through chooseClickGoods. The two lists are matched by id again after each
 * search reply, sheet dismiss and detail result, and handleAmount shows the totals.
 */
package com.solvavex.shouchi.ui.main.cc;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.Menus;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cash.adapter.CenterLayoutManager;
import com.solvavex.shouchi.ui.main.cash.adapter.MenuAdapter2;
import com.solvavex.shouchi.ui.main.cc.dbck.DBCKDetailActivity;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.ui.main.cc.dbsq.StoreBHDetailActivity;
import com.solvavex.shouchi.ui.main.cc.pdlr.StorePDLRDetailActivity;
import com.solvavex.shouchi.ui.main.cg.cgdd.CGDDDetailActivity;
import com.solvavex.shouchi.ui.main.cg.cgrk.CGRKDetailActivity;
import com.solvavex.shouchi.ui.main.cg.mdbh.MDBHDetailActivity;
import com.solvavex.shouchi.ui.main.kc.bs.SPBSDetailActivity;
import com.solvavex.shouchi.ui.main.kc.sspd.StorePDDetailActivity;
import com.solvavex.shouchi.ui.main.pf.pfxs.PFGoodsInfoActivity;
import com.solvavex.shouchi.ui.main.pf.pfxs.PFXSDetailActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.DoubleSave;
import com.solvavex.shouchi.util.HttpClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BHAddGoodsActivity extends BaseActivity {

    @Bind(R.id.et_code_counts)
    MClearEditText etCodeCounts;
    @Bind(R.id.left_listview)
    RecyclerView leftListview;
    @Bind(R.id.pinnedListView)
    ListView pinnedListView;
    @Bind(R.id.what_money)
    TextView whatMoney;
    @Bind(R.id.tv_px)
    TextView tvPx;
    @Bind(R.id.tv_sl)
    TextView tvSl;
    /**
     * Picked goods, at most one entry per id, because chooseClickGoods updates an existing id
     * instead of adding another. This list is what handleAmount totals, the bottom sheet edits and
     * settle sends.
     */
    List<GoodsBeen> chooseGoodsList = new ArrayList<>();
    /**
     * Current search result shown by bhAddGoodsAdapter. It is cleared and refilled rather than
     * replaced, so the adapter keeps pointing at the same list object.
     */
    List<GoodsBeen> rightList = new ArrayList<>();
    BHAddGoodsAdapter bhAddGoodsAdapter;
    MenuAdapter2 menuAdapter;
    /**
     * Flat form of the category tree. Expanding inserts children right after their parent and
     * collapsing removes them, so indices shift and a click position always refers to the current
     * layout.
     */
    List<Menus> menusArrayList;
    /**
     * Values from the calling screen, overwritten in onCreate. getStringExtra yields null for an
     * extra that was not passed, and mark decides which of them downGoods sends.
     */
    String market = "";
    String supid = "";
    String mark = "";
    String pdid=null;
    String custid="";
    String inmarket="";
    String outmarket="";
    /**
     * Id of the last tapped leaf category, used as the catid filter whenever the search box is
     * empty.
     */
    private String mId = "";
    /**
     * Incremented by each downGoods call. A reply is shown only if no newer request was sent after
     * it.
     */
    private int searchSeq = 0;
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the keyboard stays hidden and the window pans
        // instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_b_h_add_goods);
        ButterKnife.bind(this);
        setTitle("商品查询");
        market = getIntent().getStringExtra("market");
        inmarket = getIntent().getStringExtra("inmarket");
        outmarket = getIntent().getStringExtra("outmarket");
        supid = getIntent().getStringExtra("supid");
        mark = getIntent().getStringExtra("mark");
        custid=getIntent().getStringExtra("custid");
        pdid=getIntent().getStringExtra("pdid");
        // init uses the bound views, so it must follow ButterKnife.bind.
        init();
        etCodeCounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves text sends a new query. Clearing the box sends none, so
                // the last result stays visible. The sequence check in downGoods drops replies to
                // earlier keystrokes.
                if (s.toString().length()>0) {
                    downGoods();
                }

            }
        });
    }

    private void init() {
        menusArrayList = DBHandleTool.getUpMenus(false);
        menuAdapter = new MenuAdapter2(menusArrayList, this);
        CenterLayoutManager linearLayoutManager_menu = new CenterLayoutManager(this);
        leftListview.setLayoutManager(linearLayoutManager_menu);
        leftListview.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the row's index in the current flat list, which initGoods may grow
                // or shrink before the adapter is told the new selection.
                initGoods(position, menusArrayList);
                menuAdapter.setCurrentPosition(position);
                linearLayoutManager_menu.smoothScrollToPosition(leftListview, new RecyclerView.State(), position);
            }
        });
        // Treats row 0 like a tap at start-up: a leaf loads its goods, any other row is expanded.
        initGoods(0, menusArrayList);
        bhAddGoodsAdapter = new BHAddGoodsAdapter(this, rightList);
        pinnedListView.setAdapter(bhAddGoodsAdapter);
        pinnedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes rightList directly, since the list has no header
                // rows.
                GoodsBeen item = rightList.get(position);
                // The "PFXSDetailActivity" flow opens PFGoodsInfoActivity without the mark extra.
                // Every other mark opens BHGoodsInfoActivity and passes mark. Both use request
                // code 1234, which onActivityResult checks.
                if (mark.equals("PFXSDetailActivity")) {
                    Intent intent = new Intent(BHAddGoodsActivity.this, PFGoodsInfoActivity.class);
                    intent.putExtra("goods", item);
                    intent.putExtra("sxt", false);
                    intent.putExtra("index", position);
                    startActivityForResult(intent, 1234);
                } else {
                    Intent intent = new Intent(BHAddGoodsActivity.this, BHGoodsInfoActivity.class);
                    intent.putExtra("mark", mark);
                    intent.putExtra("goods", item);
                    intent.putExtra("sxt", false);
                    intent.putExtra("index", position);
                    startActivityForResult(intent, 1234);
                }
            }
        });
    }

    /**
     * Does nothing for an empty or null list.
     */
    private void initGoods(int position, List<Menus> arrayList) {
        if (arrayList != null && arrayList.size() != 0) {
            Menus menus = arrayList.get(position);
            // A row whose lastflag is "1" is treated as a leaf: its id becomes mId and its goods
            // are loaded. Any other row toggles between open and closed.
            if (!menus.getLastflag().equals("1")) {
                if (menus.getOpen()) {
                    List<Menus> removeMenus = new ArrayList<>();
                    int level = Integer.parseInt(menus.getLevel());
                    // Collapsing removes each following row with a deeper level and stops at the
                    // first row at the same or a shallower level, so open nested subtrees go too.
                    // Example: an open level-1 row at position 2 followed by levels 2, 3, 2, 1
                    // loses rows 3 to 5 and stops at row 6.
                    for (int i = position + 1; i < arrayList.size(); i++) {
                        Menus k = arrayList.get(i);
                        if (level >= Integer.parseInt(k.getLevel())) {
                            break;
                        }
                        removeMenus.add(k);
                    }
                    menusArrayList.removeAll(removeMenus);
                    menus.setOpen(false);
                } else {
                    // Expanding inserts the rows from getNextMenus right after the tapped row.
                    arrayList.addAll(position + 1, DBHandleTool.getNextMenus(menus));
                    menus.setOpen(true);
                }
                // A full refresh is needed because rows were inserted or removed, not just
                // changed.
                menuAdapter.notifyDataSetChanged();
            } else {
                mId = menus.getId();
                downGoods();
            }

        }
    }

    /**
     * Posts a find_goods query for the first page of at most 50 goods. Its reply replaces
     * rightList, with choices already made copied onto it.
     */
    private void downGoods() {
        HashMap<String, String> map = new HashMap<>();
        // Session values are read from SPHelper on each call.
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("fun", "find_goods");
        map.put("table", "base_goodsbase");
        map.put("page", "1");
        map.put("limit", "50");
        JSONObject object = new JSONObject();
            // mark picks the model and the store fields sent. DBCK and StoreBH send outmarket as
            // market together with inmarket. A mark not listed here, such as "BHAddGoodsActivity",
            // sends no model.
            switch (mark) {
                case "MDBHDetailActivity":
                    map.put("model", "bill.mbillmdbh");
                    map.put("market", market);
                    break;
                case "PFXSDetailActivity":
                    map.put("model", "bill.mbillpf");
                    map.put("market", market);
                    map.put("custid",custid);
                    break;
                case "SPBSDetailActivity":
                    map.put("model", "bill.mbillsy");
                    map.put("market", market);
                    break;
                case "CGDDDetailActivity":
                    map.put("model", "bill.mbillcgdd");
                    // The purchase marks also send a type code, and they put supid inside the pds
                    // filter as well as in the form.
                    map.put("type", "201");
                    map.put("supid", supid);
                    map.put("market", market);
                    try {
                        object.put("supid", supid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "CGRKDetailActivity":
                    map.put("model", "bill.mbillcgrk");
                    map.put("type", "101");
                    map.put("supid", supid);
                    map.put("market", market);
                    try {
                        object.put("supid", supid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "DBCKDetailActivity":
                    map.put("model","bill.mbilldb");
                    map.put("inmarket",inmarket);
                    map.put("market",outmarket);
                    break;
                case "StoreBHDetailActivity":
                    map.put("model","bill.mbillbh");
                    map.put("inmarket",inmarket);
                    map.put("market",outmarket);
                    break;
                case "StorePDLRDetailActivity":
                    map.put("model","bill.mbillpd");
                    map.put("market",market);
                    map.put("pdid",pdid);
                    break;
                case "StorePDDetailActivity":
                    map.put("model","bill.mbillkctz");
                    map.put("market",market);
                    break;
            }
        try {
            // Search text takes precedence over the category. For example, text "milk" with mId
            // "12" sends name only, plus supid where set. With neither, pds holds only what the
            // switch added, possibly "{}".
            if (etCodeCounts.getText().toString().trim().length()>0) {
                object.put("name",etCodeCounts.getText().toString().trim());
            }else if (mId!=null&&mId.length()>0){
                    object.put("catid", mId);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", object.toString());
        // Captured per request, so each callback compares its own number with the latest one.
        final int seq = ++searchSeq;
                App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject response) throws JSONException {
                        // Only the reply to the latest request is shown.
                        if (seq != searchSeq) {
                            return;
                        }
                        // A reply without a "result" array throws JSONException out of success
                        // before rightList is touched.
                        JSONArray bodyarray = response.getJSONArray("result");
                        Gson gson = new Gson();
                        List<GoodsBeen> goodsBeens = gson.fromJson(bodyarray.toString(), new TypeToken<List<GoodsBeen>>() {
                        }.getType());
                        // For MDBH, every result's dj is taken from its lsj before earlier choices
                        // are applied.
                        if (mark.equals("MDBHDetailActivity")) {
                            for (GoodsBeen goodsBeen : goodsBeens) {
                                goodsBeen.setDj(goodsBeen.getLsj());
                            }
                        }
                        // Clearing and refilling the list keeps the adapter's reference valid.
                        rightList.clear();
                        rightList.addAll(goodsBeens);
                        // Re-applies the quantity, price and unit already chosen to goods that reappear,
                        // matched by id. goodsBeens holds the same objects just added to
                        // rightList, so the visible list shows them.
                        for (GoodsBeen goodsBeen : chooseGoodsList) {
                            for (GoodsBeen chooseBeen : goodsBeens) {
                                if (goodsBeen.getId().equals(chooseBeen.getId())) {
                                    chooseBeen.setSl(goodsBeen.getSl());
                                    chooseBeen.setDj(goodsBeen.getDj());
                                    chooseBeen.setUnit(goodsBeen.getUnit());
                                }
                            }
                        }
                        bhAddGoodsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(String error) {
                        // On failure only a toast is shown, and rightList keeps the previous
                        // result.
                        showToast("网络请求失败");
                    }
                });
    }

    /**
     * Quantity 0 removes the entry with the same id. Otherwise an existing entry gets the new
     * sl, dj and unit. A new id is added as the very object passed in.
     */
    public void chooseClickGoods(GoodsBeen goodsBeen) {
        if (goodsBeen.getSl() == 0) {
            // The break right after remove ends the for-each before its iterator is used again on
            // the changed list.
            for (GoodsBeen bean : chooseGoodsList) {
                if (goodsBeen.getId().equals(bean.getId())) {
                    chooseGoodsList.remove(bean);
                    break;
                }
            }
        } else {
            boolean t = false;
            for (GoodsBeen bean : chooseGoodsList) {
                if (goodsBeen.getId().equals(bean.getId())) {
                    bean.setSl(goodsBeen.getSl());
                    bean.setDj(goodsBeen.getDj());
                    bean.setUnit(goodsBeen.getUnit());
                    t = true;
                    break;
                }
            }
            if (!t) {
                chooseGoodsList.add(goodsBeen);
            }
        }
        // Totals are recomputed after every call, even if nothing in the list changed.
        handleAmount();
    }

    /**
     * Total is the sum of dj*sl, rounded to two places for display. Piece count: a dzc "3" line
     * with sl 2.7 adds 2.7, then a normal line adds 1, giving 3.7. A null dzc throws.
     */
    private void handleAmount() {
        double a = 0;
        double b = 0;
        for (GoodsBeen bean : chooseGoodsList) {
            a += bean.getDj() * bean.getSl();
            // weighed goods (dzc "3") count by quantity, others count as one piece
            if (bean.getDzc().equals("3")) {
                b = b + bean.getSl();
            } else {
                b++;
            }
        }
        // tvPx counts entries and is hidden when none are picked. tvSl carries the piece count
        // described above.
        whatMoney.setText(DoubleSave.doubleSaveTwo(a) + "");
        if (chooseGoodsList.size() == 0) {
            tvPx.setVisibility(View.INVISIBLE);
        } else {
            tvPx.setVisibility(View.VISIBLE);
            tvPx.setText(chooseGoodsList.size() + "");
        }
        tvSl.setText(DoubleSave.doubleSaveTwo(b) + "");
    }

    @OnClick({R.id.tv_search_xz, R.id.retain, R.id.settle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_xz:
                // The button re-runs the same query that typing already triggers, but refuses an
                // empty box.
                if (etCodeCounts.getText().toString().trim().equals("")) {
                    showToast("请输入商品信息");
                } else {
                    downGoods();
                }
                break;
            case R.id.retain:
                if (chooseGoodsList.size() == 0) {
                    showToast("您还没有选择商品");
                    return;
                }
                @SuppressLint("InflateParams") View dialogView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pointselect_detail, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(this);
                // The sheet edits the chosen objects. On dismiss the totals are recomputed, search
                // quantities are reset and chosen ones copied back by id, so the search list matches the sheet.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        // Totals are recomputed because the sheet may have changed sl values or
                        // removed entries.
                        handleAmount();
                        for (GoodsBeen searchG : rightList) {
                            // Every result is reset to 0 first, so goods removed in the sheet no
                            // longer show their old sl.
                            searchG.setSl(0);
                        }
                        for (GoodsBeen chooseG : chooseGoodsList) {
                            for (GoodsBeen searchG : rightList) {
                                if (chooseG.getId().equals(searchG.getId())) {
                                    searchG.setSl(chooseG.getSl());
                                }
                            }
                        }
                        bhAddGoodsAdapter.notifyDataSetChanged();
                    }
                });
                dialog.setContentView(dialogView);
                dialog.show();
                // The sheet adapter gets chooseGoodsList itself, so edits made there change the
                // chosen objects directly. chooseDetailClickGoods refreshes it through the field.
                ListView listView = dialogView.findViewById(R.id.lv_detail);
                bhAddGoodsInfoAdapter = new BHAddGoodsInfoAdapter(this, chooseGoodsList);
                listView.setAdapter(bhAddGoodsInfoAdapter);
                LinearLayout delete = dialogView.findViewById(R.id.delete);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // dismiss fires the dismiss listener, which recomputes again and, with the
                        // list now empty, resets each result to 0 as well.
                        chooseGoodsList.clear();
                        handleAmount();
                        dialog.dismiss();
                        for (GoodsBeen goodsBeen : rightList) {
                            goodsBeen.setSl(0);
                        }
                        bhAddGoodsAdapter.notifyDataSetChanged();
                    }
                });

                break;
            case R.id.settle:
                if (chooseGoodsList.size() == 0) {
                    showToast("未选择商品");
                    return;
                }
                Intent intent;
                // The destination is taken from mark, and an unknown mark throws
                // IllegalStateException. "BHAddGoodsActivity" opens this screen again.
                switch (mark) {
                    case "SPBSDetailActivity":
                        intent=new Intent(this,SPBSDetailActivity.class);
                        break;
                    case "PFXSDetailActivity":
                        intent=new Intent(this,PFXSDetailActivity.class);
                        break;
                    case "MDBHDetailActivity":
                        intent=new Intent(this,MDBHDetailActivity.class);
                        break;
                    case "CGDDDetailActivity":
                        intent=new Intent(this,CGDDDetailActivity.class);
                        break;
                    case "CGRKDetailActivity":
                        intent=new Intent(this,CGRKDetailActivity.class);
                        break;
                    case "DBCKDetailActivity":
                        intent=new Intent(this, DBCKDetailActivity.class);
                        break;
                    case "BHAddGoodsActivity":
                        intent=new Intent(this,BHAddGoodsActivity.class);
                        break;
                    case "StorePDLRDetailActivity":
                        intent=new Intent(this, StorePDLRDetailActivity.class);
                        break;
                    case "StoreBHDetailActivity":
                        intent=new Intent(this,StoreBHDetailActivity.class);
                        break;
                    case "StorePDDetailActivity":
                        intent=new Intent(this, StorePDDetailActivity.class);
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + mark);
                }
                // chooseGoodsList is created as an ArrayList, so the cast to Serializable holds.
                // The list is not cleared after sending.
                intent.putExtra("data", (Serializable) chooseGoodsList);
                startActivity(intent);

                break;
        }
    }

    /**
     * Stays null until the retain sheet is first opened.
     */
    BHAddGoodsInfoAdapter bhAddGoodsInfoAdapter = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result coded 1234 for request 1234 is applied; any other is ignored.
        if (requestCode == 1234 && resultCode == 1234) {
            GoodsBeen goodsBeen = (GoodsBeen) data.getSerializableExtra("goods");
            // The matching visible row is updated first. chooseClickGoods then stores the returned
            // object, so a new pick is a separate object from its rightList row.
            for (GoodsBeen k : rightList) {
                if (goodsBeen.getId().equals(k.getId())) {
                    k.setSl(goodsBeen.getSl());
                    k.setDj(goodsBeen.getDj());
                    k.setUnit(goodsBeen.getUnit());
                    break;
                }
            }
            bhAddGoodsAdapter.notifyDataSetChanged();
            chooseClickGoods(goodsBeen);
        }
    }

    /**
     * Expects the sheet to be open, since it notifies bhAddGoodsInfoAdapter. List.remove matches
     * by GoodsBeen's equals, and totals wait for the sheet's dismiss.
     */
    public void chooseDetailClickGoods(GoodsBeen goodsBeen) {
        if (goodsBeen.getSl() == 0) {
            chooseGoodsList.remove(goodsBeen);
            bhAddGoodsInfoAdapter.notifyDataSetChanged();
        }
    }
}
