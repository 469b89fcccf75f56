/*
 * An edit text that installs a DecimalTextWatcher, given this view, in both constructors, and
 * offers helpers for reading the value without commas and for counting regex matches. The two
 * offsets and the change listener are plain fields with accessors for other code to use.
 */
package com.dalrinor.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalEditText extends android.support.v7.widget.AppCompatEditText {

    int pointOffset = 4;
    int integerOffset = 16;

    public TextWatcher textWatcher = new DecimalTextWatcher(DecimalEditText.this);
    TextWatcher onTextChangeListener;

    public int getIntegerOffset() {
        return integerOffset;
    }

    public void setIntegerOffset(int integerOffset) {
        this.integerOffset = integerOffset;
    }

    public int getPointOffset() {
        return pointOffset;
    }

    public void setPointOffset(int pointOffset) {
        this.pointOffset = pointOffset;
    }

    public DecimalEditText(Context context) {
        super(context);

        this.addTextChangedListener(textWatcher);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addTextChangedListener(textWatcher);
    }

    public String getNumberText() {
        String text = getText().toString();
        // Drops grouping commas, e.g. "1,234.5" becomes "1234.5".
        text = text.replaceAll(",", "");
        return text;
    }

    /**
     * Counts non-overlapping matches: countMatches("1,234,567", ",") returns 2. The argument is a
     * regular expression, so a literal dot must be escaped.
     */
    public int countMatches(String input , String regex){
        Pattern pattern =
                Pattern.compile(regex);
        Matcher matcher =
                pattern.matcher(input);

        int counter = 0;
        while (matcher.find()) counter++;

        return counter;
    }

    public void setOnTextChangeListener(TextWatcher onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }
}
