/*
 * Binds ThemeLikeView's two package-visible view fields to views found by id in the inflated
 * source. Lookups fail if a view is missing or has another type. unbind clears the fields exactly
 * once.
 */
package com.dalrinor.crm2.sale.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ThemeLikeView_ViewBinding implements Unbinder {
  private ThemeLikeView target;

  @UiThread
  public ThemeLikeView_ViewBinding(ThemeLikeView target, View source) {
    this.target = target;

    target.ll_crm_theme_like = Utils.findRequiredViewAsType(source, R.id.ll_crm_theme_like, "field 'll_crm_theme_like'", LinearLayout.class);
    target.tv_crm_theme_like_name = Utils.findRequiredViewAsType(source, R.id.tv_crm_theme_like_name, "field 'tv_crm_theme_like_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeLikeView target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_crm_theme_like = null;
    target.tv_crm_theme_like_name = null;
  }
}
