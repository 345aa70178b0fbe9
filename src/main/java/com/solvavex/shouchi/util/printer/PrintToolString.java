/*
 * Builds the plain-text sections of a sales or return receipt: a header with member points and
 * transaction data, the item lines with totals, the payment lines, and a footer read from the
 * database. An order status of "-1" marks a return throughout. For returns, the member's points
 * are subtracted, and the quantities, amounts and totals are shown negated. Columns are lined up
 * by addBlankString. It pads each value with spaces to the length of a template string, and it
 * counts a Chinese character as two columns. get58* methods build each section for a 58 layout,
 * while get80TopString builds a wider header.
 */
package com.solvavex.shouchi.util.printer;

import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.Orders;
import com.solvavex.shouchi.model.PayOrders;
import com.solvavex.shouchi.model.PrintInfo;
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.DoubleSave;
import com.solvavex.shouchi.util.GetData;

import java.util.List;

public class PrintToolString {

    //头部信息58
    public static String get58TopString(Member member, Orders orders, String title) {
        StringBuilder printBuilder = new StringBuilder();
        // Only the exact title "重打印" (reprint) adds a reprint marker line at the very top; any
        // other title adds nothing.
        if (title.equals("重打印")) {
            printBuilder.append("重打印\n");
        }
        if (member != null) {
            String num = member.getNum();
            // Member numbers longer than four characters are masked to seven asterisks plus the
            // last four, e.g. "ABCDEFGH" becomes "*******EFGH"; shorter numbers print as they are.
            if (num.length() > 4) {
                String substring = num.substring(num.length() - 4);
                num = "*******" + substring;
            }
            // For a sale the printed running total is the stored balance plus this order's points,
            // and for a return it is the balance minus them, e.g. 100 and 5 give 105 or 95. Both
            // strings must parse as doubles or parseDouble throws.
            if (!orders.getStutas().equals("-1")) {
                printBuilder.append("会员号:" + num + "\n" + "本次积分:" + orders.getObj1()
                        + "   累计积分:" + DoubleSave.doubleSaveTwo(Double.parseDouble(member.getJfye()) + Double.parseDouble(orders.getObj1())) + "\n");
            } else {
                printBuilder.append("会员号:" + num + "\n" + "本次积分:-" + orders.getObj1()
                        + "   累计积分:" + DoubleSave.doubleSaveTwo(Double.parseDouble(member.getJfye()) - Double.parseDouble(orders.getObj1())) + "\n");
            }
        }
        String typeStr = "销售";
        if (orders.getStutas().equals("-1")) {
            typeStr = "退货";
        }
        String dataTime = GetData.getDataTime();
        printBuilder.append("打印时间:" + dataTime + "\n");
        printBuilder.append("交易时间:" + orders.getYyyyMMdd() + " " + orders.getHhmmss() + "\n");
        printBuilder.append("小票序号:" + orders.getLiushuino() + "\n");
        printBuilder.append("单号:" + orders.getNo() + "\n");
        printBuilder.append("门店:" + orders.getStorename() + "\n");
        // The header ends with a "销售" (sale) or "退货" (return) label chosen from the status above.
        printBuilder.append("机号:" + orders.getSyjno() + " 收银员:" + orders.getSyyNo() + " " + typeStr + "\n");
        printBuilder.append("================================");
        String topString = printBuilder.toString();
        printBuilder.setLength(0);
        return topString;
    }

    //中部商品内容58
    public static String get58GoodsString(List<Details> detailsList, Orders orders) {
        StringBuilder printBuilder = new StringBuilder();
        printBuilder.append("品名           数量 单价  金额\n");
        // Piece count: a line whose dzc is "3" adds its quantity, and any other line counts as one
        // piece. For example, a "3" line of quantity 3 plus one other line gives 4.
        int dprice = 0;
        for (Details details : detailsList) {
            if (details.getDzc().equals("3")) {
                dprice += details.getNumber();
            } else {
                dprice += 1;
            }
            // A line is prefixed with "*" when any of its four discount amounts is nonzero.
            if (details.getCxzkje() == 0 && details.getFlzkje() == 0 && details.getNzkje() == 0 && details.getLfzkje() == 0) {
                printBuilder.append(details.getName());
                printBuilder.append("\n");
            } else {
                printBuilder.append("*" + details.getName());
                printBuilder.append("\n");
            }
            String number;
            // Whole quantities print without decimals (2.0 becomes "2"); fractional ones go
            // through doubleSaveThree.
            if (details.getNumber() % 1 == 0) {
                number = Integer.toString((int) details.getNumber());
            } else {
                number = String.valueOf(DoubleSave.doubleSaveThree(details.getNumber()));
            }

            // Return lines put a minus sign on the quantity and the line amount, but the unit
            // price stays positive.
            if (!orders.getStutas().equals("-1")) {
                printBuilder.append(details.getBarcode());
                // The template "1234567890123---" is 16 characters, so a 13-digit barcode gets 3
                // spaces. A barcode of 16 or more characters gets none and pushes the later
                // columns right.
                printBuilder.append(addBlankString("1234567890123---", details.getBarcode()));
                printBuilder.append(number);
                // The four-character template pads the quantity column, e.g. "2" gets 3 spaces and
                // "-2" gets 2.
                printBuilder.append(addBlankString("123-", number));
                printBuilder.append(DoubleSave.doubleSaveTwo(details.getDpAmount()));
                // The six-character template pads the unit price column before the line amount.
                printBuilder.append(addBlankString("1234--", DoubleSave.doubleSaveTwo(details.getDpAmount()) + ""));
                printBuilder.append(DoubleSave.doubleSaveTwo(details.getAmount()));
                printBuilder.append("\n");
            } else {
                printBuilder.append(details.getBarcode());
                printBuilder.append(addBlankString("1234567890123---", details.getBarcode()));
                printBuilder.append("-" + number);
                printBuilder.append(addBlankString("123-", "-" + number));
                printBuilder.append(DoubleSave.doubleSaveTwo(details.getDpAmount()));
                printBuilder.append(addBlankString("1234--", DoubleSave.doubleSaveTwo(details.getDpAmount()) + ""));
                printBuilder.append("-" + DoubleSave.doubleSaveTwo(details.getAmount()));
                printBuilder.append("\n");
            }
        }
        printBuilder.append("================================\n");
        // Totals are laid out two per row, with the left value padded to a 14-column template. For
        // a return, the piece count and both the receivable and received amounts are negated,
        // while the change amount is printed unchanged.
        if (!orders.getStutas().equals("-1")) {
            printBuilder.append("件数: " + dprice);
            // "件数: 4" counts as 7 columns (two Chinese characters count as four), so 7 spaces
            // follow it.
            printBuilder.append(addBlankString("1234567890----", "件数: " + dprice));
            printBuilder.append("应收: " + DoubleSave.doubleSaveTwo(orders.getYs_money()) + "\n");
            printBuilder.append("实收: " + DoubleSave.doubleSaveTwo(orders.getSs_money()));
            printBuilder.append(addBlankString("1234567890----", "实收: " + DoubleSave.doubleSaveTwo(orders.getSs_money())));
            printBuilder.append("找零: " + DoubleSave.doubleSaveTwo(orders.getZl_money()));
        } else {
            printBuilder.append("件数: " + (-dprice));
            printBuilder.append(addBlankString("1234567890----", "件数: " + (-dprice)));
            printBuilder.append("应收: " + DoubleSave.doubleSaveTwo(-orders.getYs_money()) + "\n");
            printBuilder.append("实收: " + DoubleSave.doubleSaveTwo(-orders.getSs_money()));
            printBuilder.append(addBlankString("1234567890----", "实收: " + DoubleSave.doubleSaveTwo(-orders.getSs_money())));
            printBuilder.append("找零: " + DoubleSave.doubleSaveTwo(orders.getZl_money()));
        }
        String goodsString = printBuilder.toString();
        printBuilder.setLength(0);
        return goodsString;
    }

    //付款方式
    public static String get58PayString(List<PayOrders> payOrdersList, Orders orders) {
        // Each payment is one line "name:     amount", with the amount negated for returns. The
        // last line gets no newline unless card or balance details follow. An empty list yields only the header.
        StringBuilder printBuilder = new StringBuilder();
        printBuilder.append("============付款方式============\n");
        String name;
        String vipdetail = "";
        for (int i = 0; i < payOrdersList.size(); i++) {
            PayOrders payOrders = payOrdersList.get(i);
            if (!orders.getStutas().equals("-1")) {
                name = payOrders.getName() + ":     " + payOrders.getAmount();
                if (i != payOrdersList.size() - 1) {
                    name = name + "\n";
                }
            } else {
                name = payOrders.getName() + ":     " + -payOrders.getAmount();
                if (i != payOrdersList.size() - 1) {
                    name = name + "\n";
                }
            }
            // Type "10" payments add a card line. A card number longer than four characters keeps
            // its first two and last two characters around six asterisks, e.g. "ABCDEFGH" becomes
            // "AB******GH". The line also shows the balance from getObj3.
            if (payOrders.getType().equals("10")) {
                String payKa = payOrders.getObj2();
                if (payKa.length() > 4) {
                    String substring = payKa.substring(payKa.length() - 2);
                    payKa = payKa.substring(0, 2) + "******" + substring;
                }
                vipdetail = vipdetail + "面值卡号:  " + payKa;
                vipdetail = vipdetail + "      余额:" + payOrders.getObj3() + "\n";
            }
            // Type "7" payments add a member card balance line.
            if (payOrders.getType().equals("7")) {
                vipdetail = vipdetail + "会员卡余额:" + payOrders.getObj3() + "\n";
            }
            printBuilder.append(name);
        }
        // The extra lines are attached after a newline because the last payment line was left
        // without one.
        if (!vipdetail.equals("")) {
            printBuilder.append("\n" + vipdetail);
        }
        String payString = printBuilder.toString();
        printBuilder.setLength(0);
        return payString;
    }

    //底部58
    public static String get58BottonString() {
        StringBuilder printBuilder = new StringBuilder();
        printBuilder.append("================================\n");
        // Footer text comes from the stored print settings. Each of the four lines is printed only
        // when it is non-null, and with no settings only the rule line is printed.
        PrintInfo printInfo = DBHandleTool.getPrintInfo();
        if (printInfo != null) {
            if (printInfo.getB1() != null) {
                printBuilder.append(printInfo.getB1() + "\n");
            }
            if (printInfo.getB2() != null) {
                printBuilder.append(printInfo.getB2() + "\n");
            }
            if (printInfo.getB3() != null) {
                printBuilder.append(printInfo.getB3() + "\n");
            }
            if (printInfo.getB4() != null) {
                printBuilder.append(printInfo.getB4() + "\n");
            }
        }
        // The footer always ends with two extra newlines, even when no settings are stored.
        printBuilder.append("\n\n");
        String bottonString = printBuilder.toString();
        printBuilder.setLength(0);
        return bottonString;
    }

    //按宽度补空格，汉字按两个字符计
    public static String addBlankString(String title, String content) {
        // Returns the spaces needed to widen content to the column width of title. When content is
        // as wide as title or wider, the loop does not run and the result is empty.
        String s = "";
        // A null content counts as width zero, so the full template width is returned as spaces.
        if (content == null) {
            content = "";
        }
        String title_1 = title.replaceAll("[\\u4e00-\\u9fa5]", "SH");
        String content_1 = content.replaceAll("[\\u4e00-\\u9fa5]", "SH");
        int title_length = title_1.length();
        int content_length = content_1.length();
        int all_length = title_length - content_length;

        for (int i = 0; i < all_length; i++) {
            s += " ";
        }
        return s;
    }



    //头部信息80
    public static String get80TopString(Member member, Orders orders, String title) {
        // Produces the same fields and masking as get58TopString, but with wider spacing on the
        // terminal line and a longer rule between blank lines.
        String printBuilder = "";
        if (title.equals("重打印")) {
            printBuilder += ("重打印\n");
        }
        if (member != null) {
            String num = member.getNum();
            if (num.length() > 4) {
                String substring = num.substring(num.length() - 4);
                num = "*******" + substring;
            }
            if (!orders.getStutas().equals("-1")) {
                printBuilder+=("会员号:" + num + "\n" + "本次积分:" + orders.getObj1()
                        + "   累计积分:" + DoubleSave.doubleSaveTwo(Double.parseDouble(member.getJfye()) + Double.parseDouble(orders.getObj1())) + "\n");
            } else {
                printBuilder+=("会员号:" + num + "\n" + "本次积分:-" + orders.getObj1()
                        + "   累计积分:" + DoubleSave.doubleSaveTwo(Double.parseDouble(member.getJfye()) - Double.parseDouble(orders.getObj1())) + "\n");
            }
        }
        String typeStr = "销售";
        if (orders.getStutas().equals("-1")) {
            typeStr = "退货";
        }
        String dataTime = GetData.getDataTime();
        printBuilder+=("打印时间:" + dataTime + "\n");
        printBuilder+=("交易时间:" + orders.getYyyyMMdd() + " " + orders.getHhmmss() + "\n");
        printBuilder+=("小票序号:" + orders.getLiushuino() + "\n");
        printBuilder+=("单号:" + orders.getNo() + "\n");
        printBuilder+=("门店:" + orders.getStorename() + "\n");
        printBuilder+=("机号:" + orders.getSyjno() + "   收银员:" + orders.getSyyNo() + "   " + typeStr + "\n");
        printBuilder+=("\n==============================================\n");
        return printBuilder;
    }
}
