/*
 * Lets the user pick goods for a price submission. A left menu of categories, read from the local
 * database, expands and collapses in place; choosing a leaf category or typing in the search box
 * sends a find_goods request whose results fill the right-hand list. Tapping a result opens
 * SPTJGoodsInfoActivity, and its result adds the goods to chooseGoodsList and copies the entered
 * sl onto the matching rows in rightList. chooseGoodsList is the shared state: the bottom sheet
 * edits it, every new search re-applies its sl values to fresh results, and settle hands it to
 * SPTJDetailActivity.
 */
package com.solvavex.shouchi.ui.main.da.sptj;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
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
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.HttpClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 商品添加
 */
public class SPTJAddGoodsActivity extends BaseActivity {


    @Bind(R.id.et_code_counts)
    MClearEditText etCodeCounts;
    @Bind(R.id.left_listview)
    RecyclerView leftListview;
    @Bind(R.id.pinnedListView)
    ListView pinnedListView;
    @Bind(R.id.tv_px)
    TextView tvPx;
    /**
     * Holds picks in the order they were confirmed, at most one per goodsid; its size is the
     * number shown in tvPx.
     */
    List<GoodsBeen> chooseGoodsList = new ArrayList<>();//选中的商品集合
    /**
     * Backs bhAddGoodsAdapter; downGoods replaces the contents, not the reference, so the adapter
     * keeps seeing this list.
     */
    List<GoodsBeen> rightList = new ArrayList<>();//右侧商品集合
    /**
     * Read from the launching intent; only the value "SPTJDetailActivity" changes anything, adding
     * a model parameter to requests and enabling the settle navigation.
     */
    String mark = "";
    /**
     * Id of the last leaf category chosen; used as the catid filter only while the search box is
     * empty.
     */
    private String mId = "";
    SPTJAddGoodsInfoAdapter bhAddGoodsInfoAdapter = null;
    MenuAdapter2 menuAdapter;
    /**
     * The same instance is given to menuAdapter and edited by initGoods on expand or collapse, so
     * adapter positions map to indices here.
     */
    List<Menus> menusArrayList;
    SPTjAddGoodsAdapter bhAddGoodsAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // 软键盘不挡输入框
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sptj_add_goods);
        ButterKnife.bind(this);
        setTitle("商品查询");
        mark = getIntent().getStringExtra("mark");
        init();

        // Every edit that leaves text sends a new search, one request per keystroke; clearing the
        // box sends nothing, so the last results stay until a category is picked.
        etCodeCounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    // 查询商品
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
                // The tapped entry is expanded, collapsed or searched first, then highlighted and
                // scrolled to.
                initGoods(position, menusArrayList);
                menuAdapter.setCurrentPosition(position);
                linearLayoutManager_menu.smoothScrollToPosition(leftListview, new RecyclerView.State(), position);
            }
        });
        // Treats the first menu entry as tapped: a leaf starts loading its goods, a parent
        // expands.
        initGoods(0, menusArrayList);

        bhAddGoodsAdapter = new SPTjAddGoodsAdapter(this, rightList);
        pinnedListView.setAdapter(bhAddGoodsAdapter);

        pinnedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes rightList directly because the adapter was built over that same
                // list.
                GoodsBeen goodsBeen = rightList.get(position);

                Intent intent = new Intent(SPTJAddGoodsActivity.this, SPTJGoodsInfoActivity.class);
                intent.putExtra("goods", goodsBeen);
                intent.putExtra("sxt", false);
                // index -1 with add true marks a new pick, so the detail screen starts with an
                // empty box and stores the entered number into sl.
                intent.putExtra("index", -1);
                intent.putExtra("add", true);
                startActivityForResult(intent, 1234);
            }
        });
    }

    /**
     * Handles a tap on menu entry position: a leaf (lastflag "1") becomes the current category and
     * triggers a search, any other entry toggles open or closed by editing list in place. Does
     * nothing for a null or empty list.
     */
    private void initGoods(int position, List<Menus> list) {
        if (list != null && list.size() != 0) {
            Menus item = list.get(position);
            if (item.getLastflag().equals("1")) {
                mId = item.getId();
                downGoods();//发请求，请求数据

            } else {
                if (item.getOpen()) {//判断是否展开
                    if (list != null) {//关闭展开
                        List<Menus> menusArrayList = new ArrayList<>();
                        // Collapsing removes the run of entries after position with a deeper
                        // level, stopping at the first of equal or higher level; levels must parse
                        // as integers. Example: position 2 at level 1 followed by levels 2, 3 and
                        // 1 removes the two deeper entries and stops at the level-1 one.
                        int level = Integer.parseInt(item.getLevel());
                        for (int i = position + 1; i < list.size(); i++) {
                            Menus menus = list.get(i);
                            if (level >= Integer.parseInt(menus.getLevel())) {
                                break;
                            }
                            menusArrayList.add(menus);
                        }
                        this.menusArrayList.removeAll(menusArrayList);
                        item.setOpen(false);
                    }
                } else {//展开
                    // Entries from getNextMenus are inserted right after the tapped entry so they
                    // sit grouped beneath it.
                    List<Menus> nextMenus = DBHandleTool.getNextMenus(item);
                    int i = position + 1;
                    if (list != null) {
                        list.addAll(i, nextMenus);
                    }
                    item.setOpen(true);
                }
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirm in SPTJGoodsInfoActivity sets result code 1234; a back press gives
        // another code, so data is read only when that screen sent it.
        if (requestCode == 1234 && resultCode == 1234) {
            GoodsBeen goods = (GoodsBeen) data.getSerializableExtra("goods");

            //如果列表中如果有重复的值，不进行累加，进行提示
            for (GoodsBeen goodsBeen : chooseGoodsList) {
                // Duplicates are found by goodsid; the first match shows a toast and returns,
                // keeping the earlier pick and its sl.
                if (goodsBeen.getGoodsid().equals(goods.getGoodsid())) {
                    showToast("列表已经存在了这个商品");
                    return;
                }
            }

            chooseGoodsList.add(goods);
            // Every rightList row with the same id gets the new sl, so the goods list shows it
            // without a new search.
            for (GoodsBeen gb : rightList) {
                if (goods.getId().equals(gb.getId())) {
                    gb.setSl(goods.getSl());
                }
            }
            bhAddGoodsAdapter.notifyDataSetChanged();
            handleAmount();
        }
    }

    /**
     * Sends one find_goods query for page 1, at most 30 goods. pds carries a name filter when the
     * box has text, otherwise the current catid, or an empty object when neither exists; the reply
     * replaces rightList.
     */
    private void downGoods() {
        //PDS是发送的数据
        HashMap<String, String> pms = new HashMap<>();
        pms.put("logid", SPHelper.getInstance().getString("logid"));
        pms.put("sysid", SPHelper.getInstance().getString("sysid"));
        pms.put("fun", "find_goods");
        pms.put("table", "base_goodsbase");
        pms.put("page", "1");
        pms.put("limit", "30");
        JSONObject object = new JSONObject();
        switch (mark) {
            case "SPTJDetailActivity":
                pms.put("model", "bill.mpricelsj");
                pms.put("table", "base_goodsbase");
                pms.put("fun", "find_goods");
                break;
        }


        try {
            // Search text wins, so while the box holds text a chosen category changes mId but the
            // request still filters by name.
            if (etCodeCounts.getText().toString().trim().length() > 0) {
                object.put("name", etCodeCounts.getText().toString().trim());
            } else {
                if (mId != null && mId.length() > 0) {
                    object.put("catid", mId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pms.put("pds", object.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), pms, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject result) throws JSONException {
                JSONArray result1 = result.getJSONArray("result");
                // A reply without a result key makes getJSONArray throw before rightList is
                // touched.
                List<GoodsBeen> goodsBeanList = new Gson().fromJson(result1.toString(),
                        new TypeToken<List<GoodsBeen>>() {
                        }.getType());
                rightList.clear();
                rightList.addAll(goodsBeanList);


                //如果当前有已经选过的商品，那么右侧搜索的商品，要赋值过去
                for (GoodsBeen goodsBeen : chooseGoodsList) {
                    for (GoodsBeen goods : goodsBeanList) {
                        if (goodsBeen.getId().equals(goods.getId())) {
                            goods.setSl(goodsBeen.getSl());
                        }
                    }
                }
                bhAddGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String error) {
                showToast("网络请求失败");
            }
        });
    }

    /**
     * 处理选中数量
     */
    private void handleAmount() {
        // Appending "" turns the count into text, so the String overload of setText is used rather
        // than the resource-id one.
        tvPx.setText(chooseGoodsList.size() + "");
    }

    /**
     * Zeroes sl on every rightList row sharing the id, so a removed pick stops showing a quantity
     * in the goods list.
     */
    private void clearRightSl(GoodsBeen goods) {
        for (GoodsBeen gb : rightList) {
            if (goods.getId().equals(gb.getId())) {
                gb.setSl(0.0);
            }
        }
    }


    @OnClick({R.id.retain, R.id.settle, R.id.tv_search_xz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retain:
                if (chooseGoodsList.size() == 0) {
                    showToast("您还没有选择商品");
                    return;
                }
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The sheet's adapter wraps chooseGoodsList itself, so deletions in the sheet
                // change the activity's selection directly.
                View view2 = inflater.inflate(R.layout.pointselect_detail, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(SPTJAddGoodsActivity.this);
                // However the sheet closes, this refreshes the count and goods list, covering
                // single deletions that only refreshed the sheet.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //刷新选中数量和商品列表
                        handleAmount();
                        bhAddGoodsAdapter.notifyDataSetChanged();
                    }
                });
                dialog.setContentView(view2);
                dialog.show();
                ListView lv_detail = view2.findViewById(R.id.lv_detail);
                bhAddGoodsInfoAdapter = new SPTJAddGoodsInfoAdapter(this, chooseGoodsList);
                lv_detail.setAdapter(bhAddGoodsInfoAdapter);

                bhAddGoodsInfoAdapter.setClickDelInterface(new SPTJAddGoodsInfoAdapter.ClickDelInterface() {
                    @Override
                    public void click(int index) {
                        // sl is zeroed and rightList cleared before remove(index), because
                        // afterwards index would point at the next pick.
                        chooseGoodsList.get(index).setSl(0.0);
                        clearRightSl(chooseGoodsList.get(index));
                        chooseGoodsList.remove(index);
                        bhAddGoodsInfoAdapter.notifyDataSetChanged();
                    }
                });

                LinearLayout del = view2.findViewById(R.id.delete);

                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        for (GoodsBeen Goods : chooseGoodsList) {
                            Goods.setSl(0.0);
                            clearRightSl(Goods);
                        }
                        chooseGoodsList.clear();
                        handleAmount();
                        dialog.dismiss();
                        bhAddGoodsAdapter.notifyDataSetChanged();
                    }
                });

                break;
            case R.id.settle:

                if (chooseGoodsList.size() == 0) {
                    showToast("未选择商品");
                    return;
                }

                switch (mark) {
                    case "SPTJDetailActivity":

                        Intent intent1 = new Intent(this, SPTJDetailActivity.class);
                        // chooseGoodsList is an ArrayList, so the Serializable cast holds and the
                        // whole list travels as one extra.
                        intent1.putExtra("data", (Serializable) chooseGoodsList);
                        startActivity(intent1);
                        break;
                }
                break;
            case R.id.tv_search_xz:
                // The button needs non-blank text; searching by category alone goes through the
                // left menu.
                if (etCodeCounts.getText().toString().trim().equals("")) {
                    showToast("请输入商品信息");
                } else {
                    // 查询商品
                    downGoods();
                }

                break;
        }
    }
}
