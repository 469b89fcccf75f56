/*
 * Applies the attendance-rule response to AttendanceFragment: it dismisses the loading indicator,
 * stores the data in userRule, and either shows the empty layout with the message or sets a list
 * adapter chosen by the number of attendance levels. A nonzero code shows the empty layout and
 * wires the tv_sign_jiaban view to OvertimeApplyClickListener. A zero code without levels also
 * shows the empty layout and disables the outWorkButton. A failed request shows the empty layout
 * with the error text.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.workspace.attendance.controller.adapter.AttendanceRuleAdapter;
import com.dalrinor.workspace.attendance.controller.adapter.AttendanceSignInAdapter;
import com.dalrinor.workspace.attendance.model.response.AttendanceUserRuleResponseModel;

class UserRuleCallback implements HttpInterface<HttpResponse<AttendanceUserRuleResponseModel>> {
  final AttendanceFragment fragment;

  UserRuleCallback(AttendanceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(HttpResponse<AttendanceUserRuleResponseModel> response) {
    // A detached fragment has no activity, so the response is dropped and the loading indicator is
    // left alone.
    if(fragment.getActivity() == null) {
      return;
    }
    ((BasicActivity)fragment.getActivity()).dismissLoading();
    // Stored before the code check, so even a nonzero-code response replaces the previous rules.
    fragment.userRule = response.getData();
    if (response.getCode() != 0) {
      fragment.signInList.setVisibility(View.GONE);
      fragment.emptyLayout.setVisibility(View.VISIBLE);
      fragment.rootView.findViewById(R.id.tv_sign_jiaban).setOnClickListener(new OvertimeApplyClickListener(this));
      fragment.errorText.setText(response.getMsg());

    } else {
      if (fragment.userRule == null || fragment.userRule.getAttendanceLevel() == null) {
        fragment.signInList.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.errorText.setText(response.getMsg());
        fragment.outWorkButton.setEnabled(false);
      } else {
        // Example: one level uses AttendanceRuleAdapter and three levels use
        // AttendanceSignInAdapter; an empty level list matches neither branch, so the list keeps
        // its old adapter.
        if (fragment.userRule.getAttendanceLevel().size() == 1) {
          //只有考勤规则一时展示
          fragment.singleLevelAdapter = new AttendanceRuleAdapter(fragment.getActivity(), fragment.userRule);
          fragment.signInList.setAdapter(fragment.singleLevelAdapter);
          return;
        }
        if (fragment.userRule.getAttendanceLevel().size() > 1) {
          fragment.multiLevelAdapter = new AttendanceSignInAdapter(fragment.getActivity(), fragment.userRule);
          fragment.signInList.setAdapter(fragment.multiLevelAdapter);
        }
      }
    }
  }

  @Override
  public void onFail(String error) {
    // Same detach guard as onSuccess.
    if (fragment.getActivity()==null) {
      return;
    }
    fragment.emptyLayout.setVisibility(View.VISIBLE);
    fragment.signInList.setVisibility(View.GONE);
    fragment.errorText.setText(error);
    ((BasicActivity)fragment.getActivity()).dismissLoading();
  }
}
