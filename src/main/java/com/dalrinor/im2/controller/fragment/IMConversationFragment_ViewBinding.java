/*
 * ButterKnife binding that finds the ListView with id test_ly in the source view and stores it in
 * IMConversationFragment.lvSession; unbind nulls that field and throws IllegalStateException when
 * called a second time.
 */
package com.dalrinor.im2.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class IMConversationFragment_ViewBinding implements Unbinder {
  private IMConversationFragment target;

  @UiThread
  public IMConversationFragment_ViewBinding(IMConversationFragment target, View source) {
    this.target = target;

    target.lvSession = Utils.findRequiredViewAsType(source, R.id.test_ly, "field 'lvSession'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMConversationFragment target = this.target;
    // The target reference is cleared before the fields, which is what makes a repeated unbind
    // detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSession = null;
  }
}
