/*
 * Feeds a ListView from a JSONArray of objects, one row per element showing that object's name
 * string. Rows reuse recycled views through a Holder kept as the view tag, so the layout is
 * inflated and its TextView looked up only when no recycled view is passed in.
 */
package com.solvavex.shouchi.ui.login;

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

public class Store_LoginAdapter extends BaseAdapter {

    private Context context;
    private JSONArray jsonObjects;

    public Store_LoginAdapter(Context context, JSONArray jsonObjects) {
        this.context = context;
        this.jsonObjects = jsonObjects;
    }

    @Override
    public int getCount() {
        // Reads the array length on each call rather than a count fixed at construction.
        return jsonObjects.length();
    }

    @Override
    public Object getItem(int position) {
        try {
            return jsonObjects.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable if the array's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        JSONObject jsonObject = null;
        try {
            jsonObject = (JSONObject) jsonObjects.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.login_item,null);
            holder.name = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        try {
            holder.name.setText(jsonObject.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class Holder {
        TextView name;
    }
}
