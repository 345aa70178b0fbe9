/*
 * Runs the checkout screen that settles one cart total with one or more tender rows. moshi "0"
 * titles it 收款 and saves the order as type "1"; any other value titles it 退款, saves type "-1" and
 * accepts only tender type "1". onCreate builds order_id and the amount due (ysamount) from the
 * cart lines, then lists the rows from Tool.getPayOrdersList through a PayTypeAdapter that shares
 * the same list object. Each tap on a row leads through AddPayWayActivity to handleAmountAndType,
 * and each successful tender writes its amount into payOrdersArrayList and calls checkListAmount.
 * Once the rows cover ysamount, paySuccess saves, prints and uploads the order. The reset menu
 * undoes paid rows one at a time, in list order.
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
import com.solvavex.shouchi.dialog.ConfirmPromptDialog;
import com.solvavex.shouchi.dialog.InputETDialog;
import com.solvavex.shouchi.dialog.MZKInputETDialog;
import com.solvavex.shouchi.dialog.PayInputDialog;
import com.solvavex.shouchi.dialog.ScanDialog;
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
import com.solvavex.shouchi.util.scanpay.ScanPayManger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {


    /**
     * ButterKnife fills this through PayActivity$$ViewBinder during onCreate, so it is null before
     * ButterKnife.bind runs.
     */
    @Bind(R.id.paylist)
    RecyclerView paylist;
    PayTypeAdapter payteAdapter;
    /**
     * Comes from the "member" extra and may be null. seachMemberCode replaces it after a lookup,
     * and tender types "6" and "7" cannot start without it.
     */
    Member member = null;
    /**
     * Cart lines from the "goods" extra. Promotions and the manual-discount spread change their
     * amounts in place, and paySuccess converts them into the saved details.
     */
    List<LSDetails> lsDetailsList = null;

    /**
     * The "ysje" extra minus the summed line amounts, both at two decimals. Example: ysje 100 and
     * lines totalling 92.5 give 7.5.
     */
    double yh_amount = 0.0;
    /**
     * The amount the tenders must cover. getlastAmount subtracts the row amounts from it, and
     * checkListAmount ends the payment once the rows reach it.
     */
    double ysamount = 0.0;
    /**
     * The part of jsje dropped by the WSCL rounding, saved with the order. When WSCL is neither
     * "0" nor "1" it stays 0.0.
     */
    double sysy = 0.0;
    /**
     * Read from the intent without a default, so the starter must always pass it.
     */
    String moshi;

    /**
     * Filled in onCreate and reused by card and scan payments and by saveData, so every tender of
     * one checkout carries the same number.
     */
    String order_id = "";//订单号

    /**
     * Each row's amount is 0 while that tender is unused. Rows are changed in place, and
     * notifyDataSetChanged then shows the new values in the list.
     */
    List<PayOrders> payOrdersArrayList;//支付方式记录
    /**
     * ysamount as set by onCreate, kept so that each manual discount starts again from the amount
     * before any manual discount.
     */
    double oldysamount = 0.0;//原始应收金额
    /**
     * Set when a scan or coupon flow starts and read later by saomaPay, yhqhexiaoPay and
     * wxAliPayResult, because their callbacks arrive after the dialog or camera returns.
     */
    double sjjeamount = 0.0;//支付的金额

    /**
     * getlastAmount equals ysamount only when the row amounts sum to zero, so leaving is refused
     * until the reset has cleared every tender.
     */
    @Override
    public void onBack(View view) {
        if (getlastAmount() != ysamount) {
            showToast("请先重置支付方式");
        } else {
            super.onBack(view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden whenever the screen returns from the dialogs and
        // sub-activities it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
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
        // order_id is syjh, then the yyMMddhhmmss stamp, then DBHandleTool.getMaxNo(), joined as
        // strings in that order.
        String maxno = DBHandleTool.getMaxNo();
        String sysjh = SPHelper.getInstance().getString("syjh");

        order_id = sysjh + GetData.getYYMMDDhhmmss() + maxno;

        member = (Member) getIntent().getSerializableExtra("member");
        lsDetailsList = (List<LSDetails>) getIntent().getSerializableExtra("goods");
        double ysje = getIntent().getDoubleExtra("ysje", 0.0);
        double mzje = getIntent().getDoubleExtra("mzje", 0.0);
        // mzje of -1 asks for the promotions to be applied here. The five passes run in sequence
        // on the same list before the total is taken, so jsje includes their changes to the line
        // amounts.
        if (mzje == -1) {
            MJMZTool.handleGoodsPromotion("1", member, lsDetailsList);
            MJMZTool.handleGoodsPromotion("2", member, lsDetailsList);
            MJMZTool.handleGoodsPromotion("3", member, lsDetailsList);
            MJMZTool.handleGoodsPromotion("4", member, lsDetailsList);
            MJMZTool.handleGoodsPromotion0(member, lsDetailsList);
        }
        // jsje is the cart total after promotions, rounded to two decimals before it is compared
        // with ysje.
        double jsje = 0;
        for (LSDetails lsDetails : lsDetailsList) {
            jsje += lsDetails.getAmount();
        }
        jsje = DoubleSave.doubleSaveTwo(jsje);
        yh_amount = ysje - jsje;
        yh_amount = DoubleSave.doubleSaveTwo(yh_amount);
        // WSCL picks how ysamount is derived from jsje: "0" uses doubleSaveZero, "1" uses
        // doubleSaveOne, and any other value uses jsje unchanged. In the first two cases the gap
        // is kept in sysy.
        String wscl = SPHelper.getInstance().getString("WSCL");

        if (wscl.equals("0")) {
            ysamount = DoubleSave.doubleSaveZero(jsje);
            sysy = jsje - ysamount;
            sysy = DoubleSave.doubleSaveTwo(sysy);

        } else if (wscl.equals("1")) {
            ysamount = DoubleSave.doubleSaveOne(jsje);
            sysy = jsje - ysamount;
            sysy = DoubleSave.doubleSaveTwo(sysy);

        } else {
            ysamount = jsje;

        }
        oldysamount = ysamount;
        // Rows start with amount 0. resetPayList and paySuccess walk them in this list order.
        payOrdersArrayList = Tool.getPayOrdersList();

        // The adapter takes the same list object, so later setAmount calls on its rows need only
        // notifyDataSetChanged to show.
        payteAdapter = new PayTypeAdapter(payOrdersArrayList, this, ysamount, ysje, yh_amount, 0, moshi);
        paylist.setLayoutManager(new LinearLayoutManager(this));

        paylist.setAdapter(payteAdapter);

        // Row taps go to cilckPayOrder. The manual-discount button opens ZDYHActivity with request
        // 55, and onActivityResult handles the result.
        payteAdapter.setOnItemClickListener(new PayTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                final PayOrders pay = payOrdersArrayList.get(position);
                cilckPayOrder(pay);
            }

            @Override
            public void clickZDYH() {
                Intent it = new Intent(PayActivity.this, ZDYHActivity.class);
                it.putExtra("amount", oldysamount);
                startActivityForResult(it, 55);
            }
        });

    }

    /**
     * Starts one tender row. It refuses a row that already holds an amount, refuses any type
     * except "1" when moshi is "1", and asks for a member before types "6" and "7". Otherwise it
     * opens AddPayWayActivity with request 66 and the amount still due.
     */
    private void cilckPayOrder(final PayOrders pay) {
        if (pay.getAmount() != 0) {
            showToast("已选了该付款方式");
            return;
        }
        if (moshi.equals("1") && !pay.getType().equals("1")) {
            showToast("退货只能选择现金");
            return;
        }
        // Without a member, the VipDialog answer "member_code" opens the camera with the tender
        // type (6 or 7) as request code, and onActivityResult routes that to seachMemberCode. Any
        // other answer is looked up directly as a member code. After a successful lookup,
        // seachMemberCode calls this method again with the same row.
        if (member == null && (pay.getType().equals("7") || pay.getType().equals("6"))) {
            VipDialog dialog = new VipDialog(PayActivity.this, new VipDialog.VipDialogInterface() {
                @Override
                public void backInterface(String code) {
                    //按键 调各自方法
                    int code1 = Integer.parseInt(pay.getType());
                    if (code.equals("member_code")) {
                        requestCemera(code1);
                    } else {
                        seachMemberCode(code, code1);

                    }
                }
            });
            return;
        }
        // 有了会员就可以选择会员支付

        Intent it = new Intent(PayActivity.this, AddPayWayActivity.class);
        it.putExtra("pay_type", pay.getType());
        // Offers only the remainder. Example: ysamount 80 with 30 already paid offers 50.
        it.putExtra("amount", getlastAmount());
        it.putExtra("name", pay.getName());

        startActivityForResult(it, 66);
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        resetPay();
    }

    private void resetPay() {

        resetPayList(0);

    }

    /**
     * Undoes paid rows starting at index. Each asynchronous reversal calls resetPayList(index + 1)
     * only from its success callback, so rows are handled strictly one after another. A failure
     * shows the message and stops there: earlier rows are already at 0 and later rows keep their
     * amounts. notifyDataSetChanged runs on every call, including the final one past the end, so
     * the list refreshes after the last row.
     */
    private void resetPayList(final int index) {
        payteAdapter.notifyDataSetChanged();
        if (index + 1 > payOrdersArrayList.size()) {
            return;
        }
        final PayOrders payOrders = payOrdersArrayList.get(index);
        if (payOrders.getAmount() == 0) {//如果当前支付方式支付金额是0，则跳过
            resetPayList(index + 1);
            return;
        }
        String type = payOrders.getType();
        switch (type) {
            case "3":
            case "4":
            case "21":
            case "22":
                //扫码支付
                showLoading("扫码退款中...");
                String store_pay_type = SPHelper.getInstance().getString("STORE_PAY_TYPE", "1");
                // obj1 holds the scan code, or "sdqr" plus the order id when the cashier confirmed
                // the charge by hand. The marker is removed before the code, type and amount are
                // passed for the refund.
                ScanPayManger scanPayManger = new ScanPayManger(payOrders.getObj1().replaceAll("sdqr", ""), type, payOrders.getAmount(), store_pay_type) {
                    @Override
                    public void mgr_completionPayment(String code, String paytype, String order_id) {
                        closeLoading();
                        payOrders.setAmount(0);
                        payOrders.setZlAmount(0);

                        payOrders.setObj1(code);//扫码结果
                        resetPayList(index + 1);
                    }

                    @Override
                    public void mgr_completionFaile(String message, String paytype, String order_id) {
                        closeLoading();
                        showToast(message);
                    }

                    @Override
                    public void mgr_showMsg(String msg) {

                    }
                };
                break;

            case "5":
                //优惠券
                showLoading("优惠券退款中...");
                // obj2 is the bill number and obj1 the coupon number, both stored by yhqhexiaoPay
                // during payment.
                new YHQPayUtil(payOrders.getObj2(), payOrders.getObj1()) {
                    @Override
                    public void completionPayment(String num, double yhql) {
                        closeLoading();
                        payOrders.setAmount(0);
                        payOrders.setZlAmount(0);

                        payOrders.setObj1(num);
                        resetPayList(index + 1);
                    }

                    @Override
                    public void completionFaile(String message) {
                        closeLoading();
                        showToast(message);
                    }
                };
                break;

            case "10":
                //面值卡
                showLoading("面值卡退款中...");
                // Refunds the recorded amount to the card account saved in obj2, under this
                // screen's order_id.
                new MZKPayUtil("", payOrders.getObj2(), payOrders.getAmount(), order_id) {
                    @Override
                    public void showAmount(JSONObject result, double sjje) {

                    }

                    @Override
                    public void completionPayment(String code, String account, String amounts) {
                        closeLoading();
                        payOrders.setAmount(0);
                        payOrders.setZlAmount(0);

                        payOrders.setObj1(code);//支付结果
                        payOrders.setObj3(amounts);//支付金额
                        resetPayList(index + 1);
                    }

                    @Override
                    public void completionFaile(String message) {
                        closeLoading();
                        showToast(message);
                    }
                };

                break;
            case "7":
                //会员
                showLoading("会员退款中...");
                // A type "7" row can only have been paid after cilckPayOrder ensured a member,
                // whose number is used here.
                new VipPayUtil(member.getNum(), payOrders.getAmount()) {
                    @Override
                    public void completionPayment(String code, String dzye) {
                        closeLoading();
                        payOrders.setObj1("");
                        payOrders.setObj3("");
                        payOrders.setAmount(0);
                        payOrders.setZlAmount(0);
                        resetPayList(index + 1);
                    }

                    @Override
                    public void completionFaile(String message) {
                        closeLoading();
                        showToast(message);
                    }
                };
                break;
            case "6":
                //积分兑换
                showLoading("积分兑换退款中...");
                // obj3 holds the jfje value that jfdhPay stored as a string, parsed back to a
                // double.
                new JFDHPayUtil(member.getId(), payOrders.getAmount(), Double.parseDouble(payOrders.getObj3())) {

                    @Override
                    public void completionPayment(String orderid, double jfje, String value) {
                        closeLoading();
                        payOrders.setAmount(0);
                        payOrders.setZlAmount(0);

                        payOrders.setObj1(orderid);
                        payOrders.setObj3(jfje + "");
                        // The reversal returns the member's new points balance, which is copied
                        // onto the member used by later payments.
                        PayActivity.this.member.setJfye(value);

                        resetPayList(index + 1);
                    }

                    @Override
                    public void completionFaile(String message) {
                        closeLoading();
                        showToast(message);
                    }
                };
                break;
            // Cash and any other type have nothing remote to undo, so the row is cleared locally
            // and the walk continues at once.
            default:
                //重置
                payOrders.setAmount(0);
                payOrders.setZlAmount(0);
                resetPayList(index + 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The AddPayWayActivity result gives the entered amount and the tender type of the row
        // that was tapped.
        if (requestCode == 66 && resultCode == 66) {
            //添加支付方式
            double je = data.getDoubleExtra("je", 0);
            String type = data.getStringExtra("type");

            handleAmountAndType(je, type);
            return;
        }
        // resultCode 2 is a camera scan. Request 56 is a scan payment, 57 a coupon number, and 6
        // or 7 a member code for that tender type; any other request is ignored.
        if (resultCode == 2) {
            //扫码枪
            if (requestCode == 56) {
                //扫码支付
                String code = data.getStringExtra("code");
                saomaPay(code);
                return;
            }
            if (requestCode == 57) {
                //优惠券核销
                String yhqno = data.getStringExtra("code");
                yhqhexiaoPay(yhqno);
                return;
            }
            if (requestCode == 6 || requestCode == 7) {
                String code = data.getStringExtra("code");
                seachMemberCode(code, requestCode);
                return;
            }

            return;
        }
        if (requestCode == 121 && resultCode == 121) {
            String yhqno = data.getStringExtra("yhqno");
            yhqhexiaoPay(yhqno);
            return;
        }
        // Manual discount result: ZDYHActivity returns the discount, so what is due is the rest of
        // oldysamount, rounded by the same rule as in onCreate.
        if (requestCode == 55 && resultCode == 55) {
            // Example: oldysamount 100 and a returned discount of 12.3 give amount 87.7. With WSCL
            // set to neither "0" nor "1", ysamount becomes 87.7.
            double amount = DoubleSave.doubleSaveTwo(oldysamount - data.getDoubleExtra("amount", 0));
            String wscl = SPHelper.getInstance().getString("WSCL");
            if (wscl.equals("0")) {
                ysamount = DoubleSave.doubleSaveZero(amount);
            } else if (wscl.equals("1")) {
                ysamount = DoubleSave.doubleSaveOne(amount);
            } else {
                ysamount = amount;
            }

            //手动改变优惠，重新分摊订单
            double le_amount = oldysamount - ysamount;
            le_amount = DoubleSave.doubleSaveTwo(le_amount);
            payteAdapter.setYHje(le_amount, ysamount);

            // Each line except the last gets a rounded share proportional to its amount before
            // manual discount. Adding zdzkje back undoes a previous spread. The last line takes
            // the remainder, so the shares sum exactly to le_amount. Example: lines of 60 and 40
            // with oldysamount 100 and le_amount 12.3 give 7.38 and 4.92.
            double sum = 0;
            for (int i = 0; i < lsDetailsList.size(); i++) {
                LSDetails lsDetails = lsDetailsList.get(i);
                if (i == lsDetailsList.size() - 1) {
                    lsDetails.setZdzkje(le_amount - sum);
                } else {
                    double zdzkje = (lsDetails.getAmount() + lsDetails.getZdzkje()) / oldysamount * le_amount;
                    zdzkje = DoubleSave.doubleSaveTwo(zdzkje);
                    lsDetails.setZdzkje(zdzkje);
                    sum += zdzkje;
                }
                // The line's discount is rebuilt from all ten discount parts, so the new zdzkje
                // replaces the old one rather than adding to it.
                double zkje = lsDetails.getCxzkje() + lsDetails.getDpzkje() + lsDetails.getMjzkje() + lsDetails.getZdzkje() + lsDetails.getHyzkje() + lsDetails.getFlzkje() + lsDetails.getNzkje() + lsDetails.getLfzkje() + lsDetails.getMaizengje() + lsDetails.getGroupzkje();
                //已平摊金额
                lsDetails.setDiscount(zkje);
                //实收金额变成总金额 - 已平摊金额
                lsDetails.setAmount(lsDetails.getTotalAmount() - lsDetails.getDiscount());
                //平均实收
                lsDetails.setDpAmount(lsDetails.getAmount() / lsDetails.getNumber());
            }
            return;
        }

    }

    /**
     * Records or starts a tender once its amount is known. sjje caps the entered amount at what is
     * still due. Example: 50 due and 100 entered gives sjje 50. Cash records at once; the other
     * types open dialogs or remote calls that record on success.
     */
    private void handleAmountAndType(double je, String type) {
        //处理支付方式
        double last = getlastAmount();
        double sjje = je > last ? last : je;

        PayOrders payorder = null;
        // Uses the first row whose type matches the returned type.
        for (PayOrders order : payOrdersArrayList) {
            if (order.getType().equals(type)) {
                payorder = order;
                break;
            }
        }
        switch (type) {
            case "1":
                //现金
                if (je > last) {
                    //找零
                    payorder.setAmount(je);
                    payorder.setZlAmount(je - last);
                } else {
                    payorder.setAmount(je);
                }
                checkListAmount(payorder);
                break;
            // Card payment runs in two steps. The first MZKPayUtil looks up the card number and
            // returns its details to showAmount. The cashier then enters the password in
            // MZKInputETDialog, and a second MZKPayUtil charges the card using the "num" from the
            // lookup and order_id.
            case "10":
                //面值卡
                showLoading("面值卡支付中...");
                final double finalSjje1 = sjje;
                final PayOrders finalPayorder3 = payorder;
                new InputETDialog(this, "面值卡", "请输入面值卡卡号", InputType.TYPE_CLASS_NUMBER, new InputETDialog.InputCallback() {
                    @Override
                    public void inputCode(String code) {
                        new MZKPayUtil(code, finalSjje1) {
                            @Override
                            public void showAmount(JSONObject result, final double i_sjje) {
                                closeLoading();
                                new MZKInputETDialog(PayActivity.this, result, new MZKInputETDialog.InputCallback() {
                                    @Override
                                    public void inputCode(String code, boolean ismm) {
                                        // A password is required only when the dialog reports that
                                        // the card needs one.
                                        if (ismm && code.length() == 0) {
                                            showToast("请输入密码");
                                            return;
                                        }
                                        //输入密码
                                        String rndnum = null;
                                        try {
                                            // If the lookup result has no "num", rndnum stays null
                                            // and is passed as is.
                                            rndnum = result.getString("num");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        new MZKPayUtil(code, rndnum, i_sjje + "", PayActivity.this.order_id) {
                                            @Override
                                            public void completionPayment(String code, String account, final String amounts) {
                                                closeLoading();
                                                // Records the capped amount finalSjje1 rather than
                                                // the i_sjje value returned by the lookup.
                                                finalPayorder3.setAmount(finalSjje1);
                                                finalPayorder3.setObj1(code);
                                                finalPayorder3.setObj2(account);
                                                finalPayorder3.setObj3(amounts);
                                                checkListAmount(finalPayorder3);
                                            }

                                            @Override
                                            public void completionFaile(String message) {
                                                closeLoading();
                                                showToast(message);
                                            }

                                            @Override
                                            public void showAmount(JSONObject result, double sjje) {

                                            }
                                        };
                                    }
                                });

                            }

                            @Override
                            public void completionPayment(String code, String account, String amounts) {

                            }

                            @Override
                            public void completionFaile(String message) {
                                closeLoading();
                                showToast(message);
                            }
                        };
                    }

                    @Override
                    public void dissmiss() {
                        closeLoading();

                    }
                });
                break;
            case "6":
            case "7":
                //积分兑换、会员余额支付
                final PayOrders finalPayorder = payorder;
                final double finalSjje = sjje;
                // Members whose ispwd is "1" must enter a password before either tender. Otherwise
                // the payment starts with a null password.
                if (member.getIspwd().equals("1")) {
                    new InputETDialog(this, "请输入密码", "请输入密码", 128, new InputETDialog.InputCallback() {
                        @Override
                        public void inputCode(String code) {
                            if (code == null || code.length() == 0) {
                                showToast("请输入密码");
                            } else {
                                if (type.equals("7")) {
                                    hykYEPay(code, finalPayorder, finalSjje);
                                } else {
                                    jfdhPay(code, finalPayorder, finalSjje);
                                }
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
            // Keeps the capped amount in sjjeamount for saomaPay. PAYTYPECHOOSE 0 opens the camera
            // (request 56); any other value uses ScanDialog, which calls saomaPay directly.
            case "3":
            case "4":
            case "21":
            case "22":
            case "3/4":
                //微信 支付宝 扫码
                sjjeamount = sjje;
                String scansetpay = SPHelper.getInstance().getInt("PAYTYPECHOOSE", 0) + "";
                if (scansetpay.equals("0")) {
                    requestCemera(56);
                } else {
                    new ScanDialog(this, sjjeamount, new ScanDialog.ScanCallback() {
                        @Override
                        public void scanCode(String code) {
                            saomaPay(code);
                        }
                    });
                }
                break;
            // A coupon can be scanned (request 57), typed, or picked in YHQActivity (request 121).
            // All three paths end in yhqhexiaoPay.
            case "5":
                //电子优惠券
                sjjeamount = sjje;
                new PayInputDialog(this, "请输入券号", member, new PayInputDialog.DialogInterface() {
                    @Override
                    public void backInterface(String code) {
                        if (code.equals("scancode")) {
                            //扫码
                            requestCemera(57);
                        } else {
                            if (code == null || code.length() == 0) {
                                showToast("请输入券号");
                            } else {
                                //核销
                                yhqhexiaoPay(code);
                            }
                        }
                    }

                    @Override
                    public void clickYHQ(JSONArray result) {
                        Intent it = new Intent(PayActivity.this, YHQActivity.class);
                        it.putExtra("data", result.toString());
                        startActivityForResult(it, 121);

                    }
                });

                break;
            // Other types record the capped amount straight away.
            default:
                payorder.setAmount(sjje);
                checkListAmount(payorder);
                break;

        }
    }

    /**
     * Pays with points. code is the password or null. On success the row gets the capped amount,
     * the returned order id and jfje as a string, which resetPayList parses back for the refund.
     * The member's balance is also updated.
     */
    private void jfdhPay(String code, final PayOrders finalPayorder1, final double finalSjje1) {
        showLoading("积分支付中...");
        new JFDHPayUtil(code, member, finalSjje1, ysamount) {
            @Override
            public void completionPayment(String orderid, double jfje, String value) {
                closeLoading();
                finalPayorder1.setAmount(finalSjje1);
                finalPayorder1.setObj1(orderid);
                finalPayorder1.setObj3(jfje + "");

                PayActivity.this.member.setJfye(value);
                checkListAmount(finalPayorder1);
            }

            @Override
            public void completionFaile(String message) {
                closeLoading();
                showToast(message);
            }
        };
    }

    /**
     * Pays from the member balance, storing the two returned strings in obj1 and obj3 before
     * checking the total.
     */
    private void hykYEPay(String code, final PayOrders finalPayorder1, final double finalSjje1) {
        showLoading("会员支付中...");
        new VipPayUtil(code, member.getNum(), finalSjje1) {

            @Override
            public void completionPayment(String amounts, String number) {
                closeLoading();
                finalPayorder1.setAmount(finalSjje1);
                finalPayorder1.setObj1(amounts);
                finalPayorder1.setObj3(number);

                checkListAmount(finalPayorder1);
            }

            @Override
            public void completionFaile(String message) {
                closeLoading();
                showToast(message);
            }
        };
    }

    /**
     * Redeems a coupon under a fresh bill number, which is saved in obj2 so that resetPayList can
     * reverse it. The row's amount is the yhql value returned, not sjjeamount, and it is written
     * to the first row of type "5".
     */
    private void yhqhexiaoPay(String code) {
        showLoading("优惠券核销中...");
        final String billno = DBHandleTool.getOrderid();
        new YHQPayUtil(billno, code, sjjeamount) {
            @Override
            public void completionPayment(String num, double yhql) {
                closeLoading();
                for (PayOrders order : payOrdersArrayList) {
                    if (order.getType().equals("5")) {
                        order.setAmount(yhql);
                        order.setObj1(num);
                        order.setObj2(billno);

                        checkListAmount(order);
                        break;
                    }
                }
            }

            @Override
            public void completionFaile(String message) {
                closeLoading();
                showToast(message);
            }
        };
    }


    /**
     * Keeps the manager in scanPayManger. mgr_showMsg updates the loading text while the payment
     * runs.
     */
    private void saomaPay(String code) {
        showLoading("正在支付中...");
        String store_pay_type = SPHelper.getInstance().getString("STORE_PAY_TYPE", "1");
        scanPayManger = new ScanPayManger(code, sjjeamount, order_id, store_pay_type) {
            @Override
            public void mgr_showMsg(String msg) {
                setMessage(msg);
            }

            @Override
            public void mgr_completionPayment(String code, String paytype, String order_id) {
                closeLoading();
                // The result goes to the first unpaid row of type "3", "4" or "3/4".
                // wxAliPayResult then renames that row to the wallet the payment actually used.
                for (PayOrders order : payOrdersArrayList) {
                    if (order.getType().equals("4") || order.getType().equals("3") || order.getType().equals("3/4")) {
                        if (order.getAmount() == 0) {
                            wxAliPayResult(order, paytype, code);
                            break;
                        }

                    }
                }
            }

            @Override
            public void mgr_completionFaile(String message, final String paytype, final String order_id) {
                closeLoading();
                // When an order id comes back with the failure, the charge may have gone through,
                // so the cashier decides. On confirmation the row is recorded with "sdqr" plus
                // that id, a marker that resetPayList strips.
                if (order_id == null) {
                    showToast(message);

                } else {
                    //有订单号时由收银员确认是否已扣款
                    new ConfirmPromptDialog(PayActivity.this, "提示", "确认已扣款吗?", "取消", "已扣款", new ConfirmPromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            for (PayOrders order : payOrdersArrayList) {
                                if (order.getType().equals("4") || order.getType().equals("3") || order.getType().equals("3/4")) {
                                    if (order.getAmount() == 0) {
                                        wxAliPayResult(order, paytype, "sdqr" + order_id);
                                        break;
                                    }

                                }
                            }
                        }
                    });


                }
            }
        };
    }

    /**
     * Maps the returned paytype to the row's real name and type. Any unmatched value is treated as
     * 微信 type "3". The amount recorded is sjjeamount.
     */
    private void wxAliPayResult(PayOrders order, String paytype, String code) {

        if (paytype.equals("ALIPAY") || paytype.equals("020") || paytype.equals("pay.alipay.micropay")) {//判断真正的支付类型
            order.setName("支付宝");
            order.setType("4");
        } else if (paytype.equals("UNIONPAY") || paytype.equals("pay.unionpay.micropay")) {//判断真正的支付类型
            order.setName("银联二维码");
            order.setType("22");
        } else if (paytype.equals("BESTPAY") || paytype.equals("pay.bestpay.micropay")) {//翼支付
            order.setName("翼支付");
            order.setType("21");
        } else {
            order.setName("微信");
            order.setType("3");
        }
        order.setAmount(sjjeamount);
        order.setObj1(code);
        checkListAmount(order);
    }

    /**
     * What is still due, at two decimals. Cash change makes it negative. Example: ysamount 37.5
     * with 50 cash gives -12.5.
     */
    private double getlastAmount() {
        double sum_amount = 0;
        for (PayOrders order : payOrdersArrayList) {
            sum_amount += order.getAmount();
        }
        return DoubleSave.doubleSaveTwo(ysamount - sum_amount);
    }

    /**
     * Refreshes the list, then finishes the payment once the rounded sum of all row amounts
     * reaches ysamount.
     */
    private void checkListAmount(PayOrders order) {
        payteAdapter.notifyDataSetChanged();

        double sum_amount = 0;
        for (PayOrders order1 : payOrdersArrayList) {
            sum_amount += order1.getAmount();
        }

        if (DoubleSave.doubleSaveTwo(sum_amount) >= ysamount) {
            //支付成功
            paySuccess();
        }
    }

    ScanPayManger scanPayManger = null;

    private void paySuccess() {
        // moshi "0" saves the order as type "1"; any other value saves it as "-1".
        String type = moshi.equals("0") ? "1" : "-1";

        List<Details> detailsList1 = new ArrayList<>();
        for (LSDetails lsDetails : lsDetailsList) {
            Details details1 = Tool.lsDetailToDetail(lsDetails);
            detailsList1.add(details1);
        }
        List<PayOrders> payOrdersList = new ArrayList<>();
        // Only rows that hold an amount are saved and printed.
        for (PayOrders o : payOrdersArrayList) {
            if (o.getAmount() != 0) {
                payOrdersList.add(o);
            }
        }
        Orders orders = DBHandleTool.saveData(type, detailsList1, payOrdersList, member, ysamount, sysy, order_id);
        // A null result means the save failed, so the method stops before printing, uploading or
        // opening the success screen.
        if (orders == null) {
            showToast("数据保存失败");
            return;
        }
        // Printing is on unless IS_PRINTER was stored as false.
        boolean IS_PRINTER = SPHelper.getInstance().getBoolean("IS_PRINTER", true);
        if (IS_PRINTER) {
            PrinterUtil.getInstance().print("", this, orders, member, detailsList1, payOrdersList);
        }

        //上传订单
        UpLoadData.getInstance().up();

        // Opens the success screen with the saved order, then clears the stored cart lines and the
        // stored member.
        Intent it = new Intent(this, PaySuccessActivity.class);
        it.putExtra("order", orders);
        it.putExtra("type", type);
        startActivity(it);
        //清空原来的小票
        DBHandleTool.deleteYXDetails();
        DBHandleTool.saveLSMemner(null);
    }

    //搜索会员码
    private void seachMemberCode(String code, final int type) {
        // Posts base.mselect/getvipinfo with the stored logid and sysid and the code as "num" in
        // pds. errCode "100" means found. The result is parsed into member with Gson, and
        // cilckPayOrder is re-run for the first row whose numeric type equals type. Any other
        // errCode shows errMsg.
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "base.mselect");
        params.put("fun", "getvipinfo");

        JSONObject json = new JSONObject();
        try {
            json.put("num", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", json.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    JSONObject result = response.getJSONObject("result");
                    Gson gson = new Gson();
                    Type mtype = new TypeToken<Member>() {
                    }.getType();
                    member = gson.fromJson(result.toString(), mtype);
                    for (final PayOrders pay : payOrdersArrayList) {
                        if (Integer.parseInt(pay.getType()) == type) {
                            cilckPayOrder(pay);
                            return;
                        }
                    }
                } else {
                    showToast(response.getString("errMsg"));
                }
            }

            @Override
            public void failed(String errer) {
                showToast(errer + "网络请求失败");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the same guard as onBack to the hardware back key, consuming the key while any
        // tender is recorded.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getlastAmount() != ysamount) {
                showToast("请先重置支付方式");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
