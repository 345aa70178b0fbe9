/*
 * Drill-down screen for one level of the category tree, driven by three JSON string extras. "json"
 * is the current category, "list" holds its direct children shown in the list, and "jsonarray" is
 * the full flat category array. Tapping a child searches the full array for entries whose upnum
 * equals the child's num. With no match, the child is a leaf and CategoryAddActivity opens to edit
 * it; otherwise another FL2Activity opens for that child, passing the same full array along. The
 * two buttons open CategoryAddActivity to add a subcategory under the current category or to edit
 * it.
 */
package com.solvavex.shouchi.ui.main.da.fl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FL2Activity extends BaseActivity {
    @Bind(R.id.lv_order)
    RecyclerView lvOrder;
    @Bind(R.id.btn_sure)
    TextView btnSure;
    List<JSONObject> list = new ArrayList<>();
    FLAdapter adapter;

    /**
     * Current category; the title, the edit label and both buttons read it.
     */
    JSONObject jsonObject=  null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_fl2);
        ButterKnife.bind(this);

        String json = getIntent().getStringExtra("json");


        try {
            // A JSONException from either parse stops this block. The current category may already
            // be set while list stays empty or only partly filled.
            jsonObject = new JSONObject(json);

            String listJson = getIntent().getStringExtra("list");
            JSONArray jsonArray = new JSONArray(listJson);
            for (int i=0;i<jsonArray.length();i++){
                list.add((JSONObject) jsonArray.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setTitle("分类管理-"+jsonObject.getString("name"));
            // The edit button's label is "编辑" followed by the current category's name.
            btnSure.setText("编辑"+jsonObject.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        lvOrder.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FLAdapter(list, this, false);
        lvOrder.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject jsonObject = list.get(position);
                String num = null;
                try {
                    num = jsonObject.getString("num");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The full array is read again from this screen's own intent on each tap, and it
                // is passed unchanged to every deeper level.
                String allJson = getIntent().getStringExtra(   "jsonarray");
                JSONArray jsonArray  = null;
                try {
                    jsonArray = new JSONArray(allJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // collect the direct children of the clicked category
                JSONArray jsonArray_new = new JSONArray();
                for (int i=0;i<jsonArray.length();i++){
                    try {
                        JSONObject jsonObject_ = (JSONObject) jsonArray.get(i);
                        String up = jsonObject_.getString("upnum");
                        // Matching is plain string equality. Example: tapping a child with num
                        // "0101" collects only entries whose upnum is "0101", which are its direct
                        // children and not its grandchildren.
                        if (up.equals(num)){
                            jsonArray_new.put(jsonObject_);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                // No children means the tapped category is a leaf, so it opens directly for
                // editing instead of drilling further.
                if (jsonArray_new.length()==0){
                    Intent intent = new Intent(FL2Activity.this, CategoryAddActivity.class);
                    intent.putExtra("json",jsonObject.toString());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(FL2Activity.this,FL2Activity.class);
                    intent.putExtra("json",jsonObject.toString());
                    intent.putExtra("list",jsonArray_new.toString());
                    intent.putExtra("jsonarray",allJson);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.btn_cancle, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                Intent intent = new Intent(FL2Activity.this, CategoryAddActivity.class);
                // Passing the current category as "upjson" opens CategoryAddActivity in add mode
                // with this category as the parent.
                intent.putExtra("upjson",jsonObject.toString());
                startActivity(intent);
                break;
            case R.id.btn_sure:
                Intent intent1 = new Intent(FL2Activity.this, CategoryAddActivity.class);
                // Passing it as "json" opens CategoryAddActivity in edit mode for the current
                // category.
                intent1.putExtra("json",jsonObject.toString());
                startActivity(intent1);
                break;
        }
    }


}
