/*
 * Applies a combination ("group") promotion to a scanned line and to the cart lines it combines
 * with. handleGroupZKAndGoods first rejects a scanned line that already carries another discount.
 * It then finds the promotions that list the scanned goods id and are active now by date, time,
 * store, member level and weekday. For each one it checks whether a copy of the cart, plus the
 * scanned line when allowed, holds every goods entry in its required quantity. On the first
 * promotion that fits, it computes the number of complete sets, the saving and how the saving is
 * split across the matched lines, then refills the caller's cart list with the updated copy.
 * getWeekOfDate and checkWeek supply the weekday test.
 */
package com.solvavex.shouchi.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvavex.shouchi.greendao.ZHCXGoodsDao;
import com.solvavex.shouchi.greendao.ZHCXInfoDao;
import com.solvavex.shouchi.model.LSDetails;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.ZHCXGoods;
import com.solvavex.shouchi.model.ZHCXInfo;
import com.solvavex.shouchi.model.ZHCXPromotion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class ZHXCTool {

    /**
     * 检查组合促销活动
     * @param mem 会员
     * @param detailss 购物车商品
     * @param minusShoppingLSdetails 扫描商品
     * @param isPlusShoppingCount 扫描商品是否允许添加到 相同购物车商品后
     * @param isCheckHYZK 已参加组合促销的扫描商品是否跳过
     */
    public static void handleGroupZKAndGoods(Member mem, List<LSDetails> detailss,
            LSDetails minusShoppingLSdetails ,boolean isPlusShoppingCount,boolean isCheckHYZK){
        //★注意！！！这里是购物车中的商品(大于1条)，每轮循环中都要重新拿购物车的拷贝里的商品做判断

        if (minusShoppingLSdetails.getCxzkje() != 0) {

            // A scanned line that already has any of these five discount amounts is left
            // untouched, so a group discount never stacks on them; cart lines get the same test
            // further down.
            return;

        }
        if (minusShoppingLSdetails.getFlzkje() != 0)
        {
            return;
        }
        if (minusShoppingLSdetails.getLfzkje() != 0)
        {
            return;

        }
        if (minusShoppingLSdetails.getNzkje()
        != 0)
        {

            return;

        }
        if (minusShoppingLSdetails.getMaizengje()
                != 0)
        {

            return;

        }
        // When either flag is set, a scanned line that already holds a group discount also returns
        // here; with both flags false it may be evaluated again.
        if (isCheckHYZK) {
            if (minusShoppingLSdetails.getGroupzkje()
                    != 0)
            {
                return;

            }
        }
        if (isPlusShoppingCount) {
            if (minusShoppingLSdetails.getGroupzkje()
                    != 0)
            {
                return;

            }
        }

        // Both strings go as parameters into the SQL window test below, so their format has to
        // match how STARTTIME/ENDTIME and STIME/ETIME are stored.
        String currentdate = GetData.getYYMMDDTime();
        String currenttime = GetData.getHHmmssTime();
        // Each goods row with the scanned id points through its mid to one promotion; rows are
        // walked in id order, which decides which promotion is tried first.
        List<ZHCXGoods> zhxcGoodses = App.getInstance().getDaoSession().getZHCXGoodsDao().queryBuilder().where(
                ZHCXGoodsDao.Properties.Goodsid.eq(
                        minusShoppingLSdetails.getId(

                        ))).orderAsc(
                ZHCXGoodsDao.Properties.Id).list();

        for (ZHCXGoods zhxcGoods : zhxcGoodses) {
            // A promotion is kept only if today lies within its date range and the current time
            // within its daily time range.
            List<ZHCXPromotion> zhcxPromotions = App.getInstance().getDaoSession().getZHCXPromotionDao().queryBuilder().where(
                    new WhereCondition.StringCondition(
                    "STARTTIME <= ? AND ENDTIME >= ? AND STIME <= ? AND ETIME >= ? AND ID = ?",
                            currentdate, currentdate, currenttime, currenttime,
                            String.valueOf(zhxcGoods.getMid()))).build().list();

            for (ZHCXPromotion zhxcPromotiona : zhcxPromotions) {

                // Store and member-level limits are checked before the weekday flags.
                if (PromotionTool.checkStroe(zhxcPromotiona.getCounterlimit())
                        && PromotionTool.checkVip(mem,
                        zhxcPromotiona.getCustomerlimit()
                )) {

                    //通过门店和等级检测
                    if (checkWeek(getWeekOfDate(), zhxcPromotiona)) {


                        // These are all goods entries of the promotion, and every one must be
                        // matched for the promotion to apply.
                        List<ZHCXGoods> zhxcGoods1s = App.getInstance().getDaoSession().getZHCXGoodsDao().queryBuilder().where(ZHCXGoodsDao.Properties.Mid.eq(zhxcPromotiona.getId())).list();

                        // For example, a three-entry combination with two cart lines can still fit
                        // only when the scanned line counts as the third entry.
                        if (zhxcGoods1s.size() > detailss.size() + (isPlusShoppingCount?1:0))    //组合促销商品多于购物车商品时跳过
                        {
                            continue;
                        }
                        //重置匹配的商品列表，matchDetailsList为购物车商品的拷贝
                        List<LSDetails> matchDetailsList = new Gson().fromJson(
                                new Gson().toJson(detailss), new TypeToken<List<LSDetails>>() {
                                }.getType());

                        // BS ends as the smallest whole multiple across all entries: entry A needs
                        // 2 and the cart has 5 (2 sets), entry B needs 1 and the cart has 3 (3
                        // sets), so BS = 2. It is 0 while nothing has matched and after a failure.
                        int BS = 0;


                        // Holds one line per matched goods entry, either a cart copy or the
                        // caller's scanned object, each tagged in obj5 with the entry's required
                        // quantity.
                        List<LSDetails> finallyMatchDetailsList = new ArrayList<>();
                        for (ZHCXGoods zhcxGoods : zhxcGoods1s) {

                            boolean iscontian = false;
                            //看上一个活动商品列表（matchDetailsList）是否包含此活动中的组合商品

                            for (LSDetails lsDetails : matchDetailsList) {
                                if (lsDetails.getCxzkje()
                                        != 0) {

                                    continue;

                                }
                                if (lsDetails.getFlzkje()
                                        != 0)
                                {
                                    continue;

                                }

                                if (lsDetails.getLfzkje()
                                        != 0)
                                {
                                    continue;

                                }


                                if (lsDetails.getNzkje()
                                        != 0)
                                {

                                    continue;

                                }


                                if (lsDetails.getMaizengje()
                                        != 0)
                                {

                                    continue;

                                }

                                // Lines already tied to this same promotion can match again, so a
                                // recalculation after a quantity change reuses them.
                                if (lsDetails.getGroupzkje()
                                        != 0) {
                                    //已参加其他组合活动的商品跳过
                                    if(!zhxcPromotiona.getId().equals(lsDetails.getGroupzkId())) {
                                        continue;
                                    }
                                }


                                // The first eligible line with the right id and enough quantity
                                // claims the entry; a line with too small a quantity is passed
                                // over and the search goes on.
                                if (lsDetails.getId().equals(zhcxGoods.getGoodsid())) {
                                    if (lsDetails.getNumber() >= Double.parseDouble(zhcxGoods.getSl())) {

                                        int BS2 = (int) (lsDetails.getNumber() / Double.parseDouble(zhcxGoods.getSl()));

                                        if (BS != 0 && BS > BS2) {
                                            BS = BS2;
                                        } else if (BS == 0) {

                                            BS = BS2;
                                        }
                                        //用作实际计算价格
                                        lsDetails.setObj5(zhcxGoods.getSl());

                                        finallyMatchDetailsList.add(lsDetails);

                                        iscontian = true;
                                        break;
                                    }

                                }

                            }


                            // The scanned item is the caller's own object, not a copy. When it
                            // matches, it satisfies this goods if no cart line did.
                            if (isPlusShoppingCount && !iscontian) {
                                //判断加一件商品是否符合组合促销
                                if (minusShoppingLSdetails.getId().equals(zhcxGoods.getGoodsid())) {
                                    if (minusShoppingLSdetails.getNumber() >= Double.parseDouble(zhcxGoods.getSl())) {

                                        int BS2 = (int) (minusShoppingLSdetails.getNumber() / Double.parseDouble(zhcxGoods.getSl()));

                                        if (BS == 0) {

                                            BS = BS2;

                                        } else if (BS > BS2) {

                                            BS = BS2;

                                        }

                                        //用作实际计算价格
                                        minusShoppingLSdetails.setObj5(zhcxGoods.getSl());

                                        finallyMatchDetailsList.add(minusShoppingLSdetails);

                                        // The scanned line is used only when no cart line
                                        // satisfied the entry, and this continue skips the failure
                                        // check so the next entry is tried.
                                        continue;

                                    }
                                }
                            }
                            // Any unmatched entry ends the search for this promotion, with BS
                            // reset to 0.
                            if(!iscontian)
                            {
                                BS = 0;
                                break;
                            }
                        }

                        //若循环到最后也没找到，则直接跳出
                        if(BS==0) {
                            // This break leaves the promotion loop, so the remaining promotions
                            // for the current goods row are not tried and the outer loop moves to
                            // the next goods row.
                            break;
                        }

                        //监测通过

                        double costPrice = 0;

                        // costPrice is the regular price of BS complete sets; with A at 10 (needs
                        // 2), B at 6 (needs 1) and BS = 2 it is 2*2*10 + 1*2*6 = 52.
                        for (LSDetails matchDetail : finallyMatchDetailsList) {
                            double aDouble = Double.parseDouble(matchDetail.getObj5());
                            double multi = aDouble * BS;
                            costPrice += DoubleSave.doubleSaveTwo(multi * matchDetail.getPrice());

                        }

                        ZHCXInfo unique = App.getInstance().getDaoSession().getZHCXInfoDao().queryBuilder().where(ZHCXInfoDao.Properties.Mid.eq(zhxcPromotiona.getId())).limit(1).unique();
                        double paypriceexceptothzk = 0;
                        if (unique != null) {
                            // The saving is the regular price minus BS times the set price, so a
                            // set price of 20 gives 52 - 40 = 12. Without an info row the saving
                            // stays 0, yet the lines below are still tagged with the promotion.
                            paypriceexceptothzk = DoubleSave.doubleSaveTwo(costPrice - BS * Double.parseDouble(unique.getPromotion_price()));

                        }

                        //计算具体每个商品贡献的组合优惠
                        double groupzk = 0;
                        // Each line except the last gets its price share of the saving, rounded to
                        // two places, and the last gets the remainder so the parts add up exactly:
                        // A gets 40/52*12 = 9.23 and B gets 12 - 9.23 = 2.77.
                        for (int i = 0; i < finallyMatchDetailsList.size(); i++) {
                            LSDetails matchDetail = finallyMatchDetailsList.get(i);
                            if (i == finallyMatchDetailsList.size() - 1) {
                                matchDetail.setGroupzkje((
                                                DoubleSave.doubleSaveTwo(
                                                        (
                                                                paypriceexceptothzk
                                                                        - groupzk
                                                        )
                                                )
                                        )
                                );
                            } else {
                                double v = matchDetail.getPrice() * BS * Double.parseDouble(matchDetail.getObj5()) / costPrice * paypriceexceptothzk;

                                v = DoubleSave.doubleSaveTwo(v);

                                groupzk += v;
                                matchDetail.setGroupzkje(
                                        v
                                );
                            }
                            matchDetail.setPopbillno(
                                    zhxcPromotiona.getActno());
                            matchDetail.setPopid(zhxcPromotiona.getId());
                            //参加组合促销之后不参加会员折扣
                            matchDetail.setHyzkje(0);
                            // obj5 is cleared once the required quantity has served the price
                            // split.
                            matchDetail.setObj5("");

                            //该商品参加的组合活动id
                            matchDetail.setGroupzkId(
                                    zhxcPromotiona.getId());

                            // The discount total adds every discount field, with the member
                            // discount just zeroed, so the group discount feeds into amount and
                            // the average sale price together with the others.
                            double discount = matchDetail.getCxzkje() + matchDetail.getDpzkje() + matchDetail.getMjzkje() + matchDetail.getZdzkje()
                                            + matchDetail
                                    .getHyzkje() + matchDetail.getFlzkje() + matchDetail.getNzkje() + matchDetail.getLfzkje()
                                            + matchDetail.getMaizengje() + matchDetail.getGroupzkje();

                            matchDetail.setDiscount(discount);

                            double totalAmount = matchDetail.getNumber()
                                            * matchDetail.getPrice();

                            matchDetail.setTotalAmount(totalAmount);

                            //应收金额（实际的金额）
                            double amount = totalAmount - matchDetail.getDiscount();

                            matchDetail.setAmount(amount);

                            //实售均价
                            double dpAmount = amount / matchDetail.getNumber();

                            matchDetail.setDpAmount(
                                    dpAmount);

                        }

                        // The caller's list object is kept and refilled with the copies, whose
                        // matched entries now carry the group fields; the scanned line, when it
                        // was used, was updated in place.
                        detailss.clear();

                        detailss.addAll(
                                matchDetailsList
                        );

                        // Only the first promotion that fits is applied per call.
                        return;
                    }
                }

            }
        }
    }


    /**
     * 周
     */
    public static String getWeekOfDate() {
        Date dt=new Date();
        String[] weekDays={"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
        Calendar cal=Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 indexes weekDays
        // directly; Wednesday, 4, gives index 3.
        int w=cal.get(Calendar.DAY_OF_WEEK)-1;

        if(w<0){
            w=0;
        }

        return weekDays[w];
    }

    /**
     * Maps the weekday name from getWeekOfDate to the promotion's flag, where week1 to week6 are
     * Monday to Saturday and week7 is Sunday. Only the exact value "1" enables a day, and an
     * unknown name or any other flag gives false.
     */
    public static boolean checkWeek(String week, ZHCXPromotion zhcxPromotiona) {

        switch (week){

            case "星期日":
                if(zhcxPromotiona.getWeek7().equals("1"))
                return true ;

                break;
            case "星期一":
                if(zhcxPromotiona.getWeek1().equals("1"))
                    return true ;

                break;

            case "星期二":
                if(zhcxPromotiona.getWeek2().equals("1"))
                    return true ;

                break;

            case "星期三":
                if(zhcxPromotiona.getWeek3().equals("1"))
                    return true ;

                break;

            case "星期四":
                if(zhcxPromotiona.getWeek4().equals("1"))
                    return true ;


                break;
            case "星期五":
                if(zhcxPromotiona.getWeek5().equals("1"))
                    return true ;

                break;

            case "星期六":
                if(zhcxPromotiona.getWeek6().equals("1"))
                    return true ;

                break;
        }
        return false;
    }

}
