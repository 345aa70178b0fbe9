/*
 * Lets the user pick goods for a sale. A left menu tree decides which goods fill the middle list,
 * a barcode box can replace that list with search results, and each pick is collected in
 * chooseList. initGoods either expands or collapses a menu row, or loads the goods of a leaf row.
 * A goods tap raises that goods' number and passes it to chooseClickGoods, and each change to the
 * picks ends in reloadAmount, which refreshes the total, entry-count and quantity labels. The
 * retain button opens a sheet to edit or clear the picks, and settle hands chooseList to the next
 * screen and closes this one.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.model.Menus;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cash.adapter.CenterLayoutManager;
import com.solvavex.shouchi.ui.main.cash.adapter.GoodsAdapter;
import com.solvavex.shouchi.ui.main.cash.adapter.GoodsDetailAdapter;
import com.solvavex.shouchi.ui.main.cash.adapter.MenuAdapter2;
import com.solvavex.shouchi.ui.main.da.jqsqd.JQSQDActivity;
import com.solvavex.shouchi.ui.my.CYGoodsActivity;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.DoubleSave;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PointSelectActivity extends BaseActivity {
    @Bind(R.id.et_code_counts)
    MClearEditText etCodeCounts;
    //菜单
    @Bind(R.id.left_listview)
    RecyclerView leftListview;
    //商品
    @Bind(R.id.pinnedListView)
    ListView pinnedListView;
    @Bind(R.id.cart_anim_icon)
    ImageView cartAnimIcon;
    //合计金额
    @Bind(R.id.what_money)
    TextView whatMoney;
    @Bind(R.id.tv_px)
    TextView tvPx;
    @Bind(R.id.tv_sl)
    TextView tvSl;
    //菜单列表
    MenuAdapter2 menuAdapter;
    /**
     * Holds the menu tree as a flat list: expanding a row inserts its children right after it and
     * collapsing removes them, so a position in this list is both what the adapter shows and what
     * initGoods receives.
     */
    List menusArrayList;
    GoodsAdapter goodsAdapter = null;
    /**
     * Shared with GoodsAdapter, so it is refilled in place with clear and addAll rather than
     * reassigned; a new list object would leave the adapter showing the old one.
     */
    List<Goods> goodsList = new ArrayList<>();
    //选择的产品列表
    List<Goods> chooseList = new ArrayList<>();
    /**
     * Kept in a field so the dialog's own choose callback can dismiss it.
     */
    StringDialog stringDialog = null;
    /**
     * Set only when the retain sheet opens, and chooseDetailClickGoods uses it, so it is valid
     * only after that sheet has been shown.
     */
    GoodsDetailAdapter detailAdapter = null;
    Animation mAnimation = null;
    /**
     * Intent extra read in onCreate. When it is null, settle sends the picks to
     * ScanReceiptActivity; any other value sends them to JQSQDActivity.
     */
    String mark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_point_select);
        ButterKnife.bind(this);
        setTitle("选择商品");
        mark = getIntent().getStringExtra("mark");
        // Detaches the cached Goods entities from the DAO session, so the queries that follow
        // build fresh objects instead of returning instances whose numbers were set earlier.
        App.getInstance().getDaoSession().getGoodsDao().detachAll();
        // Top-level menus. The initGoods(0, ...) call below then either opens the first row or, if
        // it is a leaf, shows its goods.
        menusArrayList = DBHandleTool.getUpMenus(true);
        menuAdapter = new MenuAdapter2(menusArrayList, this);

        final CenterLayoutManager linearLayoutManager_menu = new CenterLayoutManager(this);
        leftListview.setLayoutManager(linearLayoutManager_menu);
        leftListview.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // initGoods runs first because it may insert or remove rows. The highlight and the
                // scroll then use the clicked position.
                initGoods(position, menusArrayList);
                menuAdapter.setCurrentPosition(position);
                linearLayoutManager_menu.smoothScrollToPosition(leftListview,new RecyclerView.State(),position);

            }
        });
        initGoods(0, menusArrayList);
        etCodeCounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. Non-empty text replaces the goods list with the barcode
                // matches, and clearing the box falls back to the first menu row.
                String barcode = etCodeCounts.getText().toString().trim();
                if (barcode.length() != 0) {
                    goodsList.clear();
                    final List<Goods> schGoods = DBHandleTool.getNumBarcodeGoods(barcode);
                    goodsList.addAll(schGoods);
                    // goodsAdapter is created only in the leaf branch of initGoods, so it can
                    // still be null here.
                    if (goodsAdapter != null) {
                        goodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    // initGoods on row 0 shows that row's goods when it is a leaf; when the row
                    // has children, the call toggles them instead.
                    initGoods(0, menusArrayList);
                }
            }
        });


    }

    /*
     * 点击菜单: 如果是最后一级则显示商品, 否则展开或收起下级菜单
     * */
    private void initGoods(int k, final List<Menus> list) {
        // With an empty or missing menu list there is nothing to show, and list.get below would
        // fail.
        if (list == null || list.size() == 0) {
            return;
        }
        final int i = k;
        Menus menus = list.get(i);
        // A getLastflag value of "1" marks a leaf; any other value is treated as a row with
        // children.
        if (!menus.getLastflag().equals("1"))//有下级
        {
            if (menus.getOpen()) {
                List<Menus> updMenuList = new ArrayList<>();
                int level = Integer.parseInt(menus.getLevel());
                // Collects the rows below this one up to the first row whose level is not deeper,
                // which are exactly its open descendants. For example, a level 1 row followed by
                // levels 2, 3, 2, 1 removes the three deeper rows and stops at the next level 1
                // row.
                for (int k2 = i + 1; k2 < list.size(); k2++) {
                    Menus m = list.get(k2);
                    int iLevel = Integer.parseInt(m.getLevel());
                    if (level >= iLevel) {
                        break;
                    }
                    updMenuList.add(m);
                }
                // Every call passes menusArrayList as list, so this removes rows from the same
                // list the loop just walked.
                menusArrayList.removeAll(updMenuList);
                menus.setOpen(false);
            } else {
                List<Menus> nexMenuList = DBHandleTool.getNextMenus(menus);
                // Children go directly after their parent, which keeps the order that the collapse
                // loop above depends on.
                list.addAll(i + 1, nexMenuList);
                menus.setOpen(true);
            }
            menuAdapter.notifyDataSetChanged();
        } else {
            List<Goods> mGoodsList = DBHandleTool.getMenusIDGoods(menus.getId(), true);
            goodsList.clear();
            goodsList.addAll(mGoodsList);
            // The adapter and its click listener are created once. Later leaf loads only refresh
            // it, since goodsList stays the same object.
            if (goodsAdapter == null) {
                goodsAdapter = new GoodsAdapter(this, goodsList, chooseList);
                pinnedListView.setAdapter(goodsAdapter);
                pinnedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                        Goods goods = goodsList.get(position);
                        // An id of "-1" marks an entry that opens CYGoodsActivity instead of being
                        // picked.
                        if (goods.getId().equals("-1")) {
                            startActivity(CYGoodsActivity.class);
                            return;
                        }
                        // Goods with bmlx "5" are picked through a variant dialog, so their own
                        // number is left unchanged.
                        if (goods.getBmlx().equals("5")) {
                            showZGoods(goods);
                            return;
                        }
                        // The number is raised before chooseClickGoods, which adds the goods to
                        // chooseList only when it is not already there. For example, a second tap
                        // raises 1 to 2 without adding a second entry or replaying the animation.
                        goods.setNumber(goods.getNumber() + 1);
                        goodsAdapter.notifyDataSetChanged();
                        chooseClickGoods(goods);
                    }
                });
            } else {
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * @param goods 选中的产品, 首次选中时播放动画并加入已选列表, 数量为0时移除
     */
    public void chooseClickGoods(Goods goods) {
        // A number of 0 drops the entry. A positive number adds it once, and the cart animation
        // plays only on that first add.
        if(goods.getNumber()==0){
            chooseList.remove(goods);
        }else{
            if (!chooseList.contains(goods)) {
                showAnimation();
                chooseList.add(goods);
            }
        }
        reloadAmount();
    }

    /*
     * 显示 自选商品
     * */
    public void showZGoods(final Goods goods) {
        // This local goodsList hides the field, so the list on screen is left alone. Each variant
        // becomes a "colorname-sizename" label, and the index k that the dialog returns maps back
        // to the same position here.
        final List<Goods> goodsList = DBHandleTool.getZSPGoods(goods);
        List<String> mList = new ArrayList<>();
        for (Goods goods1 : goodsList) {
            mList.add(goods1.getColorname() + "-" + goods1.getSizename());
        }
        stringDialog = new StringDialog(this, goods.getName(), R.style.MyDialogStyle, mList, new StringDialog.StringDialogInterface() {
            @Override
            public void chooseString(String s, int k) {
                stringDialog.dismiss();
                Goods goods2 = goodsList.get(k);
                // A picked variant starts at 1. If an entry with the same id is already chosen,
                // that entry is raised by 1 instead and goods2 is discarded, so picking the same
                // variant twice gives one entry with number 2.
                goods2.setNumber(1.0);
                for (Goods g : chooseList) {
                    if (g.getId().equals(goods2.getId())) {
                        g.setNumber(g.getNumber() + 1);
                        reloadAmount();
                        return;
                    }
                }
                chooseList.add(goods2);
                reloadAmount();
            }
        });
        stringDialog.show();
    }

    /**
     * @param goods 点击详细单中的产品
     */
    public void chooseDetailClickGoods(Goods goods) {
        // An entry at 0 is removed and the sheet list refreshed; for any other number only the
        // totals are updated.
        if (goods.getNumber() == 0) {
            chooseList.remove(goods);
            detailAdapter.notifyDataSetChanged();
        }
        reloadAmount();
    }

    /**
     * 重新计算合计金额、品项数和数量
     */
    private void reloadAmount() {
        double allAmount = 0;
        double sum = 0;
        // sum counts one per line, except dzc "3" lines, which add their number. sum is a double,
        // so fractional numbers add up exactly: 1.5 and 1.5 give 3.
        for (Goods g : chooseList) {
            // Adds number times getLsj for each entry, so 2 × 3.5 plus 1 × 10 gives 17, which
            // doubleSaveTwo then formats for whatMoney.
            allAmount += g.getNumber() * g.getLsj();
            if (g.getDzc().equals("3")) {
                double ss = g.getNumber()+0.0;
                sum += ss;
            } else {
                sum += 1;
            }
        }
        whatMoney.setText(DoubleSave.doubleSaveTwo(allAmount) + "");
        // tvPx shows the number of chosen entries, and it is hidden rather than emptied when there
        // are none.
        if (chooseList.size() == 0) {
            tvPx.setVisibility(View.INVISIBLE);
        } else {
            tvPx.setVisibility(View.VISIBLE);
            tvPx.setText(chooseList.size() + "");
        }
        tvSl.setText(DoubleSave.doubleSaveTwo(sum) + "");
        // Refreshing the goods list keeps the numbers it shows in step with the chosen entries.
        goodsAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_search_xz, R.id.retain, R.id.settle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_xz:
                // Same barcode search as the text watcher, run on demand from the search button.
                String barcode = etCodeCounts.getText().toString().trim();
                if (barcode.length() != 0) {
                    goodsList.clear();
                    final List<Goods> schGoods = DBHandleTool.getNumBarcodeGoods(barcode);
                    goodsList.addAll(schGoods);
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.retain:
                if (chooseList.size() == 0) {
                    showToast("您还没有选择商品");
                    return;
                }
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                final View contentView = inflater.inflate(R.layout.pointselect_detail, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(this);
                // Numbers edited in the sheet change Goods objects that the goods list may also
                // show, so that list is refreshed when the sheet closes.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
                dialog.setContentView(contentView);
                dialog.show();
                ListView detailListView = contentView.findViewById(R.id.lv_detail);
                detailAdapter = new GoodsDetailAdapter(this, chooseList);
                detailListView.setAdapter(detailAdapter);
                ((LinearLayout) contentView.findViewById(R.id.delete)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Numbers are set to 0 before the list is cleared, so goods still shown in
                        // the goods list read 0. detachAll keeps later queries from handing back
                        // these cached objects.
                        App.getInstance().getDaoSession().getGoodsDao().detachAll();
                        for (Goods goods : chooseList) {
                            goods.setNumber(0);
                        }
                        chooseList.clear();
                        reloadAmount();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.settle:
                if (chooseList.size() == 0) {
                    showToast("您还没有选择商品");
                    return;
                }
                // chooseList is an ArrayList, so it can be put into the intent as Serializable.
                // This screen then finishes in both branches.
                if(mark==null){
                    Intent intent = null;
                    intent=new Intent(this, ScanReceiptActivity.class);
                    intent.putExtra("goods", (Serializable) chooseList);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(this, JQSQDActivity.class);
                    intent.putExtra("goods", (Serializable) chooseList);
                    startActivity(intent);
                    finish();
                }

                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The animation is loaded here, before any goods click can reach showAnimation.
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the icon when the animation ends means it is visible only while the
                // animation plays.
                cartAnimIcon.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void showAnimation() {
        cartAnimIcon.startAnimation(mAnimation);
        cartAnimIcon.setVisibility(View.VISIBLE);
    }
}
