/*
 * Binds the five header views shared by track screens into TrackGeneralActivity's fields and nulls
 * them on unbind. These are the user name, department, date text, date selector and user icon.
 * Subclass bindings call this constructor first and this unbind last.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.user.view.UserIconImageView;

public class TrackGeneralActivity_ViewBinding implements Unbinder {
  private  TrackGeneralActivity target;

  @UiThread
  public TrackGeneralActivity_ViewBinding( TrackGeneralActivity target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must hold all five ids with matching view types.
    target.usernameTxt = Utils.findRequiredViewAsType( source, R.id.username_txt, "field 'usernameTxt'", TextView.class);
    target.userDepartTxt = Utils.findRequiredViewAsType( source, R.id.user_depart_txt, "field 'userDepartTxt'", TextView.class);
    target.dateTxt = Utils.findRequiredViewAsType( source, R.id.date_txt, "field 'dateTxt'", TextView.class);
    target.dateSelectLayout = Utils.findRequiredViewAsType( source, R.id.date_select_layout, "field 'dateSelectLayout'", RelativeLayout.class);
    target.userHeadLayout = Utils.findRequiredViewAsType( source, R.id.user_head_layout, "field 'userHeadLayout'", UserIconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
     TrackGeneralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameTxt = null;
    target.userDepartTxt = null;
    target.dateTxt = null;
    target.dateSelectLayout = null;
    target.userHeadLayout = null;
  }
}
