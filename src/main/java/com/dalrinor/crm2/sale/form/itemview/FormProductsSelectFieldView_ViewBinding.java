/*
 * Binds the seven panel fields of a FormProductsSelectFieldView to child views of a source view,
 * and clears them again through the Unbinder contract. Six lookups use
 * Utils.findRequiredViewAsType, which fails on a missing view or a wrong type; foot uses
 * findRequiredView and stays a plain View. unbind nulls the same fields and works once, so any
 * field added to the panel must be bound here and cleared in unbind, or the two will disagree.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class FormProductsSelectFieldView_ViewBinding implements Unbinder {
  private FormProductsSelectFieldView target;

  @UiThread
  public FormProductsSelectFieldView_ViewBinding(FormProductsSelectFieldView target) {
    // With only the target given, the target itself is the root searched for the child views.
    this(target, target);
  }

  @UiThread
  public FormProductsSelectFieldView_ViewBinding(FormProductsSelectFieldView target, View source) {
    this.target = target;

    target.tv_all_product = Utils.findRequiredViewAsType(source, R.id.tv_all_product, "field 'tv_all_product'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.product_list = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'product_list'", LinearLayout.class);
    target.edit_percent = Utils.findRequiredViewAsType(source, R.id.edit_percent, "field 'edit_percent'", EditText.class);
    target.rlItemAdd = Utils.findRequiredViewAsType(source, R.id.rl_item_add, "field 'rlItemAdd'", RelativeLayout.class);
    target.foot = Utils.findRequiredView(source, R.id.foot, "field 'foot'");
    target.discount_price = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'discount_price'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormProductsSelectFieldView target = this.target;
    // target is cleared on the first call, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_all_product = null;
    target.tv_total_amount = null;
    target.product_list = null;
    target.edit_percent = null;
    target.rlItemAdd = null;
    target.foot = null;
    target.discount_price = null;
  }
}
