package com.dalrinor.view.sortListView;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 去掉输入框的首尾空格的Filter
 */
class TrimInputFilter implements InputFilter {
    final ClearEditText editText;

    TrimInputFilter(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Each inserted chunk is trimmed on its own, so spaces at the ends of typed or pasted text
        // are dropped.
        return String.valueOf(source).trim();
    }
}
