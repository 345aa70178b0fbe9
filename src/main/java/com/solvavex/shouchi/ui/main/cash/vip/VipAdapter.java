/*
 * Draws one row per member JSON object from a list it shares with its owner. Each row fills five
 * text fields and, when cz is true, shows a container of five buttons. Each button reports the row
 * position and a button index from 0 to 4 to the OnClickListener given through setOnClick, so
 * setOnClick must be called before any button is tapped. Rows reuse recycled views through a
 * ViewHolder kept in the view tag.
 */
package com.solvavex.shouchi.ui.main.cash.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.shouchi.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VipAdapter extends BaseAdapter {
    private List<JSONObject> memberList;
    private boolean cz;
    private Context context;
    private OnClickListener onClickListener;
    public VipAdapter(List<JSONObject> memberList, boolean cz, Context context) {
        // Keeps the caller's list reference, so the caller's later adds and clears show up after
        // notifyDataSetChanged.
        this.memberList = memberList;
        this.cz = cz;
        this.context = context;

    }

    public void setOnClick(OnClickListener onClickListener)
    {

        this.onClickListener = onClickListener;

    }

    @Override
    public int getCount() {
        return memberList.size();
    }

    @Override
    public Object getItem(int position) {
        return memberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names a different member after a new search.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder h = null;
        if (convertView == null) {
            // Inflated with no parent, so the list does not apply the item root's layout
            // parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.vip_item, null);

            h = new ViewHolder();


            h.hym = (TextView) convertView.findViewById(R.id.hym);
            h.hyh = (TextView) convertView.findViewById(R.id.hyh);
            h.sjh = (TextView) convertView.findViewById(R.id.sjh);
            h.jfye = (TextView) convertView.findViewById(R.id.jfye);
            h.mzye = (TextView) convertView.findViewById(R.id.mzye);

            h.btnll = (LinearLayout) convertView.findViewById(R.id.btnll);

            h.cz = (TextView) convertView.findViewById(R.id.cz);
            h.czrz = (TextView) convertView.findViewById(R.id.czrz);
            h.jffl = (TextView) convertView.findViewById(R.id.jffl);
            h.jfrz = (TextView) convertView.findViewById(R.id.jfrz);
            h.hyxf = (TextView) convertView.findViewById(R.id.hyxf);


            // Storing the holder in the tag lets a recycled view skip the findViewById lookups.
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();

        }

        JSONObject data = memberList.get(position);
        // Blanks every field first, because a recycled view still shows the previous member's
        // values, and a missing key would otherwise leave them in place.
        h.hyh.setText("");
        h.hym.setText("");
        h.sjh.setText("");
        h.jfye.setText("");
        h.mzye.setText("");
        // Keys are read in this order. The first missing key throws and leaves the fields after it blank.
        try {
            h.hyh.setText("会员号:  "+data.getString("num"));
            h.hym.setText(data.getString("name"));
            h.sjh.setText(data.getString("tel"));
            h.jfye.setText(data.getString("jfye"));
            h.mzye.setText(data.getString("mzye"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // cz is fixed at construction, so every row shows or hides the button container the same
        // way.
        if (!cz) {
            h.btnll.setVisibility(View.GONE);
        } else {
            h.btnll.setVisibility(View.VISIBLE);
        }


        // Listeners are replaced on every call so that a recycled view reports its new position;
        // bid 0 to 4 follows the order cz, czrz, jffl, jfrz, hyxf.
        h.cz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // onClickListener is read only at click time; if setOnClick was never called it is
                // null and this call throws.
                onClickListener.click(position,0);
            }
        });
        h.czrz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.click(position,1);
            }
        });
        h.jffl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.click(position,2);
            }
        });
        h.jfrz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onClickListener.click(position,3);
            }
        });
        h.hyxf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.click(position,4);
            }
        });


        return convertView;
    }

    /**
     * Receives the row's position in the shared list and the index of the tapped button.
     */
    public interface OnClickListener
    {

        public void click(int postion,int bid);
    }

    /**
     * Caches the views of one inflated row; btnll is the container whose visibility follows cz.
     */
    class ViewHolder {
        TextView hym;
        TextView hyh;
        TextView sjh;
        TextView jfye;
        TextView mzye;
        LinearLayout btnll;

        TextView cz;
        TextView czrz;
        TextView jffl;
        TextView jfrz;
        TextView hyxf;
    }
}
