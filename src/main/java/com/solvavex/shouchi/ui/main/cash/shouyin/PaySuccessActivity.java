/*
 * Shows the receipt of a finished payment or refund, passed in as the "order" extra. The cashier
 * can reprint it from the menu, and the on-screen back button and the hardware back key both open
 * a new ScanReceiptActivity. Opening the screen also starts a refresh of base data when more than
 * ten minutes have passed since the stored DOWNLOAD_SJC timestamp.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.Orders;
import com.solvavex.shouchi.model.PayOrders;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.BFDownUtil;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.printer.PrinterUtil;

import java.util.List;

public class PaySuccessActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.tv_ss)
    TextView tvSs;
    @Bind(R.id.tv_change)
    TextView tvChange;

    Orders orders = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        setTitle("结账成功");
        setBackVisible(false);
        setMenuImage(R.mipmap.print);
        orders= (Orders) getIntent().getSerializableExtra("order");
        // A "type" of "1" titles the screen as a received payment, and any other value as a
        // refund; the extra must be present, or equals is called on null.
        if(getIntent().getStringExtra("type").equals("1")){
            tvTitle.setText("收款成功");
        }else{
            tvTitle.setText("退款成功");
        }
        tvMoney.setText("¥"+orders.getYs_money());
        tvOrderId.setText(orders.getNo());
        tvShopName.setText(orders.getStorename());
        tvPayTime.setText(orders.getYyyyMMdd()+" "+orders.getHhmmss());
        tvPayType.setText(orders.getObj4());
        tvPayMoney.setText(orders.getYs_money()+"");
        tvSs.setText(orders.getSs_money()+"");
        tvChange.setText(orders.getZl_money()+"");
        //换单下载基础数据
        long downLastTime  = SPHelper.getInstance().getLong("DOWNLOAD_SJC",0);
        long downTime  = GetData.getSecondTimestamp();
        if(downTime-downLastTime> 10 * 60) {
            SPHelper.getInstance().putLong("DOWNLOAD_SJC", downTime);
            BFDownUtil.getDownStus(this, new BFDownUtil.BFDownUtilBlack() {
                @Override
                public void getDown(boolean result) {
                    // Goods are fetched only when the status check reports true, and download_time
                    // is recorded whatever getDown2 reports.
                    if (result) {
                        BFDownUtil bfDownUtil = new BFDownUtil();
                        bfDownUtil.getGoodsURL(PaySuccessActivity.this, new BFDownUtil.BFDownUtilBlack2() {
                            @Override
                            public void getDown2(boolean result) {
                                SPHelper.getInstance().putString("download_time", GetData.getDataTime());
                            }
                        });
                    }
                }
            });
        }
    }


    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // The "pay" extra set to "ok" is passed on to the ScanReceiptActivity it opens.
        Intent intent = new Intent(PaySuccessActivity.this, ScanReceiptActivity.class);
        intent.putExtra("pay","ok");
        startActivity(intent);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same path as the button, and super.onKeyDown still runs after
        // finish has been called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onViewClicked();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        Gson gson = new Gson();
        // The member is stored on the order as JSON and parsed back with Gson. Item and payment
        // rows are loaded by order number and the counts the order records, then printed under a
        // reprint label.
        Member member = gson.fromJson(orders.getMember(), Member.class);
        List<Details> detailsList = DBHandleTool.getNoToDetails(orders.getNo(),orders.getGoodsSize());
        List<PayOrders> payOrdersList = DBHandleTool.getNoToPayOrders(orders.getNo(),orders.getPaysSize());
        PrinterUtil.getInstance().print("重打印",this,orders,member,detailsList,payOrdersList);
    }
}
