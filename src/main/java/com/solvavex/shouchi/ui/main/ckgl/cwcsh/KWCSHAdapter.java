/*
 * Shows each picked goods JSONObject as a kwcsh_item row on the location screen, reading name,
 * num, barcode, scrq, bzrq, sl and unit. The list passed to the constructor is the adapter's data.
 * The owning screen edits that list and then calls notifyDataSetChanged.
 */
package com.solvavex.shouchi.ui.main.ckgl.cwcsh;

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

public class KWCSHAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        Context mcontext;

        public KWCSHAdapter(@Nullable List<JSONObject> data,Context context) {
                super(R.layout.kwcsh_item, data);
                mcontext = context;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
                final TextView name = helper.getView(R.id.name);
                final TextView num_barcode = helper.getView(R.id.num_barcode);
                final TextView sl = helper.getView(R.id.sl);
                final TextView scrq = helper.getView(R.id.scrq);
                final TextView bzrq = helper.getView(R.id.bzrq);
                try {
                        // Rows are numbered from 1 by adapter position, so position 0 shows
                        // "1.<name>". A missing key throws JSONException and skips the remaining
                        // setText calls, and those fields keep what the recycled view last showed.
                        name.setText((helper.getAdapterPosition()+1) + "." + item.getString("name"));
                        num_barcode.setText(item.getString("num") + "/" + item.getString("barcode"));
                        scrq.setText(item.getString("scrq"));
                        bzrq.setText(item.getString("bzrq"));
                        sl.setText(item.getString("sl") + "/" + item.getString("unit"));
                } catch (JSONException e) {
                        e.printStackTrace();
                }
        }
}
