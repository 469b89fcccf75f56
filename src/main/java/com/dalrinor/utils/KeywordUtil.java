package com.dalrinor.utils;

import android.text.SpannableString;

public class KeywordUtil {

    /** The title with every occurrence of the keyword in the colour. */
    public static SpannableString matcherSearchTitle(int color, String title, String keyword) {
        return HighlightUtils.highlight(color, title, keyword);
    }
}
