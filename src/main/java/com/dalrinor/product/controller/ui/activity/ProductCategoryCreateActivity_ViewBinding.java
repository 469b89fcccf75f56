/*
 * Connects ProductCategoryCreateActivity to its layout. The constructor finds the parent label,
 * the name input and the status text in the source view and stores them in the activity's fields,
 * and unbind clears them again. The save button is not bound here because the activity creates it
 * in code.
 */
package com.dalrinor.product.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ProductCategoryCreateActivity_ViewBinding implements Unbinder {
  private ProductCategoryCreateActivity target;

  @UiThread
  public ProductCategoryCreateActivity_ViewBinding(ProductCategoryCreateActivity target,
      View source) {
    this.target = target;

    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'tv_sort'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.eidttext, "field 'editText'", EditText.class);
    target.last_state = Utils.findRequiredViewAsType(source, R.id.last_state, "field 'last_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCategoryCreateActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sort = null;
    target.editText = null;
    target.last_state = null;
  }
}
