/*
 * Fills the two view fields of a PopCenterView from an inflated view and clears them again on
 * unbind; ButterKnife.bind(this, contentView) in PopCenterView resolves to this class.
 */
package com.dalrinor.crm2.sale.view.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class PopCenterView_ViewBinding implements Unbinder {
  private PopCenterView target;

  @UiThread
  public PopCenterView_ViewBinding(PopCenterView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.rv_pop_content = Utils.findRequiredViewAsType(source, R.id.rv_pop_content, "field 'rv_pop_content'", RecyclerView.class);
    target.ll_pop_bottom = Utils.findRequiredViewAsType(source, R.id.ll_pop_bottom, "field 'll_pop_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopCenterView target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_pop_content = null;
    target.ll_pop_bottom = null;
  }
}
