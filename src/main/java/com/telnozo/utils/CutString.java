package com.telnozo.utils;

public class CutString {

    /**
     * 获取开始字符串和结束字符串之间的内容
     *
     * @param content  需要计算的字符串
     * @param beginStr 开始字符串
     * @param endStr   结束字符串
     * @return 两者之间的内容
     */
    public static String getString(String content, String beginStr, String endStr) {
        String returnString = "";
        int returnBeginIndex = 0;
        int returnEndIndex = 0;
        // Only the first match of each string is used. If endStr is found before the end of
        // beginStr, substring throws.
        returnBeginIndex = content.indexOf(beginStr) + beginStr.length();
        returnEndIndex = content.indexOf(endStr);
        returnString = content.substring(returnBeginIndex, returnEndIndex);
        return returnString;
    }
}
