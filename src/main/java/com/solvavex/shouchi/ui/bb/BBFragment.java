/*
 * Builds the report screen: a horizontal row of report categories on top, and below it a vertical
 * list of the selected category's sub-menus, both read from the local menu tables. initView fills
 * list with one single-key JSONObject per matching category. loadBottom unpacks the selected
 * object into list2, and clickItem checks for a permission row before opening the report activity
 * for the tapped code. The adapters are given list and list2 themselves, so list2 is cleared and
 * refilled in place and then notified rather than reassigned.
 */
package com.solvavex.shouchi.ui.bb;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.greendao.MenuFLModelDao;
import com.solvavex.shouchi.greendao.QXMenuModelDao;
import com.solvavex.shouchi.model.MenuFLModel;
import com.solvavex.shouchi.model.QXMenuModel;
import com.solvavex.shouchi.ui.bb.cg.cghzmd.CGHZMDActivity;
import com.solvavex.shouchi.ui.bb.jxc.jxchzmd.JXCHZMDActivity;
import com.solvavex.shouchi.ui.bb.kc.kcmd.KCHZMDActivity;
import com.solvavex.shouchi.ui.bb.kc.kcsp.KCHZSPActivity;
import com.solvavex.shouchi.ui.bb.xs.hzmd.HZMDActivity;
import com.solvavex.shouchi.ui.bb.xs.hzrq.XSRBBActivity;
import com.solvavex.shouchi.ui.bb.xs.sdxsfx.SDXSFXActivity;
import com.solvavex.shouchi.ui.bb.xs.symx.XSMXActivity;
import com.solvavex.shouchi.ui.bb.xs.xsxp.SYXPActivity;
import com.solvavex.shouchi.ui.main.BaseFragment;
import com.solvavex.shouchi.ui.main.cash.sydz.SKFSHZActivity;
import com.solvavex.shouchi.util.App;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BBFragment extends BaseFragment {
    @Bind(R.id.toprl)
    RecyclerView toprl;
    @Bind(R.id.bottomrl)
    RecyclerView bottomrl;
    /**
     * Category entries for the top row. Each element is a JSONObject with exactly one key, the
     * category name, mapped to the list of that category's sub-menu models. It is filled only in
     * initView and never cleared.
     */
    List list= new ArrayList<JSONObject>();
    /**
     * Sub-menus of the currently selected category. BBSubdapter is built on this same list, so it
     * must be changed in place.
     */
    List<MenuFLModel> list2 = new ArrayList<>();
    /**
     * Cached inflated view, so that later onCreateView calls reuse it instead of inflating again.
     */
    private View rootView=null;
    BBSubdapter subdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating and initView run only on the first call. initView appends to list without
        // clearing it, so running it again would show every category twice.
        if (rootView == null) {
            View contextView = inflater.inflate(R.layout.fragment_bb, container, false);
            // Binding must come before initView, which uses toprl and bottomrl right away.
            ButterKnife.bind(this, contextView);
            initView();
            rootView = contextView;
        }
        return rootView;
    }

    public void initView(){
        // Loads all level "2" menu rows. Only the four codes checked below are kept, in the order
        // the query returns them.
        List<MenuFLModel> srblist=App.getInstance().getDaoSession().getMenuFLModelDao().queryBuilder().where(MenuFLModelDao.Properties.Level.eq("2")).list();

        // each entry maps a report category name to its sub menus
        for (MenuFLModel item : srblist){
            if(item.getCode().equals("7021")||item.getCode().equals("7022")||item.getCode().equals("7023")
                    ||item.getCode().equals("7024")){
                // Children are the rows whose Upcode equals this category's code. An empty result
                // still yields a tab, just with no sub-menus.
                List<MenuFLModel> subList = App.getInstance().getDaoSession().getMenuFLModelDao().queryBuilder().where(MenuFLModelDao.Properties.Upcode.eq(item.getCode())).list();
                JSONObject object= new JSONObject();
                try {
                    object.put(item.getCname(),subList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                list.add(object);
            }
        }


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal, so the categories sit side by side as tabs.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        toprl.setLayoutManager(mLayoutManager);

        BBdapter bBdapter=new BBdapter(list,getContext());
        toprl.setAdapter(bBdapter);
        // A tap first moves the highlight, then swaps the bottom list to that category's
        // sub-menus.
        bBdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bBdapter.setCurrentPosition(position);
                loadBottom(position);
            }
        });

        bottomrl.setLayoutManager(new LinearLayoutManager(getContext()));
        subdapter = new BBSubdapter(list2,getContext());
        bottomrl.setAdapter(subdapter);
        subdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list2, which is the adapter's own data, so this is the model
                // shown in the tapped row.
                clickItem(list2.get(position));
            }
        });

        // Shows the first tab's sub-menus at start. This matches BBdapter's initial selection of
        // 0, and is skipped when no category matches.
        if (!list.isEmpty()) {
            loadBottom(0);
        }
    }


    /**
     * Replaces the bottom list with the sub-menus stored under the one key of the category at pos.
     * For example, pos 1 takes the second matching category's object, reads its only key, casts
     * the stored value back to a List and adds its elements to list2. pos must be a valid index
     * into list.
     */
    public void loadBottom(int pos) {
        // Cleared first so entries of the previously shown category do not remain.
        list2.clear();
        List srblist=null;
        JSONObject jsonObject = (JSONObject) list.get(pos);
        try {
            Iterator it = jsonObject.keys();
            // Each object holds a single key, so the first key is the category name.
            String key = (String) it.next();
            srblist = (List) jsonObject.get(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        list2.addAll(srblist);
        // Required because list2 was changed in place, which the adapter cannot detect on its own.
        subdapter.notifyDataSetChanged();
    }

    /**
     * Returns the permission row for the code, or null when none exists. limit(1) keeps unique()
     * to at most one row.
     */
    private QXMenuModel checkQx(String code){
        QXMenuModel qxMenuModel = App.getInstance().getDaoSession().getQXMenuModelDao()
                .queryBuilder()
                .where(QXMenuModelDao.Properties.Code.eq(code))
                .limit(1)
                .unique();
        return qxMenuModel;
    }

    /**
     * Opens the report screen for a tapped sub-menu code, but only when a permission row exists
     * for that code; codes not listed in the switch do nothing. Several codes reuse one activity
     * and differ only in an extra. For example, 702108 opens HZMDActivity with "tjfs" set to "2",
     * while 702107 sets "3", so the extra values do not follow code order.
     */
    private void clickItem(MenuFLModel item) {
        QXMenuModel qxMenuModel = checkQx(item.getCode());
        if(qxMenuModel==null){
            showToast("没有权限");
            return;
        }
        Intent intent=null;
        switch (item.getCode()){
            // Only this case passes a "title" extra.
            case "702101":
                intent = new Intent(getActivity(), SKFSHZActivity.class);
                intent.putExtra("title","收银汇总");
                startActivity(intent);
                break;
            case "702102":
                startActivity(XSMXActivity.class);
                break;
            case "702103":
                startActivity(SYXPActivity.class);
                break;
            case "702104":
                startActivity(SDXSFXActivity.class);
                break;
            case "702105":
                startActivity(XSRBBActivity.class);
                break;
            case "702106":
                intent = new Intent(getActivity(), HZMDActivity.class);
                intent.putExtra("tjfs","1");
                startActivity(intent);
                break;
            case "702107":
                intent = new Intent(getActivity(), HZMDActivity.class);
                intent.putExtra("tjfs","3");
                startActivity(intent);
                break;
            case "702108":
                intent = new Intent(getActivity(), HZMDActivity.class);
                intent.putExtra("tjfs","2");
                startActivity(intent);
                break;
            case "702109":
                intent = new Intent(getActivity(), HZMDActivity.class);
                intent.putExtra("tjfs","4");
                startActivity(intent);
                break;
            case "702110":
                intent = new Intent(getActivity(), HZMDActivity.class);
                intent.putExtra("tjfs","6");
                startActivity(intent);
                break;
            case "702111":
                intent = new Intent(getActivity(), HZMDActivity.class);
                intent.putExtra("tjfs","7");
                startActivity(intent);
                break;
            case "702201":
                intent = new Intent(getActivity(), CGHZMDActivity.class);
                intent.putExtra("tjfs","1");
                startActivity(intent);
                break;
            case "702202":
                intent = new Intent(getActivity(), CGHZMDActivity.class);
                intent.putExtra("tjfs","2");
                startActivity(intent);
                break;
            case "702203":
                intent = new Intent(getActivity(), CGHZMDActivity.class);
                intent.putExtra("tjfs","3");
                startActivity(intent);
                break;
            case "702204":
                intent = new Intent(getActivity(), CGHZMDActivity.class);
                intent.putExtra("tjfs","4");
                startActivity(intent);
                break;
            case "702205":
                intent = new Intent(getActivity(), CGHZMDActivity.class);
                intent.putExtra("tjfs","6");
                startActivity(intent);
                break;
            case "702206":
                intent = new Intent(getActivity(), CGHZMDActivity.class);
                intent.putExtra("tjfs","7");
                startActivity(intent);
                break;
            // The stock codes pass a "fun" string instead of "tjfs", and 702305 uses a separate
            // activity with no extra.
            case "702301":
                intent = new Intent(getActivity(), KCHZMDActivity.class);
                intent.putExtra("fun","find_mdkchz");
                startActivity(intent);
                break;
            case "702302":
                intent = new Intent(getActivity(), KCHZMDActivity.class);
                intent.putExtra("fun","find_gyskchz");
                startActivity(intent);
                break;
            case "702303":
                intent = new Intent(getActivity(), KCHZMDActivity.class);
                intent.putExtra("fun","find_lbkchz");
                startActivity(intent);
                break;
            case "702304":
                intent = new Intent(getActivity(), KCHZMDActivity.class);
                intent.putExtra("fun","find_ppkchz");
                startActivity(intent);
                break;
            case "702305":
                startActivity(KCHZSPActivity.class);
                break;
            case "702401":
                intent = new Intent(getActivity(), JXCHZMDActivity.class);
                intent.putExtra("fun","find_jxchz_market");
                startActivity(intent);
                break;
            case "702402":
                intent = new Intent(getActivity(), JXCHZMDActivity.class);
                intent.putExtra("fun","find_jxchz_goods");
                startActivity(intent);
                break;
            case "702403":
                intent = new Intent(getActivity(), JXCHZMDActivity.class);
                intent.putExtra("fun","find_jxchz_spjxc");
                startActivity(intent);
                break;
        }
    }

}
