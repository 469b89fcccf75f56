package com.dalrinor.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/** Format checks for form input. */
public class FormValidate {

    private static boolean matches(String regex, String input) {
        return !TextUtils.isEmpty(input) && Pattern.matches(regex, input);
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isMobile(String input) {
        return matches("^1\\d{10}$", input);
    }

    /** A landline number, with an optional area code and extension. */
    public static boolean isPhone(String input) {
        return matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$", input);
    }

    public static boolean isEmail(String input) {
        return matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", input);
    }

    /** A 15-digit or 18-digit identity card number; the last of 18 may be X. */
    public static boolean isIdCardNo(String input) {
        return matches("^(\\d{15}|\\d{17}[\\dXx])$", input);
    }

    public static boolean isChinese(String input) {
        return matches("^[\\u4e00-\\u9fa5]+$", input);
    }

    public static boolean isEnglish(String input) {
        return matches("^[A-Za-z]+$", input);
    }

    public static boolean isUrl(String input) {
        return matches("^(https?|ftp)://\\S+$", input);
    }
}
