/*
 * Category tree list with the same single-row highlight as MenuAdapter. Each name is indented by
 * its level, and rows that are not leaves carry a closed or open arrow. The adapter only reads
 * getOpen to choose the arrow.
 */
package com.solvavex.shouchi.ui.main.cash.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.Menus;

import java.util.List;

public class MenuAdapter2 extends BaseQuickAdapter<Menus, BaseViewHolder> {
    Context mcontext;
    private int currentPosition = 0;

    /**
     * As in MenuAdapter, only the old and new rows are rebound.
     */
    public void setCurrentPosition(int currentPosition) {
        int previousPosition = this.currentPosition;
        this.currentPosition = currentPosition;
        notifyItemChanged(previousPosition);
        notifyItemChanged(currentPosition);
    }

    public MenuAdapter2(@Nullable List<Menus> data, Context mcontext) {
        super(R.layout.left_list2_item, data);
        this.mcontext = mcontext;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, Menus item) {
        String str="";
        // Levels "1" to "5" map to growing runs of spaces; any other value leaves str empty, with
        // no indent.
        switch (item.getLevel()){
            case "1":
                str = "";
                break;
            case "2":
                str = "    ";
                break;
            case "3":
                str = "       ";
                break;
            case "4":
                str = "          ";
                break;
            case "5":
                str = "            ";
                break;
        }

        TextView name = helper.getView(R.id.tv_name);
        // lastflag "1" marks a leaf, shown with no arrow, so getLastflag must be set for every
        // item.
        if (item.getLastflag().equals("1")){
            name.setText(str + item.getName());
        }else {
            // Example: level "2", closed, name "Drinks" gives four spaces followed by "▶Drinks".
            if (!item.getOpen()) {
                name.setText(str + "▶" + item.getName());
            } else {
                name.setText(str + "▼" + item.getName());
            }
        }
        // The highlight follows the stored position, not the open state, so opening a row does not
        // move it.
        if (helper.getAdapterPosition() == currentPosition) {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_menu_write);
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_menu_gray);
        }
    }
}
