/*
 * Left-hand category list. Only the row at currentPosition gets the white background and all
 * others get gray, with the highlight starting on row 0.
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

public class MenuAdapter extends BaseQuickAdapter<Menus, BaseViewHolder> {
    Context mcontext;
    private int currentPosition = 0;

    /**
     * Redraws only the old and new rows; moving from 3 to 5 rebinds just those two. Selecting the
     * current row again rebinds it twice.
     */
    public void setCurrentPosition(int currentPosition) {
        int previousPosition = this.currentPosition;
        this.currentPosition = currentPosition;
        notifyItemChanged(previousPosition);
        notifyItemChanged(currentPosition);
    }

    public MenuAdapter(@Nullable List<Menus> data, Context mcontext) {
        super(R.layout.left_list_item, data);
        this.mcontext = mcontext;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, Menus item) {
        TextView name = helper.getView(R.id.tv_name);
        name.setText(item.getName());
        // getAdapterPosition gives the holder's live position, which is compared with the stored
        // selection.
        if (helper.getAdapterPosition() == currentPosition) {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_menu_write);
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_menu_gray);
        }
    }
}
