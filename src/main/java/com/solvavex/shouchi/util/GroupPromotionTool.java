/*
 * Applies group (combination) promotions to sale lines held as LSDetails, and finds order-level
 * promotions of type 15. Promotions, their goods links and their tier rules are read through App's
 * greenDAO session. They are filtered by today's date and time window, by store and member, and by
 * weekday, which getWeekOfDate produces and checkWeek tests. handleGroupZKAndGoods works on a Gson
 * copy of the cart and writes the group discount and recomputed totals into the matching lines. It
 * swaps that copy into the caller's list only when a tier's quantity threshold is met.
 * handleGroupMZAndGoods returns the type-15 promotions whose amount threshold the subtotal passes.
 */
package com.solvavex.shouchi.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvavex.shouchi.greendao.GroupPromotionGoodsDao;
import com.solvavex.shouchi.greendao.GroupPromotionInfoDao;
import com.solvavex.shouchi.model.GroupPromotion;
import com.solvavex.shouchi.model.GroupPromotionGoods;
import com.solvavex.shouchi.model.GroupPromotionInfo;
import com.solvavex.shouchi.model.LSDetails;
import com.solvavex.shouchi.model.Member;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class GroupPromotionTool {

    /**
     * Tries to give one group discount to the cart around lsDetail. With flag true, lsDetail
     * counts as one extra unit on top of the matching lines in lsDetails, and it joins the
     * discounted set only once the threshold is met. The first qualifying tier is applied and the
     * method returns; if none qualifies, lsDetails is left untouched.
     */
    public static void handleGroupZKAndGoods(Member member, List<LSDetails> lsDetails, LSDetails lsDetail, boolean flag, boolean isVNine) {
        // A line that already carries any other promotion discount never gets a group discount.
        if (lsDetail.getCxzkje() != 0)
            return ;
        if (lsDetail.getFlzkje() != 0)
            return ;
        if (lsDetail.getLfzkje() != 0)
            return ;
        if (lsDetail.getNzkje() != 0)
            return ;
        if (lsDetail.getMaizengje() != 0)
            return ;
        // Only with isVNine does an existing group discount stop the line from being re-priced.
        if (isVNine && lsDetail.getGroupzkje() != 0)
            return ;
        // These strings are compared with the STARTTIME/ENDTIME and STIME/ETIME columns in SQL, so
        // a promotion must be active today and inside its daily time window.
        String YYMMDD = GetData.getYYMMDDTime();
        String HHMMSS = GetData.getHHmmssTime();

        // Each row links lsDetail's goods to one promotion rule, and rules are tried in ascending
        // row id.
        List<GroupPromotionGoods> groupPromotionGoodsList = App.getInstance().getDaoSession().getGroupPromotionGoodsDao().queryBuilder().where(GroupPromotionGoodsDao.Properties.Leftproid.eq(lsDetail.getId())).orderAsc(GroupPromotionGoodsDao.Properties.Id).list();

        for (GroupPromotionGoods groupPromotionGoods: groupPromotionGoodsList) {
            List<GroupPromotion> groupPromotionList = App.getInstance().getDaoSession().getGroupPromotionDao().queryBuilder().where(new WhereCondition.StringCondition("STARTTIME <= '" + YYMMDD + "' AND ENDTIME >= '" + YYMMDD + "' AND STIME <= '" + HHMMSS + "' AND ETIME >= '" + HHMMSS + "' AND ID = '" + groupPromotionGoods.getRuleid() + "'")).build().list();

            for (GroupPromotion groupPromotion: groupPromotionList) {
                // Type 15 promotions are order-level and are handled by handleGroupMZAndGoods.
                if (groupPromotion.getPtype().equals("15")) {
                    continue;
                }
//                门店限制
                if (PromotionTool.checkStroe(groupPromotion.getCounterlimit()) == false) {
//            不符合
                    continue;
                }
//                会员限制
                else if (PromotionTool.checkVip(member, groupPromotion.getCustomerlimit()) == false) {
//                不符合
                    continue;
                }
//                日期限制
                else if (checkWeek(getWeekOfDate(), groupPromotion) == false) {
                    continue;
                } else {
                    // Tiers are tried from the highest id downwards.
                    List<GroupPromotionInfo> groupPromotionInfos = App.getInstance().getDaoSession().getGroupPromotionInfoDao().queryBuilder().where(GroupPromotionInfoDao.Properties.Mid.eq(groupPromotion.getId())).orderDesc(GroupPromotionInfoDao.Properties.Id).list();

//                    规则判断
                    for (GroupPromotionInfo groupPromotionInfo: groupPromotionInfos) {
                        // The Gson round trip deep-copies the cart, so a tier that fails leaves
                        // the caller's lines unchanged.
                        Gson gson = new Gson();
                        String json = gson.toJson(lsDetails);
                        List<LSDetails> cloneList = gson.fromJson(json, new TypeToken<List<LSDetails>>(){}.getType());
                        List<LSDetails> lsDetailsGroupPromotion = new ArrayList<>();
                        double number = 0;
                        for (LSDetails cloneLSDetail: cloneList) {
//                            享受其他优惠的时候，不参加该折扣
                            if ((cloneLSDetail.getCxzkje() == 0) && (cloneLSDetail.getFlzkje() == 0) && (cloneLSDetail.getLfzkje() == 0) && (cloneLSDetail.getMaizengje() == 0) && (cloneLSDetail.getNzkje() == 0) && (cloneLSDetail.getGroupzkje() == 0 || groupPromotion.getId().equals(cloneLSDetail.getGroupzkId()))) {
                                QueryBuilder<GroupPromotionGoods> groupPromotionGoodsQueryBuilder = App.getInstance().getDaoSession().getGroupPromotionGoodsDao().queryBuilder();
                                GroupPromotionGoods groupPromotionGood = groupPromotionGoodsQueryBuilder.where(groupPromotionGoodsQueryBuilder.and(GroupPromotionGoodsDao.Properties.Ruleid.eq(groupPromotion.getId()), GroupPromotionGoodsDao.Properties.Leftproid.eq(cloneLSDetail.getId()))).limit(1).unique();
                                if (groupPromotionGood != null) {
                                    number = number + cloneLSDetail.getNumber();
                                    lsDetailsGroupPromotion.add(cloneLSDetail);
                                }
                            }
                        }
                        // startamount is the units needed per set. discountamount acts as the set
                        // price for type 13 and otherwise as the percent of the price still paid.
                        double startamount = Double.parseDouble(groupPromotionInfo.getStartamount());
                        double discountamount = Double.parseDouble(groupPromotionInfo.getDiscountamount());
                        boolean isFlag;
                        if (flag) {
                            // lsDetail is counted before it is known to qualify.
                            number++;
                            if (number >= startamount) {
                                // The original lsDetail is added, not a copy, so it is updated in
                                // place below but is not part of cloneList, which is written back
                                // to lsDetails.
                                lsDetailsGroupPromotion.add(lsDetail);
                                isFlag = true;
                            } else {
                                isFlag = false;
                            }
                        } else {
                            if (number >= startamount) {
                                isFlag = true;
                            } else {
                                isFlag = false;
                            }
                        }
                        if (isFlag) {
//                            满足条件的情况下，对商品价格降序
                            Collections.sort(lsDetailsGroupPromotion, new Comparator<LSDetails>() {
                                @Override
                                public int compare(LSDetails o1, LSDetails o2) {
                                    if (o1.getPrice() - o2.getPrice() >= 0)
                                        return -1;
                                    return 1;
                                }
                            });
//                                计算 需要拆分的单品
                            int multiples = (int)(number / startamount);
                            double goodsNumber = startamount * multiples;
                            double offerTotolPrice = discountamount * multiples;
//                            单品拆分
                            double countGoodsNumber = 0D;
                            double countTotalPrice = 0D;
                            // Writes each line's allocated quantity into obj5 until goodsNumber
                            // units are filled. For example, lines of 3 and 2 units with
                            // goodsNumber 4 get obj5 values 3 and 1, and any later lines get
                            // nothing here.
                            for (LSDetails lsDetailGroupPromotion: lsDetailsGroupPromotion) {
                                if (countGoodsNumber + lsDetailGroupPromotion.getNumber() <= goodsNumber) {
                                    countGoodsNumber = countGoodsNumber + lsDetailGroupPromotion.getNumber();
//                                    配比全部
                                    lsDetailGroupPromotion.setObj5(lsDetailGroupPromotion.getNumber() + "");
//                                    计算配比总价
                                    countTotalPrice = countTotalPrice + lsDetailGroupPromotion.getPrice() * lsDetailGroupPromotion.getNumber();
                                } else {
//                                    已配满
                                    if (countGoodsNumber == goodsNumber) {
                                        break;
                                    } else {
//                                    部分
                                        double prop = goodsNumber - countGoodsNumber;
                                        countTotalPrice = countTotalPrice + lsDetailGroupPromotion.getPrice() * prop;
                                        lsDetailGroupPromotion.setObj5(prop + "");
                                        countGoodsNumber = countGoodsNumber + prop;
                                        break;
                                    }
                                }
                            }
                            // For type 13 this is the discount to share: the full price of the
                            // allocated units minus set price times multiples.
                            double grandTotalPrice = countTotalPrice - offerTotolPrice;
                            grandTotalPrice = DoubleSave.doubleSaveTwo(grandTotalPrice);
                            double hasSubPrice = 0D;
                            double accountSubPrice = 0D;
                            for (int i = 0;i < lsDetailsGroupPromotion.size();i++) {

                                double subDiffPrice;
                                LSDetails lsDetail1 = lsDetailsGroupPromotion.get(i);
//                                按组合价分摊优惠
                                if (groupPromotion.getPtype().equals("13")) {
                                    if (lsDetail1.getObj5() != null && !lsDetail1.getObj5().equals("")) {
                                        // hasSubPrice counts the units allocated so far. The line
                                        // that completes countGoodsNumber takes the remainder, so
                                        // the rounded shares always add up to grandTotalPrice.
                                        if (Double.parseDouble(lsDetail1.getObj5()) + hasSubPrice == countGoodsNumber) {
                                            hasSubPrice = hasSubPrice + Double.parseDouble(lsDetail1.getObj5());
                                            subDiffPrice = grandTotalPrice - accountSubPrice;
                                            subDiffPrice = DoubleSave.doubleSaveTwo(subDiffPrice);
                                            lsDetail1.setGroupzkje(subDiffPrice);
                                        } else {
                                            hasSubPrice = hasSubPrice + Double.parseDouble(lsDetail1.getObj5());
                                            subDiffPrice = lsDetail1.getPrice() * Double.parseDouble(lsDetail1.getObj5()) / countTotalPrice * grandTotalPrice;
                                            subDiffPrice = DoubleSave.doubleSaveTwo(subDiffPrice);
                                            accountSubPrice = accountSubPrice + subDiffPrice;
                                            lsDetail1.setGroupzkje(subDiffPrice);
                                        }
                                        lsDetail1.setPopbillno(groupPromotion.getActno());
                                        lsDetail1.setPopid(groupPromotion.getId());
                                        // The member discount is cleared so it does not stack with
                                        // the group discount.
                                        lsDetail1.setHyzkje(0D);
                                    } else {
                                        // Lines left after the sets are filled get no discount,
                                        // but groupzkId below still ties them to this promotion.
                                        lsDetail1.setGroupzkje(0);
                                    }
                                    lsDetail1.setObj5("");
                                    lsDetail1.setGroupzkId(groupPromotion.getId());
                                    // Totals are rebuilt from every discount field, so amount and
                                    // the per-unit dpAmount reflect the new group discount.
                                    double discount = lsDetail1.getCxzkje() + lsDetail1.getDpzkje() + lsDetail1.getMjzkje() + lsDetail1.getZdzkje() + lsDetail1.getHyzkje() + lsDetail1.getFlzkje() + lsDetail1.getNzkje() + lsDetail1.getLfzkje() + lsDetail1.getMaizengje() + lsDetail1.getGroupzkje();
                                    lsDetail1.setDiscount(discount);
                                    lsDetail1.setTotalAmount(lsDetail1.getNumber() * lsDetail1.getPrice());
                                    lsDetail1.setAmount(lsDetail1.getTotalAmount() - lsDetail1.getDiscount());
                                    lsDetail1.setDpAmount(lsDetail1.getAmount() / lsDetail1.getNumber());
                                } else {
//                                    按折扣率计算优惠
                                    if (lsDetail1.getObj5() != null && !lsDetail1.getObj5().equals("")) {
                                        // For example, price 40, discountamount 80 and obj5 1 give
                                        // 40 * 20 / 100 * 1 = 8.00 off.
                                        double accountAmount = lsDetail1.getPrice() * (100 - discountamount) / 100 * Double.parseDouble(lsDetail1.getObj5());
                                        lsDetail1.setGroupzkje(DoubleSave.doubleSaveTwo(accountAmount));
                                        lsDetail1.setHyzkje(0D);
                                        lsDetail1.setObj5("");
                                        lsDetail1.setGroupzkId(groupPromotion.getId());
                                        lsDetail1.setPopbillno(groupPromotion.getActno());
                                        lsDetail1.setPopid(groupPromotion.getId());
                                    } else {
                                        lsDetail1.setGroupzkje(0);
                                        lsDetail1.setObj5("");
                                        // Unlike in type 13, unallocated lines are released from
                                        // the group here.
                                        lsDetail1.setGroupzkId("");
                                    }
                                    double discount = lsDetail1.getCxzkje() + lsDetail1.getDpzkje() + lsDetail1.getMjzkje() + lsDetail1.getZdzkje() + lsDetail1.getHyzkje() + lsDetail1.getFlzkje() + lsDetail1.getNzkje() + lsDetail1.getLfzkje() + lsDetail1.getMaizengje() + lsDetail1.getGroupzkje();
                                    lsDetail1.setDiscount(discount);
                                    lsDetail1.setTotalAmount(lsDetail1.getNumber() * lsDetail1.getPrice());
                                    lsDetail1.setAmount(lsDetail1.getTotalAmount() - lsDetail1.getDiscount());
                                    lsDetail1.setDpAmount(lsDetail1.getAmount() / lsDetail1.getNumber());
                                }
                            }
                            // The caller's list object is kept, but its contents become the copied
                            // lines, so older references to LSDetails objects no longer point at
                            // lines in lsDetails.
                            lsDetails.clear();
                            lsDetails.addAll(cloneList);
                            return ;
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns the type-15 promotions active now, highest id first, that pass the store, member and
     * weekday checks. The list is empty when none qualify.
     */
    public static List<GroupPromotion> handleGroupMZAndGoods(double subTotal, Member member) {
        String YYMMDD = GetData.getYYMMDDTime();
        String HHMMSS = GetData.getHHmmssTime();
//        mz15
        List<GroupPromotion> groupPromotionList = App.getInstance().getDaoSession().getGroupPromotionDao().queryBuilder().where(new WhereCondition.StringCondition("STARTTIME <= '" + YYMMDD + "' AND ENDTIME >= '" + YYMMDD + "' AND STIME <= '" + HHMMSS + "' AND ETIME >= '" + HHMMSS + "' AND PTYPE = '15' ORDER BY ID DESC")).build().list();

        List<GroupPromotion> list = new ArrayList<>();
//        规则过滤  优惠门槛判断
        for (GroupPromotion groupPromotion: groupPromotionList) {
//            门店限制
            if (PromotionTool.checkStroe(groupPromotion.getCounterlimit()) == false) {
//            不符合
                continue;
            }
//                会员限制
            else if (PromotionTool.checkVip(member, groupPromotion.getCustomerlimit()) == false) {
//                不符合
                continue;
            }
//                日期限制
            else if (checkWeek(getWeekOfDate(), groupPromotion) == false) {
                continue;
            } else {
//                优惠门槛判断
                if (subTotal > Double.parseDouble(groupPromotion.getMmamount())) {
                    list.add(groupPromotion);
                } else {
                    continue;
                }
            }
        }
        return list;
    }

    public static List<GroupPromotionGoods> queryGoods(GroupPromotion groupPromotion) {
        List<GroupPromotionGoods> list = App.getInstance().getDaoSession().getGroupPromotionGoodsDao().queryBuilder().where(GroupPromotionGoodsDao.Properties.Ruleid.eq(groupPromotion.getId())).list();
        return list;
    }

    public static String getWeekOfDate() {
//        星期日  星期一  星期二  星期三  星期四  星期五 星期六
        Date dt = new Date();
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Monday gives 2 - 1 = 1, which
        // indexes "星期一".
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
//        星期日为开始
        return weekDays[w];
    }

    /**
     * Returns true only when the promotion's flag for that day is "1". Sunday maps to week7, and
     * Monday through Saturday map to week1 through week6. An unrecognised string gives false, and
     * a null flag for the given day throws.
     */
    public static boolean checkWeek(String week, GroupPromotion groupPromotion) {
        switch (week) {
            case "星期日":
                if (groupPromotion.getWeek7().equals("1")) {
                    return true;
                }
                break;
            case "星期一":
                if (groupPromotion.getWeek1().equals("1")) {
                    return true;
                }
                break;
            case "星期二":
                if (groupPromotion.getWeek2().equals("1")) {
                    return true;
                }
                break;
            case "星期三":
                if (groupPromotion.getWeek3().equals("1")) {
                    return true;
                }
                break;
            case "星期四":
                if (groupPromotion.getWeek4().equals("1")) {
                    return true;
                }
                break;
            case "星期五":
                if (groupPromotion.getWeek5().equals("1")) {
                    return true;
                }
                break;
            case "星期六":
                if (groupPromotion.getWeek6().equals("1")) {
                    return true;
                }
                break;
        }
        return false;
    }

}
