/*
 * Fills ChatSettingActivity.rvSetting from the layout by id and clears it again in unbind. The
 * lookup is required, so a missing id fails at bind time.
 */
package com.dalrinor.im2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class ChatSettingActivity_ViewBinding implements Unbinder {
  private ChatSettingActivity target;

  @UiThread
  public ChatSettingActivity_ViewBinding(ChatSettingActivity target, View source) {
    this.target = target;

    target.rvSetting = Utils.findRequiredViewAsType(source, R.id.chat_setting_rv, "field 'rvSetting'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSettingActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSetting = null;
  }
}
