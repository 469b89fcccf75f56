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
        // Pasted chunks are trimmed on their own; a single typed space is dropped only at the start
        // of the field, so spaces between words can still be typed.
        if (end - start > 1) {
            return String.valueOf(source).trim();
        }
        return dstart == 0 ? String.valueOf(source).trim() : null;
    }
}
