/*
 * Shows one saved sale or return order with its goods and payment lines, and lets the user reprint
 * it, upload it when it is not yet uploaded, or refund it. A refund walks the order's payment
 * records in list order. refundPayOrder starts the reversal for the record at the given index,
 * chosen by its type, and each success callback calls checkRefund. checkRefund either moves to the
 * next index or, after the last record, has refundSuccess save the refund, print it, upload it and
 * return to the history screen. refundIndex and order_id are shared across these steps, so a
 * retried refund resumes where it failed and uses one refund number.
 */
package com.solvavex.shouchi.ui.main.cash.history;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.ConfirmPromptDialog;
import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.Orders;
import com.solvavex.shouchi.model.PayOrders;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.JFDHPayUtil;
import com.solvavex.shouchi.util.MZKPayUtil;
import com.solvavex.shouchi.util.UpLoadData;
import com.solvavex.shouchi.util.VipPayUtil;
import com.solvavex.shouchi.util.YHQPayUtil;
import com.solvavex.shouchi.util.printer.PrinterUtil;
import com.solvavex.shouchi.util.scanpay.ScanPayManger;

import java.util.List;

import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
    @Bind(R.id.maxno)
    TextView maxno;
    @Bind(R.id.data)
    TextView data;
    @Bind(R.id.cashier_name)
    TextView cashierName;
    @Bind(R.id.sale_type)
    TextView saleType;
    @Bind(R.id.sale_state)
    TextView saleState;
    @Bind(R.id.tv_ss)
    TextView tvSs;
    @Bind(R.id.tv_ys)
    TextView tvYs;
    @Bind(R.id.tv_zl)
    TextView tvZl;
    @Bind(R.id.goods_detail)
    ListView goodsDetail;
    @Bind(R.id.tv_pay1)
    TextView tvPay1;
    @Bind(R.id.refund_detail_btn)
    Button refundDetailBtn;

    Orders orders = null;
    List<Details> detailsList = null;
    List<PayOrders> payOrdersList = null;
    /**
     * Number given to the refund record. It is built once in onCreate and reused by the card
     * reversal and by saveRefundData.
     */
    String order_id = "";
    /**
     * Index of the next payment record to reverse. A refund that fails part way leaves it on the
     * failed record, so the next confirmation does not reverse earlier payments again.
     */
    int refundIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setTitle("订单详情");

        String maxNo = DBHandleTool.getMaxNo();
        // The number is the stored "syjh" value, then a yyMMddhhmmss timestamp, then the
        // database's current max number.
        order_id = SPHelper.getInstance().getString("syjh") + GetData.getYYMMDDhhmmss() + maxNo;

        // The intent must carry the order as the serializable extra "order". It is used without a
        // null check, so a missing extra fails on the next line.
        orders = (Orders) getIntent().getSerializableExtra("order");
        // Goods lines and payment records are loaded by order number, with the order's stored
        // counts passed along.
        detailsList = DBHandleTool.getNoToDetails(orders.getNo(), orders.getGoodsSize());
        payOrdersList = DBHandleTool.getNoToPayOrders(orders.getNo(), orders.getPaysSize());

        maxno.setText(orders.getNo());
        data.setText(orders.getYyyyMMdd() + " " + orders.getHhmmss());
        cashierName.setText(orders.getSyyName());
        // A status of "1" is shown as a sale and anything else as a return. Only sales get the
        // refund button.
        saleType.setText(orders.getStutas().equals("1") ? "销售" : "退货");
        if (orders.getStutas().equals("1")) {
            refundDetailBtn.setVisibility(View.VISIBLE);
        } else {
            refundDetailBtn.setVisibility(View.GONE);
        }
        if (orders.getUp().equals("1")) {
            saleState.setText("已上传");
        } else {
            saleState.setText("未上传");
            // The menu label is set only for orders not yet uploaded, and onMenuClick uploads this
            // order.
            setMenuText("上传");
        }
        // Concatenating with "" turns the numeric amounts into text for the TextViews.
        tvSs.setText("" + orders.getSs_money());
        tvYs.setText("" + orders.getYs_money());
        tvZl.setText("" + orders.getZl_money());
        tvPay1.setText(orders.getObj4());

        final HistoryDetailAdapter adapter = new HistoryDetailAdapter(detailsList, this);
        goodsDetail.setAdapter(adapter);
        ViewGroup.LayoutParams para;
        para = goodsDetail.getLayoutParams();
        // The list is sized to exactly rows × 35dp. For example, 4 rows at density 2.0 give 4 × 70
        // = 280 px.
        para.height = detailsList.size() * dip2px(OrderDetailActivity.this, 35);
        // This cast requires the ListView's parent to supply margin-capable layout params;
        // otherwise it throws ClassCastException.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) para;
        p.setMargins(0, 0, 0, 0);
        goodsDetail.setLayoutParams(para);
        adapter.notifyDataSetChanged();

    }

    /**
     * The result is truncated, not rounded. For example, 35dp at density 2.75 is 96.25, which
     * becomes 96 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    @OnClick({R.id.refund_detail_btn, R.id.print_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refund_detail_btn:
                // Refunds need the "th" permission flag in preferences, and an order whose obj5 is
                // "1" is treated as already refunded.
                if (!SPHelper.getInstance().getBoolean("th")) {
                    showToast("您没有退货权限");
                    return;
                }
                if (orders.getObj5() != null && orders.getObj5().equals("1")) {
                    showToast("订单已退款");
                    return;
                }
                new ConfirmPromptDialog(this, "提示", "确定退款吗?", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
                    @Override
                    public void clickConfirm() {
                        // The refund starts at refundIndex, not 0, so confirming again after a
                        // failure continues with the record that failed.
                        refundPayOrder(refundIndex, orders, detailsList, payOrdersList);
                    }
                });
                break;
            case R.id.print_btn:
                Gson gson = new Gson();
                // The member is stored on the order as JSON and is parsed here only to pass to the
                // printer.
                Member member = gson.fromJson(orders.getMember(), Member.class);
                PrinterUtil.getInstance().print("重打印", this, orders, member, detailsList, payOrdersList);
                break;
        }
    }


    private void refundPayOrder(final int index, final Orders orders, final List<Details> detailsList, final List<PayOrders> payOrdersList) {
        // An index past the end shows an error. For an order with no payment records this happens
        // at index 0.
        if (index < payOrdersList.size()) {
            final PayOrders payOrders = payOrdersList.get(index);
            String type = payOrders.getType();
            // Each remote branch shows a loading dialog and creates a pay-util object that is not
            // kept, so results arrive only through its callbacks. On success the returned values
            // are written into this payment record and checkRefund continues. On failure the
            // loading closes, the error is shown, and refundIndex stays at this index.
            switch (type) {
                case "7": //会员
                    showLoading("会员退款中...");
                    Gson gson = new Gson();
                    final Member member = gson.fromJson(orders.getMember(), Member.class);
                    new VipPayUtil(member.getNum(), payOrders.getAmount()) {
                        @Override
                        public void completionPayment(String code, String yue) {
                            closeLoading();
                            payOrders.setObj1(code);
                            payOrders.setObj3(yue);
                            checkRefund(index, orders, detailsList, payOrdersList);
                        }

                        @Override
                        public void completionFaile(String error) {
                            closeLoading();
                            showToast(error);
                        }
                    };
                    break;
                case "6": //积分
                    showLoading("积分兑换退款中...");
                    Gson gson2 = new Gson();
                    final Member m = gson2.fromJson(orders.getMember(), Member.class);
                    // obj3 must hold a number here, otherwise Double.parseDouble throws
                    // NumberFormatException before any request is made.
                    new JFDHPayUtil(m.getId(), payOrders.getAmount(), Double.parseDouble(payOrders.getObj3())) {
                        @Override
                        public void completionPayment(String code, double total, String jfye) {
                            closeLoading();
                            payOrders.setObj1(code);
                            payOrders.setObj3("" + total);
                            m.setJfye(jfye);
                            // The order's member JSON is rewritten with the new points balance, so
                            // refundSuccess prints the updated member.
                            orders.setMember(gson2.toJson(m));
                            checkRefund(index, orders, detailsList, payOrdersList);
                        }

                        @Override
                        public void completionFaile(String error) {
                            closeLoading();
                            showToast(error);
                        }
                    };
                    break;
                case "3":
                case "4":
                case "21":
                case "22":
                    showLoading("扫码退款中...");
                    // The store pay type comes from preferences and defaults to "1". Any "sdqr"
                    // text is removed from the stored obj1 before it is passed on.
                    String storePayType = SPHelper.getInstance().getString("STORE_PAY_TYPE", "1");
                    new ScanPayManger(payOrders.getObj1().replaceAll("sdqr", ""), type, payOrders.getAmount(),storePayType) {
                        @Override
                        public void mgr_completionPayment(String no, String orderID, String orderPay) {
                            closeLoading();
                            payOrders.setObj1(no);
                            checkRefund(index, orders, detailsList, payOrdersList);
                        }

                        @Override
                        public void mgr_completionFaile(String error, String code, String msg) {
                            closeLoading();
                            showToast(error);
                        }

                        @Override
                        public void mgr_showMsg(String str) {

                        }
                    };
                    break;
                case "5": //优惠券
                    showLoading("优惠券退款中...");
                    new YHQPayUtil(payOrders.getObj2(), payOrders.getObj1()) {
                        @Override
                        public void completionPayment(String no, double balance) {
                            closeLoading();
                            payOrders.setObj1(no);
                            checkRefund(index, orders, detailsList, payOrdersList);
                        }

                        @Override
                        public void completionFaile(String error) {
                            closeLoading();
                            showToast(error);
                        }
                    };
                    break;
                case "10":
                    showLoading("面值卡退款中...");
                    // The card reversal is tied to this screen's refund number order_id.
                    new MZKPayUtil("", payOrders.getObj2(), payOrders.getAmount(), order_id) {
                        @Override
                        public void completionPayment(String code, String name, String balance) {
                            closeLoading();
                            payOrders.setObj1(code);
                            payOrders.setObj3(balance);
                            checkRefund(index, orders, detailsList, payOrdersList);
                        }

                        @Override
                        public void completionFaile(String error) {
                            closeLoading();
                            showToast(error);
                        }

                        @Override
                        public void showAmount(JSONObject object, double money) {

                        }
                    };
                    break;
                default:
                    // Payment types with no remote reversal go straight to the next step, so they
                    // count as refunded right away.
                    checkRefund(index, orders, detailsList, payOrdersList);
            }
        } else {
            showToast("数据错误,没有付款方式");
        }
    }


    private void checkRefund(int index, Orders orders, List<Details> detailsList, List<PayOrders> payOrdersList) {
        // This is set before branching, so a failure on a later record resumes from that record.
        refundIndex = index + 1;
        // With three records the flow runs index 0, 1, 2, and since 2 equals size − 1 it ends in
        // refundSuccess. Each step starts only from the previous step's success callback.
        if (index == (payOrdersList.size() - 1)) {
            refundSuccess(orders, detailsList, payOrdersList);
        } else {
            refundPayOrder(index + 1, orders, detailsList, payOrdersList);
        }
    }


    private void refundSuccess(Orders orders, List<Details> detailsList, List<PayOrders> payOrdersList) {
        // The refund is saved with the payment records as updated by the success callbacks,
        // including new codes and balances.
        DBHandleTool.saveRefundData(orders, detailsList, payOrdersList, order_id);
        Gson gson = new Gson();
        Member member = gson.fromJson(orders.getMember(), Member.class);
        // Printing defaults to on when "IS_PRINTER" has never been set.
        if (SPHelper.getInstance().getBoolean("IS_PRINTER", true)) {
            PrinterUtil.getInstance().print("退货", this, orders, member, detailsList, payOrdersList);
        }
        // Detaching all cached Orders entities from the DAO session makes later queries read the
        // refunded state from the database instead of stale cached objects.
        App.getInstance().getDaoSession().getOrdersDao().detachAll();
        UpLoadData.getInstance().up();
        showToast("退款完成");
        // The two-second delay leaves the "退款完成" toast visible before this screen closes and the
        // history screen is opened again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                startActivity(HistoryActivity.class);
            }
        }, 2000);
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        showLoading("上传中...");
        // Uploads only this order. A result message containing "成功" counts as success and returns
        // to the history screen after two seconds; any other message is only shown, and the screen
        // stays open.
        UpLoadData.getInstance().upOrder(orders, new UpLoadData.UploadBlock() {
            @Override
            public void result(String msg) {
                closeLoading();
                showToast(msg);
                if (msg.contains("成功")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            startActivity(HistoryActivity.class);
                        }
                    }, 2000);
                }
            }
        });
    }

}
