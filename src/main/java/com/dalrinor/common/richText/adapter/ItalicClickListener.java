/*
 * Debounced click handler for the italic toggle. Each click that ButterKnife's
 * DebouncingOnClickListener lets through reaches doClick, which calls the adapter's
 * iv_rich_text_italic.
 */
package com.dalrinor.common.richText.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ItalicClickListener extends DebouncingOnClickListener {
  final RichTextBottomAdapter_ViewBinding binding;
  final RichTextBottomAdapter adapter;

  ItalicClickListener(RichTextBottomAdapter_ViewBinding binding, RichTextBottomAdapter target) {
    this.binding = binding;
    this.adapter = target;
  }

  @Override
  public void doClick(View view) {
    adapter.iv_rich_text_italic();
  }
}
