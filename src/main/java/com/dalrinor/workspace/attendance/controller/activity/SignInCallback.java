/*
 * HTTP callback for OutsideWorkRelateActivity's sign-in. On success it hides loading, toasts the
 * returned handle_time and finishes the activity. On failure it hides loading and shows the
 * message, but leaves the screen open.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.model.response.OutworkResponseModel;

class SignInCallback implements HttpInterface<HttpResponse<OutworkResponseModel>> {
  final OutsideWorkRelateActivity activity;

  SignInCallback(OutsideWorkRelateActivity activity1) {
    activity = activity1;
  }

  @Override
  public void onSuccess(HttpResponse<OutworkResponseModel> response) {
    activity.dismissLoading();
    // getData() is read without a null check, so a successful reply must carry data.
    ToastUtils.showToast("签到成功\n" + CommonUtils.formatTime(response.getData().getHandle_time()) + "\n详情记录可到考勤记录查看");
    activity.finish();
  }


  @Override
  public void onFail(String message) {
    activity.dismissLoading();
    ToastUtils.showToast(message);
  }

}
