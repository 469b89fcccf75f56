package com.dalrinor.core.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /** Counts a character outside ASCII as two. */
    public static int length(String str) {
        if (str == null) return 0;
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            length += str.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html);
    }

    public static String decimal(double value) {
        return decimal(value, "#,##0.00");
    }

    /** A price or amount sent as text; an empty text stays empty. */
    public static String decimal(String value) {
        if (TextUtils.isEmpty(value)) return "";
        return decimal(Double.parseDouble(value));
    }

    public static String decimal(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }

    /** Keeps the first {@code count} characters of the text. */
    public static String getLmtStr(String str, int count) {
        if (str == null || str.length() <= count) return str;
        return str.substring(0, count);
    }

    /** Keeps the last {@code count} characters of the text. */
    public static String getLmtStrEndWith(String str, int count) {
        if (str == null || str.length() <= count) return str;
        return str.substring(str.length() - count);
    }

    public static Spanned getHeighlightString(String text, String keyword, String color) {
        if (text == null) text = "";
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) return spannable;
        int index = text.indexOf(keyword);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), index,
                    index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(keyword, index + keyword.length());
        }
        return spannable;
    }

    public static void formatStringOnlyFourPointNum(Editable editable, EditText editText, String input) {
        formatStringOnlyOffsetPointNum(editable, editText, input, Pattern.compile("^[\\d,]*(\\.\\d{0,4})?$"));
    }

    /** Drops the last typed character while the text does not match the pattern. */
    public static void formatStringOnlyOffsetPointNum(Editable editable, EditText editText, String input, Pattern pattern) {
        if (input.length() > 0 && !pattern.matcher(input).matches()) {
            editable.delete(input.length() - 1, input.length());
            editText.setSelection(editable.length());
        }
    }
}
