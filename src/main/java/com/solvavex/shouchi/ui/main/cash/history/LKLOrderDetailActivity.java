/*
 * Shows one stored sale or return taken from the intent and lets the cashier reprint it, upload
 * it, or refund a sale one payment at a time. onCreate loads the order's goods and payment rows
 * from the local database and fills the views. The refund button starts a chain: refundPayOrder
 * handles one payment, then checkRefund moves to the next index or calls refundSuccess after the
 * last. Payments refunded through an external screen continue via onActivityResult and
 * refundIndex, while the others continue from their utility callbacks. refundSuccess saves the
 * refund under order_id, optionally prints, triggers an upload and returns to the history list.
 */
package com.solvavex.shouchi.ui.main.cash.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.solvavex.shouchi.util.scanpay.LKLPayUtil;

import java.util.List;

import org.json.JSONObject;

public class LKLOrderDetailActivity extends BaseActivity {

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

    /**
     * Loaded from the intent in onCreate; the points refund callback rewrites its member JSON
     * before the refund is saved.
     */
    Orders orders = null;
    List<Details> detailsList = null;
    List<PayOrders> payOrdersList = null;
    /**
     * Id of the refund record, built once in onCreate and given both to the type "10" refund and
     * to saveRefundData, so both use the same id.
     */
    String order_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setTitle("订单详情");

        String maxNo = DBHandleTool.getMaxNo();
        // Joins the stored "syjh" preference, the timestamp from GetData and the value from
        // getMaxNo; it is built even if the order is never refunded.
        order_id = SPHelper.getInstance().getString("syjh") + GetData.getYYMMDDhhmmss() + maxNo;
        // The intent must carry a serialized Orders under "order"; without it onCreate fails at
        // the first getNo call.
        orders = (Orders) getIntent().getSerializableExtra("order");
        // Goods and payment rows are fetched by order number together with the row counts stored
        // on the order.
        detailsList = DBHandleTool.getNoToDetails(orders.getNo(), orders.getGoodsSize());
        payOrdersList = DBHandleTool.getNoToPayOrders(orders.getNo(), orders.getPaysSize());

        maxno.setText(orders.getNo());
        data.setText(orders.getYyyyMMdd() + " " + orders.getHhmmss());
        cashierName.setText(orders.getSyyName());
        // Status "1" marks a sale; any other value is shown as a return and hides the refund
        // button, so a return cannot be refunded from this screen.
        saleType.setText(orders.getStutas().equals("1") ? "销售" : "退货");
        if (orders.getStutas().equals("1")) {
            refundDetailBtn.setVisibility(View.VISIBLE);
        } else {
            refundDetailBtn.setVisibility(View.GONE);
        }
        // The upload menu entry only gets its text when the order has not been uploaded.
        if (orders.getUp().equals("1")) {
            saleState.setText("已上传");
        } else {
            saleState.setText("未上传");
            setMenuText("上传");
        }
        tvSs.setText(orders.getSs_money() + "");
        tvYs.setText(orders.getYs_money() + "");
        tvZl.setText(orders.getZl_money() + "");
        tvPay1.setText(orders.getObj4());

        //商品信息
        HistoryDetailAdapter adapter = new HistoryDetailAdapter(detailsList, this);
        goodsDetail.setAdapter(adapter);
        // The list is given a fixed height of 35 dp per goods row, e.g. 3 rows at density 2.0 give
        // 3 × 70 = 210 px.
        ViewGroup.LayoutParams layoutParams = goodsDetail.getLayoutParams();
        layoutParams.height = detailsList.size() * dip2px(this, 35);
        ((ViewGroup.MarginLayoutParams) layoutParams)
                .setMargins(0, 0, 0, 0);
        goodsDetail.setLayoutParams(layoutParams);
        adapter.notifyDataSetChanged();
    }

    public static int dip2px(Context context, float dp) {
        // Multiplies by the screen density and truncates toward zero, e.g. 35 dp at density 1.5
        // gives 52.5, returned as 52.
        dp *= context.getResources().getDisplayMetrics().density;
        return (int) dp;
    }

    @OnClick({R.id.print_btn, R.id.refund_detail_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.print_btn:
                Gson gson = new Gson();
                // The order keeps its member as a JSON string, which is parsed back into a Member
                // for the receipt.
                Member member = gson.fromJson(orders.getMember(), Member.class);
                PrinterUtil.getInstance().print("重打印", this, orders, member, detailsList, payOrdersList);
                break;
            case R.id.refund_detail_btn:

                // The "th" preference grants refund permission; without it no prompt is shown.
                if (!SPHelper.getInstance().getBoolean("th")) {
                    showToast("您没有退货权限");
                    return;
                }

                // obj5 equal to "1" marks an order already refunded, which blocks a second refund.
                if (orders.getObj5() != null && orders.getObj5().equals("1")) {
                    showToast("订单已退款");
                    return;
                }

                new ConfirmPromptDialog(this, "提示", "确定退款吗?", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
                    @Override
                    public void clickConfirm() {
                        // On a fresh screen the stored index is 0, so confirming starts with the
                        // first payment row.
                        refundPayOrder(refundIndex, orders, detailsList, payOrdersList);
                    }
                });
                break;
        }
    }

    /**
     * Kept so onActivityResult knows which payment the external refund screen was handling, and so
     * a repeated refund resumes from the payment that did not finish.
     */
    int refundIndex = 0;

    /*
     * @action  退款
     * @param   Orders (原单订单)
     */
    private void refundPayOrder(final int index, Orders orders, List<Details> detailsList, List<PayOrders> payOrdersList) {
        // Recorded before any branch so onActivityResult and a later confirmation both see which
        // payment is in progress.
        refundIndex = index;
        // An order with no payment rows stops here on the first call.
        if (index >= payOrdersList.size()) {
            showToast("数据错误,没有付款方式");
            return;
        }
        final PayOrders payOrders = payOrdersList.get(index);
        // Each branch refunds one payment by its type code. Some open an external refund screen
        // with request code 122, some call a payment utility whose success callback continues the
        // chain, and unlisted types continue at once.
        switch (payOrders.getType()) {
            // The row's obj2, obj3 and amount go into the external refund intent, and the result
            // arrives in onActivityResult.
            case "2": //银行卡
                startActivityForResult(LKLPayUtil.yhkRefund(
                        this, "050000",
                        payOrders.getObj2(),
                        payOrders.getObj3(),
                        payOrders.getAmount()), 122);
                break;

            // Types "3", "4", "21" and "22" all build the same scan refund intent from the row's
            // obj2, obj3 and amount.
            case "3":
            case "4":
                startActivityForResult(LKLPayUtil.scanYhkRefund(
                        this,
                        "690000",
                        "1",
                        payOrders.getObj2(),
                        payOrders.getObj3(),
                        payOrders.getAmount())
                        , 122);
                break;

            case "6": //积分兑换
                showLoading("积分兑换退款中...");
                // The member stored on the order supplies the id. obj3 must hold text parseable as
                // a double, otherwise parseDouble throws.
                final Member jfMember = new Gson().fromJson(orders.getMember(), Member.class);
                JFDHPayUtil jfdhPayUtil = new JFDHPayUtil(jfMember.getId(), payOrders.getAmount(), Double.parseDouble(payOrders.getObj3())) {

                    // 完成支付
                    @Override
                    public void completionPayment(String sign, double points, String balance) {
                        closeLoading();
                        // The returned sign and points go into the payment row, and the new
                        // balance goes into the order's member JSON, so the saved refund record
                        // and its receipt carry the updated values.
                        payOrders.setObj1(sign);
                        payOrders.setObj3("" + points);
                        jfMember.setJfye(balance);
                        orders.setMember(new Gson().toJson(jfMember));
                        checkRefund(index, orders, detailsList, payOrdersList);
                    }

                    // 交易失败
                    @Override
                    public void completionFaile(String errorText) {
                        // On failure the chain stops here, with refundIndex still on this payment.
                        closeLoading();
                        showToast(errorText);
                    }
                };
                break;

            case "21":
                startActivityForResult(LKLPayUtil.scanYhkRefund(
                        this,
                        "690000",
                        "1",
                        payOrders.getObj2(),
                        payOrders.getObj3(),
                        payOrders.getAmount())
                        , 122);
                break;

            case "22":
                startActivityForResult(LKLPayUtil.scanYhkRefund(
                        this,
                        "690000",
                        "1",
                        payOrders.getObj2(),
                        payOrders.getObj3(),
                        payOrders.getAmount())
                        , 122);
                break;

            case "7": //会员
                showLoading("会员退款中...");
                final Member member = new Gson().fromJson(orders.getMember(), Member.class);
                VipPayUtil vipPayUtil = new VipPayUtil(member.getNum(), payOrders.getAmount()) {

                    // 完成支付
                    @Override
                    public void completionPayment(String sign, String key) {
                        closeLoading();
                        // Sign and key replace obj1 and obj3 on the row held in payOrdersList,
                        // which refundSuccess later saves and prints.
                        payOrders.setObj1(sign);
                        payOrders.setObj3(key);
                        checkRefund(index, orders, detailsList, payOrdersList);
                    }

                    // 交易失败
                    @Override
                    public void completionFaile(String errorText) {
                        closeLoading();
                        showToast(errorText);
                    }
                };
                break;

            case "10": //面值卡
                showLoading("面值卡退款中...");
                // Passes obj2, the amount and the new order_id; showAmount does nothing on this
                // screen.
                MZKPayUtil mzkPayUtil = new MZKPayUtil("", payOrders.getObj2(), payOrders.getAmount(), order_id) {

                    // 完成支付
                    @Override
                    public void completionPayment(String sign, String money, String key) {
                        closeLoading();
                        payOrders.setObj1(sign);
                        payOrders.setObj3(key);
                        checkRefund(index, orders, detailsList, payOrdersList);
                    }

                    // 交易失败
                    @Override
                    public void completionFaile(String errorText) {
                        closeLoading();
                        showToast(errorText);
                    }

                    @Override
                    public void showAmount(JSONObject jsonObject, double amount) {

                    }
                };
                break;

            case "5": //优惠券
                showLoading("优惠券退款中...");
                // Takes obj2 and obj1, and the success callback overwrites obj1 with the returned
                // key.
                YHQPayUtil yhqPayUtil = new YHQPayUtil(payOrders.getObj2(), payOrders.getObj1()) {

                    // 完成支付
                    @Override
                    public void completionPayment(String key, double amount) {
                        closeLoading();
                        payOrders.setObj1(key);
                        checkRefund(index, orders, detailsList, payOrdersList);
                    }

                    // 交易失败
                    @Override
                    public void completionFaile(String errorText) {
                        closeLoading();
                        showToast(errorText);
                    }
                };
                break;
            default:
                // Types without a branch get no refund call and go straight to the next index.
                checkRefund(index, orders, detailsList, payOrdersList);
                break;
        }
    }

    /*
     * @action  处理退款后操作
     */
    private void checkRefund(int index, Orders orders, List<Details> detailsList, List<PayOrders> payOrdersList) {
        //执行下一个退款
        if (index == payOrdersList.size() - 1) {
            // With two payments, index 0 leads to refundPayOrder(1); index 1 equals size - 1, so
            // refundSuccess runs once.
            refundSuccess(orders, detailsList, payOrdersList);
        } else {
            refundPayOrder(index + 1, orders, detailsList, payOrdersList);
        }
    }

    /*
     * @action  退款完成
     */
    private void refundSuccess(Orders orders, List<Details> detailsList, List<PayOrders> payOrdersList) {
        //保存退款单据
        DBHandleTool.saveRefundData(orders, detailsList, payOrdersList, order_id);

        // The member is read again from the order, so a balance changed by a points refund appears
        // on the receipt.
        Member member = new Gson().fromJson(orders.getMember(), Member.class);
        // Printing is on unless "IS_PRINTER" has been set to false.
        if (SPHelper.getInstance().getBoolean("IS_PRINTER", true)) {
            PrinterUtil.getInstance().print("退货", this, orders, member, detailsList, payOrdersList);
        }

        // Detaching all cached Orders entities from the DAO session makes later reads load rows
        // from the database instead of reusing in-memory objects.
        App.getInstance().getDaoSession().getOrdersDao().detachAll();
        UpLoadData.getInstance().up();

        showToast("退款完成");
        //2秒后执行
        new Handler().postDelayed(new Runnable() {
            // Two seconds after the toast, this screen closes and the history list opens.
            public void run() {
                finish();
                startActivity(HistoryActivity.class);
            }
        }, 2 * 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Request code 122 is used for every external refund screen started by refundPayOrder.
            case 122:
                // A missing result intent ends the chain with no message, leaving refundIndex on
                // the unfinished payment.
                if (intent == null) {
                    return;
                }
                Bundle bundle = intent.getExtras();
                // A "reason" extra means the external refund was aborted, so its text is shown and
                // the chain stops. Any other result continues with checkRefund on the stored
                // index.
                if (bundle.keySet().contains("reason")) { // 中止原因
                    showToast(bundle.getString("reason"));
                    return;
                }

                //继续执行退款
                checkRefund(refundIndex, orders, detailsList, payOrdersList);
                break;
        }
    }

    /*
     * @action  上传
     */
    @Override
    public void onMenuClick(View view) {
        // Sends this order through UpLoadData.upOrder, and the loading dialog closes when the
        // result text comes back.
        super.onMenuClick(view);
        showLoading("上传中...");
        //上传单据
        UpLoadData.getInstance().upOrder(orders, new UpLoadData.UploadBlock() {
            @Override
            public void result(String result) {
                closeLoading();
                showToast(result);
                // Only a result containing "成功" closes the screen after two seconds; other results
                // just show their text.
                if (result.contains("成功")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            startActivity(HistoryActivity.class);
                        }
                    }, 2 * 1000);
                }
            }
        });
    }
}
