/*
 * Handles the punch request's reply for PunchActivity. A non-zero code shows the server message,
 * and a status 2 result whose status_type does not match mask 16 opens the abnormal-punch dialog;
 * any other reply finishes the activity. After that, the loading indicator is hidden and the
 * response data is posted on the "oa.attendance.punsh.in" event. A failed request re-enables the
 * commit button, shows the message and finishes the activity.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;
import com.dalrinor.workspace.attendance.model.response.PunchInResponseModel;

class PunchInCallback implements HttpInterface<HttpResponse<PunchInResponseModel>> {
  final PunchActivity activity;

  PunchInCallback(PunchActivity activity1) {
    activity = activity1;
  }

  @Override
  public void onSuccess(HttpResponse<PunchInResponseModel> response) {
    if (response.getCode() != 0) {
      ToastUtils.showToast(response.getMsg());
    } else if (response.getData() != null &&
        response.getData().getStatus() == 2 &&
        !AttendanceHelper.matchesStatusMask(response.getData().getStatus_type(), 16)) {
      // The action string is dayFlag-status-status_type-punchType, where dayFlag is "1" only when
      // recordDate is today. For example, today, status 2, status_type 4 and punchType 1 give
      // "1-2-4-1".
      String t = CommonUtils.getDaysFromToday(activity.recordDate) == 0 ? "1" : "0";
      String action = t + "-" + response.getData().getStatus() + "-" + response.getData().getStatus_type() + "-" + activity.punchType;
      activity.showAbnormalDialog(response.getData().getId(), action, response.getData().getStatus_type());
    } else {
      activity.finish();
    }
    activity.dismissLoading();
    // The event is posted for every reply that reaches onSuccess, including ones with a non-zero
    // code, and its payload may be null.
    CommonUtils.postEventObject(response.getData(), "oa.attendance.punsh.in");
    if (response.getData() != null &&
        response.getData().getStatus() == 2 &&
        !AttendanceHelper.matchesStatusMask(response.getData().getStatus_type(), 16)) {

      String t = CommonUtils.getDaysFromToday(activity.recordDate) == 0 ? "1" : "0";
      String action = t + "-" + response.getData().getStatus() + "-" + response.getData().getStatus_type() + "-" + activity.punchType;
      activity.showAbnormalDialog(response.getData().getId(), action, response.getData().getStatus_type());
    }
  }

  @Override
  public void onFail(String message) {
    activity.commitButton.setEnabled(true);
    ToastUtils.showToast(message);
    activity.dismissLoading();
    activity.finish();
  }
}
