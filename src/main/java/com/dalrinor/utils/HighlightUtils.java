package com.dalrinor.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/** Colours every occurrence of the keywords in a text. */
public class HighlightUtils {

    public static SpannableString highlight(int color, String text, String keyword) {
        return highlight(color, text, new String[]{keyword});
    }

    public static SpannableString highlight(int color, String text, String[] keywords) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        String content = spannable.toString();
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) continue;
            int index = content.indexOf(keyword);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = content.indexOf(keyword, index + keyword.length());
            }
        }
        return spannable;
    }

    public static SpannableString highlightKeywords(int color, String text, String[] keywords) {
        return highlight(color, text, keywords);
    }
}
