/*
 * Rounds doubles half-up to a fixed number of decimal places by formatting them with DecimalFormat
 * and parsing the text back, and trims trailing zeros from numeric strings.
 */
package com.solvavex.shouchi.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DoubleSave {
    /**
     * 保留整数位，并四舍五入
     *
     * @param value 传入值
     */
    public static double doubleSaveZero(double value) {
        // US symbols make the decimal separator "." so that Double.parseDouble can read the
        // formatted text. The "#" pattern has no grouping, so 2.5 becomes 3 and -2.5 becomes -3.
        DecimalFormat decimalFormat = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);//四舍五入模式
        return Double.parseDouble(decimalFormat.format(value));
    }

    /**
     * 保留一位小数，并四舍五入
     *
     * @param value 传入值
     */
    public static double doubleSaveOne(double value) {
        // "#.#" drops trailing zeros, so 0.25 becomes 0.3 and 15.0 formats as "15" before it is
        // parsed back.
        DecimalFormat decimalFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);//四舍五入模式
        return Double.parseDouble(decimalFormat.format(value));
    }

    /**
     * 保留两位小数，并四舍五入
     *
     * @param value 传入值
     */
    public static double doubleSaveTwo(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);//四舍五入模式
        return Double.parseDouble(decimalFormat.format(value));
    }

    /**
     * 保留三位小数，并四舍五入
     *
     * @param value 传入值
     */
    public static double doubleSaveThree(double value) {
        // DZCUtil uses this three-place rounding for scale amounts and quantities.
        DecimalFormat decimalFormat = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);//四舍五入模式
        return Double.parseDouble(decimalFormat.format(value));
    }

    /**
     * 保留四位小数，并四舍五入
     *
     * @param value 传入值
     */
    public static double doubleSaveFour(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);//四舍五入模式
        return Double.parseDouble(decimalFormat.format(value));
    }

    /**
     * String 类型的数字进行处理 如 10.0显示为10 10.10显示为10.1 10.00显示为10
     */
    public static String stringToString(String num) {
        // Any zero form, such as "0.00" or "-0", returns "0" directly. Non-numeric input throws
        // NumberFormatException.
        if (Double.parseDouble(num)==(0)) {
            return "0";
        }
        // toPlainString avoids scientific notation: for "100.0", stripTrailingZeros gives 1E+2,
        // and this prints it as "100".
        return(new BigDecimal(num)).stripTrailingZeros().toPlainString();
    }
}
