/*
 * Reformats a DecimalEditText as the user types. Commas are stripped, the integer part is cut to
 * integerOffset digits and regrouped in threes, and the fraction is cut to pointOffset digits. The
 * cursor then moves by the number of commas gained. beforeTextChanged and afterTextChanged only
 * forward to the owner's onTextChangeListener, and onTextChanged forwards getNumberText() after
 * reformatting.
 */
package com.dalrinor.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class DecimalTextWatcher implements TextWatcher {
    /**
     * Comma count before reformatting, subtracted from the count afterwards to shift the cursor.
     */
    int lastCommaCount;
    final DecimalEditText this$0;

    DecimalTextWatcher(DecimalEditText this$0) {
        this.this$0 = this$0;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable arg0) {
        if (this.this$0.onTextChangeListener != null) {
            this.this$0.onTextChangeListener.afterTextChanged(arg0);
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        if (this.this$0.onTextChangeListener != null) {
            this.this$0.onTextChangeListener.beforeTextChanged(arg0, arg1, arg2, arg3);
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String subStr;
        this.lastCommaCount = this.this$0.countMatches(s.toString(), ",");
        int commaVar = 0;
        // Reformats only when the replaced and inserted lengths differ.
        if (count != before) {
            String str = s.toString();
            String str_ = "";
            String str2 = str.replace(",", "");
            // 46 is the '.' character; everything from the first dot on is the fraction, kept
            // together with its dot.
            int dot_index = str2.indexOf(46);
            if (dot_index == -1) {
                subStr = "";
            } else {
                subStr = str2.substring(dot_index);
                str2 = str2.substring(0, dot_index);
                // pointOffset + 1 keeps the dot plus pointOffset digits; for example, pointOffset
                // 2 turns .1234 into .12.
                if (subStr.length() > this.this$0.pointOffset + 1) {
                    subStr = subStr.substring(0, this.this$0.pointOffset + 1);
                }
            }
            if (str2.length() > this.this$0.integerOffset) {
                str2 = str2.substring(0, this.this$0.integerOffset);
            }
            int commaCount = str2.length() / 3;
            if (str2.length() >= 0) {
                // Size of the first group; each pass appends the first group, a comma and the next
                // digits, then drops three. For 1234567, commaPosition is 1 and commaCount is 2;
                // str_ becomes 1,23 and then 1,234,56, and the leftover 7 gives 1,234,567.
                int commaPosition = str2.length() % 3;
                // A length divisible by 3 means the first group is full and one fewer comma is
                // needed; 123456 gives 123,456.
                if (commaPosition == 0) {
                    commaCount = (str2.length() / 3) - 1;
                    commaPosition = 3;
                }
                for (int i = 0; i < commaCount; i++) {
                    str_ = String.valueOf(String.valueOf(str_) + str2.substring(0, commaPosition)) + "," + str2.substring(commaPosition, 3);
                    str2 = str2.substring(3, str2.length());
                }
                String str3 = String.valueOf(str_) + str2;
                // Detached during setText so this watcher does not run again on its own output.
                this.this$0.removeTextChangedListener(this);
                if (dot_index == -1) {
                    this.this$0.setText(str3);
                } else {
                    this.this$0.setText(String.valueOf(str3) + subStr);
                }
                // Commas added by regrouping; typing the fourth digit of 1234 adds one, which
                // moves the cursor one place further.
                commaVar = this.this$0.countMatches(this.this$0.getText().toString(), ",") - this.lastCommaCount;
                this.this$0.addTextChangedListener(this);
            }
            Log.d(":::::::::::::::::", String.valueOf(start) + "   " + before + "    " + count);
        }
        // The cursor goes after the inserted text plus any added commas, clamped between 0 and the
        // text length.
        int selection = start + count + commaVar;
        if (selection > this.this$0.getText().length()) {
            this.this$0.setSelection(this.this$0.getText().length());
        } else if (selection < 0) {
            this.this$0.setSelection(0);
        } else {
            this.this$0.setSelection(selection);
        }
        if (this.this$0.onTextChangeListener != null) {
            this.this$0.onTextChangeListener.onTextChanged(this.this$0.getNumberText(), start, before, count);
        }
    }
}
