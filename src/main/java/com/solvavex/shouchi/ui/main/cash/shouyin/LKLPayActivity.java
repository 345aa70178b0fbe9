/*
 * Runs a checkout screen that splits one amount due across payment rows and saves the order once
 * the rows cover it. onCreate totals the goods from the intent, may apply promotions, and derives
 * ysamount according to the WSCL preference. It then shows the rows from Tool.getPayOrdersList
 * through PayTypeAdapter. Tapping a row goes through cilckPayOrder to AddPayWayActivity, whose
 * result reaches handleAmountAndType; that records the amount directly or hands off to a terminal
 * activity, a dialog or a *PayUtil callback, and each successful path ends in checkListAmount,
 * which calls paySuccess once the rows reach ysamount. The reset menu walks the rows in order,
 * reversing each recorded payment, and the fields payorder, sjjeamount and refundIndex carry state
 * from the code that launches work to the callbacks that finish it.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.InputETDialog;
import com.solvavex.shouchi.dialog.MZKInputETDialog;
import com.solvavex.shouchi.dialog.PayInputDialog;
import com.solvavex.shouchi.dialog.VipDialog;
import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.model.LSDetails;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.Orders;
import com.solvavex.shouchi.model.PayOrders;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cash.adapter.PayTypeAdapter;
import com.solvavex.shouchi.ui.main.cash.shouyin.yhq.YHQActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.DoubleSave;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.JFDHPayUtil;
import com.solvavex.shouchi.util.MJMZTool;
import com.solvavex.shouchi.util.MZKPayUtil;
import com.solvavex.shouchi.util.Tool;
import com.solvavex.shouchi.util.UpLoadData;
import com.solvavex.shouchi.util.VipPayUtil;
import com.solvavex.shouchi.util.YHQPayUtil;
import com.solvavex.shouchi.util.printer.PrinterUtil;
import com.solvavex.shouchi.util.scanpay.LKLPayUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LKLPayActivity extends BaseActivity {

    /**
     * Comes from the intent and may be null; seachMemberCode replaces it when payment types 6 or 7
     * need a member, and points payments and refunds update its jfye.
     */
    Member member = null;
    /**
     * Goods passed in the intent; promotions and the whole-order discount change these items in
     * place, and paySuccess converts them into the saved order details.
     */
    List<LSDetails> lsDetailsList = null;
    /**
     * Set once in onCreate to ysje minus the two-decimal goods total.
     */
    double yh_amount = 0;
    /**
     * Total the payment rows must reach. It is set in onCreate and again by the request-55 result,
     * and getlastAmount, checkListAmount and both back guards compare against it.
     */
    double ysamount = 0;
    @Bind(R.id.paylist)
    RecyclerView paylist;
    PayTypeAdapter payteAdapter;
    /**
     * Part of the goods total not carried into ysamount by the WSCL step in onCreate; it is saved
     * with the order and stays 0 when WSCL is neither "0" nor "1".
     */
    double sysy = 0;
    /**
     * Intent extra: "0" titles the screen 收款 and saves the order with type "1"; any other value
     * titles it 退款 and saves type "-1", and "1" also limits row selection to type "1".
     */
    String moshi;
    /**
     * Payment rows shown by the adapter; a row whose amount is not 0 counts as paid, and its obj1
     * to obj3 keep what its reversal in resetPayList needs.
     */
    List<PayOrders> payOrdersArrayList;
    String order_id = "";
    /**
     * ysamount as first computed. It is the base sent to ZDYHActivity and used when a request-55
     * result recomputes ysamount, so a new whole-order discount replaces the last one rather than
     * stacking on it.
     */
    double oldysamount = 0;


    @Override
    public void onBack(View view) {
        // The remainder equals ysamount only while the row amounts sum to zero, so leaving is
        // refused until every recorded payment has been reset.
        if (getlastAmount() != ysamount) {
            showToast("请先重置支付方式");
        } else {
            super.onBack(view);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume so the soft keyboard stays hidden when the screen comes back
        // to the front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pay);
        ButterKnife.bind(this);
        setMenuText("重置");
        moshi = getIntent().getStringExtra("moshi");
        if (moshi.equals("0")) {
            setTitle("收款");
        } else {
            setTitle("退款");
        }
        String mOrdersRandom = DBHandleTool.getMaxNo();
        // Built once per screen from the syjh preference, a timestamp and DBHandleTool.getMaxNo();
        // gift card payments and refunds and saveData all reuse this id.
        order_id = SPHelper.getInstance().getString("syjh") + GetData.getYYMMDDhhmmss() + mOrdersRandom;

        member = (Member) getIntent().getSerializableExtra("member");
        lsDetailsList = (List<LSDetails>) getIntent().getSerializableExtra("goods");
        double ysje = getIntent().getDoubleExtra("ysje", 0);
        double mzje = getIntent().getDoubleExtra("mzje", 0);
        // An mzje of -1 makes this screen apply the promotions itself. It runs
        // handleGoodsPromotion for "1" to "4" and then handleGoodsPromotion0, which change the
        // goods before they are totalled.
        if (mzje == -1) {
            MJMZTool.handleGoodsPromotion("1", member, lsDetailsList);
            MJMZTool.handleGoodsPromotion("2", member, lsDetailsList);
            MJMZTool.handleGoodsPromotion("3", member, lsDetailsList);
            MJMZTool.handleGoodsPromotion("4", member, lsDetailsList);
            MJMZTool.handleGoodsPromotion0(member, lsDetailsList);
        }
        //商品总价
        double spzj = 0;
        //商品折扣
        double yhzj = 0;


        // Adds up each goods' amount after any promotions above; the sum is then kept to two
        // decimals.
        for (int i = 0; i < lsDetailsList.size(); i++) {
            LSDetails lsDetails = lsDetailsList.get(i);
            spzj += lsDetails.getAmount();

        }
        spzj = DoubleSave.doubleSaveTwo(spzj);

        // The passed ysje minus that total. For example, ysje 120 with spzj 105.5 gives 14.5,
        // which goes to yh_amount and to the adapter.
        yhzj = DoubleSave.doubleSaveTwo(ysje - spzj);
        yh_amount = yhzj;


        String wscl = SPHelper.getInstance().getString("WSCL");
        // WSCL "0" and "1" pass spzj through doubleSaveZero or doubleSaveOne and keep the part
        // left over in sysy. If 23.47 became 23.4, sysy would be 0.07. Any other value keeps spzj
        // unchanged.
        if (wscl.equals("0")) {
            ysamount = DoubleSave.doubleSaveZero(spzj);
            sysy = DoubleSave.doubleSaveTwo(spzj - ysamount);
        } else if (wscl.equals("1")) {
            ysamount = DoubleSave.doubleSaveOne(spzj);
            sysy = DoubleSave.doubleSaveTwo(spzj - ysamount);
        } else {
            ysamount = spzj;
            sysy = 0;
        }
        oldysamount = ysamount;

        payOrdersArrayList = Tool.getPayOrdersList();
        // The adapter is built on the same list object, so the positions it reports index
        // payOrdersArrayList directly, and notifyDataSetChanged shows row changes made here.
        payteAdapter = new PayTypeAdapter(payOrdersArrayList, this, ysamount, ysje, yhzj, 0, moshi);
        paylist.setLayoutManager(new LinearLayoutManager(this));
        paylist.setAdapter(payteAdapter);
        payteAdapter.setOnItemClickListener(new PayTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                PayOrders payOrders = payOrdersArrayList.get(position);
                cilckPayOrder(payOrders);


            }

            @Override
            public void clickZDYH() {
                // Opens the whole-order discount screen with the base amount; a result code of 55
                // for request 55 is applied in onActivityResult.
                Intent intent = new Intent(LKLPayActivity.this, ZDYHActivity.class);
                intent.putExtra("amount", oldysamount);
                startActivityForResult(intent, 55);
            }
        });


    }

    /**
     * 收款方式选择
     */
    private void cilckPayOrder(PayOrders pay) {
        // A row with an amount is already paid; it has to be reset before it can be chosen again.
        if (pay.getAmount() != 0) {
            showToast("已选了该付款方式");
            return;
        }
        // With moshi "1", only rows of type "1" may be chosen.
        if (moshi.equals("1")) {
            if (!pay.getType().equals("1")) {
                showToast("退货只能选择现金");
                return;
            }
        }
        // Rows of type 6 and 7 need a member. Without one, a member dialog comes first, and the
        // chosen row is reopened only after the lookup succeeds.
        if (member == null) {
            if (pay.getType().equals("7") || pay.getType().equals("6")) {
                new VipDialog(LKLPayActivity.this, new VipDialog.VipDialogInterface() {
                    @Override
                    public void backInterface(String num) {
                        // The literal member_code opens the camera with request code 6 or 7, so
                        // onActivityResult passes the scanned code to seachMemberCode; any other
                        // text is looked up directly. On success both paths re-enter cilckPayOrder
                        // for the row of this type.
                        int reqType = Integer.parseInt(pay.getType());
                        if (num.equals("member_code")) {
                            requestCemera(reqType);
                        } else {
                            seachMemberCode(num, reqType);
                        }
                    }
                });
                return;
            }
        }

        // Asks AddPayWayActivity for an amount and offers the remaining balance; a result code of
        // 66 for request 66 goes on to handleAmountAndType.
        Intent intent = new Intent(LKLPayActivity.this, AddPayWayActivity.class);
        intent.putExtra("pay_type", pay.getType());
        intent.putExtra("amount", getlastAmount());
        intent.putExtra("name", pay.getName());
        startActivityForResult(intent, 66);

    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        resetPay();
    }

    /**
     * 重置
     */
    private void resetPay() {
        resetPayList(0);


    }

    /**
     * Row now being reversed. The request-122 result reads it to clear the right row after a
     * terminal refund and to continue the walk from the next one.
     */
    private int refundIndex = 0;

    /**
     * Reverses payments row by row from index. Rows with amount 0 are skipped and other types are
     * just zeroed. Card and scan types wait for the terminal result on request 122, and coupon,
     * gift card, points and member types wait for their util callback. A success moves on to index
     * + 1; a failure shows the error and stops, leaving later rows as they are. Example with three
     * rows and only row 1 paid in cash: index 0 is skipped, row 1 is zeroed, index 2 is skipped,
     * and index 3 ends the walk.
     */
    private void resetPayList(int index) {


        refundIndex = index;
        // Refreshes on every step so each cleared row shows at once, even if a later reversal
        // fails.
        payteAdapter.notifyDataSetChanged();

        int addindex = index + 1;
        // addindex passes the list size only when index equals the size, which ends the walk.
        if (addindex > payOrdersArrayList.size()) {
            return;
        }
        PayOrders payOrders = payOrdersArrayList.get(index);
        if (payOrders.getAmount() == 0) {
            resetPayList(addindex);
            return;
        }
        String type = payOrders.getType();
        switch (type) {
            case "2":
                //银行卡
                startActivityForResult(LKLPayUtil.yhkRefund(this, "050000", payOrders.getObj2(), payOrders.getObj3(), payOrders.getAmount()), 122);
                break;
            case "3":
            case "4":
            case "22":
            case "21":
                //微信支付宝  退款
                startActivityForResult(LKLPayUtil.scanYhkRefund(this, "690000", "1", payOrders.getObj2(), payOrders.getObj3(), payOrders.getAmount()), 122);

                break;
            case "5":
                //优惠券
                showLoading("优惠券退款中...");
                // Reverses the coupon with obj2, the bill number set by yhqhexiaoPay, and obj1,
                // the id its callback returned.
                new YHQPayUtil(payOrders.getObj2(), payOrders.getObj1()) {
                    @Override
                    public void completionPayment(String id, double amount) {
                        closeLoading();
                        payOrders.setAmount(0);
                        payOrders.setZlAmount(0);
                        payOrders.setObj1(id);

                        resetPayList(addindex);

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
                // Gift card reversal takes obj2 and this screen's order_id, and its result id and
                // obj are written back into the row before the walk continues.
                new MZKPayUtil("", payOrders.getObj2(), payOrders.getAmount(), order_id) {
                    @Override
                    public void completionPayment(String id, String num, String obj) {
                        closeLoading();
                        payOrders.setAmount(0);
                        payOrders.setZlAmount(0);
                        payOrders.setObj1(id);
                        payOrders.setObj3(obj);
                        resetPayList(addindex);
                    }

                    @Override
                    public void showAmount(JSONObject mznew, double sbsjamount) {
                    }

                    @Override
                    public void completionFaile(String error) {
                        closeLoading();
                        showToast(error);

                    }
                };
                break;
            case "6":
                showLoading("积分兑换退款中...");
                // Points reversal uses member, which must still be set from the payment, and
                // parses obj3, the points text that jfdhPay stored.
                new JFDHPayUtil(member.getId(), payOrders.getAmount(), Double.parseDouble(payOrders.getObj3())) {
                    @Override
                    public void completionPayment(String id, double jf, String jfye) {
                        closeLoading();
                        payOrders.setAmount(0);
                        payOrders.setZlAmount(0);
                        payOrders.setObj1(id);
                        payOrders.setObj3(jf + "");
                        LKLPayActivity.this.member.setJfye(jfye);
                        resetPayList(addindex);
                    }

                    @Override
                    public void completionFaile(String error) {
                        closeLoading();
                        showToast(error);

                    }
                };
                break;
            case "7":
                showLoading("会员退款中...");
                new VipPayUtil(member.getNum(), payOrders.getAmount()) {
                    @Override
                    public void completionPayment(String id, String mjbj) {
                        closeLoading();
                        payOrders.setObj1("");
                        payOrders.setObj3("");
                        payOrders.setAmount(0);
                        payOrders.setZlAmount(0);
                        resetPayList(index + 1);
                    }

                    @Override
                    public void completionFaile(String error) {
                        closeLoading();
                        showToast(error);

                    }
                };
                break;
            default:
                // Every other type, cash among them, is cleared locally with no external call.
                payOrders.setAmount(0);
                payOrders.setZlAmount(0);
                resetPayList(addindex);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 66 with result code 66 carries the entered amount and the row type from
        // AddPayWayActivity.
        if (requestCode == 66 && resultCode == 66) {//添加支付方式回调
            double je = data.getDoubleExtra("je", 0);
            String type = data.getStringExtra("type");
            handleAmountAndType(je, type);
            return;
        }
        // Result code 2 carries a camera scan: request 57 is a coupon code, and requests 6 and 7
        // are member codes for the row of that type.
        if (resultCode == 2) {//扫码结果回调
            if (requestCode == 57) {
                yhqhexiaoPay(data.getStringExtra("code"));
            } else if (requestCode == 6 || requestCode == 7) {
                seachMemberCode(data.getStringExtra("code"), requestCode);
            }
            return;
        }
        if (requestCode == 12) {//扫码支付回调
            Bundle items = data.getExtras();
            // A reason extra means the terminal did not complete the payment; its text is shown
            // and no row changes.
            if (items.keySet().contains("reason")) {
                showToast(items.getString("reason"));
                return;
            } else {
                String pay_tp = items.getString("pay_tp");
                String orderno = items.getString("order_no");
                String refernumber = items.getString("refernumber");
                String time = items.getString("time_stamp");

                // pay_tp "0" makes the row 银行卡 type "2", "2" makes it 支付宝 "4", "8" makes it 银联二维码
                // "22", and any other value makes it 微信 "3". This renames the row that
                // handleAmountAndType put in payorder, so resetPayList later picks its refund path
                // from this type.
                if (pay_tp.equals("0")) {
                    payorder.setName("银行卡");
                    payorder.setType("2");
                } else if (pay_tp.equals("2")) {
                    payorder.setName("支付宝");
                    payorder.setType("4");
                } else if (pay_tp.equals("8")) {
                    payorder.setName("银联二维码");
                    payorder.setType("22");
                } else {
                    payorder.setName("微信");
                    payorder.setType("3");
                }
                // The amount is sjjeamount, saved before the terminal was launched. obj1 to obj3
                // keep the order number, reference number and time stamp that the refund cases
                // send back.
                payorder.setAmount(sjjeamount);
                payorder.setObj1(orderno);
                payorder.setObj2(refernumber);
                payorder.setObj3(time);

                checkListAmount(payorder);
            }
            return;
        }
        if (requestCode == 122) {
            // Any data coming back without a reason clears the row at refundIndex and resumes the
            // reset walk; with a reason the walk stops there.
            if (data == null) {
                return;
            }
            if (data.getExtras().keySet().contains("reason")) {
                showToast(data.getExtras().getString("reason"));
            } else {
                PayOrders payOrders = payOrdersArrayList.get(refundIndex);
                payOrders.setAmount(0);
                payOrders.setZlAmount(0);
                payOrders.setObj1("");
                payOrders.setObj2("");
                payOrders.setObj3("");
                resetPayList(refundIndex + 1);

            }
            return;
        }
        if (requestCode == 121 && resultCode == 121) {
            //优惠券状态选择回调
            String yhqno = data.getStringExtra("yhqno");
            yhqhexiaoPay(yhqno);
            return;
        }
        if (requestCode == 55 && resultCode == 55) {
            double amount = data.getDoubleExtra("amount", 0);
            // The returned amount is taken off the base. For example, oldysamount 100 and amount
            // 7.5 give syzk 92.5, and WSCL then decides the new ysamount as in onCreate.
            double syzk = oldysamount - amount;
            syzk = DoubleSave.doubleSaveTwo(syzk);
            String wscl = SPHelper.getInstance().getString("WSCL");
            if (wscl.equals("0")) {
                ysamount = DoubleSave.doubleSaveZero(syzk);
            } else if (wscl.equals("1")) {
                ysamount = DoubleSave.doubleSaveOne(syzk);
            } else {
                ysamount = syzk;
            }
            // The discount actually applied is base minus the new ysamount, so any WSCL step
            // counts toward the discount; the adapter gets it along with the base left after it.
            double zdyh = DoubleSave.doubleSaveTwo(oldysamount - ysamount);
            payteAdapter.setYHje(zdyh, oldysamount - zdyh);
            double allMjje = 0;
            for (int i = 0; i < lsDetailsList.size(); i++) {
                LSDetails lsDetails = lsDetailsList.get(i);
                // Shares the discount among the goods by weight; the last item takes whatever the
                // rounded shares leave. With a discount of 10 on 100 and weights 50, 30 and 20,
                // the shares are 5, 3 and 2.
                if (i == lsDetailsList.size() - 1) {
                    lsDetails.setZdzkje(zdyh - allMjje);
                } else {
                    // amount + zdzkje is the item's amount before the old whole-order share, so
                    // recomputing replaces that share instead of adding to it.
                    double value = DoubleSave.doubleSaveTwo((lsDetails.getAmount() + lsDetails.getZdzkje()) / oldysamount * zdyh);
                    lsDetails.setZdzkje(value);
                    allMjje += value;
                }

                // Total discount is the sum of all ten discount fields. The line amount and the
                // unit price (amount divided by number) are derived from it again.
                double zkje = lsDetails.getCxzkje() + lsDetails.getDpzkje() + lsDetails.getMjzkje() + lsDetails.getZdzkje() + lsDetails.getHyzkje() + lsDetails.getFlzkje() + lsDetails.getNzkje() + lsDetails.getLfzkje() + lsDetails.getMaizengje() + lsDetails.getGroupzkje();
                lsDetails.setDiscount(zkje);
                lsDetails.setAmount(lsDetails.getTotalAmount() - lsDetails.getDiscount());
                lsDetails.setDpAmount(lsDetails.getAmount() / lsDetails.getNumber());


            }


            return;
        }


    }

    /**
     * Row chosen by handleAmountAndType; the request-12 result and the callbacks write into this
     * object.
     */
    PayOrders payorder = null;

    /**
     * Caps the amount at the remaining balance in sjje, so 150 entered with 100 left gives 100.
     * The first row of the given type becomes payorder, and the type then decides how payment goes
     * on.
     */
    private void handleAmountAndType(double ie, String type) {
        double lastAmount = getlastAmount();
        double sjje = ie;
        if (ie > lastAmount) {
            sjje = lastAmount;
        }
        for (PayOrders payOrders : payOrdersArrayList) {
            if (payOrders.getType().equals(type)) {
                payorder = payOrders;
                break;
            }
        }
        switch (type) {
            case "1":
                //现金
                if (ie > lastAmount) {
                    payorder.setAmount(ie);
                    payorder.setZlAmount(ie - lastAmount);
                } else {
                    payorder.setAmount(ie);
                }
                checkListAmount(payorder);
                break;
            case "3":
            case "4":
            case "21":
                //微信支付宝  扫码支付
            case "3/4":
            case "22":
                // Saves the capped amount for the request-12 result, which records it on payorder.
                sjjeamount = sjje;
                startActivityForResult(LKLPayUtil.scanYhkPay(LKLPayActivity.this, "660000", "1", sjje), 12);
                break;
            case "5":
                //优惠券
                sjjeamount = sjje;
                new PayInputDialog(LKLPayActivity.this, "请输入券号", member, new PayInputDialog.DialogInterface() {
                    @Override
                    public void backInterface(String data) {
                        // scancode opens the camera with request 57; the scan comes back through
                        // the result code 2 branch.
                        if (data.equals("scancode")) {
                            requestCemera(57);
                            return;
                        }
                        if (data == null || data.length() == 0) {
                            showToast("请输入券号");
                            return;
                        }
                        yhqhexiaoPay(data);
                    }

                    @Override
                    public void clickYHQ(JSONArray list) {
                        //点击管理优惠券
                        Intent intent = new Intent(LKLPayActivity.this, YHQActivity.class);
                        intent.putExtra("data", list.toString());
                        startActivityForResult(intent, 121);

                    }
                });
                break;
            case "6":
            case "7":
                // When the member's ispwd is "1", a password is asked for first; otherwise the pay
                // helpers get a null code.
                if (member.getIspwd().equals("1")) {
                    PayOrders finalPayorder1 = payorder;
                    double finalSjje = sjje;
                    new InputETDialog(LKLPayActivity.this, "请输入密码", "请输入密码", InputType.TYPE_TEXT_VARIATION_PASSWORD, new InputETDialog.InputCallback() {
                        @Override
                        public void inputCode(String code) {
                            if (code == null || code.length() == 0) {
                                showToast("请输入密码");
                                return;
                            }
                            if (type.equals("7")) {
                                hykYEPay(code, finalPayorder1, finalSjje);
                            } else {
                                jfdhPay(code, finalPayorder1, finalSjje);
                            }
                        }

                        @Override
                        public void dissmiss() {
                            closeLoading();
                        }
                    });
                } else {
                    if (type.equals("7")) {
                        hykYEPay(null, payorder, sjje);
                    } else {
                        jfdhPay(null, payorder, sjje);
                    }
                }

                break;
            case "2":
                //银行卡
                sjjeamount = sjje;
                startActivityForResult(LKLPayUtil.scanYhkPay(LKLPayActivity.this, "000000", "0", sjje), 12);
                break;
            case "10":
                //面值卡
                showLoading("面值卡支付中...");
                PayOrders finalPayorder = payorder;
                double finalSjje = sjje;
                // Gift card payment takes two steps. The card number and capped amount go to a
                // first MZKPayUtil, whose showAmount alone is used; a second MZKPayUtil then gets
                // the password, card num and sbsjamount.
                new InputETDialog(LKLPayActivity.this, "面值卡", "请输入面值卡卡号", InputType.TYPE_CLASS_TEXT, new InputETDialog.InputCallback() {
                    @Override
                    public void inputCode(String code) {
                        new MZKPayUtil(code, finalSjje) {
                            @Override
                            public void showAmount(JSONObject mznew, double sbsjamount) {
                                closeLoading();
                                new MZKInputETDialog(LKLPayActivity.this, mznew, new MZKInputETDialog.InputCallback() {
                                    @Override
                                    public void inputCode(String pwd, boolean ispwd) {
                                        // An empty password is only rejected when the card dialog
                                        // reports that one is needed.
                                        if (ispwd && pwd.length() == 0) {
                                            showToast("请输入密码");
                                        } else {
                                            String mznum=null;
                                            try {
                                                mznum= mznew.getString("num");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        // The second call sends sbsjamount as text with this
                                        // screen's order_id. Its success closes the loading
                                        // indicator and records the payment on the row.
                                        new MZKPayUtil(pwd, mznum, sbsjamount + "", LKLPayActivity.this.order_id) {
                                            @Override
                                            public void completionPayment(String id, String mzjine, String syje) {

                                                closeLoading();
                                                // Records the capped amount, not sbsjamount, and
                                                // keeps id, mzjine and syje in obj1 to obj3.
                                                finalPayorder.setAmount(finalSjje);
                                                finalPayorder.setObj1(id);
                                                finalPayorder.setObj2(mzjine);
                                                finalPayorder.setObj3(syje);
                                                checkListAmount(finalPayorder);
                                            }

                                            @Override
                                            public void completionFaile(String error) {
                                                closeLoading();
                                                showToast(error);

                                            }

                                            @Override
                                            public void showAmount(JSONObject mznew, double sbsjamount) {
                                            }
                                        };
                                        }
                                    }
                                });

                            }

                            @Override
                            public void completionFaile(String error) {
                                closeLoading();
                                showToast(error);

                            }

                            @Override
                            public void completionPayment(String id, String mzjine, String syje) {

                            }
                        };

                    }

                    @Override
                    public void dissmiss() {
                        closeLoading();
                    }
                });
                break;
            default:
                // Types without special handling are recorded at the capped amount with no
                // external call.
                payorder.setAmount(sjje);
                checkListAmount(payorder);
                break;
        }
    }

    private void jfdhPay(String code, PayOrders finalPayorder1, double finalSjje) {
        showLoading("积分支付中...");
        // Passes member and ysamount along with the capped amount. On success obj3 keeps the
        // points as text for the points refund, and the member's jfye is updated.
        new JFDHPayUtil(code, member, finalSjje, ysamount) {
            @Override
            public void completionPayment(String id, double jf, String jfye) {
                closeLoading();
                finalPayorder1.setAmount(finalSjje);
                finalPayorder1.setObj1(id);
                finalPayorder1.setObj3(jf + "");
                LKLPayActivity.this.member.setJfye(jfye);
                checkListAmount(finalPayorder1);

            }

            @Override
            public void completionFaile(String error) {
                closeLoading();
                showToast(error);

            }
        };
    }

    private void hykYEPay(String code, PayOrders finalPayorder1, double finalSjje) {
        showLoading("会员支付中...");
        // On success obj1 keeps the id and obj3 the mjbj value returned by the util.
        new VipPayUtil(code, member.getNum(), finalSjje) {
            @Override
            public void completionPayment(String id, String mjbj) {
                closeLoading();
                finalPayorder1.setAmount(finalSjje);
                finalPayorder1.setObj1(id);
                finalPayorder1.setObj3(mjbj);
                checkListAmount(finalPayorder1);

            }

            @Override
            public void completionFaile(String error) {
                closeLoading();
                showToast(error);

            }
        };
    }

    /**
     * Capped amount saved for card, scan and coupon payments that finish later in another
     * callback.
     */
    double sjjeamount = 0;

    /**
     * A new bill number from DBHandleTool.getOrderid() goes with the coupon and sjjeamount. On
     * success, the first type "5" row records the amount the util reports, which can differ from
     * sjjeamount, plus the id and bill number used by its reversal.
     */
    private void yhqhexiaoPay(String yhqno) {
        showLoading("优惠券核销中...");
        String billno = DBHandleTool.getOrderid();
        new YHQPayUtil(billno, yhqno, sjjeamount) {
            @Override
            public void completionPayment(String id, double amount) {
                closeLoading();
                for (PayOrders payOrders : payOrdersArrayList) {
                    if (payOrders.getType().equals("5")) {
                        payOrders.setAmount(amount);
                        payOrders.setObj1(id);
                        payOrders.setObj2(billno);
                        checkListAmount(payOrders);
                        break;
                    }
                }
            }

            @Override
            public void completionFaile(String error) {
                closeLoading();
                showToast(error);

            }
        };


    }


    /**
     * ysamount minus the sum of the row amounts, kept to two decimals. For 100 with rows of 30 and
     * 20 it is 50; after cash overpayment it goes negative, for example -20.
     */
    private double getlastAmount() {
        double sumAmount = 0;
        for (PayOrders payOrders : payOrdersArrayList) {
            sumAmount += payOrders.getAmount();
        }
        sumAmount = ysamount - sumAmount;
        return DoubleSave.doubleSaveTwo(sumAmount);
    }

    private void checkListAmount(PayOrders payorder) {
        payteAdapter.notifyDataSetChanged();
        double sumamount = 0;
        for (PayOrders payOrders : payOrdersArrayList) {
            sumamount += payOrders.getAmount();
        }
        // The row total is kept to two decimals before the comparison, so small floating-point
        // sums still reach ysamount.
        if (DoubleSave.doubleSaveTwo(sumamount) >= ysamount) {
            paySuccess();
        }
    }

    private void paySuccess() {
        String type;
        // Orders with moshi "0" save with type "1" and all others with "-1", which is also passed
        // on to PaySuccessActivity.
        if (moshi.equals("0")) {
            type = "1";
        } else {
            type = "-1";
        }
        List<Details> details = new ArrayList<>();
        for (LSDetails lsDetails : lsDetailsList) {
            Details lsDetailToDetail = Tool.lsDetailToDetail(lsDetails);
            details.add(lsDetailToDetail);
        }
        List<PayOrders> payOrders = new ArrayList<>();
        for (PayOrders payOrder : payOrdersArrayList) {
            // Only rows with an amount are saved, printed and passed on; the unused payment types
            // are left out.
            if (payOrder.getAmount() != 0) {
                payOrders.add(payOrder);
            }
        }
        Orders orders = DBHandleTool.saveData(type, details, payOrders, member, ysamount, sysy, order_id);
        // A null result means the save failed, and nothing is then printed, uploaded or shown as a
        // success.
        if (orders == null) {
            showToast("数据保存失败");
            return;
        }
        // Printing is on unless the IS_PRINTER preference is set to false.
        if (SPHelper.getInstance().getBoolean("IS_PRINTER", true)) {
            PrinterUtil.getInstance().print("", this, orders, member, details, payOrders);
        }
        UpLoadData.getInstance().up();
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("order", orders);
        intent.putExtra("type", type);
        startActivity(intent);
        // The goods and member kept in the local store are cleared only after the success screen
        // has been started.
        DBHandleTool.deleteYXDetails();
        DBHandleTool.saveLSMemner(null);


    }

    private void seachMemberCode(String code, int type) {
        HashMap<String, String> mHashMap = new HashMap<>();
        // Posts a getvipinfo query through base.mselect with the stored logid and sysid and the
        // code as num in pds.
        mHashMap.put("logid", SPHelper.getInstance().getString("logid"));
        mHashMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        mHashMap.put("model", "base.mselect");
        mHashMap.put("fun", "getvipinfo");
        JSONObject JsonParam = new JSONObject();
        try {
            JsonParam.put("num", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHashMap.put("pds", JsonParam.toString());


        App.getInstance().getHttpClient().post(Api.getApi(), mHashMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                // errCode "100" means the member was found; the result is turned into a Member by
                // Gson, and any other code shows errMsg.
                if (response.get("errCode").toString().equals("100")) {
                    JSONObject jsonObject = response.getJSONObject("result");
                    Gson gson = new Gson();
                    member = gson.fromJson(jsonObject.toString(), new TypeToken<Member>() {
                    }.getType());

                    for (PayOrders payOrders : payOrdersArrayList) {
                        // Matches the row whose numeric type equals the requested 6 or 7 and
                        // reopens it in cilckPayOrder, which now has a member and goes on to
                        // AddPayWayActivity.
                        if (Integer.parseInt(payOrders.getType()) == type) {
                            cilckPayOrder(payOrders);
                            break;
                        }
                    }


                } else {
                    showToast(response.getString("errMsg"));
                }
            }

            @Override
            public void failed(String error) {
                showToast(error + "网络请求失败");

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Hardware back uses the same check as onBack and consumes the key while any
                // payment is recorded.
                if (getlastAmount() != ysamount) {
                    showToast("请先重置支付方式");
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
