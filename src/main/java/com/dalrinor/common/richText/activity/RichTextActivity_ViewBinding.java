/*
 * Sets RichTextActivity's style panel field and a click handler on the iv_rich_style view, and
 * undoes both in unbind; the Utils.findRequired calls fail if either view is missing from the
 * layout.
 */
package com.dalrinor.common.richText.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.common.richText.view.RichTextBottomPanel;

public class RichTextActivity_ViewBinding implements Unbinder {
  private RichTextActivity activity;

  private View richStyleView;

  @UiThread
  public RichTextActivity_ViewBinding(RichTextActivity activity, View view) {
    this.activity = activity;
    activity.ll_rich_text_tool_pool = Utils.findRequiredViewAsType(view, R.id.ll_rich_text_tool_pool, "field 'll_rich_text_tool_pool'", RichTextBottomPanel.class);
    View view2 = Utils.findRequiredView(view, R.id.iv_rich_style, "method 'iv_rich_style'");
    richStyleView = view2;
    view2.setOnClickListener(new ButterKnifeRichStyleClickListener(this, activity));
  }

  @CallSuper
  @Override
  public void unbind() {
    RichTextActivity activity = this.activity;
    // A second unbind throws, because the first one clears activity before it releases the panel
    // field and the click listener.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.ll_rich_text_tool_pool = null;

    richStyleView.setOnClickListener(null);
    richStyleView = null;
  }
}
