/*
 * Binds each JSONObject row to a layout showing two dates, a stock quantity and an editable
 * quantity, and writes whatever the user types back into that same object under "sjsl". The
 * objects in the list given to the constructor therefore hold the edits; no separate copy is kept.
 */
package com.solvavex.shouchi.ui.main.ckgl.ylrw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.DoubleSave;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InputJHAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;
    public InputJHAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.inputnumberjh_item, data);
        mcontext = context;

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tv_bzrq = helper.getView(R.id.bzrq);
        TextView tv_scrq = helper.getView(R.id.scrq);
        TextView tv_kcsl = helper.getView(R.id.kcsl);
        EditText ed_sl = helper.getView(R.id.sj_num);

        // Row views are recycled, so the watcher attached for an earlier item is read from the
        // view tag and detached first; without this, typing would also write into that earlier
        // item's object.
        Object oldWatcher = ed_sl.getTag(R.id.sj_num);
        if (oldWatcher instanceof TextWatcher) {
            ed_sl.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: " + s.toString() + "    " + count + "   " + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChanged: " + s.toString() + "    " + count + "   " + before);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher captures the item from the bind that created it, so edits land only
                // in this row's object; a JSONException here is only logged.
                try {
                    item.put("sjsl",s.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The watcher is attached before the text is set below, so those setText calls also run
        // afterTextChanged and rewrite "sjsl": a stored "0" becomes an empty string, and any other
        // value is written back unchanged.
        ed_sl.addTextChangedListener(watcher);
        ed_sl.setTag(R.id.sj_num, watcher);

        try {
            tv_bzrq.setText(item.getString("bzrq"));
            tv_scrq.setText(item.getString("scrq"));
            tv_kcsl.setText(DoubleSave.stringToString(item.getString("kcsl")));
            // Any missing key throws at its getString, which leaves the remaining views of this
            // row unset.
            if(item.getString("sjsl").equals("0")){
                ed_sl.setText("");
            }else {
                ed_sl.setText(item.getString("sjsl"));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
