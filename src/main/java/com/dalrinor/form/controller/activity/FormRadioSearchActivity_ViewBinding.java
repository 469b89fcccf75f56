/*
 * ButterKnife binding for FormRadioSearchActivity that looks up the search box and the radio list
 * by id and clears both on unbind.
 */
package com.dalrinor.form.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.SearchEditText;

public class FormRadioSearchActivity_ViewBinding implements Unbinder {
  private FormRadioSearchActivity target;

  @UiThread
  public FormRadioSearchActivity_ViewBinding(FormRadioSearchActivity target) {
      // Uses the decor view as root, so setContentView must already have run.
      this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormRadioSearchActivity_ViewBinding(FormRadioSearchActivity target, View source) {
    this.target = target;

    // The required lookups throw if the layout lacks the id or the view has a different type.
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", SearchEditText.class);
    target.recycleViewRadio = Utils.findRequiredViewAsType(source, R.id.recycle_view_radio, "field 'recycleViewRadio'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
      FormRadioSearchActivity target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

    target.viewSearch = null;
    target.recycleViewRadio = null;
  }
}
