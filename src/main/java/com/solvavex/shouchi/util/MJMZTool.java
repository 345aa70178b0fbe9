/*
 * Applies spend-threshold promotions from the local greenDAO tables to the lines of a sale,
 * writing each line's promotion discount, reduced amount, unit price and promotion id back onto
 * the LSDetails objects in place. handleGoodsPromotion handles promotions scoped to goods, brands,
 * categories or suppliers through their MJMZInfo rows. handleGoodsPromotion0 handles the
 * whole-store type "0". Both share the date, time, store, member and weekday filters, the tier
 * lookup in MJMZPrice and the two ways of spreading a discount over lines. getWeekOfDate and
 * checkWeek together decide whether today is an enabled day. Because applying a promotion normally
 * makes a line's discount non-zero, later promotions skip that line, so query order decides which
 * promotion wins.
 */
package com.solvavex.shouchi.util;

import com.solvavex.shouchi.greendao.MJMZInfoDao;
import com.solvavex.shouchi.greendao.MJMZPriceDao;
import com.solvavex.shouchi.greendao.MJMZPromotionDao;
import com.solvavex.shouchi.model.LSDetails;
import com.solvavex.shouchi.model.MJMZInfo;
import com.solvavex.shouchi.model.MJMZPrice;
import com.solvavex.shouchi.model.MJMZPromotion;
import com.solvavex.shouchi.model.Member;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MJMZTool {

    /**
     * Promotion is the scope code: "1" goods id, "2" brand, "3" category, "4" supplier. A
     * promotion is active when today's date from GetData lies within Starttime..Endtime and the
     * current time within Stime..Etime. Results are ordered by Ptype ascending and then by most
     * recent Auditdt, which sets the priority between overlapping promotions.
     */
    public static void handleGoodsPromotion(String Promotion, Member member, List<LSDetails> lsDetails) {
        String dateYYMMDD = GetData.getYYMMDDTime();
        String tiemHHMMdd = GetData.getHHmmssTime();
        QueryBuilder<MJMZPromotion> mjmzPromotionQueryBuilder = App.getInstance().getDaoSession().getMJMZPromotionDao().queryBuilder();
        List<MJMZPromotion> promotionList = mjmzPromotionQueryBuilder.where(mjmzPromotionQueryBuilder.and(MJMZPromotionDao.Properties.Promotion.eq(Promotion), MJMZPromotionDao.Properties.Starttime.le(dateYYMMDD), MJMZPromotionDao.Properties.Endtime.ge(dateYYMMDD), MJMZPromotionDao.Properties.Stime.le(tiemHHMMdd), MJMZPromotionDao.Properties.Etime.ge(tiemHHMMdd)))
                .orderAsc(MJMZPromotionDao.Properties.Ptype)
                .orderDesc(MJMZPromotionDao.Properties.Auditdt)
                .list();

        for (MJMZPromotion mjmzPromotion:promotionList){
            //门店判断
            if (!PromotionTool.checkStroe(mjmzPromotion.getCounterlimit())) {
                continue;
            }
            //会员判断
            if (!PromotionTool.checkVip(member, mjmzPromotion.getCustomerlimit())) {
                continue;
            }
            //星期判断
            if (!checkWeek(getWeekOfDate(), mjmzPromotion)) {
                continue;
            }
            //将商品按促销要求筛选，并累加金额
            List<MJMZInfo> listMJMZInfo = App.getInstance().getDaoSession().getMJMZInfoDao()
                    .queryBuilder()
                    .where(MJMZInfoDao.Properties.Mid.eq(mjmzPromotion.getId()))
                    .list();

            double promotionAmount = 0;//促销金额
            List<LSDetails> nLsDetailsTemp = new ArrayList<>();
            // With no MJMZInfo rows the promotion covers every line of the sale, still subject to
            // the not-yet-discounted test.
            if (listMJMZInfo.size() == 0) {//0表示全场参与
                for (LSDetails lsDetail : lsDetails) {
                    // A line qualifies only while both its promotion discount mjzkje and its total
                    // discount are zero, so a line already reduced earlier in this loop or by
                    // another discount is left out.
                    if (lsDetail.getMjzkje() == 0 && lsDetail.getDiscount() == 0) {//参加了其他活动就不参加该活动了
                        promotionAmount += lsDetail.getAmount();
                        nLsDetailsTemp.add(lsDetail);
                    }
                }
            } else {
                // Each scope row is compared by equals with the line field selected by Promotion;
                // a code other than "1" to "4" matches nothing, which leaves promotionAmount at
                // zero.
                for (MJMZInfo mjmzInfo : listMJMZInfo) {
                    for (LSDetails lsDetail : lsDetails) {
                        if (Promotion.equals("1")) {//1按商品组，商品ID
                            if (mjmzInfo.getId().equals(lsDetail.getId())) {
                                if (lsDetail.getMjzkje() == 0 && lsDetail.getDiscount() == 0) {//参加了其他活动就不参加该活动了
                                    promotionAmount += lsDetail.getAmount();
                                    nLsDetailsTemp.add(lsDetail);
                                }
                            }
                        } else if (Promotion.equals("2")) {//2按品牌，品牌ID
                            if (mjmzInfo.getId().equals(lsDetail.getBrandid())) {
                                if (lsDetail.getMjzkje() == 0 && lsDetail.getDiscount() == 0) {//参加了其他活动就不参加该活动了
                                    promotionAmount += lsDetail.getAmount();
                                    nLsDetailsTemp.add(lsDetail);
                                }
                            }
                        } else if (Promotion.equals("3")) {//3品类类目,类目ID
                            if (mjmzInfo.getId().equals(lsDetail.getCatid())) {
                                if (lsDetail.getMjzkje() == 0 && lsDetail.getDiscount() == 0) {//参加了其他活动就不参加该活动了
                                    promotionAmount += lsDetail.getAmount();
                                    nLsDetailsTemp.add(lsDetail);
                                }
                            }
                        } else if (Promotion.equals("4")) {//4按供应商，供应商ID
                            if (mjmzInfo.getId().equals(lsDetail.getSupid())) {
                                if (lsDetail.getMjzkje() == 0 && lsDetail.getDiscount() == 0) {//参加了其他活动就不参加该活动了
                                    promotionAmount += lsDetail.getAmount();
                                    nLsDetailsTemp.add(lsDetail);
                                }
                            }
                        }
                    }
                }
            }
            // A zero total means no line qualified, so no tier lookup is made and no line changes.
            if (promotionAmount != 0) {//有可能涉及促销的商品全部在执行其他活动了就没有参与该活动的商品
                //根据金额和优惠区间获取优惠的金额
                QueryBuilder<MJMZPrice> priceBuilder = App.getInstance().getDaoSession().getMJMZPriceDao().queryBuilder();
                // Picks the highest tier whose Startamount does not exceed the qualifying total,
                // which is passed in its String form. With tiers at 100 and 200 and a total of
                // 150, the 100 tier is chosen. Below the lowest tier nothing is found and the
                // promotion is skipped.
                MJMZPrice mjmzPrice = priceBuilder.where(priceBuilder.and(MJMZPriceDao.Properties.Mid.eq(mjmzPromotion.getId()), MJMZPriceDao.Properties.Startamount.le(String.valueOf(promotionAmount))))
                        .orderDesc(MJMZPriceDao.Properties.Startamount)
                        .limit(1)
                        .unique();
                if (mjmzPrice != null) {
                    //按金额比例分摊优惠金额到各个商品上
                    if (mjmzPromotion.getPtype().equals("1")) {//1按优惠金额
                        double promotionDiscountAmount = 0;
                        promotionDiscountAmount = mjmzPrice.getDiscountamount();//优惠金额
                        double temp = 0;
                        for (int i = 0; i < nLsDetailsTemp.size(); i++) {
                            LSDetails lsDetail = nLsDetailsTemp.get(i);
                            if (i == nLsDetailsTemp.size() - 1) {
                                lsDetail.setMjzkje(promotionDiscountAmount - temp);
                            } else {
                                lsDetail.setMjzkje(DoubleSave.doubleSaveTwo((lsDetail.getAmount() / promotionAmount) * promotionDiscountAmount));
                                temp += lsDetail.getMjzkje();
                            }

                            // promotionAmount was summed before these updates, so reducing this
                            // line's amount does not change the shares computed for the lines
                            // after it.
                            lsDetail.setAmount(lsDetail.getAmount()-lsDetail.getMjzkje());//金额 = 商品金额 - 活动折扣金额
                            lsDetail.setDiscount(lsDetail.getDiscount()+lsDetail.getMjzkje());//折扣金额 += 活动金额

                            lsDetail.setDpAmount(lsDetail.getAmount()/lsDetail.getNumber());//商品优惠后单价 = 金额/数量
                            lsDetail.setPopid(mjmzPromotion.getId());
                            lsDetail.setPopbillno(mjmzPromotion.getActno());
                        }
                    } else {
                        //其他表示根据优惠比率
                        double promotionDiscount = mjmzPrice.getDiscountamount() / 100;
                        // Any other Ptype treats Discountamount as the percentage of the price
                        // that is kept. For example, 80 gives a rate of 0.8, so a line of 50 gets
                        // mjzkje 10 and a new amount of 40. Unlike the fixed-sum branch, no
                        // rounding is applied.
                        for (LSDetails lsDetail : nLsDetailsTemp) {
                            lsDetail.setMjzkje((1-promotionDiscount) * lsDetail.getAmount());
                            lsDetail.setAmount(lsDetail.getAmount()-lsDetail.getMjzkje());
                            lsDetail.setDiscount(lsDetail.getDiscount()+lsDetail.getMjzkje());
                            lsDetail.setDpAmount(lsDetail.getAmount()/lsDetail.getNumber());
                            lsDetail.setPopid(mjmzPromotion.getId());
                            lsDetail.setPopbillno(mjmzPromotion.getActno());
                        }
                    }
                }
            }

        }

    }

    /**
     * Same flow as handleGoodsPromotion for promotions with scope "0". Every not-yet-discounted
     * line qualifies without consulting MJMZInfo, so when a caller runs both methods on one sale,
     * the call order decides which kind claims the lines first.
     */
    public static void handleGoodsPromotion0(Member member, List<LSDetails> lsDetails) {
        String dateYYMMDD = GetData.getYYMMDDTime();
        String tiemHHMMdd = GetData.getHHmmssTime();
        QueryBuilder<MJMZPromotion> mjmzPromotionQueryBuilder = App.getInstance().getDaoSession().getMJMZPromotionDao().queryBuilder();
        List<MJMZPromotion> promotionList = mjmzPromotionQueryBuilder.where(mjmzPromotionQueryBuilder.and(MJMZPromotionDao.Properties.Promotion.eq("0"), MJMZPromotionDao.Properties.Starttime.le(dateYYMMDD), MJMZPromotionDao.Properties.Endtime.ge(dateYYMMDD), MJMZPromotionDao.Properties.Stime.le(tiemHHMMdd), MJMZPromotionDao.Properties.Etime.ge(tiemHHMMdd)))
                .orderAsc(MJMZPromotionDao.Properties.Ptype)
                .orderDesc(MJMZPromotionDao.Properties.Auditdt)
                .list();

        for (MJMZPromotion mjmzPromotion:promotionList){
            //门店判断
            if (!PromotionTool.checkStroe(mjmzPromotion.getCounterlimit())) {
                continue;
            }
            //会员判断
            if (!PromotionTool.checkVip(member, mjmzPromotion.getCustomerlimit())) {
                continue;
            }
            //星期判断
            if (!checkWeek(getWeekOfDate(), mjmzPromotion)) {
                continue;
            }
            //将商品按促销要求筛选，并累加金额
            double promotionAmount = 0;//促销金额
            List<LSDetails> nLsDetailsTemp = new ArrayList<>();
            // Same eligibility test as the scoped version: only lines with zero mjzkje and zero
            // discount are summed and collected.
            for (LSDetails lsDetail : lsDetails) {
                if (lsDetail.getMjzkje() == 0 && lsDetail.getDiscount() == 0) {//参加了其他活动就不参加该活动了
                    promotionAmount += lsDetail.getAmount();
                    nLsDetailsTemp.add(lsDetail);
                }
            }
            if (promotionAmount != 0) {//有可能涉及促销的商品全部在执行其他活动了就没有参与该活动的商品
                //根据金额和优惠区间获取优惠的金额
                QueryBuilder<MJMZPrice> priceBuilder = App.getInstance().getDaoSession().getMJMZPriceDao().queryBuilder();
                MJMZPrice mjmzPrice = priceBuilder.where(priceBuilder.and(MJMZPriceDao.Properties.Mid.eq(mjmzPromotion.getId()), MJMZPriceDao.Properties.Startamount.le(String.valueOf(promotionAmount))))
                        .orderDesc(MJMZPriceDao.Properties.Startamount)
                        .limit(1)
                        .unique();
                if (mjmzPrice != null) {
                    //按金额比例分摊优惠金额到各个商品上
                    if (mjmzPromotion.getPtype().equals("1")) {//1按优惠金额
                        double promotionDiscountAmount = 0;
                        promotionDiscountAmount = mjmzPrice.getDiscountamount();//优惠金额
                        double temp = 0;
                        // As in the scoped version, the last eligible line absorbs the rounding
                        // remainder so the shares total exactly Discountamount.
                        for (int i = 0; i < nLsDetailsTemp.size(); i++) {
                            LSDetails lsDetail = nLsDetailsTemp.get(i);
                            if (i == nLsDetailsTemp.size() - 1) {
                                lsDetail.setMjzkje(promotionDiscountAmount - temp);
                            } else {
                                lsDetail.setMjzkje(DoubleSave.doubleSaveTwo((lsDetail.getAmount() / promotionAmount) * promotionDiscountAmount));
                                temp += lsDetail.getMjzkje();
                            }

                            lsDetail.setAmount(lsDetail.getAmount()-lsDetail.getMjzkje());//金额 = 商品金额 - 活动折扣金额
                            lsDetail.setDiscount(lsDetail.getDiscount()+lsDetail.getMjzkje());//折扣金额 += 活动金额

                            lsDetail.setDpAmount(lsDetail.getAmount()/lsDetail.getNumber());//商品优惠后单价 = 金额/数量
                            lsDetail.setPopid(mjmzPromotion.getId());
                            lsDetail.setPopbillno(mjmzPromotion.getActno());
                        }
                    } else {
                        //其他表示根据优惠比率
                        double promotionDiscount = mjmzPrice.getDiscountamount() / 100;
                        // The percentage branch keeps (Discountamount / 100) of each line's amount
                        // and records the rest as mjzkje, without rounding.
                        for (LSDetails lsDetail : nLsDetailsTemp) {
                            lsDetail.setMjzkje((1-promotionDiscount) * lsDetail.getAmount());
                            lsDetail.setAmount(lsDetail.getAmount()-lsDetail.getMjzkje());
                            lsDetail.setDiscount(lsDetail.getDiscount()+lsDetail.getMjzkje());
                            lsDetail.setDpAmount(lsDetail.getAmount()/lsDetail.getNumber());
                            lsDetail.setPopid(mjmzPromotion.getId());
                            lsDetail.setPopbillno(mjmzPromotion.getActno());
                        }
                    }
                }
            }

        }

    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
     * weekDays, which starts at Sunday; for example, a Wednesday gives 4 - 1 = 3. The label is
     * matched by checkWeek against the same strings.
     */
    public static String getWeekOfDate() {
        String weekOfDate = "";
        Date date = new Date();
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        weekOfDate = weekDays[w];
        return weekOfDate;
    }

    /**
     * Week1 through Week6 map Monday through Saturday and Week7 maps Sunday, and a day is enabled
     * only when its flag equals "1". A label outside the seven cases, or a disabled day, returns
     * false; a null flag for today's day throws.
     */
    public static boolean checkWeek(String Week, MJMZPromotion promotion) {
        switch (Week) {
            case "星期一":
                if (promotion.getWeek1().equals("1")) {
                    return true;
                }
                break;
            case "星期二":
                if (promotion.getWeek2().equals("1")) {
                    return true;
                }
                break;
            case "星期三":
                if (promotion.getWeek3().equals("1")) {
                    return true;
                }
                break;
            case "星期四":
                if (promotion.getWeek4().equals("1")) {
                    return true;
                }
                break;
            case "星期五":
                if (promotion.getWeek5().equals("1")) {
                    return true;
                }
                break;
            case "星期六":
                if (promotion.getWeek6().equals("1")) {
                    return true;
                }
                break;
            case "星期日":
                if (promotion.getWeek7().equals("1")) {
                    return true;
                }
                break;
        }
        return false;
    }
}
