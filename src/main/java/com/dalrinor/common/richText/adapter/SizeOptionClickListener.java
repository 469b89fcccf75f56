/*
 * Click handler for one size option: hands that option's TextStyleVo to the size adapter's
 * listener.
 */
package com.dalrinor.common.richText.adapter;

import android.view.View;

import com.dalrinor.common.richText.model.vo.TextStyleVo;

class SizeOptionClickListener implements View.OnClickListener {
  final RichTextSizeAdapter sizeAdapter;
  final TextStyleVo styleVo;

  SizeOptionClickListener(RichTextSizeAdapter sizeAdapter, TextStyleVo styleVo) {
    this.sizeAdapter = sizeAdapter;
    this.styleVo = styleVo;
  }

  @Override
  public void onClick(View v) {
      // The listener is read at tap time, so one set later still works; with none set the tap is
      // ignored.
      if (sizeAdapter.sizeListener==null) return;
      sizeAdapter.sizeListener.doChangeSize(styleVo);
  }
}
