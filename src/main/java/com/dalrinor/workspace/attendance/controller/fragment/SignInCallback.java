/*
 * Reports the result of an outside-work sign-in request as a toast: on success the formatted
 * handle time with a note pointing to the attendance records, on failure the error text.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.model.response.OutworkResponseModel;

class SignInCallback implements HttpInterface<HttpResponse<OutworkResponseModel>> {
  final AttendanceOutWorkFragment fragment;

  SignInCallback(AttendanceOutWorkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(HttpResponse<OutworkResponseModel> response) {
    // A success response is expected to carry data, since its handle time is read without a null
    // check.
    OutworkResponseModel data = response.getData();
    ToastUtils.showToast("签到成功\n" + CommonUtils.formatTime(data.getHandle_time())
        + "\n详情记录可到考勤记录查看");
  }

  @Override
  public void onFail(String error) {
    ToastUtils.showToast(error);
  }
}
