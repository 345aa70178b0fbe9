/*
 * Lists held orders and reopens one for checkout. onCreate loads the orders from the database into
 * the list. Tapping a row rebuilds that order's member and details into an intent for
 * ScanReceiptActivity. After starting that screen it deletes the order and its details from the
 * database and closes itself, so a reopened order leaves the held list.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.Orders;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cash.adapter.RestOrderAdapter;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.Tool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RestOrderActivity extends BaseActivity {
    @Bind(R.id.lv_order)
    ListView lvOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_rest_order);
        ButterKnife.bind(this);
        setTitle("取单");
        final List<Orders> ordersList = DBHandleTool.getGuaDanData();
        RestOrderAdapter adapter = new RestOrderAdapter(this, ordersList);
        lvOrder.setAdapter(adapter);
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Orders orders = ordersList.get(position);
                Intent intent = new Intent(RestOrderActivity.this,ScanReceiptActivity.class);
                // The member is stored on the order as JSON, and it is parsed and sent only when
                // present.
                if(orders.getMember()!=null){
                    intent.putExtra("member",new Gson().fromJson(orders.getMember(),Member.class));
                }
                // Each detail is converted with Tool.detailToLSDetail, and the results go into the
                // intent as one Serializable list under detailsList.
                List<Details> detailsList = DBHandleTool.getNoToDetails(orders.getNo(), orders.getGoodsSize());
                List lsDetailList = new ArrayList<>();
                for (Details details : detailsList) {
                    lsDetailList.add(Tool.detailToLSDetail(details));
                }
                intent.putExtra("detailsList", (Serializable) lsDetailList);

                startActivity(intent);
                // The deletes follow startActivity because the new screen already has its data in
                // the intent. deleteYXDetails runs before the order and its detail rows are
                // removed.
                DBHandleTool.deleteYXDetails();//清除原有已选的详细单
                App.getInstance().getDaoSession().getOrdersDao().delete(orders);
                App.getInstance().getDaoSession().getDetailsDao().deleteInTx(detailsList);
                finish();
            }
        });
    }
}
