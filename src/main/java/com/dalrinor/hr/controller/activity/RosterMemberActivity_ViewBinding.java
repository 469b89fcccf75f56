/*
 * Connects RosterMemberActivity's footer layout and its four footer buttons to views found in the
 * given source view. Each button gets a click listener that holds both this binding and the
 * activity. Each button view is also kept here so unbind can detach its listener. The constructor
 * must run before the activity reads those fields. unbind may run once, and a second call throws
 * IllegalStateException.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class RosterMemberActivity_ViewBinding implements Unbinder {
  private RosterMemberActivity target;

  private View inviteView;
  private View leaveView;
  private View replenishView;
  private View resumeView;

  @UiThread
  public RosterMemberActivity_ViewBinding(RosterMemberActivity target, View source) {
    this.target = target;

    // findRequiredView throws when an id is missing, and the cast throws on a wrong view type, so
    // the source must contain all five views.
    target.lyFooter = Utils.findRequiredViewAsType(source, R.id.ly_footer, "field 'lyFooter'", LinearLayout.class);
    View view;
    // The description string only labels the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onBtnInviteClick'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    inviteView = view;
    view.setOnClickListener(new RosterInviteClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.btn_leave, "field 'btnLeave' and method 'onBtnLeaveClick'");
    target.btnLeave = Utils.castView(view, R.id.btn_leave, "field 'btnLeave'", Button.class);
    leaveView = view;
    view.setOnClickListener(new RosterLeaveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_replenish, "field 'btnReplenish' and method 'onBtnReplenishClick'");
    target.btnReplenish = Utils.castView(view, R.id.btn_replenish, "field 'btnReplenish'", Button.class);
    replenishView = view;
    view.setOnClickListener(new RosterReplenishClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_resume, "field 'btnResume' and method 'onBtnResumeClick'");
    target.btnResume = Utils.castView(view, R.id.btn_resume, "field 'btnResume'", Button.class);
    resumeView = view;
    view.setOnClickListener(new RosterMemberResumeClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any later call see null and throw.
    RosterMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyFooter = null;
    target.btnInvite = null;
    target.btnLeave = null;
    target.btnReplenish = null;
    target.btnResume = null;

    // Removing the listeners drops their references to this binding and the activity.
    inviteView.setOnClickListener(null);
    inviteView = null;
    leaveView.setOnClickListener(null);
    leaveView = null;
    replenishView.setOnClickListener(null);
    replenishView = null;
    resumeView.setOnClickListener(null);
    resumeView = null;
  }
}
