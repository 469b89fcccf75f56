/*
 * Click handler that UserRuleCallback puts on the tv_sign_jiaban view when the rule request
 * returns a nonzero code; it starts ShenPiAllTypeActivity with fromType 5, reaching the fragment
 * through the callback.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.oa.controller.activity.ShenPiAllTypeActivity;

class OvertimeApplyClickListener implements View.OnClickListener {
  final UserRuleCallback callback;

  OvertimeApplyClickListener(UserRuleCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    Intent intent_jiaban = new Intent(callback.fragment.getActivity(),
        ShenPiAllTypeActivity.class);
    intent_jiaban.putExtra("fromType", 5);
    callback.fragment.startActivity(intent_jiaban);
  }
}
