/*
 * Applies buy-and-gift rules to a sale's detail lines: when enough units of a rule's left products
 * (rows with Iszp "0") are on the sale, matching right lines (Iszp "1") get Maizengje set to price
 * times the units given free. handleMaiZengGoods finds the rule rows and active promotions tied to
 * one line and deep-copies the lines into a working list. It tags each copy with its left quantity
 * in Obj2 and right quantity in Obj3, then counts how many full left sets the sale holds. handleMZ
 * spreads that count over the right lines and, only when something is granted, replaces the
 * caller's list with the working copies and their recomputed totals. The first promotion that
 * commits ends the whole call.
 */
package com.solvavex.shouchi.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvavex.shouchi.greendao.MaiZengGoodsDao;
import com.solvavex.shouchi.greendao.PromotionDao;
import com.solvavex.shouchi.model.LSDetails;
import com.solvavex.shouchi.model.MaiZengGoods;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.Promotion;

import java.util.List;

/////////////////////////////////////////////////////////
//File Name：买增帮助类
//////////////////////////////////////////////////////////
public class MaiZengTool {

    /**
     * When isLast is true, a copy of lsDetail joins the working list as its last entry and results
     * are written back to lsDetail. Otherwise lsDetail is only used to find rules and is cleared
     * when a promotion's left side fails.
     */
    public static void handleMaiZengGoods(Member member, List<LSDetails> lsDetails, LSDetails lsDetail, boolean isLast) {
        // Only lines whose four fields below are all zero take part. The same filter is applied to
        // every working copy, so other lines are neither counted as bought nor given anything
        // free.
        if (lsDetail.getCxzkje() == 0 && lsDetail.getFlzkje() == 0 && lsDetail.getLfzkje() == 0 && lsDetail.getNzkje() == 0) {

        } else {
            return;
        }
        // A promotion qualifies only when its date window contains yy and its daily window
        // contains ss.
        String yy = GetData.getYYMMDDTime();
        String ss = GetData.getHHmmssTime();
        // Rules with this line's product on either side, in Id order, so promotions are tried in a
        // stable order. An empty result ends the call.
        List<MaiZengGoods> maiZengGoodses = App.getInstance().getDaoSession().getMaiZengGoodsDao().queryBuilder()
                .whereOr(MaiZengGoodsDao.Properties.Leftproid.eq(lsDetail.getId()), MaiZengGoodsDao.Properties.Rightproid.eq(lsDetail.getId()))
                .orderAsc(MaiZengGoodsDao.Properties.Id)
                .list();
        if (maiZengGoodses.size() == 0) {
            return;
        }
        for (MaiZengGoods maiZengGoods : maiZengGoodses) {
            List<Promotion> promotions = App.getInstance().getDaoSession().getPromotionDao().queryBuilder()
                    .where(PromotionDao.Properties.Id.eq(maiZengGoods.getRuleid()))
                    .where(PromotionDao.Properties.Starttime.le(yy), PromotionDao.Properties.Endtime.ge(yy))
                    .where(PromotionDao.Properties.Stime.le(ss), PromotionDao.Properties.Etime.ge(ss))
                    .build().list();
            for (Promotion promotion : promotions) {
                // A promotion that is not type "3" or fails the store, member or weekday check is
                // skipped, and the next one is tried.
                if (!promotion.getPtype().equals("3") || !PromotionTool.checkStroe(promotion.getCounterlimit()) || !PromotionTool.checkVip(member, promotion.getCustomerlimit()) || !Tool.checkWeek(Tool.getWeekOfDate(), promotion)) {
                    continue;
                }
                Gson gson = new Gson();
                // The Gson round trip builds independent copies. Tags and amounts worked out for a
                // promotion that fails never reach the caller's lines, because lsDetails is
                // replaced only inside handleMZ when it returns true.
                List<LSDetails> tempLSDetailses = gson.fromJson(gson.toJson(lsDetails), new TypeToken<List<LSDetails>>() {
                }.getType());
                // The appended copy stays last, so handleMZ can leave it out of lsDetails and copy
                // its results back into lsDetail.
                if (isLast) {
                    tempLSDetailses.add(gson.fromJson(gson.toJson(lsDetail), new TypeToken<LSDetails>() {
                    }.getType()));
                }
                boolean flag2 = true;
                // Tagging pass: eligible lines with no Maizengje yet, or already tagged with this
                // promotion, get Obj2 and Obj3 from this promotion's rule rows. A line holding
                // another promotion's nonzero Maizengje keeps its tag and so matches none of the
                // counts below.
                for (LSDetails tempLSDetails : tempLSDetailses) {
                    if (tempLSDetails.getCxzkje() != 0 || tempLSDetails.getFlzkje() != 0 || tempLSDetails.getLfzkje() != 0 || tempLSDetails.getNzkje() != 0) {
                        continue;
                    }
                    if (tempLSDetails.getMaizengje() == 0 || promotion.getId().equals(tempLSDetails.getMaizengId())) {
                        // unique() after limit(1) yields the first matching row or null.
                        // Integer.parseInt throws NumberFormatException unless Leftnum is an
                        // integer string. A line on both sides ends up with both Obj2 and Obj3
                        // set.
                        MaiZengGoods maiZengGoods_left = App.getInstance().getDaoSession().getMaiZengGoodsDao().queryBuilder()
                                .where(MaiZengGoodsDao.Properties.Ruleid.eq(promotion.getId()), MaiZengGoodsDao.Properties.Leftproid.eq(tempLSDetails.getId()))
                                .limit(1)
                                .unique();
                        if (maiZengGoods_left != null) {
                            int leftInteger = Integer.parseInt(maiZengGoods_left.getLeftnum());
                            tempLSDetails.setObj2("" + leftInteger);
                            tempLSDetails.setMaizengId(promotion.getId());
                            // Zeroing drops any earlier grant from this same promotion, so
                            // handleMZ recomputes it from scratch.
                            tempLSDetails.setMaizengje(0);
                        }
                        MaiZengGoods maiZengGoods_right = App.getInstance().getDaoSession().getMaiZengGoodsDao().queryBuilder()
                                .where(MaiZengGoodsDao.Properties.Ruleid.eq(promotion.getId()), MaiZengGoodsDao.Properties.Rightproid.eq(tempLSDetails.getId()))
                                .limit(1)
                                .unique();
                        if (maiZengGoods_right != null) {
                            int rightInteger = Integer.parseInt(maiZengGoods_right.getRightnum());
                            tempLSDetails.setObj3("" + rightInteger);
                            tempLSDetails.setMaizengId(promotion.getId());
                            tempLSDetails.setMaizengje(0);
                        }
                    }
                }
                // The Leftlogic of the first left row decides for all of them. With "1", every
                // left row must be met; otherwise their set counts are added together.
                List<MaiZengGoods> maiZengGoodses_left = App.getInstance().getDaoSession().getMaiZengGoodsDao().queryBuilder()
                        .where(MaiZengGoodsDao.Properties.Ruleid.eq(promotion.getId()), MaiZengGoodsDao.Properties.Iszp.eq("0"))
                        .list();
                if (maiZengGoodses_left.size() == 0) {
                    continue;
                }
                // leftCount becomes the smallest set count over all left rows. Example: rows
                // needing 2 of A and 1 of B, with 5 A and 1 B on the sale, give 2 and 1, so
                // leftCount is 1.
                if (maiZengGoodses_left.get(0).getLeftlogic().equals("1")) {
                    int leftCount = 0;
                    loop_left1:
                    for (MaiZengGoods maiZengGoods_left : maiZengGoodses_left) {
                        int hasGoodsFlag = 0;
                        for (LSDetails tempLSDetails : tempLSDetailses) {
                            if (tempLSDetails.getCxzkje() != 0 || tempLSDetails.getFlzkje() != 0 || tempLSDetails.getLfzkje() != 0 || tempLSDetails.getNzkje() != 0) {
                                continue;
                            }
                            // A line meets the row when it carries this promotion's tag, has the
                            // row's product and an Obj2 no smaller than Leftnum. Only the first
                            // such line per row is used, because of the break.
                            if (maiZengGoods_left.getRuleid().equals(tempLSDetails.getMaizengId()) && maiZengGoods_left.getLeftproid().equals(tempLSDetails.getId()) && Double.parseDouble(maiZengGoods_left.getLeftnum()) <= Double.parseDouble(tempLSDetails.getObj2())) {

                                int leftCount1 = 0;
                                leftCount1 = (int) (tempLSDetails.getNumber() / Double.parseDouble(tempLSDetails.getObj2()));
                                hasGoodsFlag = 1;
                                // Zero means no count has been taken yet, so the first one is
                                // accepted as is and later ones can only lower it.
                                if (leftCount == 0) {
                                    leftCount = leftCount1;
                                }
                                if (leftCount1 < leftCount) {
                                    leftCount = leftCount1;
                                }
                                // When the same line is also on the right side, units are counted
                                // in sets of Obj2 + Obj3. A leftover larger than Obj2 still counts
                                // as one more set whose gift part is short. Example: Obj2 1, Obj3
                                // 2, number 5: 5 / 3 gives 1 with 2 left, and 2 > 1, so 2 sets.
                                if (tempLSDetails.getObj3() != null && !tempLSDetails.getObj3().equals("") && Double.parseDouble(tempLSDetails.getObj3()) != 0) {
                                    leftCount1 = (int) (tempLSDetails.getNumber() / (Double.parseDouble(tempLSDetails.getObj2()) + Double.parseDouble(tempLSDetails.getObj3())));
                                    if (tempLSDetails.getNumber() % (Double.parseDouble(tempLSDetails.getObj2()) + Double.parseDouble(tempLSDetails.getObj3())) > Double.parseDouble(tempLSDetails.getObj2())) {
                                        leftCount1++;
                                    }
                                    if (leftCount1 < leftCount) {
                                        leftCount = leftCount1;
                                    }
                                    // Obj4 "1" makes handleMZ reserve Obj2 * leftCount units of
                                    // this line before it gives any of it free.
                                    tempLSDetails.setObj4("1");//零头也要显示折扣
                                }
                                break;
                            }
                        }
                        // Checked after each row, so one unmet row, or a row yielding 0 sets,
                        // rejects the promotion and resets lsDetail's promotion and scratch
                        // fields.
                        if (hasGoodsFlag == 0 || leftCount == 0) {
                            lsDetail.setMaizengId("");
                            lsDetail.setMaizengje(0);
                            lsDetail.setObj2("");
                            lsDetail.setObj3("");
                            lsDetail.setObj4("");
                            flag2 = false;
                            break loop_left1;
                        }
                    }
                    // This break leaves the promotions loop, so the remaining promotions of the
                    // current rule row are not tried. The outer loop moves on to the next rule
                    // row.
                    if (flag2 == false) {
                        lsDetail.setMaizengId("");
                        lsDetail.setMaizengje(0);
                        lsDetail.setObj2("");
                        lsDetail.setObj3("");
                        lsDetail.setObj4("");
                        break;
                    } else {//左边购买满足
                        // True means lsDetails, and lsDetail when isLast, now carry this
                        // promotion, so the call ends. False moves on to the next promotion with a
                        // fresh copy.
                        if (handleMZ(isLast, leftCount, tempLSDetailses, promotion, lsDetail, lsDetails)) {
                            return;
                        }
                    }
                } else {
                    // Plain lines add their whole set counts directly. Lines also on the right
                    // side add unrounded fractions to leftCount1, which is truncated once, so
                    // partial sets from several lines can make whole ones. Example: two such
                    // lines, each with number 3, Obj2 1 and Obj3 1, give 1.5 + 1.5, adding 3 sets.
                    int leftCount = 0;
                    double leftCount1 = 0;
                    for (MaiZengGoods maiZengGoods_left : maiZengGoodses_left) {
                        for (LSDetails tempLSDetails : tempLSDetailses) {
                            if (tempLSDetails.getCxzkje() != 0 || tempLSDetails.getFlzkje() != 0 || tempLSDetails.getLfzkje() != 0 || tempLSDetails.getNzkje() != 0) {
                                continue;
                            }
                            if (maiZengGoods_left.getRuleid().equals(tempLSDetails.getMaizengId()) && maiZengGoods_left.getLeftproid().equals(tempLSDetails.getId()) && Double.parseDouble(maiZengGoods_left.getLeftnum()) <= Double.parseDouble(tempLSDetails.getObj2())) {

                                double leftCount2 = 0;
                                leftCount2 = tempLSDetails.getNumber() / Double.parseDouble(tempLSDetails.getObj2());
                                if (tempLSDetails.getObj3() == null || tempLSDetails.getObj3().equals("") || Double.parseDouble(tempLSDetails.getObj3()) == 0) {
                                    leftCount += (int) leftCount2;
                                } else {
                                    leftCount1 += tempLSDetails.getNumber() / (Double.parseDouble(tempLSDetails.getObj2()) + Double.parseDouble(tempLSDetails.getObj3()));
                                    tempLSDetails.setObj4("1");//零头也要显示折扣
                                }
                                break;
                            }
                        }
                    }
                    leftCount += (int) leftCount1;
                    // No set at all: lsDetail is cleared and the promotions loop is left, as in
                    // the other branch.
                    if (leftCount == 0) {
                        lsDetail.setMaizengId("");
                        lsDetail.setMaizengje(0);
                        lsDetail.setObj2("");
                        lsDetail.setObj3("");
                        lsDetail.setObj4("");
                        break;
                    } else {//左边购买满足
                        if (handleMZ(isLast, leftCount, tempLSDetailses, promotion, lsDetail, lsDetails)) {
                            return;
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns true only after committing, that is, after lsDetails is cleared and refilled from
     * the working copies. False leaves lsDetails and lsDetail as they were, and the working copies
     * are dropped.
     */
    private static boolean handleMZ(boolean isLast, int leftCount, List<LSDetails> tempLSDetailses, Promotion promotion, LSDetails lsDetail, List<LSDetails> lsDetails) {
        List<MaiZengGoods> maiZengGoodses_right = App.getInstance().getDaoSession().getMaiZengGoodsDao().queryBuilder()
                .where(MaiZengGoodsDao.Properties.Ruleid.eq(promotion.getId()), MaiZengGoodsDao.Properties.Iszp.eq("1"))
                .build().list();
        if (maiZengGoodses_right.size() == 0) {
            return false;
        }
        // Each matching right line gets up to Obj3 * leftCount units free, on its own and with no
        // break. rightCount here is only a flag, set once any line gets a nonzero Maizengje.
        if (maiZengGoodses_right.get(0).getRightlogic().equals("1")) {//循环 and
            int rightCount = 0;
            for (MaiZengGoods maiZengGoods_right : maiZengGoodses_right) {
                for (LSDetails tempLSDetails : tempLSDetailses) {
                    if (tempLSDetails.getCxzkje() != 0 || tempLSDetails.getFlzkje() != 0 || tempLSDetails.getLfzkje() != 0 || tempLSDetails.getNzkje() != 0) {
                        continue;
                    }
                    if (maiZengGoods_right.getRuleid().equals(tempLSDetails.getMaizengId()) && maiZengGoods_right.getRightproid().equals(tempLSDetails.getId())) {

                        // The line is also bought, so its free units are capped by what is left
                        // after Obj2 * leftCount units are reserved, and never go below 0.
                        // Example: Obj2 1, Obj3 2, number 5, leftCount 2: 3 units remain and 4 are
                        // owed, so Maizengje is price times 3.
                        if (tempLSDetails.getObj4() != null && tempLSDetails.getObj4().equals("1")) {
                            // Hyzkje is zeroed on every matched right line, so it drops out of the
                            // Discount sum below.
                            tempLSDetails.setHyzkje(0);
                            if (Double.parseDouble(tempLSDetails.getObj3()) * leftCount > tempLSDetails.getNumber() - Double.parseDouble(tempLSDetails.getObj2()) * leftCount) {
                                tempLSDetails.setMaizengje(tempLSDetails.getPrice() * Math.max(0, tempLSDetails.getNumber() - Double.parseDouble(tempLSDetails.getObj2()) * leftCount));
                            } else {
                                tempLSDetails.setMaizengje(tempLSDetails.getPrice() * Double.parseDouble(tempLSDetails.getObj3()) * leftCount);
                            }
                        } else {
                            // Plain right line: free units are the smaller of Obj3 * leftCount and
                            // number. Example: Obj3 1, leftCount 2, number 5, price 10 gives
                            // Maizengje 20.
                            tempLSDetails.setHyzkje(0);
                            if (Double.parseDouble(tempLSDetails.getObj3()) * leftCount > tempLSDetails.getNumber()) {
                                tempLSDetails.setMaizengje(tempLSDetails.getPrice() * tempLSDetails.getNumber());
                            } else {
                                tempLSDetails.setMaizengje(tempLSDetails.getPrice() * Double.parseDouble(tempLSDetails.getObj3()) * leftCount);

                            }
                        }
                        // The line is tagged with the promotion even when its Maizengje ends up 0.
                        tempLSDetails.setPopbillno(promotion.getActno());
                        tempLSDetails.setPopid(promotion.getId());
                        if (tempLSDetails.getMaizengje() != 0) {
                            rightCount = 1;
                        }
                    }
                }
            }
            if (rightCount == 0) {//一个都没有
                return false;
            }
            // Commit: every working copy replaces its caller line, including lines the promotion
            // left untouched. The appended lsDetail copy is left out when isLast.
            lsDetails.clear();
            int size = tempLSDetailses.size();
            if (isLast) {
                size = tempLSDetailses.size() - 1;
            }
            for (int i = 0; i < size; i++) {
                LSDetails tempLSDetails = tempLSDetailses.get(i);
                // Scratch fields are emptied so a later call starts with no stale Obj2, Obj3 or
                // Obj4.
                tempLSDetails.setObj2("");
                tempLSDetails.setObj3("");
                tempLSDetails.setObj4("");
                // Discount sums ten fields, including the new Maizengje. Example: number 5, price
                // 10, only Maizengje 20 gives TotalAmount 50, Amount 30 and DpAmount 6.
                tempLSDetails.setDiscount(tempLSDetails.getCxzkje()
                        + tempLSDetails.getDpzkje()
                        + tempLSDetails.getMjzkje()
                        + tempLSDetails.getZdzkje()
                        + tempLSDetails.getHyzkje()
                        + tempLSDetails.getFlzkje()
                        + tempLSDetails.getNzkje()
                        + tempLSDetails.getLfzkje()
                        + tempLSDetails.getMaizengje()
                        + tempLSDetails.getGroupzkje());
                tempLSDetails.setTotalAmount(tempLSDetails.getNumber() * tempLSDetails.getPrice());
                tempLSDetails.setAmount(tempLSDetails.getTotalAmount() - tempLSDetails.getDiscount());
                tempLSDetails.setDpAmount(tempLSDetails.getAmount() / tempLSDetails.getNumber());
                lsDetails.add(tempLSDetails);
            }
            // Only the promotion tag, Maizengje, Popbillno and Popid are copied back. lsDetail's
            // Hyzkje, scratch fields and totals are not changed here.
            if (isLast) {
                LSDetails tempLSDetails = tempLSDetailses.get(tempLSDetailses.size() - 1);
                lsDetail.setMaizengId(tempLSDetails.getMaizengId());
                lsDetail.setMaizengje(tempLSDetails.getMaizengje());

                lsDetail.setPopbillno(promotion.getActno());
                lsDetail.setPopid(promotion.getId());

            }
            return true;
        } else {//循环 or
            // Right rows are tried in order. The first row after which the sets granted reach
            // leftCount commits at once.
            int rightCount = 0;
            for (MaiZengGoods maiZengGoods_right : maiZengGoodses_right) {
                for (LSDetails tempLSDetails : tempLSDetailses) {
                    if (tempLSDetails.getCxzkje() != 0 || tempLSDetails.getFlzkje() != 0 || tempLSDetails.getLfzkje() != 0 || tempLSDetails.getNzkje() != 0) {
                        continue;
                    }
                    if (maiZengGoods_right.getRuleid().equals(tempLSDetails.getMaizengId()) && maiZengGoods_right.getRightproid().equals(tempLSDetails.getId())) {

                        if (tempLSDetails.getObj4() != null && tempLSDetails.getObj4().equals("1")) {
                            tempLSDetails.setHyzkje(0);
                            // In this mode rightCount counts gift sets already granted, and each
                            // gift line covers at most the sets still owed. On a line that is
                            // also bought, Obj2 * leftCount units are reserved first. If what
                            // remains is too small, all of it becomes free and adds
                            // ceil(remainder / Obj3) sets. Example, with nothing reserved:
                            // leftCount 3, Obj3 2, number 4 makes 4 units free and
                            // rightCount 2, leaving 1 set for the next gift line.
                            double rest = Math.max(0, tempLSDetails.getNumber() - Double.parseDouble(tempLSDetails.getObj2()) * leftCount);
                            if (Double.parseDouble(tempLSDetails.getObj3()) * (leftCount - rightCount) > rest) {
                                tempLSDetails.setMaizengje(tempLSDetails.getPrice() * rest);
                                int i = (int) (rest / Double.parseDouble(tempLSDetails.getObj3()));
                                if (rest / Double.parseDouble(tempLSDetails.getObj3()) > i) {
                                    rightCount += i + 1;
                                } else {
                                    rightCount += i;
                                }
                            } else {
                                tempLSDetails.setMaizengje(tempLSDetails.getPrice() * Double.parseDouble(tempLSDetails.getObj3()) * (leftCount - rightCount));
                                rightCount += leftCount - rightCount;
                            }
                        } else {
                            tempLSDetails.setHyzkje(0);
                            // Plain right line. Example: leftCount 3, rightCount 1, Obj3 1, number
                            // 1: 2 sets are owed but only 1 unit exists, so 1 unit is free and
                            // rightCount becomes 2.
                            if (Double.parseDouble(tempLSDetails.getObj3()) * (leftCount - rightCount) > tempLSDetails.getNumber()) {
                                tempLSDetails.setMaizengje(tempLSDetails.getPrice() * tempLSDetails.getNumber());
                                int i = (int) (tempLSDetails.getNumber() / Double.parseDouble(tempLSDetails.getObj3()));
                                if (tempLSDetails.getNumber() / Double.parseDouble(tempLSDetails.getObj3()) > i) {
                                    rightCount += i + 1;
                                } else {
                                    rightCount += i;
                                }
                            } else {
                                // Enough units: exactly the owed sets are given and rightCount
                                // reaches leftCount. Any later matching line in this row then gets
                                // Maizengje 0 but still carries the promotion tag.
                                tempLSDetails.setMaizengje(tempLSDetails.getPrice() * Double.parseDouble(tempLSDetails.getObj3()) * (leftCount - rightCount));
                                rightCount += leftCount - rightCount;
                            }
                        }
                        tempLSDetails.setPopbillno(promotion.getActno());
                        tempLSDetails.setPopid(promotion.getId());
                    }
                }

                // Checked after each right row, so no further rows are visited once the owed sets
                // are covered.
                if (rightCount >= leftCount) {

                    // Same commit as in the "1" branch: scratch cleared, totals recomputed,
                    // lsDetails refilled without the appended copy.
                    lsDetails.clear();
                    int size = tempLSDetailses.size();
                    if (isLast) {
                        size = tempLSDetailses.size() - 1;
                    }
                    for (int i = 0; i < size; i++) {
                        LSDetails tempLSDetails = tempLSDetailses.get(i);
                        tempLSDetails.setObj2("");
                        tempLSDetails.setObj3("");
                        tempLSDetails.setObj4("");
                        tempLSDetails.setDiscount(tempLSDetails.getCxzkje()
                                + tempLSDetails.getDpzkje()
                                + tempLSDetails.getMjzkje()
                                + tempLSDetails.getZdzkje()
                                + tempLSDetails.getHyzkje()
                                + tempLSDetails.getFlzkje()
                                + tempLSDetails.getNzkje()
                                + tempLSDetails.getLfzkje()
                                + tempLSDetails.getMaizengje()
                                + tempLSDetails.getGroupzkje());
                        tempLSDetails.setTotalAmount(tempLSDetails.getNumber() * tempLSDetails.getPrice());
                        tempLSDetails.setAmount(tempLSDetails.getTotalAmount() - tempLSDetails.getDiscount());
                        tempLSDetails.setDpAmount(tempLSDetails.getAmount() / tempLSDetails.getNumber());
                        lsDetails.add(tempLSDetails);
                    }
                    if (isLast) {
                        LSDetails tempLSDetails = tempLSDetailses.get(tempLSDetailses.size() - 1);
                        lsDetail.setMaizengId(tempLSDetails.getMaizengId());
                        lsDetail.setMaizengje(tempLSDetails.getMaizengje());

                        lsDetail.setPopbillno(promotion.getActno());
                        lsDetail.setPopid(promotion.getId());

                    }
                    return true;
                }
            }
            // Every right row was tried without reaching leftCount, but whatever was granted is
            // still committed.
            if (rightCount != 0) {
                lsDetails.clear();
                int size = tempLSDetailses.size();
                if (isLast) {
                    size = tempLSDetailses.size() - 1;
                }
                for (int i = 0; i < size; i++) {
                    LSDetails tempLSDetails = tempLSDetailses.get(i);
                    tempLSDetails.setObj2("");
                    tempLSDetails.setObj3("");
                    tempLSDetails.setObj4("");
                    tempLSDetails.setDiscount(tempLSDetails.getCxzkje()
                            + tempLSDetails.getDpzkje()
                            + tempLSDetails.getMjzkje()
                            + tempLSDetails.getZdzkje()
                            + tempLSDetails.getHyzkje()
                            + tempLSDetails.getFlzkje()
                            + tempLSDetails.getNzkje()
                            + tempLSDetails.getLfzkje()
                            + tempLSDetails.getMaizengje()
                            + tempLSDetails.getGroupzkje());
                    tempLSDetails.setTotalAmount(tempLSDetails.getNumber() * tempLSDetails.getPrice());
                    tempLSDetails.setAmount(tempLSDetails.getTotalAmount() - tempLSDetails.getDiscount());
                    tempLSDetails.setDpAmount(tempLSDetails.getAmount() / tempLSDetails.getNumber());
                    lsDetails.add(tempLSDetails);
                }
                if (isLast) {
                    LSDetails tempLSDetails = tempLSDetailses.get(tempLSDetailses.size() - 1);
                    lsDetail.setMaizengId(tempLSDetails.getMaizengId());
                    lsDetail.setMaizengje(tempLSDetails.getMaizengje());

                    lsDetail.setPopbillno(promotion.getActno());
                    lsDetail.setPopid(promotion.getId());

                }
                return true;
            }
        }
        // Reached only when no set at all was granted in the other-logic branch.
        return false;
    }

}
