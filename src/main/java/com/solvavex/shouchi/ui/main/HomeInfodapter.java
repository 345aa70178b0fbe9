/*
 * Binds menu models into grid cells of homeinfo_item. Each cell shows the model's name and an
 * image whose resource name comes from MenusImageHandle for the item's code; that name is looked
 * up at runtime among the mipmap resources. The dlrw flag, set from outside, decides whether the
 * dlrw_view marker shows, and only on the cell whose code is "700701".
 */
package com.solvavex.shouchi.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.MenuFLModel;
import com.solvavex.shouchi.util.MenusImageHandle;

import java.util.List;

public class HomeInfodapter extends BaseQuickAdapter<MenuFLModel, BaseViewHolder> {
    Context mcontext;
    /**
     * Marker state used by convert. Changing it does not redraw anything by itself, so callers
     * must notify the adapter afterwards.
     */
    boolean dlrw = false;

    public HomeInfodapter(@Nullable List<MenuFLModel> data, Context mcontext) {
        super(R.layout.homeinfo_item, data);
        this.mcontext = mcontext;
    }

    public void setDlrw(boolean dlrw) {
        this.dlrw = dlrw;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, MenuFLModel item) {
        TextView name = helper.getView(R.id.name);
        ImageView img = helper.getView(R.id.img);
        View dlrw_view = helper.getView(R.id.dlrw_view);

        name.setText(item.getCname());
        String handleimg = MenusImageHandle.handleimg(mcontext,item.getCode());
        // getIdentifier returns 0 when no mipmap of that name exists in the package.
        img.setBackgroundResource(mcontext.getResources().getIdentifier(handleimg, "mipmap",mcontext.getPackageName()));

        Log.d("======", "code:"+item.getCode()+"---img:"+handleimg);


        // Every other code, and this code with dlrw false, ends INVISIBLE, so a recycled cell
        // never keeps a stale marker.
        if (item.getCode().equals("700701")){
            if (dlrw){
                dlrw_view.setVisibility(View.VISIBLE);
            }else {
                dlrw_view.setVisibility(View.INVISIBLE);
            }
        }else {
            dlrw_view.setVisibility(View.INVISIBLE);
        }

    }
}
