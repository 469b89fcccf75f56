/*
 * ButterKnife binding that copies three views from the source view into fields of
 * AttendanceOutWorkFragment, failing if a required id is missing or has the wrong type, and clears
 * those fields again on unbind.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.user.view.UserIconImageView;

public class AttendanceOutWorkFragment_ViewBinding implements Unbinder {
  private AttendanceOutWorkFragment target;

  @UiThread
  public AttendanceOutWorkFragment_ViewBinding(AttendanceOutWorkFragment target, View source) {
    this.target = target;

    target.circleImageHead = Utils.findRequiredViewAsType(source, R.id.circle_image_head, "field 'circleImageHead'", UserIconImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceOutWorkFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageHead = null;
    target.tvUsername = null;
    target.tvDate = null;
  }
}
