/*
 * Lists the stored orders for a chosen day and opens a detail screen for a tapped order. The
 * screen starts on today's date from GetData and loads that day's orders with seachData(null). It
 * reloads when the date changes, when a search by order number of at least four characters is
 * made, and in onNewIntent. ordersList is shared with HistoryOrderAdapter, so seachData refills
 * the list in place and notifies the adapter.
 */
package com.solvavex.shouchi.ui.main.cash.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.Orders;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.GetData;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.et_order)
    MClearEditText etOrder;
    @Bind(R.id.lv_order)
    ListView lvOrder;

    /**
     * The adapter holds this same list instance, so it must be cleared and refilled rather than
     * reassigned, or the ListView would keep showing the old list.
     */
    List<Orders> ordersList = new ArrayList<>();
    HistoryOrderAdapter historyOrderAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_history);
        // Binding runs after setContentLayout so the ids tv_date, et_order and lv_order can be
        // found.
        ButterKnife.bind(this);
        setTitle("历史小票");
        tvDate.setText(GetData.getYYMMDDTime());
        historyOrderAdapter = new HistoryOrderAdapter(ordersList, this);
        lvOrder.setAdapter(historyOrderAdapter);
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // The IS_LKL preference, false when it is absent, decides which detail activity
                // opens.
                if(SPHelper.getInstance().getBoolean("IS_LKL", false)){
                     intent = new Intent(HistoryActivity.this, LKLOrderDetailActivity.class);
                }else{
                     intent = new Intent(HistoryActivity.this, OrderDetailActivity.class);
                }
                // The ListView has no header rows, so the clicked position indexes ordersList
                // directly.
                intent.putExtra("order", ordersList.get(position));
                startActivity(intent);
            }
        });
        // The first load uses the date just written into tvDate.
        seachData(null);
    }

    @OnClick({R.id.tv_date, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // The callback reloads the whole day, dropping any number search, and reads the
                // date back from tvDate's text.
                ChooseTimeUtil.showTimeView(tvDate, this, new ChooseTimeUtil.ChooseTimeUtilInterface() {
                    @Override
                    public void callback() {
                        seachData(null);
                    }
                });
                break;
            case R.id.iv_search:
                // Entries shorter than four characters are rejected with a toast. For example,
                // "123" is refused, while "1234" goes on to search.
                if (etOrder.getText().toString().length() < 4) {
                    showToast("请输入正确的单号");
                    return;
                }
                seachData(etOrder.getText().toString());
                break;
        }
    }

    /**
     * Both branches read the day from tvDate's text. A null no loads every order of that day, and
     * a non-null no loads the matches for that number on that day.
     */
    private void seachData(String no) {
        // Clearing first makes each search replace the previous results instead of appending to
        // them.
        ordersList.clear();
        if (no != null) {
            List<Orders> orders = DBHandleTool.getOrderListNo(no,tvDate.getText().toString());
            ordersList.addAll(orders);
            historyOrderAdapter.notifyDataSetChanged();
        } else {
            ordersList.addAll(DBHandleTool.getOrderListTime(tvDate.getText().toString()));
            historyOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        seachData(null);
    }

}
