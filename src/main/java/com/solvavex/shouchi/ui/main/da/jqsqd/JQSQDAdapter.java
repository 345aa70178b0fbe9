/*
 * Adapter over a shared list whose items may be Goods or JSONObject, building jqsqd_item rows with
 * a ViewHolder. getView fills name, barcode, number and lsj, either from Goods getters or from the
 * goodsname, barcode, sl and lsj keys. For items of any other type the row keeps its previous
 * text. Item ids are simply the positions.
 */
package com.solvavex.shouchi.ui.main.da.jqsqd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.Goods;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JQSQDAdapter<T> extends BaseAdapter {

	private List<T> detailsList;
	private Context  context;
	public JQSQDAdapter(List<T> detailsList, Context context) {
		super();
		this.detailsList = detailsList;
		this.context=context;
	}
	@Override
	public int getCount() {
		return detailsList.size();
	}

	@Override
	public Object getItem(int position) {
		return detailsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// A row is inflated only when no recycled view is offered. Otherwise the holder stored in
		// its tag is reused, which avoids repeated findViewById calls.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.jqsqd_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.refund_detail_name);
			holder.num = (TextView) convertView.findViewById(R.id.sl);
			holder.lsj = (TextView) convertView.findViewById(R.id.lsj);
			holder.barcode = (TextView) convertView.findViewById(R.id.refund_detail_barcode);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		//对listview的行设置不同的背景颜色
		if (position % 2 == 0) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.item_bg));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		// T is unconstrained, so the instanceof checks pick the binding. JQSQDActivity passes
		// Goods, while JSONObject items must carry the four string keys.
		T t=detailsList.get(position);
		if(t instanceof Goods){
			Goods goods=(Goods)t;
			holder.name.setText(goods.getName());
			holder.barcode.setText(goods.getBarcode());
			holder.num.setText(goods.getNumber()+"");
			holder.lsj.setText(goods.getLsj()+"");
		}else if(t instanceof JSONObject){
			// A missing key stops binding at that field, so the later text views keep whatever the
			// recycled row last showed.
			try {
				holder.name.setText(((JSONObject) t).getString("goodsname"));
				holder.barcode.setText(((JSONObject) t).getString("barcode"));
				holder.num.setText(((JSONObject) t).getString("sl"));
				holder.lsj.setText(((JSONObject) t).getString("lsj"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView num;
		TextView barcode;
		TextView lsj;
	}

}
