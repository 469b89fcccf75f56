/*
 * Click handler for one colour option: hands that option's TextStyleVo to the colour adapter's
 * listener.
 */
package com.dalrinor.common.richText.adapter;

import android.view.View;

import com.dalrinor.common.richText.model.vo.TextStyleVo;

class ColorOptionClickListener implements View.OnClickListener {
  final RichTextColorAdapter colorAdapter;
  final TextStyleVo styleVo;

  ColorOptionClickListener(RichTextColorAdapter colorAdapter, TextStyleVo styleVo) {
    this.colorAdapter = colorAdapter;
    this.styleVo = styleVo;
  }

  @Override
  public void onClick(View v) {
      // The listener is read at tap time, so one set later still works; with none set the tap is
      // ignored.
      if (colorAdapter.colorListener==null) return;
      colorAdapter.colorListener.doChangeColor(styleVo);
  }
}
