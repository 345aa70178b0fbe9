/*
 * Lists the entries of a JSONArray in the login_item layout, showing each object's "billno" string
 * as one line of text. It backs the bill-number picker built by ChooseNoDialog, and rows are
 * recycled with a Holder kept in the view tag.
 */
package com.solvavex.shouchi.ui.main.ckgl.lxpd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseNoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Each element is read as a JSONObject with a "billno" key, and list positions index the array
     * directly.
     */
    private JSONArray jsonObjects;

    public ChooseNoAdapter(Context context, JSONArray jsonObjects) {
        this.context = context;
        this.jsonObjects = jsonObjects;
    }

    @Override
    public int getCount() {
        return jsonObjects.length();
    }

    @Override
    public Object getItem(int i) {
        try {
            return jsonObjects.get(i);
        } catch (JSONException e) {
            e.printStackTrace();
            // When the element at this index can't be read, the integer 0 is returned in place of
            // an item.
            return 0;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        JSONObject jsonObject = null;
        try {
            jsonObject = (JSONObject) jsonObjects.get(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.login_item, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        try {
            // A missing "billno" key is caught and printed, and the TextView is left as it was.
            holder.name.setText(jsonObject.getString("billno"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }


    class Holder {
        TextView name;
    }
}
