/*
 * Connects each view in ChatConfigActivity's layout to its matching field, and clears those fields
 * again later. The constructor looks each id up under the given source view and casts it to the
 * field's type. unbind then nulls every field and can run only once. ButterKnife.bind in the
 * activity's onCreate is what creates this object.
 */
package com.dalrinor.im2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.im2.view.GroupAvaterView;
import com.dalrinor.view.SildeButton;

/**
 * Holds the activity only from construction until unbind; a null target marks the binding as
 * already cleared.
 */
public class ChatConfigActivity_ViewBinding implements Unbinder {
  private ChatConfigActivity target;

  @UiThread
  public ChatConfigActivity_ViewBinding(ChatConfigActivity target, View source) {
    this.target = target;

    target.customGv = Utils.findRequiredViewAsType(source, R.id.config_gv, "field 'customGv'", RecyclerView.class);
    target.rlLeader = Utils.findRequiredViewAsType(source, R.id.rl_config_group_leader, "field 'rlLeader'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_config_top, "field 'rlTop'", RelativeLayout.class);
    target.rlDisturb = Utils.findRequiredViewAsType(source, R.id.rl_config_disturb, "field 'rlDisturb'", RelativeLayout.class);
    target.llyBtnAdmin = Utils.findRequiredViewAsType(source, R.id.ll_config_leader_operate, "field 'llyBtnAdmin'", LinearLayout.class);
    target.llyBtnNormal = Utils.findRequiredViewAsType(source, R.id.ll_config_quite_group, "field 'llyBtnNormal'", LinearLayout.class);
    target.sTop = Utils.findRequiredViewAsType(source, R.id.config_toggle_button_top, "field 'sTop'", SildeButton.class);
    target.sDisturb = Utils.findRequiredViewAsType(source, R.id.config_toggle_button_disturb, "field 'sDisturb'", SildeButton.class);
    target.tv_member_count = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tv_member_count'", TextView.class);
    target.tv_more_member = Utils.findRequiredViewAsType(source, R.id.tv_more_member, "field 'tv_more_member'", TextView.class);
    target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tv_config_group_leader, "field 'tvLeader'", TextView.class);
    target.btnTransfer = Utils.findRequiredViewAsType(source, R.id.btn_config_transfer, "field 'btnTransfer'", Button.class);
    target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btn_config_dismiss, "field 'btnDismiss'", Button.class);
    target.btnQuite = Utils.findRequiredViewAsType(source, R.id.btn_config_quite, "field 'btnQuite'", Button.class);
    target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overScrollLayout'", OverScrollLayout.class);
    target.nestedScroView = Utils.findRequiredViewAsType(source, R.id.nestedScroView, "field 'nestedScroView'", NestedScrollView.class);
    // Fields declared as plain View use findRequiredView with no type cast.
    target.group_headview = Utils.findRequiredView(source, R.id.group_headview, "field 'group_headview'");
    target.iv_group = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'iv_group'", GroupAvaterView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.iv_group_name_edit = Utils.findRequiredViewAsType(source, R.id.iv_group_name_edit, "field 'iv_group_name_edit'", ImageView.class);
    target.chat_collection = Utils.findRequiredView(source, R.id.chat_collection, "field 'chat_collection'");
    target.group_topic = Utils.findRequiredView(source, R.id.group_topic, "field 'group_topic'");
    target.group_notification = Utils.findRequiredView(source, R.id.group_notification, "field 'group_notification'");
    target.group_vote = Utils.findRequiredView(source, R.id.group_vote, "field 'group_vote'");
    target.group_collection = Utils.findRequiredView(source, R.id.group_collection, "field 'group_collection'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the activity's views can still be
    // cleared below.
    ChatConfigActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a new bound field needs a line in both
    // places.
    target.customGv = null;
    target.rlLeader = null;
    target.rlTop = null;
    target.rlDisturb = null;
    target.llyBtnAdmin = null;
    target.llyBtnNormal = null;
    target.sTop = null;
    target.sDisturb = null;
    target.tv_member_count = null;
    target.tv_more_member = null;
    target.tvLeader = null;
    target.btnTransfer = null;
    target.btnDismiss = null;
    target.btnQuite = null;
    target.overScrollLayout = null;
    target.nestedScroView = null;
    target.group_headview = null;
    target.iv_group = null;
    target.tv_group_name = null;
    target.iv_group_name_edit = null;
    target.chat_collection = null;
    target.group_topic = null;
    target.group_notification = null;
    target.group_vote = null;
    target.group_collection = null;
  }
}
