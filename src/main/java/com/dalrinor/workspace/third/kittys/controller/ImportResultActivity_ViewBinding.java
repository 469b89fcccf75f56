/*
 * Connects ImportResultActivity's six view fields to views found by id in the given source view,
 * and clears them again in unbind. Each lookup is required: a missing id or a view of another type
 * throws, with the field name in the message.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;

public class ImportResultActivity_ViewBinding implements Unbinder {
  private ImportResultActivity target;

  @UiThread
  public ImportResultActivity_ViewBinding(ImportResultActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.plvImportResult = Utils.findRequiredViewAsType(source, R.id.plv_import_result, "field 'plvImportResult'", PullLayoutView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.llHintBack = Utils.findRequiredViewAsType(source, R.id.ll_hint_back, "field 'llHintBack'", LinearLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", EmptyView.class);
    target.tvImportResultHead = Utils.findRequiredViewAsType(source, R.id.tv_import_result_head, "field 'tvImportResultHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportResultActivity target = this.target;
    // unbind works only once: the first call nulls target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.rvContent = null;
    target.plvImportResult = null;
    target.tvHint = null;
    target.llHintBack = null;
    target.emptyImage = null;
    target.tvImportResultHead = null;
  }
}
