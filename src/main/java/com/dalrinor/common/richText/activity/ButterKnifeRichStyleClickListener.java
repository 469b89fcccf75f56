/*
 * Click handler for the iv_rich_style view, attached by RichTextActivity_ViewBinding; each click
 * it accepts opens the style panel through iv_rich_style, the same entry the font button uses.
 */
package com.dalrinor.common.richText.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener drops rapid repeat clicks, so the style panel is not scheduled twice.
 */
class ButterKnifeRichStyleClickListener extends DebouncingOnClickListener {
    final RichTextActivity_ViewBinding binding;
    final RichTextActivity activity;

    ButterKnifeRichStyleClickListener(RichTextActivity_ViewBinding richTextActivity_ViewBinding, RichTextActivity richTextActivity) {
        this.binding = richTextActivity_ViewBinding;
        this.activity = richTextActivity;
    }

    @Override
    public void doClick(View view) {
        activity.iv_rich_style();
    }
}
