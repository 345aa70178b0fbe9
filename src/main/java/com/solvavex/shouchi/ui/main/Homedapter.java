/*
 * Outer list of home sections, each a JSONObject holding a "name", a "code" and a "list" of menu
 * models. Each section is drawn as a title above a four-column grid backed by a fresh
 * HomeInfodapter. A tap on any grid cell is forwarded through HomedapterInterface as the tapped
 * model. The inner adapter of the section with code "7007" is remembered, so setDlrw can push the
 * flag into it and refresh one cell without rebinding the whole list.
 */
package com.solvavex.shouchi.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.MenuFLModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Homedapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context mcontext;
    HomedapterInterface homedapterInterface;
    /**
     * Inner adapter of the most recently bound section; every convert call replaces it.
     */
    HomeInfodapter homedapter;

    public void setClickListener(HomedapterInterface homedapterInterface) {
        this.homedapterInterface = homedapterInterface;
    }

    public interface HomedapterInterface {
        public void click(MenuFLModel menuFLModel);

    }

    boolean dlrw = false;
    HomeInfodapter dlrwDapter;

    /**
     * Stores the flag for sections bound later, then updates the remembered "7007" adapter. That
     * adapter is reached only after some section has been bound, because both nested checks must
     * pass. Only position 0 of that grid is redrawn.
     */
    public void setDlrw(boolean dlrw) {
        this.dlrw = dlrw;
        if (homedapter != null) {
            homedapter.setDlrw(dlrw);
            if (dlrwDapter != null) {
                dlrwDapter.setDlrw(dlrw);
                dlrwDapter.notifyItemChanged(0);
            }
        }
    }

    public Homedapter(@Nullable List<JSONObject> data, Context mcontext) {
        super(R.layout.home_item, data);
        this.mcontext = mcontext;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView title = helper.getView(R.id.title);
        RecyclerView rl = helper.getView(R.id.rl);

        try {
            title.setText(item.getString("name"));
            // The "list" value must already be a List of MenuFLModel put into the JSONObject;
            // otherwise the unchecked cast fails when elements are read.
            List<MenuFLModel> list = (List<MenuFLModel>) item.get("list");
            homedapter = new HomeInfodapter(list, mcontext);
            homedapter.setDlrw(dlrw);
            rl.setLayoutManager(new GridLayoutManager(mcontext, 4));
            rl.setAdapter(homedapter);
            homedapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Indexes the captured list, not the adapter, so the position maps straight
                    // into this section's models. homedapterInterface must be set before any tap.
                    MenuFLModel menuFLModel = list.get(position);
                    homedapterInterface.click(menuFLModel);
                }
            });

            if (item.getString("code").equals("7007")) {
                dlrwDapter = homedapter;
            }

        } catch (JSONException e) {
            // A missing "name", "list" or "code" key ends up here, with the row left partly bound.
            e.printStackTrace();
        }

    }
}
