/*
 * Lists the stock rows found by KWCXActivity, parsed from the JSON array in the "data" extra.
 * Tapping a row opens KWCXDetailActivity with that row's JSON as the "info" extra.
 */
package com.solvavex.shouchi.ui.main.ckgl.kwcx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询结果页面
 */
public class KWCXListActivity extends BaseActivity {


    @Bind(R.id.rl)
    RecyclerView rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_kwcx_list);
        ButterKnife.bind(this);
        setTitle("选择商品");

        List<JSONObject> jsonObjects = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(getIntent().getStringExtra("data"));
            // The loop stops one short of the array length, so the last element is never shown;
            // for example, 4 elements give 3 rows. The cast expects every listed element to be a
            // JSON object.
            for (int i = 0; i <arr.length()-1 ; i++) {
                jsonObjects.add((JSONObject)arr.get(i));
            }
        } catch (JSONException e) {
            // On a parse error the list keeps only the rows added before it, which may be none.
            e.printStackTrace();
        }
        KWCXAdapter kwcxAdapter = new KWCXAdapter(jsonObjects, KWCXListActivity.this);
        rl.setLayoutManager(new LinearLayoutManager(this));
        rl.setAdapter(kwcxAdapter);
        kwcxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(KWCXListActivity.this, KWCXDetailActivity.class);
                // position is used directly as an index into jsonObjects, the list the adapter was
                // built from, and the whole row is passed on, including the goodsid and localid
                // that the detail screen reads.
                intent.putExtra("info",jsonObjects.get(position).toString());
                startActivity(intent);
            }
        });
    }


}
