/*
 * Draws each customer JSON row into the khcx_item layout; both the lookup and the management lists
 * use this adapter. convert first blanks all seven text views, then fills name and number, status,
 * category, business mode, settlement mode, contact and phone. The numeric codes for status, jyfs
 * and jsfs are turned into fixed labels.
 */
package com.solvavex.shouchi.ui.main.pf.kh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KHCXAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context mcontext;

    /**
     * Passes the item layout and the row list to the base adapter, which calls convert once for
     * each row it shows.
     */
    public KHCXAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.khcx_item, data);
        mcontext = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView name = helper.getView(R.id.name);
        TextView tv_zt = helper.getView(R.id.tv_zt);
        TextView fl = helper.getView(R.id.fl);
        TextView jyfs = helper.getView(R.id.jyfs);
        TextView jsfs = helper.getView(R.id.jsfs);
        TextView lxr = helper.getView(R.id.lxr);
        TextView tel = helper.getView(R.id.tel);
        // Blanking first matters because row holders are reused. Without it, a row that stops
        // early at a missing key would show fields left over from another customer.
        name.setText("");
        tv_zt.setText("");
        fl.setText("");
        jyfs.setText("");
        jsfs.setText("");
        lxr.setText("");
        tel.setText("");
        // Every getString throws on a missing key. The catch stops filling there, so later views
        // stay empty as cleared above.
        try {
            // Joins name and number with two dashes. For example, name Li with num 12 gives
            // Li--12.
            name.setText(item.getString("name") + "--" + item.getString("num"));
            String status = item.getString("status");
            // Status 1 to 5 map to labels. Any other value leaves tv_zt empty, as the jyfs and
            // jsfs switches do for values outside 1 to 4.
            switch (status) {
                case "1":
                    tv_zt.setText("状态:正常");
                    break;
                case "2":
                    tv_zt.setText("状态:停止供货");
                    break;
                case "3":
                    tv_zt.setText("状态:冻结");
                    break;
                case "4":
                    tv_zt.setText("状态:停用");
                    break;
                case "5":
                    tv_zt.setText("状态:淘汰");
                    break;
            }
            // The category name is shown as sent, with no code mapping.
            String custcatname = item.getString("custcatname");
            fl.setText("分类:" + custcatname);
            String jyfs1 = item.getString("jyfs");
            switch (jyfs1) {
                case "1":
                    jyfs.setText("经营方式:经销");
                    break;
                case "2":
                    jyfs.setText("经营方式:代销");
                    break;
                case "3":
                    jyfs.setText("经营方式:联营");
                    break;
                case "4":
                    jyfs.setText("经营方式:租赁");
                    break;
            }
            String jsfs1 = item.getString("jsfs");
            switch (jsfs1) {
                case "1":
                    jsfs.setText("结算方式:实销实结");
                    break;
                case "2":
                    jsfs.setText("结算方式:账期");
                    break;
                case "3":
                    jsfs.setText("结算方式:现结");
                    break;
                case "4":
                    jsfs.setText("结算方式:其他");
                    break;
            }
            // Contact and phone are read last, so a missing lxr also leaves the phone empty.
            lxr.setText("联系人:" + item.getString("lxr"));
            tel.setText("电话:" + item.getString("tel"));
        } catch (JSONException e) {
            // The error is only printed. The row stays filled up to the failing key.
            e.printStackTrace();
        }
    }

}
