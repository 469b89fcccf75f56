/*
 * Click handler for one title option: hands that option's TextStyleVo to the title adapter's
 * listener.
 */
package com.dalrinor.common.richText.adapter;

import android.view.View;

import com.dalrinor.common.richText.model.vo.TextStyleVo;

class TitleOptionClickListener implements View.OnClickListener {
  final RichTextTitleAdapter titleAdapter;
  final TextStyleVo styleVo;

  TitleOptionClickListener(RichTextTitleAdapter titleAdapter, TextStyleVo styleVo) {
    this.titleAdapter = titleAdapter;
    this.styleVo = styleVo;
  }

  @Override
  public void onClick(View v) {
      // The listener is read at tap time, so one set later still works; with none set the tap is
      // ignored.
      if (titleAdapter.titleListener==null)return;
      titleAdapter.titleListener.doChangeTitle(styleVo);
  }
}
