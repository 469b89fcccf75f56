package com.dalrinor.core.utils;

import android.text.TextUtils;

import java.util.List;

public class ConvertUtils {

    /** The items joined by ",". */
    public static String listToString(List<?> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }
}
