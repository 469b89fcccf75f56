/*
 * Turns a decimal amount string into a Chinese uppercase money amount ending in 整. toChineseAmount
 * splits the string at the dot. convertIntegerPart recurses over four-digit groups from the right,
 * and convertGroupOfFour renders each group with 圆, 万 or 亿 before it is prepended to a shared
 * buffer. convertDecimalPart renders at most two fraction digits as 角 and 分. For example,
 * "1005.30" becomes 壹仟零伍圆叁角整.
 */
package com.dalrinor.utils;

import java.util.HashMap;
import java.util.Map;

/**
 *  数字转中文大写金额
 *
 */
public class FigureAndChinese2Util {

    /**
     * Place units for tens, hundreds and thousands, used in that order as convertGroupOfFour walks
     * a group from right to left.
     */
    static char[] positionChars = { '拾', '佰', '仟' };
    /**
     * Maps each ASCII digit to its uppercase numeral; no other character has an entry.
     */
    private static Map<Character, Character> map = new HashMap<Character, Character>(
            10);

    // 初始化map，用于将0-9转换为大写
    static {

        map.put('1', '壹');
        map.put('2', '贰');
        map.put('3', '叁');
        map.put('4', '肆');
        map.put('5', '伍');
        map.put('6', '陆');
        map.put('7', '柒');
        map.put('8', '捌');
        map.put('9', '玖');
        map.put('0', '零');
    }

    public static String toChineseAmount(String amount) {

        StringBuffer result = new StringBuffer();

        String[] convertStr = amount.split("\\."); // 分割，判断整数部分和小数部分

        // Only an amount with exactly one dot has its fraction read. "12" and "12." both take the
        // integer-only path, because split drops the trailing empty string.
        if (convertStr.length == 2) {

            convertIntegerPart(convertStr[0], 0, result);// 转换整数部分
            // 转换小数部分
            StringBuffer tempBuffer = convertDecimalPart(convertStr[1]);
            result.append(tempBuffer);
        } else {
            convertIntegerPart(amount, 0, result);
        }
        result.append("整");
        // Also prints the result to standard output.
        System.out.println(result);
        return result.toString();
    }

    // 处理整数部分
    public static void convertIntegerPart(String dollar, int unit, StringBuffer sb) {

        int a = dollar.length();
        int b = unit + 1;

        // Takes the last four digits, prepends their rendering, then recurses on the rest with the
        // next unit. For example, "100000000" splits into the groups "1", "0000" and "0000",
        // rendered as 壹亿, nothing and 圆, which gives 壹亿圆.
        if (a >= 4) {

            int c = a - 4;
            String temp = dollar.substring(c); // 截取字符串的后四位
            StringBuffer tempBuffer = convertGroupOfFour(temp, b);
            sb.insert(0, tempBuffer);
            convertIntegerPart(dollar.substring(0, c), b, sb);
        } else if (a > 0) {
            StringBuffer tempBuffer = convertGroupOfFour(dollar, b);
            sb.insert(0, tempBuffer);
        }

        // Each recursion level strips one leading 零 left by a group that starts with zeros.
        if ('零' == sb.charAt(0)) {
            sb.deleteCharAt(0);
        }
    }

    // 处理一组四位数字及其单位
    public static StringBuffer convertGroupOfFour(String dollar, int unit) {
        StringBuffer sbf = new StringBuffer(dollar);
        switch (unit) {
            case 1:
                sbf.append("圆");
                break;
            case 2:
                sbf.append("万");
                break;
            case 3:
                sbf.append("亿");
                break;
        }
        int b = 0;
        // Walks the digits right to left, starting just before the unit. The place character
        // inserted at index i lands after digit i-1, so "1005" becomes 壹仟零佰零拾伍圆.
        for (int i = sbf.length() - 2; i >= 0; i--) {
            char t = sbf.charAt(i);// 数字转大写
            sbf.setCharAt(i, map.get(t));
            if (i != 0) {
                sbf.insert(i, positionChars[b]);//处理拾佰仟
            }
            b++;
        }

        // 处理零
        for (int i = 0; i < sbf.length(); i++) {
            if (sbf.charAt(i) == '零') {
                char t = sbf.charAt(i + 1);

                if ('圆' == t || '万' == t || '亿' == t) {
                    sbf.deleteCharAt(i);
                } else {
                    sbf.deleteCharAt(i + 1);
                }
                if (i != 0 && sbf.charAt(i - 1) == '零') {
                    sbf.deleteCharAt(i - 1);
                    i--;
                }
            }
        }

        // An all-zero group collapses to its unit alone. A lone 万 or 亿 is then dropped, while a
        // lone 圆 is kept.
        if (sbf.length() == 1 && '圆' != sbf.charAt(0)) {
            sbf.setLength(0);
        }
        return sbf;
    }

    // 处理小数部分
    public static StringBuffer convertDecimalPart(String decimal) {

        // Digits past the second are cut, not rounded, so ".456" gives 肆角伍分.
        if (decimal.length() > 2) {
            decimal = decimal.substring(0, 2);
        }

        // A fraction of "00" disappears entirely, so a whole amount gets no fraction text.
        decimal = decimal.replaceFirst("00", "");

        StringBuffer sb = new StringBuffer(decimal);

        if (sb.length() > 0) {
            // "50" loses its trailing zero and gives 伍角.
            if (sb.charAt(sb.length() - 1) == '0') { // 去掉右零
                sb.deleteCharAt(sb.length() - 1);
            }
            if (sb.length() == 0) {
                return sb;
            }
            sb.setCharAt(0, map.get(sb.charAt(0)));
            switch (sb.length()) {
                case 1:
                    sb.append("角");
                    break;
                case 2:
                    sb.setCharAt(1, map.get(sb.charAt(1)));
                    // A leading zero takes no 角, so "05" gives 零伍分.
                    if (sb.charAt(0) != '零') {
                        sb.insert(1, '角');
                    }
                    sb.append("分");
                    break;
            }
        }

        return sb;
    }
}
