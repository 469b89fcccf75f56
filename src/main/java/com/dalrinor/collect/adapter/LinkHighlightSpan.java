/*
 * Styles a text span as a link in a fixed colour with no underline.
 */
package com.dalrinor.collect.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class LinkHighlightSpan extends ClickableSpan {
    final CollectIMDelegate host;

    LinkHighlightSpan(CollectIMDelegate host) {
        this.host = host;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The default styling is applied first so that the colour and underline settings after it
        // take precedence.
        super.updateDrawState(textPaint);
        textPaint.setColor(Color.parseColor("#0058BD"));
        textPaint.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
    }
}
