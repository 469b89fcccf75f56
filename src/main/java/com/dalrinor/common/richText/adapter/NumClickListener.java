/*
 * Debounced click handler for the num button. Accepted clicks call the adapter's iv_rich_text_num,
 * which sets or clears order mode 1 on the first DTO.
 */
package com.dalrinor.common.richText.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NumClickListener extends DebouncingOnClickListener {
  final RichTextBottomAdapter_ViewBinding binding;
  final RichTextBottomAdapter adapter;

  NumClickListener(RichTextBottomAdapter_ViewBinding binding, RichTextBottomAdapter target) {
    this.binding = binding;
    this.adapter = target;
  }

  @Override
  public void doClick(View view) {
    adapter.iv_rich_text_num();
  }
}
