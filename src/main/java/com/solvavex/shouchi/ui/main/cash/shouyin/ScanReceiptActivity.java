/*
 * Keeps a retail cart: items arrive by typed or camera-scanned barcode, from a picker screen or
 * from a held order, and each becomes an LSDetails line whose discounts are computed by the Tool,
 * MaiZengTool, GroupPromotionTool and ZHXCTool helpers against the current member. The cart lives
 * in detailsArrayList and the member in member. Changes end in reloadData, which totals ysje,
 * refreshes the list and rewrites the cart to the database, and initLeftDetail reads it back on
 * the next onCreate. Members are looked up over HTTP, a cart can be held as an Orders record, and
 * settle passes a copy of the lines to a payment activity; onNewIntent handles the "pay" answer
 * and any incoming goods or held orders.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.ConfirmPromptDialog;
import com.solvavex.shouchi.dialog.PromptDialog;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.model.LSDetails;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.Orders;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cash.adapter.ScanReceiptAdapter;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.DZCUtil;
import com.solvavex.shouchi.util.DoubleSave;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.GroupPromotionTool;
import com.solvavex.shouchi.util.HttpClient;
import com.solvavex.shouchi.util.MaiZengTool;
import com.solvavex.shouchi.util.ManZengTool;
import com.solvavex.shouchi.util.Tool;
import com.solvavex.shouchi.util.ZHXCTool;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanReceiptActivity extends BaseActivity {
    @Bind(R.id.sale_et)
    EditText saleEt;
    @Bind(R.id.tv_order_id_show)
    TextView tvOrderIdShow;
    @Bind(R.id.tv_hy_name)
    TextView tvHyName;
    @Bind(R.id.tv_hy_jf)
    TextView tvHyJf;
    @Bind(R.id.tv_hy_ye)
    TextView tvHyYe;
    @Bind(R.id.ll_hy_show)
    LinearLayout llHyShow;
    @Bind(R.id.lv_goods)
    SwipeMenuListView lvGoods;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.ll_hy)
    LinearLayout llHy;
    @Bind(R.id.tv_qd)
    TextView tvQd;
    @Bind(R.id.tv_px)
    TextView tvPx;
    @Bind(R.id.tv_sl)
    TextView tvSl;
    ScanReceiptAdapter goodsAdapter;//左边已选商品适配器
    /**
     * The cart lines. initLeftDetail replaces this list with the one read from the database and
     * gives that same object to goodsAdapter, so later code clears and refills it in place instead
     * of reassigning it, or the adapter would keep showing an old list.
     */
    public List<LSDetails> detailsArrayList = new ArrayList<>();
    /**
     * Member whose prices apply to the cart, or null for none; initMember shows it, reprices the
     * lines and stores it, and initLeftDetail restores it through getLSMemner.
     */
    Member member;
    /**
     * Held in a field so the chooser's callback can dismiss the dialog that invoked it; each new
     * chooser replaces it.
     */
    StringDialog stringDialog = null;
    /**
     * Cart total from the last reloadData, rounded to two decimals; settle refuses zero and
     * forwards it as "ysje", and holding stores it with the order.
     */
    double ysje = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_scan_receipt);
        ButterKnife.bind(this);
        // The "moshi" extra picks the title, "0" giving the retail checkout title and any other
        // value the retail return title; settle forwards the same extra unchanged to the payment
        // screen.
        if (getIntent().getStringExtra("moshi").equals("0")) {
            setTitle("零售收银");
        } else {
            setTitle("零售退货");
        }
        setMenuImage(R.mipmap.ljt);
        // An editor action (the Enter or Done key) reads the text, clears the field so the next
        // code starts empty, and searches unless the text is blank; returning false leaves the
        // default handling in place.
        saleEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                String str = saleEt.getText().toString().trim();
                saleEt.setText("");
                if (str.length() == 0) {
                    return false;
                }
                seachGoodsBarcode(str, false);
                return false;
            }
        });
        // Focus starts in the entry field so scanned text lands there without a tap.
        saleEt.setFocusableInTouchMode(true);
        saleEt.setFocusable(true);
        saleEt.requestFocus();
        // Must follow ButterKnife.bind, since it sets up lvGoods and the member views and ends in
        // reloadData.
        initLeftDetail();
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        // The menu icon empties the cart after confirmation; when there are no lines it does
        // nothing and shows no dialog.
        if (detailsArrayList.size() == 0) {
            return;
        }
        new ConfirmPromptDialog(this, "提示", "清空购物车?", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
            @Override
            public void clickConfirm() {
                detailsArrayList.clear();
                member = null;
                // The stored lines and stored member are removed too, so the cleared cart does not
                // come back from the database on the next launch.
                DBHandleTool.deleteYXDetails();
                DBHandleTool.saveLSMemner(null);
                reloadData();
                initMember();
            }
        });
    }

    @Override
    public void onBack(View v) {
        if (detailsArrayList.size() == 0) {
            super.onBack(v);
            return;
        }
        // Leaving with lines in the cart needs confirmation; this path deletes nothing, so the
        // lines last written by reloadData stay stored.
        new ConfirmPromptDialog(this, "提示", "购物车有未结算的商品,是否返回?", "取消", "返回", new ConfirmPromptDialog.ClickCallback() {
            @Override
            public void clickConfirm() {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors onBack: with lines present a confirmation is shown and
        // super is skipped, so the default back action does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (detailsArrayList.size() != 0) {
                new ConfirmPromptDialog(this, "提示", "购物车有未结算的商品,是否返回?", "取消", "返回", new ConfirmPromptDialog.ClickCallback() {
                    @Override
                    public void clickConfirm() {
                        finish();
                    }
                });
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume the soft keyboard stays hidden and the window pans rather than resizes,
        // so entry relies on a scanner or the buttons.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Three kinds of new intent are handled in this order, each returning once matched: a
        // "goods" list is added item by item, a "pay" extra of "ok" empties cart and member, and a
        // "detailsList" replaces the cart; an intent with none of them changes nothing.
        List<Goods> checkedGoodsList = (List<Goods>) intent.getSerializableExtra("goods");
        if (checkedGoodsList != null && checkedGoodsList.size() !=
                0) {
            for (Goods goods : checkedGoodsList) {
                addChooseGoods(goods);
            }
            return;
        }
        //支付完成
        String pay = intent.getStringExtra("pay");
        if (pay != null && pay.equals("ok")) {
            // Cleared in place because goodsAdapter holds this object; initMember then stores the
            // null member, and reloadData writes the empty cart.
            detailsArrayList.clear();
            member = null;
            initMember();
            reloadData();
            return;
        }
        //读取挂单数据
        List<LSDetails> list = (List<LSDetails>) intent.getSerializableExtra("detailsList");
        if (list != null) {
            detailsArrayList.clear();
            detailsArrayList.addAll(list);
            // The held order's member may be null, in which case initMember shows the member
            // search entry again.
            member = (Member) intent.getSerializableExtra("member");
            initMember();
            reloadData();
        }
    }

    /**
     * 挑选商品
     *
     * @param goods
     */
    private void addChooseGoods(Goods goods) {
        // Zero units count as one. Only scale lines merge: goods with dzc "3" join an existing dzc
        // "3" line with the same id whose DpAmount equals the goods' Lsj, compared exactly. Other
        // goods, and a scale item at a different price, get a new line.
        if (goods.getNumber() == 0) {
            goods.setNumber(1);
        }
        boolean isAdd = false;
        for (LSDetails detailsBean : detailsArrayList) {
            //判断散装商品
            if (goods.getDzc().equals("3")) {
                if (detailsBean.getDzc().equals("3")) {
                    //判断id
                    if (detailsBean.getId().equals(goods.getId())) {
                        //判断价格
                        if (detailsBean.getDpAmount() == goods.getLsj()) {
                            // Each discount is rescaled to the new quantity before Number changes,
                            // since the division uses the old Number; for example cxzkje 1.0 on 2
                            // units plus 3 more gives 1.0 / 2 * 5 = 2.5.
                            detailsBean.setCxzkje(detailsBean.getCxzkje()
                                    / detailsBean.getNumber() * (detailsBean.getNumber() + goods.getNumber()));
                            detailsBean.setDpzkje(detailsBean.getDpzkje()
                                    / detailsBean.getNumber() * (detailsBean.getNumber() + goods.getNumber()));
                            detailsBean.setHyzkje(detailsBean.getHyzkje()
                                    / detailsBean.getNumber() * (detailsBean.getNumber() + goods.getNumber()));
                            detailsBean.setFlzkje(detailsBean.getFlzkje()
                                    / detailsBean.getNumber() * (detailsBean.getNumber() + goods.getNumber()));
                            detailsBean.setNumber(detailsBean.getNumber() + goods.getNumber());
                            // The merged line re-runs the set-meal, MaiZeng and both combo passes,
                            // with false in the flag where a new line passes true.
                            Tool.handleLFZKAndGoods(member, goods, detailsBean);
                            Tool.handleNNZKAndGoods(member, goods, detailsBean);
                            /**迈增**/
                            MaiZengTool.handleMaiZengGoods(member, detailsArrayList, detailsBean, false);
                            /**组合促销**/
                            GroupPromotionTool.handleGroupZKAndGoods(member, detailsArrayList, detailsBean, false, false);
                            /**组合x折x元**/
                            ZHXCTool.handleGroupZKAndGoods(member, detailsArrayList, detailsBean, false, false);
                            // Member amounts are recomputed over the whole list before this line's
                            // discount is summed.
                            Tool.handleMemberZKAmount(detailsArrayList);
                            Tool.handleDiscount(detailsBean);
                            isAdd = true;
                            break;

                        }
                    }
                }
            }

        }
        // A new line is fully priced before it is appended, so the MaiZeng and combo passes see
        // the list without it: promotion, x yuan x discount, set meal, the list-wide passes,
        // member pricing, member amounts, then the discount total.
        if (isAdd == false) {
            LSDetails detailsBean = Tool.getGoodsToDetail(goods);
            detailsBean.setNumber(goods.getNumber());
            //促销
            Tool.handlePromotionAndGoods2(member, goods, detailsBean);
            //x元加x折
            Tool.handlePromotionZKAndGoods(member, goods, detailsBean);
            //套餐
            Tool.handleLFZKAndGoods(member, goods, detailsBean);
            Tool.handleNNZKAndGoods(member, goods, detailsBean);
            /**迈增**/
            MaiZengTool.handleMaiZengGoods(member, detailsArrayList, detailsBean, true);
            /**组合促销**/
            GroupPromotionTool.handleGroupZKAndGoods(member, detailsArrayList, detailsBean, true, false);
            /**组合x折x元**/
            ZHXCTool.handleGroupZKAndGoods(member, detailsArrayList, detailsBean, true, false);
            Tool.handleMemberAndGoods2(member, goods, detailsBean);
            Tool.handleMemberZKAmount(detailsArrayList);
            Tool.handleDiscount(detailsBean);
            detailsArrayList.add(detailsBean);

        }
        reloadData();
    }

    /**
     * 加载挂单
     */
    private void loadGuaDan() {
        // The button text also serves as its mode, since onViewClicked compares it with "挂单". With
        // lines in the cart it offers to hold them. With an empty cart it shows "取单(n)" for n
        // stored held orders, or "挂单" when there are none.
        if (detailsArrayList.size() != 0) {
            tvQd.setText("挂单");
            return;
        }
        List guaDanData = DBHandleTool.getGuaDanData();
        if (guaDanData.size() == 0) {
            tvQd.setText("挂单");
        } else {
            tvQd.setText("取单(" + guaDanData.size() + ")");
        }
    }

    /**
     * 初始化左边商品信息列表
     */
    private void initLeftDetail() {
        // Replaces the field's initial empty list with the stored cart.
        detailsArrayList = DBHandleTool.getYXDetails();
        goodsAdapter = new ScanReceiptAdapter(ScanReceiptActivity.this, detailsArrayList);
        lvGoods.setAdapter(goodsAdapter);
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens GoodsInfoActivity with the row index under request 992. On return
                // onActivityResult re-reads the cart from the database, unless the result code is
                // 2, which only the scan branch handles.
                Intent intent = new Intent(ScanReceiptActivity.this, GoodsInfoActivity.class);
                intent.putExtra("index", position);
                startActivityForResult(intent, 992);
            }
        });
        goodsAdapter.setClickNumberInterface(new ScanReceiptAdapter.ClickNumberInterface() {
            @Override
            public void click(int position) {
                // The tapped line is captured so the quantity dialog's callback updates that
                // object directly.
                LSDetails detailsBean = detailsArrayList.get(position);
                new ChangeGoodsNum(ScanReceiptActivity.this, detailsBean, new ChangeGoodsNum.ChangeGoodsNumInterface() {
                    @Override
                    public void confirms(double number) {
                        // The four discounts are rescaled in proportion before the new quantity is
                        // set; for example hyzkje 0.6 on 3 units changed to 1 gives 0.6 / 3 * 1 =
                        // 0.2.
                        double oldNumber = detailsBean.getNumber();
                        //促销
                        detailsBean.setCxzkje(detailsBean.getCxzkje() / detailsBean.getNumber() * number);
                        detailsBean.setDpzkje(detailsBean.getDpzkje() / detailsBean.getNumber() * number);

                        //会员折扣
                        detailsBean.setHyzkje(detailsBean.getHyzkje() / detailsBean.getNumber() * number);
                        //方案折扣
                        detailsBean.setFlzkje(detailsBean.getFlzkje() / detailsBean.getNumber() * number);
                        detailsBean.setNumber(number);
                        // A smaller quantity clears the MaiZeng, combo and x-zhe-x-yuan
                        // assignments on every line, because those passes take the whole list. It
                        // then re-runs the set-meal passes on this line and rebuilds the rest
                        // below.
                        if (oldNumber > number) {
                            for (LSDetails bean : detailsArrayList) {
                                bean.setGroupzkId("");
                                bean.setGroupzkje(0);
                                bean.setMaizengje(0);
                                bean.setMaizengId("");
                                /**x折加x元 **/
                                bean.setPopbillno("");
                                bean.setPopid("");

                            }
                            //套餐
                            Tool.handleLFZKAndGoods(member, null, detailsBean);
                            Tool.handleNNZKAndGoods(member, null, detailsBean);

                            // Each line is repriced with its combo parts at zero: discount is the
                            // sum of its ten parts, total is number times price, amount is total
                            // minus discount and dpAmount is amount per unit; for example 2 units
                            // at 5 with 1.5 discount give total 10, amount 8.5 and dpAmount 4.25.
                            for (LSDetails bean : detailsArrayList) {
                                Tool.handleMemberAndGoods2(member, null, bean);
                                bean.setDiscount(bean.getCxzkje() + bean.getDpzkje() +
                                        bean.getMjzkje() + bean.getZdzkje() + bean.getHyzkje() + bean.getFlzkje() + bean.getNzkje() + bean.getLfzkje() + bean.getMaizengje() + bean.getGroupzkje());
                                bean.setTotalAmount(bean.getNumber() * bean.getPrice());
                                bean.setAmount(bean.getTotalAmount() - bean.getDiscount());
                                bean.setDpAmount(bean.getAmount() / bean.getNumber());

                            }
                            //重新计算迈增
                            for (int i = 0; i < detailsArrayList.size(); i++) {
                                // The three list-wide passes run in turn over all lines: MaiZeng,
                                // then group promotion, then the x-zhe-x-yuan combo. Their last
                                // flag is true, unlike the false used when adding.
                                LSDetails bean = detailsArrayList.get(i);
                                MaiZengTool.handleMaiZengGoods(member, detailsArrayList, bean, false);

                            }
                            //重新计算组合促销商品
                            for (int i = 0; i < detailsArrayList.size(); i++) {
                                LSDetails bean = detailsArrayList.get(i);
                                GroupPromotionTool.handleGroupZKAndGoods(member, detailsArrayList, bean, false, true);
                            }
                            //重新计算组合x折x元商品
                            for (int i = 0; i < detailsArrayList.size(); i++) {
                                LSDetails bean = detailsArrayList.get(i);
                                ZHXCTool.handleGroupZKAndGoods(member, detailsArrayList, bean, false, true);
                            }
                        } else if (oldNumber < number) {
                            //套餐
                            Tool.handleLFZKAndGoods(member, null, detailsBean);
                            Tool.handleNNZKAndGoods(member, null, detailsBean);
                            /**迈增**/
                            MaiZengTool.handleMaiZengGoods(member, detailsArrayList, detailsBean, false);
                            /**组合促销**/
                            GroupPromotionTool.handleGroupZKAndGoods(member, detailsArrayList, detailsBean, false, false);
                            /**组合x折x元**/
                            ZHXCTool.handleGroupZKAndGoods(member, detailsArrayList, detailsBean, false, false);
                        }
                        // A larger quantity re-runs only this line's passes and clears nothing. An
                        // unchanged quantity enters neither branch and reaches only these member
                        // amounts and discount totals before the refresh.
                        Tool.handleMemberZKAmount(detailsArrayList);
                        Tool.handleDiscount(detailsBean);
                        reloadData();//刷新数据
                    }
                });
            }
        });
        // The stored member is restored only after goodsAdapter exists, because initMember ends in
        // reloadData, which notifies the adapter.
        member = DBHandleTool.getLSMemner();
        initMember();
        reloadData();


        setSwipeListView();

    }

    /**
     * 配置商品列表删除
     */
    private void setSwipeListView() {
        // Each row offers one red delete item, 90 dp wide.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xD9, 0x47, 0x47)));
                openItem.setWidth(dp2px(90));
                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);

            }
        };
        lvGoods.setMenuCreator(creator);
        lvGoods.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Removing a line clears the MaiZeng, combo and x-zhe-x-yuan assignments on every
                // remaining line and reprices each with the same formulas as a quantity decrease.
                // The three list-wide passes then re-run, so those promotions are rebuilt from the
                // lines that are left.
                detailsArrayList.remove(position);
                //重新计算商品关联的会员
                for (LSDetails bean : detailsArrayList) {
                    bean.setMaizengId("");
                    bean.setMaizengje(0);
                    /**组合促销**/
                    bean.setGroupzkId("");
                    bean.setGroupzkje(0);

                    /**x折加x元 **/
                    bean.setPopbillno("");
                    bean.setPopid("");
                    Tool.handleMemberAndGoods2(member, null, bean);
                    bean.setDiscount(bean.getCxzkje() + bean.getDpzkje() +
                            bean.getMjzkje() + bean.getZdzkje() + bean.getHyzkje() + bean.getFlzkje() + bean.getNzkje() + bean.getLfzkje() + bean.getMaizengje() + bean.getGroupzkje());
                    bean.setTotalAmount(bean.getNumber() * bean.getPrice());
                    bean.setAmount(bean.getTotalAmount() - bean.getDiscount());
                    bean.setDpAmount(bean.getAmount() / bean.getNumber());


                }
                //重新计算迈增
                for (int i = 0; i < detailsArrayList.size(); i++) {
                        LSDetails bean = detailsArrayList.get(i);
                        MaiZengTool.handleMaiZengGoods(member, detailsArrayList, bean, false);
                }
                //重新计算组合促销商品
                for (int i = 0; i < detailsArrayList.size(); i++) {
                    LSDetails bean = detailsArrayList.get(i);
                    GroupPromotionTool.handleGroupZKAndGoods(member, detailsArrayList, bean, false, true);
                }
                //重新计算组合x折x元商品
                for (int i = 0; i < detailsArrayList.size(); i++) {
                    LSDetails bean = detailsArrayList.get(i);
                    ZHXCTool.handleGroupZKAndGoods(member, detailsArrayList, bean, false, true);
                }
                Tool.handleMemberZKAmount(detailsArrayList);
                reloadData();
                // Returning false lets the swipe menu close after the delete.
                return false;
            }
        });

    }

    /**
     * Converts dp to pixels with the screen density and truncates; for example 90 dp at density
     * 2.0 gives 180 pixels.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * 初始化会员信息
     */
    private void initMember() {
        // Member changes pass through here. The search entry and the member card swap visibility,
        // the cart is repriced for the new member or for none, and the member is stored, with null
        // clearing the stored one.
        if (member != null) {
            llHy.setVisibility(View.GONE);
            llHyShow.setVisibility(View.VISIBLE);
            tvOrderIdShow.setText(member.getNum());
            tvHyJf.setText("积分:  " + member.getJfye());
            tvHyName.setText("姓名:  " + member.getName());
            tvHyYe.setText("余额:  " + member.getMzye());
        } else {
            llHy.setVisibility(View.VISIBLE);
            llHyShow.setVisibility(View.GONE);
        }
        addMemberHandleDetail();
        DBHandleTool.saveLSMemner(member);
    }

    /**
     * 给商品添加会员改价信息
     */
    private void addMemberHandleDetail() {
        // Applies the member's pricing to all lines, then refreshes totals and storage.
        Tool.addMemberHandleList(member, detailsArrayList);
        reloadData();

    }

    /**
     * isFormCamera marks a code from the camera scanner. After a line is added, or after a
     * not-found prompt is confirmed, requestCemera(1) reopens the scanner so scanning continues.
     * In the chooser paths it reopens only once an entry is picked.
     */
    public void seachGoodsBarcode(String barcode, boolean isFormCamera) {
        HashMap<String, Object> dzcMap = DZCUtil.getInstance().handleDZCCode(barcode);
        // A non-empty map from DZCUtil means a scale label: "code" finds the goods, "je" holds the
        // amount and "sl" the quantity if present. Any other code is searched as an ordinary
        // barcode.
        if (dzcMap.keySet().size() != 0) {
            Goods goods = DBHandleTool.getdzcBarcodeGoods(dzcMap.get("code") + "");
            if (goods == null) {
                new PromptDialog(ScanReceiptActivity.this, "未找到商品", "条码:" + dzcMap.get("code"), "确认", new PromptDialog.ClickCallback() {
                    @Override
                    public void clickConfirm() {
                        if (isFormCamera) {
                            requestCemera(1);
                        }
                    }
                });
                return;
            }
            if (dzcMap.containsKey("sl")) {
                // The map values must be boxed Double or these casts throw; passing a quantity of
                // 0 selects the amount-only mode.
                dzcGoodsAddGoods(barcode, goods, (double) dzcMap.get("je"), (double) dzcMap.get("sl"));
            } else {
                dzcGoodsAddGoods(barcode, goods, (double) dzcMap.get("je"), 0);
            }

            if (isFormCamera) {
                requestCemera(1);
            }
        } else {
            // One match is added directly; several go into a chooser whose entries follow list
            // order, so the chosen index maps back to list.
            final List<Goods> list = DBHandleTool.getBarcodeGoods(barcode);
            if (list == null || list.size() == 0) {
                new PromptDialog(ScanReceiptActivity.this, "未找到商品", "条码:" + barcode, "确认", new PromptDialog.ClickCallback() {
                    @Override
                    public void clickConfirm() {
                        if (isFormCamera) {
                            requestCemera(1);
                        }
                    }
                });
                return;
            }
            //判断list长度 1直接添加，多个就全部放到弹框中

            if (list.size() == 1) {
                choosePtgoods(list.get(0), isFormCamera);
            } else {
                List<String> listStr = new ArrayList<>();
                for (Goods goods : list) {
                    listStr.add(goods.getName() + "  " + goods.getBarcode());
                }
                stringDialog = new StringDialog(ScanReceiptActivity.this, "选择商品", R.style.MyDialogStyle, listStr, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String str, int index) {
                        stringDialog.dismiss();
                        Goods goods = list.get(index);
                        choosePtgoods(goods, isFormCamera);
                    }
                });
                stringDialog.show();
            }
        }
    }

    private void choosePtgoods(Goods goods, boolean isCamera) {
        // Goods with bmlx "5" are not added themselves; the user picks one of their variants in
        // showZGoods, and that variant is added as one unit.
        if (goods.getBmlx().equals("5")) {//组装商品
            showZGoods(goods, isCamera);
        } else {//普通
            goods.setNumber(1);
            addChooseGoods(goods);
            if (isCamera) {
                requestCemera(1);
            }
        }
    }

    public void showZGoods(Goods goods, boolean isCamera) {
        // Variants from getZSPGoods are listed as colorname-sizename in list order, so the chosen
        // index maps straight to listZGoods.
        final List<Goods> listZGoods = DBHandleTool.getZSPGoods(goods);
        List<String> listStr = new ArrayList<>();
        for (Goods detailsBean : listZGoods) {
            listStr.add(detailsBean.getColorname() + "-" + detailsBean.getSizename());


        }

        stringDialog = new StringDialog(ScanReceiptActivity.this,
                goods.getName(), R.style.MyDialogStyle, listStr, new StringDialog.StringDialogInterface() {
            @Override
            public void chooseString(String str, int index) {
                stringDialog.dismiss();
                Goods zGoods = listZGoods.get(index);
                zGoods.setNumber(1);
                addChooseGoods(zGoods);
                if (isCamera) {
                    requestCemera(1);
                }

            }
        });
        stringDialog.show();
    }

    private void dzcGoodsAddGoods(String barcode, Goods goods, double dzcAmount, double dzcnumber) {
        // Scale goods always become a new line here and never merge with an earlier one. With
        // quantity 0 the label gave only an amount, and the quantity is derived from that amount.
        if (dzcnumber == 0) {
            LSDetails lsDetailsBean = Tool.getGoodsToDetail(goods);
            //获取到的商品信息
            lsDetailsBean.setBarcode(barcode);
            Tool.handlePromotionAndGoods(member, goods, lsDetailsBean);
            if (lsDetailsBean.getCxzkje() != 0) {
                // With a promotion, quantity is the amount over the promotional unit price to four
                // decimals, and the printed amount is kept; for example price 10, dpAmount 8 and
                // amount 20 give number 2.5, total 25 and cxzkje 5.
                lsDetailsBean.setNumber(DoubleSave.doubleSaveFour((double) dzcAmount / lsDetailsBean.getDpAmount()));
                //购买商品实际价格
                lsDetailsBean.setAmount(dzcAmount);
                //商品的原价
                lsDetailsBean.setTotalAmount(lsDetailsBean.getNumber() * lsDetailsBean.getPrice());
                //促销折扣金额
                lsDetailsBean.setCxzkje(lsDetailsBean.getTotalAmount() - lsDetailsBean.getAmount());
                lsDetailsBean.setDiscount(lsDetailsBean.getCxzkje());
            } else {
                // Without one, quantity is the amount over list price (12.6 / 4.2 = 3.0). The
                // printed amount becomes the total, and the later passes subtract their discounts
                // from it.
                lsDetailsBean.setNumber(DoubleSave.doubleSaveFour(dzcAmount / lsDetailsBean.getPrice()));
                //商品的原价
                lsDetailsBean.setTotalAmount(dzcAmount);
                Tool.handlePromotionZKAndGoods2(member, goods, lsDetailsBean);
                Tool.handleLFZKAndGoods(member, goods, lsDetailsBean);
                Tool.handleNNZKAndGoods(member, goods, lsDetailsBean);
                Tool.handleMemberAndGoods2(member, goods, lsDetailsBean);
                //计算商品的实际折扣
                lsDetailsBean.setDiscount(lsDetailsBean.getCxzkje() + lsDetailsBean.getDpzkje() +
                        lsDetailsBean.getMjzkje() + lsDetailsBean.getZdzkje() + lsDetailsBean.getHyzkje() + lsDetailsBean.getFlzkje() + lsDetailsBean.getNzkje() + lsDetailsBean.getLfzkje() + lsDetailsBean.getMaizengje() + lsDetailsBean.getGroupzkje());
                //购买商品实际价格
                lsDetailsBean.setAmount(dzcAmount - lsDetailsBean.getDiscount());
                // The unit price is recomputed to two decimals only when some discount applies;
                // otherwise it stays the list price.
                if (lsDetailsBean.getDiscount() != 0) {
                    lsDetailsBean.setDpAmount(DoubleSave.doubleSaveTwo(lsDetailsBean.getAmount() / lsDetailsBean.getNumber()));
                } else {
                    lsDetailsBean.setDpAmount(lsDetailsBean.getPrice());
                }
            }

            detailsArrayList.add(lsDetailsBean);

            reloadData();
        } else {
            LSDetails lsDetailsBean = Tool.getGoodsToDetail(goods);
            //获取到的商品信息
            lsDetailsBean.setBarcode(barcode);
            lsDetailsBean.setNumber(dzcnumber);
            // With a quantity on the label, the list-price total is quantity times price to three
            // decimals.
            lsDetailsBean.setTotalAmount(DoubleSave.doubleSaveThree(dzcnumber * lsDetailsBean.getPrice()));
            double dzcPrice = Tool.queryPromotionAndGoods(member, goods, lsDetailsBean);
            // dzcPrice is the promotional unit price. If the list total matches the printed
            // amount, the promotion is applied when dzcPrice differs from list price. Otherwise it
            // is applied when dzcPrice is below the printed unit price, and if not, the gap is
            // booked as cxzkje. For example, 2 units at 10 printed as 18 with dzcPrice 10: 10 is
            // not below 9, so cxzkje = 20 - 18 = 2.
            if (DoubleSave.doubleSaveThree(lsDetailsBean.getTotalAmount()) == DoubleSave.doubleSaveThree(dzcAmount)) {
                if (dzcPrice != lsDetailsBean.getPrice()) {
                    Tool.handlePromotionAndGoods2(member, goods, lsDetailsBean);
                }
            } else {
                if (dzcPrice < DoubleSave.doubleSaveThree(dzcAmount / dzcnumber)) {
                    Tool.handlePromotionAndGoods2(member, goods, lsDetailsBean);
                } else {
                    //促销折扣金额
                    lsDetailsBean.setCxzkje(lsDetailsBean.getTotalAmount() - DoubleSave.doubleSaveThree(dzcAmount));
                }
            }
            //x元加x折
            Tool.handlePromotionZKAndGoods2(member, goods, lsDetailsBean);
            //套餐
            Tool.handleLFZKAndGoods(member, goods, lsDetailsBean);
            Tool.handleNNZKAndGoods(member, goods, lsDetailsBean);
            Tool.handleMemberAndGoods2(member, goods, lsDetailsBean);


            //计算商品的实际折扣
            lsDetailsBean.setDiscount(lsDetailsBean.getCxzkje() + lsDetailsBean.getDpzkje() +
                    lsDetailsBean.getMjzkje() + lsDetailsBean.getZdzkje() + lsDetailsBean.getHyzkje() + lsDetailsBean.getFlzkje() + lsDetailsBean.getNzkje() + lsDetailsBean.getLfzkje() + lsDetailsBean.getMaizengje() + lsDetailsBean.getGroupzkje());
            //购买商品实际价格
            lsDetailsBean.setAmount(lsDetailsBean.getTotalAmount() - lsDetailsBean.getDiscount());
            if (lsDetailsBean.getDiscount() != 0) {
                lsDetailsBean.setDpAmount(DoubleSave.doubleSaveTwo(lsDetailsBean.getAmount() / lsDetailsBean.getNumber()));
            } else {
                lsDetailsBean.setDpAmount(lsDetailsBean.getPrice());
            }
            detailsArrayList.add(lsDetailsBean);

            reloadData();
        }

    }

    /**
     * 改变数据后,界面刷新
     */
    public void reloadData() {
        // Recomputes totals from the lines and then persists the cart. Each non-scale line counts
        // as one item. ysje is the sum of amounts to two decimals, tvPx shows the number of lines
        // and tvSl the item count.
        double mje = 0;//商品应收金额
        double sl = 0;//商品件数
        for (LSDetails bean : detailsArrayList) {
            mje += bean.getAmount();
            //散称商品按数量计入总件数
            if (bean.getDzc().equals("3")) {
                // Scale lines add their quantity, e.g. 1 ordinary item plus 2.6 gives 3.6.
                sl = sl + bean.getNumber();

            } else {
                sl++;
            }
        }
        ysje = DoubleSave.doubleSaveTwo(mje);
        tvMoney.setText("￥" + ysje);
        tvPx.setText(detailsArrayList.size() + "");
        tvSl.setText(DoubleSave.doubleSaveTwo(sl) + "");
        //保存到数据库
        DBHandleTool.deleteYXDetails();
        // Together with the delete above, this rewrites the stored cart in full on each refresh,
        // so initLeftDetail and the 992 return read back exactly this list.
        DBHandleTool.insetLSDetails(detailsArrayList);

        //刷新适配器
        goodsAdapter.notifyDataSetChanged();


        //处理挂单
        loadGuaDan();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 answers the scanner opened by requestCemera(1); the "code" is searched
        // with isFormCamera true, so the camera reopens once the item is handled.
        if (resultCode == 2) {
            switch (requestCode) {
                case 1:
                    String barcode = data.getStringExtra("code");
                    seachGoodsBarcode(barcode, true);
                    break;
            }
        } else if (requestCode == 992) {
            //返回后刷新操作
            detailsArrayList.clear();
            // Refilled in place, since the adapter holds this list.
            detailsArrayList.addAll(DBHandleTool.getYXDetails());
            reloadData();
        } else if (requestCode == 77 && resultCode == 66) {
            String json = data.getStringExtra("member");
            Gson gson = new Gson();
            Member member = gson.fromJson(json, new TypeToken<Member>() {
            }.getType());
            // Only the member number from VipFavourActivity's JSON is used. The field member stays
            // unchanged until seachMemberCode's reply brings the full record.
            seachMemberCode(member.getNum());
        }
    }

    /**
     * 按会员号查询会员信息
     */
    private void seachMemberCode(String num) {
        // Posts getvipinfo to base.mselect with logid and sysid from SPHelper and the number as
        // JSON in "pds". errCode "100" means success: "result" becomes the member and initMember
        // reprices the cart. Any other code shows errMsg.
        HashMap<String, String> requestMap = new HashMap<>();
        SPHelper spHelper = SPHelper.getInstance();
        requestMap.put("logid", spHelper.getString("logid"));
        requestMap.put("sysid", spHelper.getString("sysid"));
        requestMap.put("model", "base.mselect");
        requestMap.put("fun", "getvipinfo");
        JSONObject ptJSONobject = new JSONObject();
        try {
            ptJSONobject.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestMap.put("pds", ptJSONobject.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), requestMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.get("errCode").toString();
                if (errCode.equals("100")) {
                    jsonObject = jsonObject.getJSONObject("result");
                    Gson gson = new Gson();
                    ScanReceiptActivity.this.member = gson.fromJson(jsonObject.toString(), new TypeToken<Member>() {
                    }.getType());
                    initMember();
                } else {//查询失败
                    showToast(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void failed(String errorMsg) {
                showToast(errorMsg + "网络请求失败");
            }
        });
    }


    /**
     * One handler for the seven clickable ids, chosen by view id.
     */
    @OnClick({R.id.iv_search_god, R.id.iv_scan, R.id.iv_choosegod, R.id.tv_canecl, R.id.ll_hy, R.id.tv_qd, R.id.settle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_god://搜索商品
                // Works like the editor action, except that blank input shows a prompt instead of
                // being ignored.
                String str = saleEt.getText().toString().trim();
                saleEt.setText("");

                if (str.length() == 0) {
                    showToast("请输入条码");
                    return;
                }
                seachGoodsBarcode(str, false);

                break;
            case R.id.iv_scan://扫码
                // The scanner's answer returns to onActivityResult as request 1 with result code
                // 2.
                requestCemera(1);

                break;
            case R.id.iv_choosegod://选择商品
                startActivity(PointSelectActivity.class);
                break;
            case R.id.tv_canecl://取消会员
                // Dropping the member through initMember reprices the cart without member prices
                // and clears the stored member.
                member = null;
                initMember();
                break;
            case R.id.ll_hy://会员搜索

                Intent it = new Intent(ScanReceiptActivity.this, VipFavourActivity.class);
                startActivityForResult(it, 77);
                break;
            case R.id.tv_qd:
                // The "gd" permission gates both holding and retrieving.
                if (!SPHelper.getInstance().getBoolean("gd")) {
                    showToast("您没有取单权限");
                    return;
                }
                if (tvQd.getText().toString().equals("挂单")) {
                    //挂单
                    if (detailsArrayList.size() == 0) {
                        showToast("没有商品");
                        return;
                    }
                    new ConfirmPromptDialog(ScanReceiptActivity.this, null, null, null, null, new ConfirmPromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            // Holding: one timestamp serves as the order's No and as each stored
                            // line's No, which links the lines to their Orders record with status
                            // "0". The working cart and its stored lines are cleared, and the
                            // member is saved as JSON in the order and dropped. reloadData then
                            // shows the new held count.
                            String time = GetData.getDataTime();
                            List<Details> list = new ArrayList<>();
                            for (LSDetails bean : detailsArrayList) {
                                Details detailsBean = Tool.lsDetailToDetail(bean);
                                detailsBean.setNo(time);
                                list.add(detailsBean);
                            }
                            Orders ordersBean = new Orders();
                            ordersBean.setCheckoutTime(time);
                            ordersBean.setGoodsSize(detailsArrayList.size());
                            ordersBean.setStutas("0");
                            ordersBean.setNo(time);
                            ordersBean.setYs_money(ysje);
                            DBHandleTool.deleteYXDetails();
                            DBHandleTool.insetDetails(list);
                            detailsArrayList.clear();
                            list.clear();

                            if (member != null) {
                                Gson gson = new Gson();
                                ordersBean.setMember(gson.toJson(member));
                                member = null;
                                initMember();
                            }
                            App.getInstance().getDaoSession().getOrdersDao().insert(ordersBean);
                            reloadData();
                        }
                    });
                } else {
                    startActivity(RestOrderActivity.class);
                }
                break;
            case R.id.settle://付款
                // Settling needs at least one line and a non-zero total.
                if (detailsArrayList.size() == 0) {
                    showToast("没有商品");
                    return;
                }
                if (ysje == 0) {
                    showToast("金额不能为0");
                    return;
                }
                Gson gson = new Gson();
                // The Gson round trip deep-copies the lines, so ManZengTool and the payment screen
                // work on the copy, not on the cart; ManZengTool's result is sent as "mzje".
                String jsonStr = gson.toJson(detailsArrayList);
                final List<LSDetails> list = gson.fromJson(jsonStr, new TypeToken<List<LSDetails>>() {
                }.getType());
                //满赠计算
                double zkDouble = ManZengTool.handleManZeng(list, member);
                Intent intent;
                // The IS_LKL preference, false when unset, chooses LKLPayActivity over
                // PayActivity; both receive the same extras.
                if (SPHelper.getInstance().getBoolean("IS_LKL", false)) {
                     intent = new Intent(ScanReceiptActivity.this, LKLPayActivity.class);
                } else {
                     intent = new Intent(ScanReceiptActivity.this, PayActivity.class);
                }
                intent.putExtra("moshi", getIntent().getStringExtra("moshi"));
                intent.putExtra("ysje", ysje);
                intent.putExtra("member", member);
                intent.putExtra("mzje", zkDouble);
                intent.putExtra("goods", (Serializable) list);
                startActivity(intent);
                break;
        }
    }

}
