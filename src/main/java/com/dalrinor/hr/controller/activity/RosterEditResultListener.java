/*
 * Handles the result of saving an edited roster member. Either outcome hides the loading indicator
 * and shows a toast. Success also puts the screen back in view mode and reloads the form.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class RosterEditResultListener implements IMResultListener {
  final RosterMemberActivity activity;

  RosterEditResultListener(RosterMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String errorMsg) {
    activity.dismissLoading();
    ToastUtils.showToast(errorMsg);
  }

  @Override
  public void onSuccess() {
    activity.dismissLoading();
    ToastUtils.showToast("修改成功");
    // Switches the action label back and shows the footer bar again, leaving edit mode.
    activity.rightActionText.setText("编辑");
    activity.lyFooter.setVisibility(View.VISIBLE);
    // Editing is turned off before reloadFormView runs, so the reload draws the read-only form.
    activity.memberFragment.mEditable = false;
    // The footer is shown again only when the activity's outer flag is set.
    if (activity.outer) {
      activity.memberFragment.setFooterHidden(false);
    }
    activity.memberFragment.reloadFormView();
  }
}
