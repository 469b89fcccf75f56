/*
 * Binds the RecyclerView field of UserCheckedDetailActivity to the view with id
 * tv_user_checked_detail, searched under the window's decor view by default.
 * findRequiredViewAsType fails if that view is missing or is not a RecyclerView. unbind clears
 * both the field and the target, and a second call throws IllegalStateException.
 */
package com.dalrinor.user.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class UserCheckedDetailActivity_ViewBinding implements Unbinder {
  private UserCheckedDetailActivity target;

  @UiThread
  public UserCheckedDetailActivity_ViewBinding(UserCheckedDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCheckedDetailActivity_ViewBinding(UserCheckedDetailActivity target, View source) {
    this.target = target;

    target.tvUserCheckedDetail = Utils.findRequiredViewAsType(source, R.id.tv_user_checked_detail, "field 'tvUserCheckedDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCheckedDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserCheckedDetail = null;
  }

}
