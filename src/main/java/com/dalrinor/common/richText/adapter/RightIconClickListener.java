package com.dalrinor.common.richText.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the right icon to the adapter's iv_rich_text_right handler.
 * DebouncingOnClickListener drops rapid repeat taps.
 */
class RightIconClickListener extends DebouncingOnClickListener {
  final RichTextBottomAdapter_ViewBinding binding;
  final RichTextBottomAdapter adapter;

  RightIconClickListener(RichTextBottomAdapter_ViewBinding binding, RichTextBottomAdapter adapter) {
    this.binding = binding;
    this.adapter = adapter;
  }

  @Override
  public void doClick(View view) {
    adapter.iv_rich_text_right();
  }
}
