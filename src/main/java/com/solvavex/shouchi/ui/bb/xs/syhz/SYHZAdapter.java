/*
 * Fills one syhz_item row per JSONObject. Seven fixed keys go straight to TextViews. Every payment
 * type loaded from the local database in the constructor is looked up under the key "payid" plus
 * its id, and the nonzero amounts are split between a left and a right column.
 */
package com.solvavex.shouchi.ui.bb.xs.syhz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.PayType;
import com.solvavex.shouchi.util.DBHandleTool;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SYHZAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context mcontext;
    List<PayType> list;
    public SYHZAdapter(@Nullable List<JSONObject> data, Context mcontext) {
        super(R.layout.syhz_item, data);
        this.mcontext = mcontext;
        // Loaded once here and reused for every row.
        list = DBHandleTool.getAllPayType();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        TextView tv_md=helper.getView(R.id.tv_md);
        TextView tv_syy=helper.getView(R.id.tv_syy);
        TextView tv_xsbs=helper.getView(R.id.tv_xsbs);
        TextView tv_xsje=helper.getView(R.id.tv_xsje);
        TextView tv_thje=helper.getView(R.id.tv_thje);
        TextView tv_hycz=helper.getView(R.id.tv_hycz);
        TextView tv_hjje=helper.getView(R.id.tv_hjje);
        TextView tv_left=helper.getView(R.id.tv_left);
        TextView tv_right=helper.getView(R.id.tv_right);
        // These calls use getString directly, so a missing key throws JSONException and skips
        // every later field of the row, including the payment columns.
        try {
            tv_md.setText(item.getString("marketname"));
            tv_syy.setText(item.getString("syyname"));
            tv_xsbs.setText(item.getString("xsbs"));
            tv_xsje.setText(item.getString("xsjje"));
            tv_thje.setText(item.getString("thje"));
            tv_hycz.setText(item.getString("hyczje"));
            tv_hjje.setText(item.getString("zje"));

            StringBuilder leftbuilder=new StringBuilder();
            StringBuilder rightbuilder=new StringBuilder();
            int leftNum=0;
            int rightNum=0;
            for(int i=0;i<list.size();i++){
                PayType payType=list.get(i);
                // The parsed value only decides whether the entry shows; the text appended is the
                // raw string from the row.
                double num=Double.parseDouble(item.getString("payid"+payType.getPayid()));
                if(num!=0){
                    // Nonzero entries alternate, going left whenever the left column holds no more
                    // than the right. For entries A, B and C: A goes left (1,0), B goes right
                    // (1,1) and C goes left (2,1).
                    if(leftNum<=rightNum){
                        leftNum++;
                        leftbuilder.append(payType.getName()+":"+item.getString("payid"+payType.getPayid()));
                        leftbuilder.append("\n");
                    }else{
                        rightNum++;
                        rightbuilder.append(payType.getName()+":"+item.getString("payid"+payType.getPayid()));
                        rightbuilder.append("\n");
                    }
                }
            }
            // Drops the trailing newline. An empty column is cleared.
            if(leftbuilder.toString().length()!=0){
                // For example, "A:10\nB:5\n" becomes "A:10\nB:5".
                tv_left.setText(leftbuilder.toString().substring(0,leftbuilder.toString().length()-1));
            }else{
                tv_left.setText("");
            }
            if(rightbuilder.toString().length()!=0){
                tv_right.setText(rightbuilder.toString().substring(0,rightbuilder.toString().length()-1));
            }else{
                tv_right.setText("");
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

    }
}
