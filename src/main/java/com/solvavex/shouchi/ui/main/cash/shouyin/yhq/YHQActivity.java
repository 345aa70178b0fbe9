/*
 * Shows the coupons passed in as JSON array text under the "data" extra and lets the user pick
 * one. onCreate copies each array element into yhqList and hands that list to YHQAdapter for
 * display. A tap first checks the chosen coupon's dates with GetData.compareDate on startt and
 * endt, only when xqtype is "2". It then requires is_store to equal "1". A coupon that passes has
 * its "no" field returned as the yhqno extra with result code 121, and the activity finishes.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin.yhq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.GetData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择优惠券
 */
public class YHQActivity extends BaseActivity {

	@Bind(R.id.yhqlist)
	ListView yhqlist;
	//优惠券信息
	private List yhqList = new ArrayList();
	//优惠列表
	YHQAdapter yhqAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_yhq);
		ButterKnife.bind(this);
		setTitle("优惠券");

		//从上一页面获取优惠券数据，解析为JsonArray
        String data = getIntent().getStringExtra("data");
        JSONArray jsonArray = null;
        // If data is not valid JSON array text, the exception is only logged and yhqList stays
        // empty, so an empty list is shown.
        try {
            jsonArray = new JSONArray(data);
            //循环保存优惠券数据
            for (int i=0;i<jsonArray.length();i++){
				Object o = jsonArray.get(i);
				yhqList.add(o);
			}
        } catch (JSONException e) {
            e.printStackTrace();
        }

		yhqAdapter = new YHQAdapter(yhqList, this);
		yhqlist.setAdapter(yhqAdapter);
		//点击选择优惠券
		yhqlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				JSONObject jsonObject = (JSONObject) yhqList.get(position);
				try {
					if(jsonObject.getString("xqtype").equals("2")){
						//判断券是否在有效期
                        if (!GetData.compareDate(jsonObject.getString("startt"),jsonObject.getString("endt"))){
							showToast("时间不满足条件");
							return;
                        }
                    }

                    if (!jsonObject.getString("is_store").equals("1")){
                    	showToast("券不能线下使用");
                    	return;
					}

					// The intent that started this activity is reused as the result, so its
					// extras, including data, go back along with yhqno.
					Intent intent = getIntent();
					intent.putExtra("yhqno",jsonObject.getString("no"));
					setResult(121,intent);
					finish();
				} catch (JSONException e) {
				}
			}
		});

	}
}
