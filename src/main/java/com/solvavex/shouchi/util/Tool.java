/*
 * Prices sales lines (LSDetails) against promotions and member prices held in the local greenDAO
 * database, and holds assorted device, image and payment helpers. The single-line passes look up
 * promotions valid for today's date, time and weekday and write an amount field on the line:
 * cxzkje from goods promotions, flzkje from brand/category/supplier rates, lfzkje from LFTJ/LFZK
 * rows, nzkje from NN rows and hyzkje from member prices. addMemberHandleList runs those passes in
 * a fixed order, then list-wide passes from other tools, then handleMemberZKAmount and
 * handleDiscount. Order matters because most passes return early when an amount ranked above
 * theirs is already nonzero. The class keeps no state; each call reads the DAO session from
 * App.getInstance() and the current date and time from GetData.
 */
package com.solvavex.shouchi.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.util.Log;

import com.solvavex.shouchi.greendao.LFTJGoodsDao;
import com.solvavex.shouchi.greendao.LFZKGoodsDao;
import com.solvavex.shouchi.greendao.NNPromotionGoodsDao;
import com.solvavex.shouchi.greendao.PromotionDao;
import com.solvavex.shouchi.greendao.PromotionDetailInfoDao;
import com.solvavex.shouchi.greendao.PromotionGoodsDao;
import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.model.LFTJGoods;
import com.solvavex.shouchi.model.LFZKGoods;
import com.solvavex.shouchi.model.LSDetails;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.NNPromotionGoods;
import com.solvavex.shouchi.model.PayOrders;
import com.solvavex.shouchi.model.PayType;
import com.solvavex.shouchi.model.Promotion;
import com.solvavex.shouchi.model.PromotionDetailInfo;
import com.solvavex.shouchi.model.PromotionGoods;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class Tool {

    /**
     * Builds one PayOrders per stored PayType, in the order DBHandleTool returns them, copying the
     * name and putting payid into the type; with no pay types the result is an empty list.
     */
    public static List<PayOrders> getPayOrdersList() {
        List<PayOrders> payOrdersList = new ArrayList<>();
        List<PayType> payTypeList = DBHandleTool.getAllPayType();
        for (PayType payType : payTypeList) {
            PayOrders payOrders = new PayOrders();
            payOrders.setName(payType.getName());
            payOrders.setType(payType.getPayid());
            payOrdersList.add(payOrders);
        }
        return payOrdersList;
    }

    /**
     * Reads the device serial property through reflection and falls back to the secure Android id
     * when the lookup throws or yields an empty string.
     */
    public static String getSN(Context cont){
        String serial = "";
        Class<?> c = null;
        try {
            // SystemProperties is reached by reflection, so any failure here lands in the catch
            // and leaves serial as "", which triggers the fallback below.
            c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // The getter is invoked twice, once for the log line and once for the value that is
            // kept.
            Log.i("sunmi","the sn:"+(String) get.invoke(c, "ro.serialno"));
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // fall back to the Android id when the device has no serial number
        if (serial.isEmpty()){
            serial = Settings.Secure.getString(cont.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return serial;
    }

    /**
     * Starts a sales line from a Goods record; only catalogue fields are copied, so number, the
     * discount amounts and the totals are left for the pricing passes and handleDiscount to fill.
     */
    public static LSDetails getGoodsToDetail(Goods goods) {
        LSDetails lsDetails = new LSDetails();
        lsDetails.setId(goods.getId());
        lsDetails.setUpgoodsid(goods.getUpgoodsid());
        lsDetails.setName(goods.getName());
        lsDetails.setBarcode(goods.getBarcode());
        lsDetails.setNum(goods.getNum());
        lsDetails.setDzc(goods.getDzc());
        // Both price and newprice start at the goods' lsj, and every discount pass below reads
        // price as the base.
        lsDetails.setPrice(goods.getLsj());
        lsDetails.setNewprice(goods.getLsj());
        lsDetails.setUnit(goods.getUnit());
        lsDetails.setHyj(goods.getHyj());
        lsDetails.setHyj1(goods.getHyj1());
        lsDetails.setHyj2(goods.getHyj2());
        lsDetails.setHyj3(goods.getHyj3());
        lsDetails.setMinzkl(goods.getMinzkl());
        lsDetails.setHyjf(goods.getHyjf());
        lsDetails.setHyzk(goods.getHyzk());
        lsDetails.setCatid(goods.getCatid());
        lsDetails.setBrandid(goods.getBrandid());
        lsDetails.setSupid(goods.getSupid());
        lsDetails.setPict(goods.getPict());
        lsDetails.setColorname(goods.getColorname());
        lsDetails.setSizename(goods.getSizename());
        return lsDetails;
    }

    /**
     * Field-by-field copy of a priced line into a Details; catid, brandid, supid and pict are not
     * carried over, so a field added to either class must be added here and in detailToLSDetail to
     * survive the round trip.
     */
    public static Details lsDetailToDetail(LSDetails lsDetails) {
        Details details = new Details();
        details.setId(lsDetails.getId());
        details.setUpgoodsid(lsDetails.getUpgoodsid());
        details.setName(lsDetails.getName());
        details.setBarcode(lsDetails.getBarcode());
        details.setNum(lsDetails.getNum());
        details.setNumber(lsDetails.getNumber());
        details.setDzc(lsDetails.getDzc());
        details.setPrice(lsDetails.getPrice());
        details.setNewprice(lsDetails.getNewprice());
        details.setUnit(lsDetails.getUnit());
        details.setDpzkje(lsDetails.getDpzkje());
        details.setZdzkje(lsDetails.getZdzkje());
        details.setMjzkje(lsDetails.getMjzkje());
        details.setCxzkje(lsDetails.getCxzkje());
        details.setHyzkje(lsDetails.getHyzkje());
        details.setFlzkje(lsDetails.getFlzkje());
        details.setNzkje(lsDetails.getNzkje());
        details.setLfzkje(lsDetails.getLfzkje());
        details.setGroupzkId(lsDetails.getGroupzkId());
        details.setGroupzkje(lsDetails.getGroupzkje());
        details.setMaizengId(lsDetails.getMaizengId());
        details.setMaizengje(lsDetails.getMaizengje());
        details.setHyj(lsDetails.getHyj());
        details.setHyj1(lsDetails.getHyj1());
        details.setHyj2(lsDetails.getHyj2());
        details.setHyj3(lsDetails.getHyj3());
        details.setMinzkl(lsDetails.getMinzkl());
        details.setHyjf(lsDetails.getHyjf());
        details.setHyzk(lsDetails.getHyzk());
        details.setTotalAmount(lsDetails.getTotalAmount());
        details.setDiscount(lsDetails.getDiscount());
        details.setAmount(lsDetails.getAmount());
        details.setDpAmount(lsDetails.getDpAmount());
        details.setColorname(lsDetails.getColorname());
        details.setSizename(lsDetails.getSizename());
        details.setObj1(lsDetails.getObj1());
        details.setObj2(lsDetails.getObj2());
        details.setObj3(lsDetails.getObj3());
        details.setObj4(lsDetails.getObj4());
        details.setObj5(lsDetails.getObj5());
        details.setPopid(lsDetails.getPopid());
        details.setPopbillno(lsDetails.getPopbillno());

        return details;
    }

    /**
     * Reverse of lsDetailToDetail over the same field set; brandid, catid and supid are not
     * restored, so the brand/category/supplier passes, which return on a null id, find nothing for
     * a line rebuilt this way unless those ids are set again.
     */
    public static LSDetails detailToLSDetail(Details details) {
        LSDetails lsDetails = new LSDetails();
        lsDetails.setId(details.getId());
        lsDetails.setUpgoodsid(details.getUpgoodsid());
        lsDetails.setName(details.getName());
        lsDetails.setNum(details.getNum());
        lsDetails.setBarcode(details.getBarcode());
        lsDetails.setNumber(details.getNumber());
        lsDetails.setDzc(details.getDzc());
        lsDetails.setPrice(details.getPrice());
        lsDetails.setNewprice(details.getNewprice());
        lsDetails.setUnit(details.getUnit());
        lsDetails.setDpzkje(details.getDpzkje());
        lsDetails.setZdzkje(details.getZdzkje());
        lsDetails.setMjzkje(details.getMjzkje());
        lsDetails.setCxzkje(details.getCxzkje());
        lsDetails.setHyzkje(details.getHyzkje());
        lsDetails.setFlzkje(details.getFlzkje());
        lsDetails.setNzkje(details.getNzkje());
        lsDetails.setLfzkje(details.getLfzkje());
        lsDetails.setGroupzkId(details.getGroupzkId());
        lsDetails.setGroupzkje(details.getGroupzkje());
        lsDetails.setMaizengId(details.getMaizengId());
        lsDetails.setMaizengje(details.getMaizengje());
        lsDetails.setHyj(details.getHyj());
        lsDetails.setHyj1(details.getHyj1());
        lsDetails.setHyj2(details.getHyj2());
        lsDetails.setHyj3(details.getHyj3());
        lsDetails.setMinzkl(details.getMinzkl());
        lsDetails.setHyjf(details.getHyjf());
        lsDetails.setHyzk(details.getHyzk());
        lsDetails.setTotalAmount(details.getTotalAmount());
        lsDetails.setDiscount(details.getDiscount());
        lsDetails.setAmount(details.getAmount());
        lsDetails.setDpAmount(details.getDpAmount());
        lsDetails.setColorname(details.getColorname());
        lsDetails.setSizename(details.getSizename());
        lsDetails.setObj1(details.getObj1());
        lsDetails.setObj2(details.getObj2());
        lsDetails.setObj3(details.getObj3());
        lsDetails.setObj4(details.getObj4());
        lsDetails.setObj5(details.getObj5());
        lsDetails.setPopid(details.getPopid());
        lsDetails.setPopbillno(details.getPopbillno());
        return lsDetails;
    }

    /**
     * Returns a promoted unit price without changing the line: the first eligible promotion
     * listing this goods decides it, and the plain price comes back when none applies.
     */
    public static double queryPromotionAndGoods(Member member, Goods goods, LSDetails lsDetails) {
        double price = lsDetails.getPrice();
        // Date and time strings are taken once so every promotion in this call is checked against
        // the same moment.
        String date = GetData.getYYMMDDTime();
        String time = GetData.getHHmmssTime();

        // Promotions whose date range and daily time range contain now and whose id appears in
        // PROMOTION_GOODS for this goods id, sorted by ptype ascending, then latest auditdt first,
        // so the first match in that order wins.
        List<Promotion> promotionList = App.getInstance().getDaoSession().getPromotionDao().queryBuilder()
                .orderAsc(PromotionDao.Properties.Ptype).orderDesc(PromotionDao.Properties.Auditdt)
                .where(new WhereCondition.StringCondition("STARTTIME <= ? and " +
                        "ENDTIME >= ? and STIME <= ?" +
                        " and ETIME >= ? and " +
                        "ID in " +
                        "(select MID from PROMOTION_GOODS where GOODSID = ?)",
                        date, date, time, time, String.valueOf(lsDetails.getId())))
                .build().list();
        // Store, member and weekday checks are done in Java after the query, since the SQL covers
        // only the date and time windows.
        QueryBuilder<PromotionGoods> promotionGoodsQueryBuilder = App.getInstance().getDaoSession().getPromotionGoodsDao().queryBuilder();

        for (Promotion promotion : promotionList) {
            // checkStroe, checkVip and checkWeek must all pass; a promotion failing any one is
            // skipped and the next in sort order is tried.
            if (PromotionTool.checkStroe(promotion.getCounterlimit())
                    && PromotionTool.checkVip(member, promotion.getCustomerlimit())
                    && checkWeek(Tool.getWeekOfDate(), promotion)) {
                PromotionGoods promotionGoods = promotionGoodsQueryBuilder.where(
                        promotionGoodsQueryBuilder.and(PromotionGoodsDao.Properties.Mid.eq(promotion.getId()),
                                PromotionGoodsDao.Properties.Goodsid.eq(lsDetails.getId()))).limit(1).unique();
                // QueryBuilder.where adds to the builder's existing conditions, so a fresh builder
                // is taken for each promotion to keep one lookup's conditions out of the next.
                promotionGoodsQueryBuilder = App.getInstance().getDaoSession().getPromotionGoodsDao().queryBuilder();

                if (promotionGoods != null) {
                    // For ptype "4" poplsj is a fixed price used only when it is below the current
                    // price, e.g. poplsj 8.5 with price 10 returns 8.5; a higher fixed price lets
                    // the loop go on to the next promotion.
                    if (promotion.getPtype().equals("4")) {
                        if (Double.parseDouble(promotionGoods.getPoplsj()) < lsDetails.getPrice()) {
                            price = Double.parseDouble(promotionGoods.getPoplsj());
                            return DoubleSave.doubleSaveTwo(price);
                        }
                    } else {
                        // Other types treat poplsj as a percentage of price: poplsj 80 with price
                        // 10 gives 10 × 0.80 = 8, rounded through DoubleSave.doubleSaveTwo.
                        double discount = Double.parseDouble(promotionGoods.getPoplsj()) / 100;
                        price = lsDetails.getPrice() * discount;
                        return DoubleSave.doubleSaveTwo(price);
                    }
                }
            }
        }
        // No eligible promotion matched, so the unrounded original price is returned.
        return price;
    }

    /**
     * Writes a per-unit goods promotion into the line: cxzkje, popbillno and popid, plus dpAmount
     * for fixed-price promotions; the promotion choice and ordering match queryPromotionAndGoods.
     */
    public static void handlePromotionAndGoods(Member member, Goods goods, LSDetails lsDetails) {
        String date = GetData.getYYMMDDTime();
        String time = GetData.getHHmmssTime();
        List<Promotion> promotionList = App.getInstance().getDaoSession().getPromotionDao().queryBuilder()
                .orderAsc(PromotionDao.Properties.Ptype).orderDesc(PromotionDao.Properties.Auditdt)
                .where(new WhereCondition.StringCondition("STARTTIME <= ? and ENDTIME >= ?"
                        + " and STIME <= ? and ETIME >= ?"
                        + " and ID in " +
                        "(select MID from PROMOTION_GOODS where GOODSID = ?)",
                        date, date, time, time, String.valueOf(lsDetails.getId())
                )).build().list();
        QueryBuilder<PromotionGoods> promotionGoodsQueryBuilder = App.getInstance().getDaoSession().getPromotionGoodsDao().queryBuilder();
        for (Promotion promotion : promotionList) {
            if (PromotionTool.checkStroe(promotion.getCounterlimit())
                    && PromotionTool.checkVip(member, promotion.getCustomerlimit())
                    && checkWeek(Tool.getWeekOfDate(), promotion)) {
                PromotionGoods promotionGoods = promotionGoodsQueryBuilder.where(
                        promotionGoodsQueryBuilder.and(PromotionGoodsDao.Properties.Mid.eq(promotion.getId()),
                                PromotionGoodsDao.Properties.Goodsid.eq(lsDetails.getId()))).limit(1).unique();

                if (promotionGoods != null) {
                    // Fixed price: cxzkje is the unit saving, e.g. price 10, poplsj 8.5 gives
                    // cxzkje 1.5 and dpAmount 8.5; nothing is written when poplsj is not lower.
                    if (promotion.getPtype().equals("4")) {
                        if (Double.parseDouble(promotionGoods.getPoplsj()) < lsDetails.getPrice()) {
                            lsDetails.setCxzkje(lsDetails.getPrice() - Double.parseDouble(promotionGoods.getPoplsj()));
                            lsDetails.setDpAmount(Double.parseDouble(promotionGoods.getPoplsj()));
                            lsDetails.setPopbillno(promotion.getActno());
                            lsDetails.setPopid(promotion.getId());
                        }
                    } else {
                        // Percentage: poplsj 80 gives (100 − 80) / 100 = 0.2, so price 10 yields
                        // cxzkje 2.0 per unit.
                        double discount = (100 - Double.parseDouble(promotionGoods.getPoplsj())) / 100;
                        lsDetails.setCxzkje(lsDetails.getPrice() * discount);
                        lsDetails.setPopbillno(promotion.getActno());
                        lsDetails.setPopid(promotion.getId());
                    }
                    // Stops after the first eligible promotion that lists the goods, even when its
                    // fixed price was not lower and nothing was written.
                    break;
                }
            }
        }
    }

    // Chinese weekday name of today, Sunday first
    public static String getWeekOfDate() {
        // Uses the device's default calendar and time zone, so the weekday follows the local
        // clock.
        Date date = new Date();
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array
        // directly, e.g. Wednesday 4 gives index 3; the guard clamps anything below zero to
        // Sunday's entry.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * Maps a weekday name from getWeekOfDate to the promotion's week flag: Sunday uses week7 and
     * Monday to Saturday use week1 to week6. Only the flag value "1" enables that day, and a name
     * outside the seven cases returns false.
     */
    public static boolean checkWeek(String week, Promotion promotion) {
        boolean bool = false;
        switch (week) {
            case "星期日":
                if (promotion.getWeek7().equals("1")) {
                    bool = true;
                }
                break;
            case "星期一":
                if (promotion.getWeek1().equals("1")) {
                    bool = true;
                }
                break;
            case "星期二":
                if (promotion.getWeek2().equals("1")) {
                    bool = true;
                }
                break;
            case "星期三":
                if (promotion.getWeek3().equals("1")) {
                    bool = true;
                }
                break;
            case "星期四":
                if (promotion.getWeek4().equals("1")) {
                    bool = true;
                }
                break;
            case "星期五":
                if (promotion.getWeek5().equals("1")) {
                    bool = true;
                }
                break;
            case "星期六":
                if (promotion.getWeek6().equals("1")) {
                    bool = true;
                }
                break;
        }
        return bool;
    }

    /**
     * Writes the member price into a single unit: dpAmount becomes the chosen base price times the
     * member rate and hyzkje the per-unit gap to price. It does nothing when there is no member or
     * when any promotion amount is already set.
     */
    public static void handleMemberAndGoods(Member member, Goods goods, LSDetails lsDetails) {
        if (member == null) {
            return;
        }
        // Any of these six amounts being nonzero means a promotion already priced the line, and
        // member pricing is not stacked on top of it.
        if (lsDetails.getCxzkje() != 0.0) {
            return;
        }
        if (lsDetails.getFlzkje() != 0.0) {
            return;
        }
        if (lsDetails.getLfzkje() != 0.0) {
            return;
        }
        if (lsDetails.getMaizengje() != 0.0) {
            return;
        }
        if (lsDetails.getNzkje() != 0.0) {
            return;
        }
        if (lsDetails.getGroupzkje() != 0.0) {
            return;
        }
        // A missing or unparseable zkl keeps the rate at 1, which means no member rate discount.
        double discount = 1d;
        try {
            discount = Double.parseDouble(member.getZkl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the member discount rate only applies when the goods allow it
        if (lsDetails.getHyzk().equals("0")) {
            discount = 1;
        }

        double amount2 = 0d;
        // member.getHyj() picks which price level is the base; a value outside these five cases
        // leaves the line unchanged. Example: zkl 0.9, level "HYJ" with hyj 9 and price 10 gives
        // dpAmount 8.1 and hyzkje 1.9.
        switch (member.getHyj()) {
            case "LSJ":
                amount2 = lsDetails.getPrice();
                lsDetails.setDpAmount(amount2 * discount);
                lsDetails.setHyzkje(lsDetails.getPrice() - lsDetails.getDpAmount());
                break;
            case "HYJ":
                // A level price of 0 counts as unset; it falls back to the retail price and that
                // fallback is written back into the line, so with rate 1 the saving is 0.
                if (lsDetails.getHyj() == 0) {
                    lsDetails.setHyj(lsDetails.getPrice());
                }
                amount2 = lsDetails.getHyj();
                lsDetails.setDpAmount(amount2 * discount);
                lsDetails.setHyzkje(lsDetails.getPrice() - lsDetails.getDpAmount());
                break;
            case "HYJ1":
                if (lsDetails.getHyj1() == 0) {
                    lsDetails.setHyj1(lsDetails.getPrice());
                }
                amount2 = lsDetails.getHyj1();
                lsDetails.setDpAmount(amount2 * discount);
                lsDetails.setHyzkje(lsDetails.getPrice() - lsDetails.getDpAmount());
                break;
            case "HYJ2":
                if (lsDetails.getHyj2() == 0) {
                    lsDetails.setHyj2(lsDetails.getPrice());
                }
                amount2 = lsDetails.getHyj2();
                lsDetails.setDpAmount(amount2 * discount);
                lsDetails.setHyzkje(lsDetails.getPrice() - lsDetails.getDpAmount());
                break;
            case "HYJ3":
                if (lsDetails.getHyj3() == 0) {
                    lsDetails.setHyj3(lsDetails.getPrice());
                }
                amount2 = lsDetails.getHyj3();
                lsDetails.setDpAmount(amount2 * discount);
                lsDetails.setHyzkje(lsDetails.getPrice() - lsDetails.getDpAmount());
                break;
        }
    }

    /**
     * Applies rate discounts by brand, then category, then supplier, unless a goods promotion
     * already set cxzkje.
     */
    public static void handlePromotionZKAndGoods(Member member, Goods goods, LSDetails lsDetails) {
        if (lsDetails.getCxzkje() != 0.0) {
            return;
        }
        String date = GetData.getYYMMDDTime();
        String time = GetData.getHHmmssTime();

        // Each later call returns as soon as flzkje is nonzero, so a brand match stops category
        // and supplier lookups and category beats supplier.
        handlePromotionZKAndGoods(member, date, time, lsDetails, "2");
        handlePromotionZKAndGoods(member, date, time, lsDetails, "3");
        handlePromotionZKAndGoods(member, date, time, lsDetails, "4");
    }

    /**
     * Finds the newest PromotionDetailInfo of the given type for the line's brand, category or
     * supplier id, whose promotion is active now and passes the store, member and weekday checks,
     * and writes a line-total flzkje. A null id for the chosen type returns at once.
     */
    public static void handlePromotionZKAndGoods(Member member, String date, String time, LSDetails lsDetails, String ptype) {
        if (lsDetails.getFlzkje() != 0.0) {
            return;
        }
        List<PromotionDetailInfo> promotionDetailInfoList;
        QueryBuilder<PromotionDetailInfo> promotionDetailInfoQueryBuilder = App.getInstance().getDaoSession().getPromotionDetailInfoDao().queryBuilder();
        // "2" = brand, "3" = category, otherwise supplier
        if (ptype.equals("2")) {
            if (lsDetails.getBrandid() == null) {
                return;
            }
            promotionDetailInfoList = promotionDetailInfoQueryBuilder
                    .where(promotionDetailInfoQueryBuilder.and(
                            PromotionDetailInfoDao.Properties.Type.eq(ptype), PromotionDetailInfoDao.Properties.Classify_id.eq(lsDetails.getBrandid())))
                    .orderDesc(PromotionDetailInfoDao.Properties.Id).list();
        } else if (ptype.equals("3")) {
            if (lsDetails.getCatid() == null) {
                return;
            }
            promotionDetailInfoList = promotionDetailInfoQueryBuilder
                    .where(promotionDetailInfoQueryBuilder.and(
                            PromotionDetailInfoDao.Properties.Type.eq(ptype), PromotionDetailInfoDao.Properties.Classify_id.eq(lsDetails.getCatid())))
                    .orderDesc(PromotionDetailInfoDao.Properties.Id).list();
        } else {
            if (lsDetails.getSupid() == null) {
                return;
            }
            promotionDetailInfoList = promotionDetailInfoQueryBuilder
                    .where(promotionDetailInfoQueryBuilder.and(
                            PromotionDetailInfoDao.Properties.Type.eq(ptype), PromotionDetailInfoDao.Properties.Classify_id.eq(lsDetails.getSupid())))
                    .orderDesc(PromotionDetailInfoDao.Properties.Id).list();
        }

        // Rows are newest id first; for each, the promotion named by its mid is fetched again with
        // the same date and time window.
        for (PromotionDetailInfo promotionDetailInfo : promotionDetailInfoList) {
            List<Promotion> promotionList = App.getInstance().getDaoSession().getPromotionDao().queryBuilder()
                    .where(new WhereCondition.StringCondition("STARTTIME <= ? and ENDTIME >= ?"
                            + " and STIME <= ? and ETIME >= ? and ID = ?",
                            date, date, time, time, String.valueOf(promotionDetailInfo.getMid())
                    )).build().list();
            for (Promotion promotion : promotionList) {
                if (PromotionTool.checkStroe(promotion.getCounterlimit())
                        && PromotionTool.checkVip(member, promotion.getCustomerlimit())
                        && checkWeek(Tool.getWeekOfDate(), promotion)) {
                    // An unparseable sj_discount_rate stays at 100 and is treated as no discount,
                    // so the loop moves on.
                    double discount = 100;
                    try {
                        discount = Double.parseDouble(promotionDetailInfo.getSj_discount_rate());
                    } catch (Exception e) {}
                    if (discount != 100) {
                        // Rate 90 gives (100 − 90) / 100 = 0.1, so price 10 with number 3 yields
                        // flzkje 3.0 for the whole line; the first nonzero rate ends the method.
                        double dis = (100 - discount)/100;
                        lsDetails.setFlzkje(lsDetails.getPrice() * dis * lsDetails.getNumber());

                        lsDetails.setPopbillno(promotion.getActno());
                        lsDetails.setPopid(promotion.getId());
                        return;
                    }

                }
            }
        }
    }

    /**
     * Applies a quantity deal from NN rows: for each complete group of muchnum units, asle_num
     * units are priced at poplsj, and the saving goes to nzkje for the whole line. It is skipped
     * when cxzkje, flzkje or lfzkje is already set.
     */
    public static void handleNNZKAndGoods(Member member, Goods goods, LSDetails lsDetails) {
        if (lsDetails.getCxzkje() != 0.0) {
            return;
        }
        if (lsDetails.getFlzkje() != 0.0) {
            return;
        }
        if (lsDetails.getLfzkje() != 0.0) {
            return;
        }
        // Cleared first so a deal written by an earlier run does not survive when no deal applies
        // now.
        lsDetails.setNzkje(0d);
        String date = GetData.getYYMMDDTime();
        String time = GetData.getHHmmssTime();
        List<NNPromotionGoods> nnPromotionGoodsList = App.getInstance().getDaoSession().getNNPromotionGoodsDao().queryBuilder()
                .where(NNPromotionGoodsDao.Properties.Goodsid.eq(lsDetails.getId()))
                .orderDesc(NNPromotionGoodsDao.Properties.Id).list();
        for (NNPromotionGoods nnPromotionGoods : nnPromotionGoodsList) {
            List<Promotion> promotionList = App.getInstance().getDaoSession().getPromotionDao().queryBuilder()
                    .where(new WhereCondition.StringCondition("STARTTIME <= ? and ENDTIME >= ?"
                            + " and STIME <= ? and ETIME >= ?" + " and ID = ?",
                            date, date, time, time, String.valueOf(nnPromotionGoods.getMid())
                    )).build().list();
            for (Promotion promotion : promotionList) {
                if (PromotionTool.checkStroe(promotion.getCounterlimit())
                        && PromotionTool.checkVip(member, promotion.getCustomerlimit())
                        && checkWeek(Tool.getWeekOfDate(), promotion)) {
                    try {
                        // The deal needs at least muchnum units on the line and asle_num no larger
                        // than muchnum; an unparseable count throws into the catch, which moves on
                        // to the next promotion.
                        if (Integer.parseInt(nnPromotionGoods.getMuchnum()) <= lsDetails.getNumber()
                                && Integer.parseInt(nnPromotionGoods.getAsle_num()) <= Integer.parseInt(nnPromotionGoods.getMuchnum())) {
                            double price = lsDetails.getPrice();
                            try {
                                price = Double.parseDouble(nnPromotionGoods.getPoplsj());
                            } catch (Exception e) {
                                price = lsDetails.getPrice();
                            }
                            // A poplsj equal to the price, or one that cannot be parsed, gives no
                            // saving, so the next promotion is tried.
                            if (price == lsDetails.getPrice()) {
                                continue;
                            }
                            // number of complete "buy N" groups
                            double sl = (int) (lsDetails.getNumber() / Integer.parseInt(nnPromotionGoods.getMuchnum()));
                            // Example: muchnum 3, asle_num 1, poplsj 0, price 10 and number 7 give
                            // 2 groups, a unit saving of 10, so nzkje = 10 × 1 × 2 = 20.
                            double asj = lsDetails.getPrice() - price;
                            double money = asj * Integer.parseInt(nnPromotionGoods.getAsle_num());
                            double zonemoney = money * sl;
                            lsDetails.setNzkje(zonemoney);
                            lsDetails.setPopbillno(promotion.getActno());
                            lsDetails.setPopid(promotion.getId());
                            return;
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Applies special-price (LFTJ) or percentage (LFZK) rows that require a minimum quantity,
     * writing a line-total lfzkje. It is skipped when cxzkje or flzkje is already set.
     */
    public static void handleLFZKAndGoods(Member member, Goods goods, LSDetails lsDetails) {
        if (lsDetails.getCxzkje() != 0.0) {
            return;
        }
        if (lsDetails.getFlzkje() != 0.0) {
            return;
        }
        // Reset so the check after the LFTJ loop can tell whether that loop found a deal.
        lsDetails.setLfzkje(0d);
        String date = GetData.getYYMMDDTime();
        String time = GetData.getHHmmssTime();
        // LFTJ rows for this goods, newest id first; their poplsj is a unit price.
        List<LFTJGoods> lftjGoodsList = App.getInstance().getDaoSession().getLFTJGoodsDao().queryBuilder()
                .where(LFTJGoodsDao.Properties.Goodsid.eq(lsDetails.getId()))
                .orderDesc(LFTJGoodsDao.Properties.Id).list();
        for (LFTJGoods lftjGoods : lftjGoodsList) {
            List<Promotion> promotionList = App.getInstance().getDaoSession().getPromotionDao().queryBuilder()
                    .where(new WhereCondition.StringCondition("STARTTIME <= ? and ENDTIME >= ?"
                            + " and STIME <= ? and ETIME >= ?" + " and ID = ?",
                            date, date, time, time, String.valueOf(lftjGoods.getMid())
                    )).build().list();
            for (Promotion promotion : promotionList) {
                if (PromotionTool.checkStroe(promotion.getCounterlimit())
                        && PromotionTool.checkVip(member, promotion.getCustomerlimit())
                        && checkWeek(Tool.getWeekOfDate(), promotion)) {
                    try {
                        // Once number reaches muchnum, every unit gets the special price: price
                        // 10, poplsj 8 and number 3 give lfzkje (10 − 8) × 3 = 6.
                        if (Integer.parseInt(lftjGoods.getMuchnum()) <= lsDetails.getNumber()) {
                            double price = lsDetails.getPrice();
                            try {
                                price = Double.parseDouble(lftjGoods.getPoplsj());
                            } catch (Exception e) {
                                price = lsDetails.getPrice();
                            }

                            // A poplsj equal to the price, or unparseable, gives no saving and the
                            // search continues.
                            if (price != lsDetails.getPrice()) {
                                lsDetails.setLfzkje((lsDetails.getPrice() - price) * lsDetails.getNumber());
                                lsDetails.setPopbillno(promotion.getActno());
                                lsDetails.setPopid(promotion.getId());
                                return;
                            }
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
        }
        // LFZK rows are consulted only when no LFTJ row produced a saving.
        if (lsDetails.getLfzkje() == 0) {
            List<LFZKGoods> lfzkGoodsList = App.getInstance().getDaoSession().getLFZKGoodsDao().queryBuilder()
                    .where(LFZKGoodsDao.Properties.Goodsid.eq(lsDetails.getId()))
                    .orderDesc(LFZKGoodsDao.Properties.Id).list();
            for (LFZKGoods lfzkGoods : lfzkGoodsList) {
                List<Promotion> promotionList = App.getInstance().getDaoSession().getPromotionDao().queryBuilder()
                        .where(new WhereCondition.StringCondition("STARTTIME <= ? and ENDTIME >= ?"
                                + " and STIME <= ? and ETIME >= ?" + " and ID = ?",
                                date, date, time, time, String.valueOf(lfzkGoods.getMid())
                        )).build().list();
                for (Promotion promotion : promotionList) {
                    if (PromotionTool.checkStroe(promotion.getCounterlimit())
                            && PromotionTool.checkVip(member, promotion.getCustomerlimit())
                            && checkWeek(Tool.getWeekOfDate(), promotion)) {
                        try {
                            if (Integer.parseInt(lfzkGoods.getMuchnum()) <= lsDetails.getNumber()) {
                                // Here poplsj is a percentage; 0, including the unparseable case,
                                // means no discount.
                                double discount = 0;
                                try {
                                    discount = Double.parseDouble(lfzkGoods.getPoplsj());
                                } catch (Exception e) {
                                }

                                if (discount != 0) {
                                    // poplsj 90 gives 1 − 0.9 = 0.1, so price 10 and number 2
                                    // yield lfzkje 2.0.
                                    double dis = (1 - discount/100);
                                    lsDetails.setLfzkje(lsDetails.getPrice() * lsDetails.getNumber() * dis);

                                    lsDetails.setPopbillno(promotion.getActno());
                                    lsDetails.setPopid(promotion.getId());
                                    return;

                                }
                            }
                        } catch (Exception e) {
                            continue;
                        }
                    }
                }
            }
        }
    }

    // keeps only the highest-priority discount of each line and clears the lower ones
    public static void handleMemberZKAmount(List<LSDetails> lsDetailsList) {
        // Ranking used here is cxzkje, flzkje, lfzkje, mjzkje, nzkje, maizengje, groupzkje; the
        // first nonzero one survives, the ones ranked below it and hyzkje are zeroed, and
        // handleDiscount then recomputes the line. dpzkje and zdzkje are never cleared.
        for (LSDetails lsDetails : lsDetailsList) {
            if (lsDetails.getCxzkje() != 0d) {
                lsDetails.setFlzkje(0d);
                lsDetails.setLfzkje(0d);
                lsDetails.setMjzkje(0d);
                lsDetails.setNzkje(0d);
                lsDetails.setMaizengId("");
                lsDetails.setMaizengje(0d);
                lsDetails.setGroupzkje(0d);

                lsDetails.setHyzkje(0d);

                handleDiscount(lsDetails);
            } else if (lsDetails.getFlzkje() != 0d) {
                lsDetails.setLfzkje(0d);
                lsDetails.setMjzkje(0d);
                lsDetails.setNzkje(0d);
                lsDetails.setMaizengId("");
                lsDetails.setMaizengje(0d);
                lsDetails.setGroupzkje(0d);

                lsDetails.setHyzkje(0d);

                handleDiscount(lsDetails);
            } else if (lsDetails.getLfzkje() != 0d) {
                lsDetails.setMjzkje(0d);
                lsDetails.setNzkje(0d);
                lsDetails.setMaizengId("");
                lsDetails.setMaizengje(0d);
                lsDetails.setGroupzkje(0d);

                lsDetails.setHyzkje(0d);

                handleDiscount(lsDetails);
            } else if (lsDetails.getMjzkje() != 0d) {
                lsDetails.setNzkje(0d);
                lsDetails.setMaizengId("");
                lsDetails.setMaizengje(0d);
                lsDetails.setGroupzkje(0d);

                lsDetails.setHyzkje(0d);

                handleDiscount(lsDetails);
            } else if (lsDetails.getNzkje() != 0d) {
                lsDetails.setMaizengId("");
                lsDetails.setMaizengje(0d);
                lsDetails.setGroupzkje(0d);

                lsDetails.setHyzkje(0d);

                handleDiscount(lsDetails);
            } else if (lsDetails.getMaizengje() != 0d) {
                lsDetails.setGroupzkje(0d);

                lsDetails.setHyzkje(0d);

                handleDiscount(lsDetails);
            } else if (lsDetails.getGroupzkje() != 0d) {

                lsDetails.setHyzkje(0d);

                handleDiscount(lsDetails);
            } else {
                // With no promotion amount set, hyzkje is left in place and only the totals are
                // recomputed.
                handleDiscount(lsDetails);
            }
        }
    }

    /**
     * Recomputes line totals from price and number. Example: price 10, number 2 and only cxzkje 4
     * give discount 4, totalAmount 20, amount 16 and dpAmount 8 per unit.
     */
    public static void handleDiscount(LSDetails lsDetails) {
        // All ten amounts are summed, so any that should not stack must be zeroed before this
        // call, as handleMemberZKAmount does.
        lsDetails.setDiscount(lsDetails.getCxzkje() + lsDetails.getDpzkje() + lsDetails.getMjzkje()
                + lsDetails.getZdzkje() + lsDetails.getHyzkje() + lsDetails.getFlzkje() + lsDetails.getNzkje()
                + lsDetails.getLfzkje() + lsDetails.getMaizengje() + lsDetails.getGroupzkje());
        lsDetails.setTotalAmount(lsDetails.getNumber() * lsDetails.getPrice());
        lsDetails.setAmount(lsDetails.getTotalAmount() - lsDetails.getDiscount());
        lsDetails.setDpAmount(lsDetails.getAmount() / lsDetails.getNumber());
    }

    /**
     * Reprices every line of a sale for the given member, which may be null. Per line it clears
     * promotion ids and the maizeng/group amounts, reruns the single-line passes and patches the
     * discount; then it runs the list-wide maizeng, group and ZHXC passes and finally resolves
     * conflicts with handleMemberZKAmount.
     */
    public static void addMemberHandleList(Member member, List<LSDetails> mLSDetailsList) {
        for (LSDetails lsDetails : mLSDetailsList) {

            // Promotion ids are cleared because each pass that wins sets them again; a line with
            // no winning pass ends with empty ids.
            lsDetails.setPopbillno("");
            lsDetails.setPopid("");

            lsDetails.setMaizengje(0d);
            lsDetails.setMaizengId("");
            lsDetails.setGroupzkje(0d);
            lsDetails.setGroupzkId("");

            // The goods promotion pass is skipped only for lines whose dzc is not "3" and whose
            // barcode is exactly 18 characters long.
            if (lsDetails.getDzc().equals("3")) {
                handlePromotionAndGoods2(member, null, lsDetails);
            } else {

                if (lsDetails.getBarcode().length() != 18) {
                    handlePromotionAndGoods2(member, null, lsDetails);
                }
            }
            // Call order sets precedence: each pass after the goods promotion returns early when
            // an amount written before it is nonzero, and the member pass runs last so it sees all
            // of them.
            handlePromotionZKAndGoods2(member, null, lsDetails);
            handleLFZKAndGoods(member, null, lsDetails);
            handleNNZKAndGoods(member, null, lsDetails);
            handleMemberAndGoods2(member, null, lsDetails);

            // Sum of the same ten amounts that handleDiscount adds, compared with the stored
            // discount so that amount and dpAmount are updated only when it changed; totalAmount
            // is reused as stored, not recomputed.
            double discount = lsDetails.getCxzkje() + lsDetails.getDpzkje() + lsDetails.getMjzkje() + lsDetails.getZdzkje() + lsDetails.getHyzkje()
                    + lsDetails.getFlzkje() + lsDetails.getNzkje() + lsDetails.getLfzkje() + lsDetails.getMaizengje() + lsDetails.getGroupzkje();
            if (lsDetails.getDiscount() != discount) {
                lsDetails.setDiscount(discount);
                lsDetails.setAmount(lsDetails.getTotalAmount() - lsDetails.getDiscount());
                lsDetails.setDpAmount(lsDetails.getAmount() / lsDetails.getNumber());
            }
        }

        // List-wide passes receive the whole list because their deals can span several lines; the
        // loop reads size() on each pass, so lines added during the loop are also visited.
        for (int i = 0; i < mLSDetailsList.size(); i++) {
            MaiZengTool.handleMaiZengGoods(member, mLSDetailsList, mLSDetailsList.get(i), false);
        }

        for (int i = 0; i < mLSDetailsList.size(); i++) {
            GroupPromotionTool.handleGroupZKAndGoods(member, mLSDetailsList, mLSDetailsList.get(i), false, true);
        }

        for (int i = 0; i < mLSDetailsList.size(); i++) {
            ZHXCTool.handleGroupZKAndGoods(member, mLSDetailsList, mLSDetailsList.get(i), false, true);
        }

        // Runs after all passes so the ranking sees every amount they wrote.
        handleMemberZKAmount(mLSDetailsList);
    }

    /**
     * Line-total variant of handlePromotionAndGoods used by addMemberHandleList: cxzkje is
     * multiplied by number, and it is reset to 0 first so a promotion that no longer applies
     * leaves no amount.
     */
    public static void handlePromotionAndGoods2(Member member, Goods goods, LSDetails lsDetails) {
        lsDetails.setCxzkje(0d);
        String date = GetData.getYYMMDDTime();
        String time = GetData.getHHmmssTime();
        List<Promotion> promotionList = App.getInstance().getDaoSession().getPromotionDao().queryBuilder()
                .orderAsc(PromotionDao.Properties.Ptype).orderDesc(PromotionDao.Properties.Auditdt)
                .where(new WhereCondition.StringCondition("STARTTIME <= ? and ENDTIME >= ?"
                        + " and STIME <= ? and ETIME >= ?"
                        + " and ID in " +
                        "(select MID from PROMOTION_GOODS where GOODSID = ?)",
                        date, date, time, time, String.valueOf(lsDetails.getId())
                )).build().list();
        QueryBuilder<PromotionGoods> promotionGoodsQueryBuilder = App.getInstance().getDaoSession().getPromotionGoodsDao().queryBuilder();
        for (Promotion promotion : promotionList) {
            if (PromotionTool.checkStroe(promotion.getCounterlimit())
                    && PromotionTool.checkVip(member, promotion.getCustomerlimit())
                    && checkWeek(Tool.getWeekOfDate(), promotion)) {
                PromotionGoods promotionGoods = promotionGoodsQueryBuilder.where(
                        promotionGoodsQueryBuilder.and(PromotionGoodsDao.Properties.Mid.eq(promotion.getId()),
                                PromotionGoodsDao.Properties.Goodsid.eq(lsDetails.getId()))).limit(1).unique();

                if (promotionGoods != null) {
                    if (promotion.getPtype().equals("4")) {
                        if (Double.parseDouble(promotionGoods.getPoplsj()) < lsDetails.getPrice()) {
                            // Fixed price: price 10, poplsj 8.5 and number 4 give cxzkje 1.5 × 4 =
                            // 6, with dpAmount set to the unit price 8.5.
                            lsDetails.setCxzkje((lsDetails.getPrice() - Double.parseDouble(promotionGoods.getPoplsj())) * lsDetails.getNumber());
                            lsDetails.setDpAmount(Double.parseDouble(promotionGoods.getPoplsj()));
                            lsDetails.setPopbillno(promotion.getActno());
                            lsDetails.setPopid(promotion.getId());
                        }
                    } else {
                        // Percentage: poplsj 80 gives 0.2, so price 10 and number 4 give cxzkje 8.
                        double discount = (100 - Double.parseDouble(promotionGoods.getPoplsj())) / 100;
                        lsDetails.setCxzkje(lsDetails.getPrice() * discount * lsDetails.getNumber());
                        lsDetails.setPopbillno(promotion.getActno());
                        lsDetails.setPopid(promotion.getId());
                    }
                    // Only the first eligible promotion listing this goods is applied.
                    break;
                }
            }
        }
    }

    /**
     * Line-total variant of handleMemberAndGoods: hyzkje covers all units and dpAmount is left for
     * handleDiscount to derive.
     */
    public static void handleMemberAndGoods2(Member member, Goods goods, LSDetails lsDetails) {
        // Reset before the early returns so a line that loses member pricing ends with hyzkje 0.
        lsDetails.setHyzkje(0d);
        if (member == null) {
            return;
        }
        if (lsDetails.getCxzkje() != 0.0) {
            return;
        }
        if (lsDetails.getFlzkje() != 0.0) {
            return;
        }
        if (lsDetails.getLfzkje() != 0.0) {
            return;
        }
        if (lsDetails.getMaizengje() != 0.0) {
            return;
        }
        if (lsDetails.getNzkje() != 0.0) {
            return;
        }
        if (lsDetails.getGroupzkje() != 0.0) {
            return;
        }
        double discount = 1d;
        try {
            discount = Double.parseDouble(member.getZkl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the member discount rate only applies when the goods allow it
        if (lsDetails.getHyzk().equals("0")) {
            discount = 1;
        }

        double amount2 = 0d;
        switch (member.getHyj()) {
            case "LSJ":
                amount2 = lsDetails.getPrice();
                // Example: zkl 0.9, level "LSJ", price 10 and number 2 give hyzkje (10 − 9) × 2 =
                // 2.0.
                lsDetails.setHyzkje((lsDetails.getPrice() - amount2 * discount) * lsDetails.getNumber());
                break;
            case "HYJ":
                if (lsDetails.getHyj() == 0) {
                    lsDetails.setHyj(lsDetails.getPrice());
                }
                amount2 = lsDetails.getHyj();
                lsDetails.setHyzkje((lsDetails.getPrice() - amount2 * discount) * lsDetails.getNumber());
                break;
            case "HYJ1":
                if (lsDetails.getHyj1() == 0) {
                    lsDetails.setHyj1(lsDetails.getPrice());
                }
                amount2 = lsDetails.getHyj1();
                lsDetails.setHyzkje((lsDetails.getPrice() - amount2 * discount) * lsDetails.getNumber());
                break;
            case "HYJ2":
                if (lsDetails.getHyj2() == 0) {
                    lsDetails.setHyj2(lsDetails.getPrice());
                }
                amount2 = lsDetails.getHyj2();
                lsDetails.setHyzkje((lsDetails.getPrice() - amount2 * discount) * lsDetails.getNumber());
                break;
            case "HYJ3":
                if (lsDetails.getHyj3() == 0) {
                    lsDetails.setHyj3(lsDetails.getPrice());
                }
                amount2 = lsDetails.getHyj3();
                lsDetails.setHyzkje((lsDetails.getPrice() - amount2 * discount) * lsDetails.getNumber());
                break;
        }
    }

    /**
     * Resets flzkje, then runs the brand, category and supplier lookups in that order unless
     * cxzkje is set.
     */
    public static void handlePromotionZKAndGoods2(Member member, Goods goods, LSDetails lsDetails) {
        // Without this reset the overload below would return at once on a value left from an
        // earlier run.
        lsDetails.setFlzkje(0d);
        if (lsDetails.getCxzkje() != 0.0) {
            return;
        }
        String date = GetData.getYYMMDDTime();
        String time = GetData.getHHmmssTime();

        handlePromotionZKAndGoods2(member, date, time, lsDetails, "2");
        handlePromotionZKAndGoods2(member, date, time, lsDetails, "3");
        handlePromotionZKAndGoods2(member, date, time, lsDetails, "4");
    }

    /**
     * Same lookup and arithmetic as the non-2 overload with the same parameters: the first
     * eligible row with a rate other than 100 writes flzkje for the whole line and returns.
     */
    public static void handlePromotionZKAndGoods2(Member member, String date, String time, LSDetails lsDetails, String ptype) {
        if (lsDetails.getFlzkje() != 0.0) {
            return;
        }
        List<PromotionDetailInfo> promotionDetailInfoList;
        QueryBuilder<PromotionDetailInfo> promotionDetailInfoQueryBuilder = App.getInstance().getDaoSession().getPromotionDetailInfoDao().queryBuilder();
        // "2" = brand, "3" = category, otherwise supplier
        if (ptype.equals("2")) {
            if (lsDetails.getBrandid() == null) {
                return;
            }
            promotionDetailInfoList = promotionDetailInfoQueryBuilder
                    .where(promotionDetailInfoQueryBuilder.and(
                            PromotionDetailInfoDao.Properties.Type.eq(ptype), PromotionDetailInfoDao.Properties.Classify_id.eq(lsDetails.getBrandid())))
                    .orderDesc(PromotionDetailInfoDao.Properties.Id).list();
        } else if (ptype.equals("3")) {
            if (lsDetails.getCatid() == null) {
                return;
            }
            promotionDetailInfoList = promotionDetailInfoQueryBuilder
                    .where(promotionDetailInfoQueryBuilder.and(
                            PromotionDetailInfoDao.Properties.Type.eq(ptype), PromotionDetailInfoDao.Properties.Classify_id.eq(lsDetails.getCatid())))
                    .orderDesc(PromotionDetailInfoDao.Properties.Id).list();
        } else {
            if (lsDetails.getSupid() == null) {
                return;
            }
            promotionDetailInfoList = promotionDetailInfoQueryBuilder
                    .where(promotionDetailInfoQueryBuilder.and(
                            PromotionDetailInfoDao.Properties.Type.eq(ptype), PromotionDetailInfoDao.Properties.Classify_id.eq(lsDetails.getSupid())))
                    .orderDesc(PromotionDetailInfoDao.Properties.Id).list();
        }

        for (PromotionDetailInfo promotionDetailInfo : promotionDetailInfoList) {
            List<Promotion> promotionList = App.getInstance().getDaoSession().getPromotionDao().queryBuilder()
                    .where(new WhereCondition.StringCondition("STARTTIME <= ? and ENDTIME >= ?"
                            + " and STIME <= ? and ETIME >= ? and ID = ?",
                            date, date, time, time, String.valueOf(promotionDetailInfo.getMid())
                    )).build().list();
            for (Promotion promotion : promotionList) {
                if (PromotionTool.checkStroe(promotion.getCounterlimit())
                        && PromotionTool.checkVip(member, promotion.getCustomerlimit())
                        && checkWeek(Tool.getWeekOfDate(), promotion)) {
                    double discount = 100;
                    try {
                        discount = Double.parseDouble(promotionDetailInfo.getSj_discount_rate());
                    } catch (Exception e) {}
                    if (discount != 100) {
                        double dis = (100 - discount)/100;
                        lsDetails.setFlzkje(lsDetails.getPrice() * dis * lsDetails.getNumber());

                        lsDetails.setPopbillno(promotion.getActno());
                        lsDetails.setPopid(promotion.getId());
                        return;
                    }

                }
            }
        }
    }

    /**
     * True when every character is an ASCII digit; because the pattern uses *, an empty string
     * also returns true, while "12a" returns false.
     */
    public static boolean isNumeric(String str) {
        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches()) {
            return true;
        }
        return false;
    }

    /**
     * A report row's text under key: "" when the key is missing or holds null, so an adapter
     * sets every view of a recycled row.
     */
    public static String jsonText(JSONObject item, String key) throws JSONException {
        return item.isNull(key) ? "" : item.getString(key);
    }

    /**
     * Returns the installed versionName of this package, or "" when the package manager cannot
     * find it.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught; other failures propagate to the caller.
            Log.e("", e.getMessage());
        }
        return versionName;
    }

    /**
     * Loads print_image.png from the print folder under the app's files directory, shrunk to fit
     * within 300×300, or returns null when it cannot be read.
     */
    public static Bitmap getPrintImage() {
        Bitmap bitmap = null;
        String filePath = App.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + "/print/";
        try {
            // revitionImageSize catches every exception itself and returns null, so a missing file
            // gives null.
            bitmap = Tool.revitionImageSize(filePath + "print_image.png", 300, 300);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // decodes the image downsampled by a power of two so it fits the given bounds
    public static Bitmap revitionImageSize(String path, int dstWidth, int dstHeight) throws IOException {
        try {
            // The stream is opened twice because the bounds-only decode consumes it.
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
            BitmapFactory.Options options = new BitmapFactory.Options();

            // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
            // allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int i = 0;
            Bitmap bitmap = null;
            while (true) {
                // outWidth >> i is the width divided by 2^i, rounded down; i grows until both
                // sides fit. Example: 1200×800 into 300×300 fails at i 0 and 1 and fits at i 2
                // (300×200), so inSampleSize is 4.
                if ((options.outWidth >> i <= dstWidth) && (options.outHeight >> i <= dstHeight)) {
                    in = new BufferedInputStream(new FileInputStream(new File(path)));
                    // The sample size is a power of two matching the shift that fitted the bounds.
                    options.inSampleSize = (int) Math.pow(2.0, i);
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                    in.close();
                    break;
                }
                i += 1;
            }
            return bitmap;
        } catch (Exception e) {
            // Any failure while opening or decoding yields null instead of an exception.
            return null;
        }
    }

    // payment channel from the prefix of a scanned payment code
    public static String handleType(String cardNo) {
        String type = "";
        // Codes shorter than 15 characters get the empty type.
        if (cardNo.length() < 15) {
            return type;
        }
        String typestr = cardNo.substring(0, 2);
        // The first two characters select the channel; prefixes 10 to 15 are classified only when
        // the code is exactly 18 characters, e.g. "13" followed by 16 digits gets the first label,
        // while the same prefix with 17 characters stays "".
        if (typestr.equals("15") || typestr.equals("14") || typestr.equals("13") || typestr.equals("12")
                || typestr.equals("11") || typestr.equals("10")) {
            if (cardNo.length() == 18) {
                type = "WECHAT";
            }
        } else if (typestr.equals("51")) {
            type = "BESTPAY";
        } else if (typestr.equals("62")) {
            type = "UNIONPAY";
        } else if (typestr.equals("25") || typestr.equals("26") || typestr.equals("27") || typestr.equals("28")
                || typestr.equals("29") || typestr.equals("30")) {
            type = "ALIPAY";
        }
        return type;
    }
}
