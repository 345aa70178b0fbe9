/*
 * Applies a spend-threshold group promotion to the lines of a sale that have no discount yet.
 * handleManZeng totals those lines, asks GroupPromotionTool for the promotions that total
 * qualifies for, loads each promotion's goods and matches them to the lines by id. Matched lines
 * carry working values in obj2 (gift quantity per time), obj3 (units spent reaching the threshold)
 * and obj4 (promotional price). The pricing loop reads these back and writes group and member
 * discounts, amount and unit price onto the lines. A non-zero discount is what makes later passes
 * skip a line, and the first promotion that reaches the pricing step ends the method.
 */
package com.solvavex.shouchi.util;

import com.solvavex.shouchi.model.GroupPromotion;
import com.solvavex.shouchi.model.GroupPromotionGoods;
import com.solvavex.shouchi.model.LSDetails;
import com.solvavex.shouchi.model.Member;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ManZengTool {
    /**
     * Returns the threshold amount (mmamount) of the promotion it applied, or -1 when no promotion
     * qualifies or none has matching lines with units left; the lines in detailsList are changed
     * in place.
     */
    public static double handleManZeng(List<LSDetails> detailsList, Member member) {
        // Only lines whose discount is still 0 count toward the threshold, the same filter the
        // per-promotion loop applies below.
        double totalAmount = 0;
        for (LSDetails detailse : detailsList) {
            if (detailse.getDiscount() != 0) {
                //已参与前面活动 或 不可与任何活动同享
                continue;
            }
            totalAmount += detailse.getTotalAmount();
        }

        //根据总额取出满足的组合营销
        List<GroupPromotion> groupPromotions = GroupPromotionTool.handleGroupMZAndGoods(totalAmount, member);
        if (groupPromotions.size() == 0) {
            return -1;
        }
        for (GroupPromotion groupPromotion : groupPromotions) {
            // 查询该组合促销活动下的所有商品信息
            List<GroupPromotionGoods> groupPromotionGoods = GroupPromotionTool.queryGoods(groupPromotion);
            if (groupPromotionGoods == null || groupPromotionGoods.size() == 0) {
                // 该活动下没有商品才进入下一个活动循环
                continue;
            }
            // The gift rule is read from the first goods row only; it decides below whether gift
            // times are granted per line or shared across lines.
            String rightlogic = groupPromotionGoods.get(0).getRightlogic();
            List<LSDetails> detailsGoods = new ArrayList<>();
            double totalMoney = 0d;
            //不参与该方案的商品金额合计
            for (LSDetails detailse : detailsList) {
                if (detailse.getDiscount() != 0) {
                    //已参与前面活动 或 不可与任何活动同享
                    continue;
                }
                boolean goodsIsGet = false;
                for (GroupPromotionGoods goods : groupPromotionGoods) {
                    // Matching is by line id against rightproid; the obj fields are scratch
                    // storage read back in the pricing loop, and obj3 starts at 0 units spent on
                    // the threshold.
                    if (goods.getRightproid().equals(detailse.getId())) {
                        detailse.setObj2(goods.getRightnum());//rightnum
                        detailse.setObj3("0");//warrange
                        detailse.setObj4(goods.getPoplsj());//oplsj
                        detailsGoods.add(detailse);
                        goodsIsGet = true;
                    }
                }
                // Unmatched lines still count toward this promotion's threshold, so totalMoney
                // starts as their sum and participating units are added only if it falls short.
                if (!goodsIsGet) {
                    totalMoney += detailse.getTotalAmount();
                }
            }
            if (detailsGoods.size() == 0) {
                //没有可参与该方案的商品
                continue;
            }
            // Sorts by unit price, highest first (-1 when the first is dearer, 0 when equal), so
            // the threshold is filled with the dearest units and gifts go to the cheapest, which
            // the reverse loop below visits first.
            Collections.sort(detailsGoods, new Comparator<LSDetails>() {
                @Override
                public int compare(LSDetails lsDetails1, LSDetails lsDetails2) {
                    if (lsDetails1.getPrice() - lsDetails2.getPrice() >= 0) {
                        return lsDetails1.getPrice() == lsDetails2.getPrice() ? 0 : -1;
                    } else {
                        return 1;
                    }
                }
            });
            // When participating units are needed to reach the threshold, whetherFB stays 1.
            int whetherFB = 1;//满足方案的次数
            if (totalMoney < Double.parseDouble(groupPromotion.getMmamount())) {
                //需要动用进店商品来凑满方案

                boolean needStop = false;
                // Adds one unit at a time, dearest item first, recording in obj3 how many units of
                // each were used; e.g. threshold 100, others 70, an item at 20 with 3 units: 90
                // after one unit, 110 after two, so obj3 becomes "2" and the loop stops.
                for (LSDetails lsDetails : detailsGoods) {

                    if (needStop) {
                        break;
                    }
                    for (int l = 0; l < lsDetails.getNumber(); l++) {
                        totalMoney += lsDetails.getPrice();
                        if (totalMoney < Double.parseDouble(groupPromotion.getMmamount())) {
                            lsDetails.setObj3("" + (l + 1));
                        } else {
                            lsDetails.setObj3("" + (l + 1));
                            needStop = true;
                            break;
                        }
                    }

                }
            } else {
                // With isfb "1" the threshold repeats, e.g. 250 of other goods against 100 gives
                // whetherFB 2; any other value grants one time.
                if (groupPromotion.getIsfb().equals("1")) {
                    //如果用倍数 需要组倍数
                    whetherFB = (int) (totalMoney / Double.parseDouble(groupPromotion.getMmamount()));
                } else {
                    whetherFB = 1;
                }
            }

            //计算是否商品整个多个商品一起满足是否足够满赠次数
            double bfDb = 0;
            // bfDb counts the participating units left over after the threshold fill.
            for (LSDetails lsDetails : detailsGoods) {
                bfDb += lsDetails.getNumber() - Double.parseDouble(lsDetails.getObj3());
            }
            // Zero also results when the threshold could not be reached, since every unit is then
            // marked as used.
            if (bfDb == 0) {
                //如果进店件数已经把商品满足了，那么该商品不让其他活动利用
                //直接进入下一活动
                continue;
            }
            int times = 0;//赠送次数计数
            // Walks from the cheapest line upward.
            for (int j = detailsGoods.size() - 1; j >= 0; j--) {
                LSDetails detailse = detailsGoods.get(j);
                double rightNum = Double.parseDouble(detailse.getObj2());
                double warrangeNum = Double.parseDouble(detailse.getObj3());
                double oplsj;
                try {
                    // A missing or unparsable promotional price counts as 0, so the gifted units
                    // become free.
                    oplsj = detailse.getObj4() != null ? Double.parseDouble(detailse.getObj4()) : 0;
                } catch (NumberFormatException n) {
                    oplsj = 0;
                }
                if (detailse.getNumber() == warrangeNum) {
                    //该商品进店件数已完成组合营销方案，不用再处理
                    continue;
                }
                // Any rightlogic other than "1" or empty gives each line its own whetherFB times;
                // "1" or empty shares whetherFB times across all lines through the times counter.
                if (!rightlogic.equals("1") && !rightlogic.equals("")) {
                    // All remaining units fit within the granted times, so every one of them is
                    // discounted.
                    if (whetherFB * rightNum >= detailse.getNumber() - warrangeNum) {

                        // Gift times used are the remaining units divided by rightNum, rounded up:
                        // 3 units with rightNum 2 give 1.5, so 2 times.
                        double setTimes = (detailse.getNumber() - warrangeNum) / rightNum;
                        int zengnum = (int) setTimes;
                        if (zengnum != setTimes) {
                            zengnum += 1;
                            setTimes = zengnum;
                        }
                        zengnum = (int) setTimes;
                        // Group discount is the full price of those units less the promotional
                        // price charged per time, e.g. price 10, 3 units, oplsj 1, 2 times: 30 - 2
                        // = 28.
                        double groupzkje = detailse.getPrice() * (detailse.getNumber() - warrangeNum) - oplsj * zengnum;
                        detailse.setGroupzkje(groupzkje);
                        detailse.setObj5(String.valueOf(oplsj * zengnum));

                        // Member discount is kept only for the threshold units, in proportion to
                        // their share of the line quantity.
                        double hyzkje = detailse.getHyzkje() / detailse.getNumber() * (warrangeNum);
                        detailse.setHyzkje(hyzkje);

                        // This non-zero discount removes the line from later promotion passes;
                        // amount and the per-unit dpAmount are derived from it.
                        detailse.setDiscount(detailse.getHyzkje() + detailse.getGroupzkje());
                        detailse.setAmount(detailse.getTotalAmount() - detailse.getDiscount());
                        detailse.setDpAmount(DoubleSave.doubleSaveTwo(detailse.getAmount() / detailse.getNumber()));

                    } else {
                        // More units remain than the granted times cover, so only whetherFB times
                        // rightNum units are discounted, e.g. price 10, whetherFB 2, rightNum 1,
                        // oplsj 1: 20 - 2 = 18.
                        double groupzkje = detailse.getPrice() * whetherFB * rightNum - oplsj * whetherFB;
                        detailse.setGroupzkje(groupzkje);
                        detailse.setObj5(String.valueOf(oplsj * whetherFB));

                        // Member discount stays on the units that were not gifted.
                        double hyzkje = detailse.getHyzkje() / detailse.getNumber() * (detailse.getNumber() - whetherFB * rightNum);
                        detailse.setHyzkje(hyzkje);

                        detailse.setDiscount(detailse.getHyzkje() + detailse.getGroupzkje());
                        detailse.setAmount(detailse.getTotalAmount() - detailse.getDiscount());
                        detailse.setDpAmount(DoubleSave.doubleSaveTwo(detailse.getAmount() / detailse.getNumber()));
                    }
                    detailse.setPopid(groupPromotion.getId());
                    detailse.setPopbillno(groupPromotion.getActno());

                } else {
                    // What is left of the shared whetherFB after earlier, cheaper lines took their
                    // times.
                    int theLastTimes = whetherFB - times;//本次还可给优惠的次数
                    if (theLastTimes * rightNum >= detailse.getNumber() - warrangeNum) {

                        double setTimes = (detailse.getNumber() - warrangeNum) / rightNum;
                        int zengnum = (int) setTimes;
                        if (zengnum != setTimes) {
                            zengnum += 1;
                            setTimes = zengnum;
                        }
                        zengnum = (int) setTimes;
                        times += zengnum;
                        double groupzkje = detailse.getPrice() * (detailse.getNumber() - warrangeNum) - oplsj * zengnum;
                        detailse.setGroupzkje(groupzkje);
                        detailse.setObj5(String.valueOf(oplsj * zengnum));

                        double hyzkje = detailse.getHyzkje() / detailse.getNumber() * (warrangeNum);
                        detailse.setHyzkje(hyzkje);

                        detailse.setDiscount(detailse.getHyzkje() + detailse.getGroupzkje());
                        detailse.setAmount(detailse.getTotalAmount() - detailse.getDiscount());
                        detailse.setDpAmount(DoubleSave.doubleSaveTwo(detailse.getAmount() / detailse.getNumber()));
                    } else {
                        double groupzkje = detailse.getPrice() * theLastTimes * rightNum - oplsj * theLastTimes;
                        detailse.setGroupzkje(groupzkje);
                        detailse.setObj5(String.valueOf(oplsj * theLastTimes));

                        double hyzkje = detailse.getHyzkje() / detailse.getNumber() * (detailse.getNumber() - theLastTimes * rightNum);
                        detailse.setHyzkje(hyzkje);

                        detailse.setDiscount(detailse.getHyzkje() + detailse.getGroupzkje());
                        detailse.setAmount(detailse.getTotalAmount() - detailse.getDiscount());
                        detailse.setDpAmount(DoubleSave.doubleSaveTwo(detailse.getAmount() / detailse.getNumber()));
                        times += theLastTimes;
                    }
                    detailse.setPopid(groupPromotion.getId());
                    detailse.setPopbillno(groupPromotion.getActno());
                    if (times >= whetherFB) {
                        //次数已用完 直接返回，其他组合营销不再处理
                        return Double.parseDouble(groupPromotion.getMmamount());
                    }
                }
            }
            // Reaching here means this promotion was applied, so later promotions are not tried
            // even if shared times remain.
            return Double.parseDouble(groupPromotion.getMmamount());
        }
        // Reached only when every qualifying promotion was skipped.
        return -1;
    }

}
