/*
 * Edits one line of the current sale, picked from DBHandleTool.getYXDetails() by the "index"
 * extra: its quantity, its per-unit price after discount (zr) and its discount rate in percent
 * (zkl). Two text watchers keep zr and zkl in step, and the ischangezr and ischangezkl flags stop
 * each watcher from re-triggering the other. On confirm, the quantity and price are checked
 * against the stored discount limit. Per-unit discount amounts are then rescaled to the new
 * quantity, and promotions are recomputed for the edited line or the whole list, depending on
 * whether the quantity fell or rose. Finally the list is written back to the database and result
 * 992 is returned.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.LSDetails;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.DoubleSave;
import com.solvavex.shouchi.util.GroupPromotionTool;
import com.solvavex.shouchi.util.MaiZengTool;
import com.solvavex.shouchi.util.Tool;
import com.solvavex.shouchi.util.ZHXCTool;

import java.util.List;

public class GoodsInfoActivity extends BaseActivity {
    @Bind(R.id.imgView)
    ImageView imgView;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.barcode)
    TextView barcode;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.num)
    EditText num;
    @Bind(R.id.zr)
    EditText zr;
    @Bind(R.id.zkl)
    EditText zkl;

    /**
     * details is the same object as detailsList.get(index), so every setter called on it changes
     * the entry that is saved with the list on confirm.
     */
    LSDetails details;
    Member member;
    List<LSDetails> detailsList;
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_goodsinfo);
        ButterKnife.bind(this);
        setTitle("商品详情");

        // With no "index" extra the first line is edited; an index outside the list makes get
        // throw.
        index = getIntent().getIntExtra("index", 0);
        member = DBHandleTool.getLSMemner();
        detailsList = DBHandleTool.getYXDetails();
        details = detailsList.get(index);

        Glide.with(this).load(details.getPict()).placeholder(R.mipmap.sp_pic).dontAnimate().into(imgView);

        num.setText(DoubleSave.stringToString(details.getNumber()+""));
        name.setText(details.getName());
        barcode.setText("条码:" + details.getBarcode());
        price.setText("售价:￥" + details.getPrice()+"/"+details.getUnit());
        // zr starts from getDpAmount, the current per-unit amount after discounts, and not from
        // the list price shown above it.
        zr.setText(DoubleSave.doubleSaveTwo(details.getDpAmount()) + "");

        //计算折扣率
        if(details.getDpAmount()==details.getPrice()){
            zkl.setText("100");
        }else if(details.getPrice()==0){
            zkl.setText("0");
        }else {
            double v = details.getDpAmount() / details.getPrice() * 100;
            zkl.setText(DoubleSave.doubleSaveTwo(v) + "");
        }
        num.requestFocus();

        //判断是否称重商品
        if(!details.getDzc().equals("0")){
            num.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        //输入折后,计算折扣率
        zr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Writing zkl below fires zkl's watcher. Clearing ischangezkl first makes that
                // watcher return at once instead of writing zr back and looping.
                if(!ischangezr)return;
                ischangezkl = false;
                String str = s.toString();
                double v = 0;
                try {
                    // Empty or unparsable text leaves v at 0, so the rate shows "0".
                    v = Double.parseDouble(str);
                } catch (NumberFormatException e) { }
                if(v==0){
                    zkl.setText("0");
                }else {
                    if(details.getPrice()==0){
                        zkl.setText("0");
                    }else{
                        // e.g. 7.5 typed on a price of 10 gives a rate of 75.
                        double v2 = v / details.getPrice() * 100;
                        zkl.setText(DoubleSave.doubleSaveTwo(v2)+"");
                    }
                }
                ischangezkl = true;
            }
        });
        //输入折扣率,计算折后
        zkl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the zr watcher: ischangezr is cleared so setting zr here does not
                // recompute zkl.
                if(!ischangezkl)return;
                ischangezr = false;
                String str = s.toString();
                double v = 0;
                try {
                    v = Double.parseDouble(str);
                } catch (NumberFormatException e) { }
                if(v==0){
                    zr.setText("0");
                }else {
                    if(details.getPrice()==0){
                        zr.setText("0");
                    }else{
                        // e.g. a rate of 80 on a price of 10 gives 8.
                        double v2 = v / 100 * details.getPrice();
                        zr.setText(DoubleSave.doubleSaveTwo(v2)+"");
                    }
                }
                ischangezr = true;
            }
        });
    }
    /**
     * Both flags are true at rest; each watcher sets the other one false only while it writes its
     * partner field.
     */
    boolean ischangezkl = true;
    boolean ischangezr = true;

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                double numDouble = 0;
                try {
                    // A blank or unparsable quantity counts as 0 and is rejected before anything
                    // changes.
                    numDouble = Double.parseDouble(num.getText().toString());
                } catch (Exception e) { }
                if(numDouble == 0){
                    showToast("数量不能为0");
                    return;
                }
                double zrDouble = 0;
                try {
                    // An unparsable zr leaves zrDouble at 0, which then counts as a price change.
                    zrDouble = DoubleSave.doubleSaveTwo(Double.parseDouble(zr.getText().toString()));
                } catch (Exception e) { }
                if(zrDouble != details.getDpAmount()){
                    // The limit comes from the stored "max_zkl" percent, default "100", and is
                    // turned into a fraction, e.g. "80" becomes 0.8.
                    String max_zkl = SPHelper.getInstance().getString("max_zkl", "100");
                    double max_zklDouble = Double.parseDouble(max_zkl)/100;
                    try {
                        // The base is the current unit amount plus this line's per-unit share of
                        // the dpzkje and zdzkje discounts. e.g. dpAmount 8, dpzkje 4, zdzkje 0,
                        // number 2 gives a base of 10. Entering 7 gives 0.7, which is below 0.8
                        // and so is refused.
                        double zklDouble = DoubleSave.doubleSaveTwo(zrDouble / (details.getDpAmount() + (details.getDpzkje()+details.getZdzkje())/details.getNumber()));
                        if (zklDouble < max_zklDouble) {
                            showToast("您没有折扣权限:" + max_zkl);
                            return;
                        }
                    } catch (NumberFormatException e) {
                    }
                }

                // The old quantity is kept before setNumber, because it picks the recompute branch
                // below and divides the per-unit rescaling.
                double numOld = details.getNumber();
                //判断价格是否有更改
                if(DoubleSave.doubleSaveTwo(details.getDpAmount()) != zrDouble){
                    details.setNewprice(zrDouble);
                    details.setDpzkje((details.getPrice()-zrDouble)*numDouble);
                }else {
                    details.setDpzkje(details.getDpzkje()/details.getNumber()*numDouble);
                }

                //参加促销的金额刷新
                details.setCxzkje(details.getCxzkje()/details.getNumber()*numDouble);
                //参加会员折扣金额刷新
                details.setHyzkje(details.getHyzkje()/details.getNumber()*numDouble);
                //返利折扣金额刷新
                details.setFlzkje(details.getFlzkje()/details.getNumber()*numDouble);
                //更改数量
                details.setNumber(numDouble);
                // When the quantity drops, group, buy-gift and coupon results are cleared on every
                // line and then rebuilt. The loop variable shadows the field, so the calls between
                // the loops act on the edited line only.
                if(numOld > numDouble){
                    for (LSDetails details : detailsList) {
                        details.setGroupzkId("");
                        details.setGroupzkje(0);
                        details.setMaizengje(0);
                        details.setMaizengId("");

                        //清理卷折扣
                        details.setPopbillno("");
                        details.setPopid("");
                    }
                    Tool.handleLFZKAndGoods(member, null, details);//阶梯折扣参与
                    Tool.handleNNZKAndGoods(member, null, details);//N件N折参与
                    // Each line gets its member discount, then its totals: discount is the sum of
                    // the ten parts, total = number × price, amount = total − discount, and
                    // dpAmount = amount / number. e.g. 2 × 10 with 3 off gives 17, and a unit
                    // amount of 8.5.
                    for (LSDetails details : detailsList) {
                        Tool.handleMemberAndGoods2(member, null, details);
                        double discount = details.getCxzkje() + details.getDpzkje() + details.getMjzkje() + details.getZdzkje() + details.getHyzkje() +
                                details.getFlzkje() + details.getNzkje() + details.getLfzkje() + details.getMaizengje() + details.getGroupzkje();
                        details.setDiscount(discount);
                        double TotalAmount = details.getNumber() * details.getPrice();
                        details.setTotalAmount(TotalAmount);
                        details.setAmount(details.getTotalAmount() - details.getDiscount());
                        details.setDpAmount(details.getAmount()/details.getNumber());
                    }
                    // These three passes run over every line, and the group passes get true as
                    // their last argument, where the increase branch passes false.
                    for (int i = 0; i < detailsList.size(); i++) {//买增
                        LSDetails details = detailsList.get(i);
                        MaiZengTool.handleMaiZengGoods(member, detailsList, details, false);
                    }
                    for (int i = 0; i < detailsList.size(); i++) {//组合促销
                        LSDetails details = detailsList.get(i);
                        GroupPromotionTool.handleGroupZKAndGoods(member, detailsList, details, false, true);
                    }
                    for (int i = 0; i < detailsList.size(); i++) {//组合相处
                        LSDetails details = detailsList.get(i);
                        ZHXCTool.handleGroupZKAndGoods(member, detailsList, details, false, true);
                    }
                }else if(numOld < numDouble){
                    Tool.handleLFZKAndGoods(member, null, details);//阶梯折扣参与
                    Tool.handleNNZKAndGoods(member, null, details);//N件N折参与
                    MaiZengTool.handleMaiZengGoods(member, detailsList, details, false);//买增
                    GroupPromotionTool.handleGroupZKAndGoods(member, detailsList, details, false, false);//组合促销
                    ZHXCTool.handleGroupZKAndGoods(member, detailsList, details, false, false);//组合相处
                }
                Tool.handleMemberZKAmount(detailsList);//刷新折后
                Tool.handleDiscount(details);//刷新优惠
                // The stored sale is deleted first and then fully reinserted from detailsList, so
                // the saved rows match the edited list exactly.
                DBHandleTool.deleteYXDetails();
                DBHandleTool.insetLSDetails(detailsList);

                // The caller gets result code 992 with the original intent.
                setResult(992, getIntent());
                finish();
                break;
        }
    }
}
