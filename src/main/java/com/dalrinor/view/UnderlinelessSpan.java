/*
 * Span style for a CloudEditText segment whose updateDrawState leaves the TextPaint untouched, so
 * this span changes no colour, underline or other paint state; the cloud span is only stored.
 */
package com.dalrinor.view;

import android.text.TextPaint;

class UnderlinelessSpan extends CloudEditText.SegmentSpanStyle {
    final CloudEditText editText;
    final CloudEditText.CloudSpan val$cloudSpan;

    UnderlinelessSpan(CloudEditText this$0, CloudEditText.TextSegment textSegment, CloudEditText.CloudSpan cloudSpan) {
        // Qualified super call that builds the inner SegmentSpanStyle of this CloudEditText around
        // the segment.
        this$0.super(textSegment);
        this.editText = this$0;
        this.val$cloudSpan = cloudSpan;
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint ds) {
    }
}
