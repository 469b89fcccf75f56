package com.dalrinor.core.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

public class RegularUtils {

    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && Pattern.matches("^-?\\d+(\\.\\d+)?$", str);
    }

    public static Pattern isUrl() {
        return Patterns.WEB_URL;
    }
}
