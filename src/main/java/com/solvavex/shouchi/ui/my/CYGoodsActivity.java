/*
 * Lets the user mark goods by adding or deleting rows in the CYGoodsID table. A RecyclerView of
 * menus on the left chooses which goods fill the ListView, and the search box can replace that
 * list with barcode matches. goodsList is the one list the GoodsAdapter shows, so every reload
 * clears and refills it in place and then notifies the adapter. Tapping a good opens a confirm
 * dialog that inserts or deletes its CYGoodsID row.
 */
package com.solvavex.shouchi.ui.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.ConfirmPromptDialog;
import com.solvavex.shouchi.greendao.CYGoodsIDDao;
import com.solvavex.shouchi.model.CYGoodsID;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.model.Menus;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cash.adapter.CenterLayoutManager;
import com.solvavex.shouchi.ui.main.cash.adapter.GoodsAdapter;
import com.solvavex.shouchi.ui.main.cash.adapter.MenuAdapter;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DBHandleTool;

import java.util.ArrayList;
import java.util.List;

public class CYGoodsActivity extends BaseActivity {
    @Bind(R.id.et_code_counts)
    MClearEditText etCodeCounts;
    @Bind(R.id.left_listview)
    RecyclerView leftListview;
    @Bind(R.id.pinnedListView)
    ListView pinnedListView;
    /**
     * Id of the menu whose goods are shown. showDialog compares it with "-1" to choose between the
     * remove and add dialogs.
     */
    String selectMenusID = "";
    /**
     * Created by the first initGoods call that finds at least one menu. It stays null when there
     * are no menus.
     */
    GoodsAdapter goodsAdapter = null;
    /**
     * Shared with goodsAdapter by reference, so it must be changed in place and never reassigned.
     */
    List<Goods> goodsList = new ArrayList<>();
    List<Goods> chooseList = new ArrayList<>();
    List<Menus> menusArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_cygoods);
        ButterKnife.bind(this);
        setTitle("常用商品设置");

        // Clears greenDAO's cached Goods entities, so the queries that follow load rows from the
        // database rather than returning instances loaded before.
        App.getInstance().getDaoSession().getGoodsDao().detachAll();
        menusArrayList = DBHandleTool.getAllMenus();
        MenuAdapter menuAdapter = new MenuAdapter(menusArrayList,this);

        CenterLayoutManager linearLayoutManager_menu = new CenterLayoutManager(this);
        leftListview.setLayoutManager(linearLayoutManager_menu);
        leftListview.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initGoods(position,menusArrayList);
                menuAdapter.setCurrentPosition(position);
                linearLayoutManager_menu.smoothScrollToPosition(leftListview, new RecyclerView.State(), position);
            }
        });
        initGoods(0,menusArrayList);

        etCodeCounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input trims to empty and counts as a cleared box.
                String mcode = etCodeCounts.getText().toString().trim();
                if (mcode.length() != 0){
                    goodsList.clear();
                    // Non-empty input replaces the shown goods with barcode matches. The adapter
                    // is notified only if initGoods has already created it.
                    List<Goods> goodsIDGoods = DBHandleTool.getNumBarcodeGoods(mcode);
                    goodsList.addAll(goodsIDGoods);
                    if (goodsAdapter != null) {
                        goodsAdapter.notifyDataSetChanged();
                    }
                }else {
                    // Clearing the box returns to the first menu, not to the menu that was
                    // selected before the search.
                    initGoods(0,menusArrayList);
                }
            }
        });
    }
    /**
     * position must be a valid index into menusArrayList, and a null or empty list leaves
     * everything unchanged. The first call creates the adapter and the row click listener, and
     * later calls only refill goodsList. For example, tapping menu 2 sets selectMenusID to that
     * menu's id and loads its goods.
     */
    private void initGoods(int position, List<Menus> menusArrayList) {
        if (menusArrayList != null && menusArrayList.size() != 0) {
            selectMenusID = menusArrayList.get(position).getId();
            List<Goods> goodsIDGoods = DBHandleTool.getMenusIDGoods(selectMenusID, false);
            goodsList.clear();
            goodsList.addAll(goodsIDGoods);
            if (goodsAdapter == null) {
                goodsAdapter = new GoodsAdapter(this, goodsList, chooseList);
                pinnedListView.setAdapter(goodsAdapter);
                pinnedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads goodsList when the tap happens, so the tap picks from whatever is
                        // shown at that moment, either a menu's goods or search results.
                        final Goods goods = goodsList.get(position);
                        showDialog(goods);
                    }
                });
            } else {
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Looks up at most one CYGoodsID row for the good's id. The remove dialog appears only when
     * the menu id is "-1" and a row exists. Every other case gets the add dialog, even when a row
     * already exists.
     */
    private void showDialog(final Goods goods){
        final CYGoodsID cyGoodsID = App.getInstance().getDaoSession().getCYGoodsIDDao().queryBuilder().where(CYGoodsIDDao.Properties.Id.eq(goods.getId())).limit(1).unique();
        ConfirmPromptDialog confirmPromptDialog;
        if (selectMenusID.equals("-1") && cyGoodsID != null){
            confirmPromptDialog = new ConfirmPromptDialog(this, "提示", goods.getName()+"\n是否从常用商品分类移除?","取消", "确认", new ConfirmPromptDialog.ClickCallback() {
                @Override
                public void clickConfirm() {
                    // After deleting the row, reloads the first menu's goods so the list reflects
                    // the removal.
                    App.getInstance().getDaoSession().getCYGoodsIDDao().delete(cyGoodsID);
                    showToast("移除成功");
                    initGoods(0,menusArrayList);
                }
            });
        }else {
            confirmPromptDialog = new ConfirmPromptDialog(this, "提示", goods.getName()+"\n是否添加到常用商品分类?","取消", "确认", new ConfirmPromptDialog.ClickCallback() {
                @Override
                public void clickConfirm() {
                    // Inserts only when no row was found, so confirming for a good that is already
                    // stored adds no duplicate but still shows the success toast.
                    if (cyGoodsID == null){
                        CYGoodsID cyGoodsID = new CYGoodsID();
                        cyGoodsID.setId(goods.getId());
                        App.getInstance().getDaoSession().getCYGoodsIDDao().insert(cyGoodsID);
                    }
                    showToast("添加成功");
                }
            });
        }
    }
}
