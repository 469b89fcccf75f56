/*
 * Debounced click handler for the size panel header. Accepted clicks call the adapter's
 * rl_rich_text_size_panel, which shows or hides the size option panel.
 */
package com.dalrinor.common.richText.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SizePanelClickListener extends DebouncingOnClickListener {
  final RichTextBottomAdapter_ViewBinding binding;
  final RichTextBottomAdapter adapter;

  SizePanelClickListener(RichTextBottomAdapter_ViewBinding binding, RichTextBottomAdapter target) {
    this.binding = binding;
    this.adapter = target;
  }

  @Override
  public void doClick(View view) {
    adapter.rl_rich_text_size_panel();
  }
}
