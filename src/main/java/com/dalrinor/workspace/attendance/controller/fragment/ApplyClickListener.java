/*
 * Click handler that opens ShenPiAllTypeActivity from AttendanceFragment with a fromType extra of
 * 5, the same value OvertimeApplyClickListener sends; the fragment sets it on its outWorkButton.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.oa.controller.activity.ShenPiAllTypeActivity;

class ApplyClickListener implements View.OnClickListener {
  final AttendanceFragment fragment;

  ApplyClickListener(AttendanceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), ShenPiAllTypeActivity.class);
    intent.putExtra("fromType", 5);
    fragment.startActivity(intent);
  }
}
