package com.dalrinor.common.richText.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the title panel to the adapter's rl_rich_text_title_panel handler.
 * Rapid repeat taps are dropped by DebouncingOnClickListener.
 */
class TitlePanelClickListener extends DebouncingOnClickListener {
  final RichTextBottomAdapter_ViewBinding binding;
  final RichTextBottomAdapter adapter;

  TitlePanelClickListener(RichTextBottomAdapter_ViewBinding binding, RichTextBottomAdapter adapter) {
    this.binding = binding;
    this.adapter = adapter;
  }

  @Override
  public void doClick(View view) {
    adapter.rl_rich_text_title_panel();
  }
}
