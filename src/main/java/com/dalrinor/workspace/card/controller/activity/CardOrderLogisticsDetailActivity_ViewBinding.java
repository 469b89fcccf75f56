/*
 * Looks up the five views of the logistics detail screen and stores them in the activity's fields.
 * unbind clears those fields and blocks a second call.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CardOrderLogisticsDetailActivity_ViewBinding implements Unbinder {
  private CardOrderLogisticsDetailActivity target;

  /**
   * Each lookup fails with an error naming the field if its view is missing from source or has
   * another type.
   */
  @UiThread
  public CardOrderLogisticsDetailActivity_ViewBinding(CardOrderLogisticsDetailActivity target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  /**
   * Subclasses that override it must call this version so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardOrderLogisticsDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvCount = null;
    target.tvOrderName = null;
    target.tvOrderNum = null;
    target.rvContent = null;
  }
}
