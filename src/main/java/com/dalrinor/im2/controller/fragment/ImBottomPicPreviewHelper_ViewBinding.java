/*
 * ButterKnife binding for ImBottomPicPreviewHelper: it looks up the RecyclerView, the take-picture
 * and media views, the send TextView and the originSize CheckBox in the passed view and stores
 * them in the helper's package-visible fields. The helper's constructor relies on all five being
 * set before it builds its adapter and listeners. unbind nulls each field and may run once; a
 * second call throws IllegalStateException.
 */
package com.dalrinor.im2.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ImBottomPicPreviewHelper_ViewBinding implements Unbinder {
  private ImBottomPicPreviewHelper target;

  @UiThread
  public ImBottomPicPreviewHelper_ViewBinding(ImBottomPicPreviewHelper target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // takepic and mediacenter are declared as plain View, so findRequiredView checks that they
    // exist but not their type.
    target.takepic = Utils.findRequiredView(source, R.id.takepic, "field 'takepic'");
    target.mediacenter = Utils.findRequiredView(source, R.id.mediacenter, "field 'mediacenter'");
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.originSize, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImBottomPicPreviewHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.takepic = null;
    target.mediacenter = null;
    target.send = null;
    target.checkBox = null;
  }
}
