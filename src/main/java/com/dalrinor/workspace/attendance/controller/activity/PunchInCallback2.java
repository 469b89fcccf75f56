/*
 * Handles the server reply to a punch-in from PunchActivity. With code 0, the abnormal-punch
 * dialog opens when the returned record has status 2 and its status_type does not match mask 16;
 * otherwise the screen finishes. Any other code shows the server message. Loading is then
 * dismissed, and the response data, possibly null, is posted as an event under
 * oa.attendance.punsh.in. A transport failure re-enables the commit button, shows the error and
 * finishes the screen.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;
import com.dalrinor.workspace.attendance.model.response.PunchInResponseModel;

class PunchInCallback2 implements HttpInterface<HttpResponse<PunchInResponseModel>> {
    final PunchActivity activity;

    PunchInCallback2(PunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<PunchInResponseModel> data) {
        int code = data.getCode();
        if (code == 0) {//成功
            if (data.getData() != null && data.getData().getStatus() == 2
                    && !AttendanceHelper.matchesStatusMask(data.getData().getStatus_type(), 16)) {
                // validity is 1 when recordDate is today and 0 otherwise. It leads the dialog key
                // validity-status-statusType-punchType: with status 2, status type 4 and punch
                // type 1 on the same day, the key is 1-2-4-1.
                int validity = CommonUtils.getDaysFromToday(activity.recordDate) == 0 ? 1 : 0;
                String status = validity + "-" +
                        data.getData().getStatus() + "-" +
                        data.getData().getStatus_type() +
                        "-" + activity.punchType;
                activity.showAbnormalDialog(data.getData().getId(), status, data.getData().getStatus_type());
            } else {
                activity.finish();
            }
        } else {
            ToastUtils.showToast(data.getMsg());
        }
        activity.dismissLoading();
        PunchInResponseModel punchInResponseModel = data.getData();
        CommonUtils.postEventObject(punchInResponseModel, "oa.attendance.punsh.in");
        if (data.getData() != null && data.getData().getStatus() == 2
                && !AttendanceHelper.matchesStatusMask(data.getData().getStatus_type(), 16)) {
            int validity = CommonUtils.getDaysFromToday(activity.recordDate) == 0 ? 1 : 0;
            String status = validity + "-" +
                    data.getData().getStatus() + "-" +
                    data.getData().getStatus_type() +
                    "-" + activity.punchType;
            activity.showAbnormalDialog(data.getData().getId(), status, data.getData().getStatus_type());
        }
    }

    @Override
    public void onFail(String error) {
        activity.commitButton.setEnabled(true);
        ToastUtils.showToast(error);
        activity.dismissLoading();
        activity.finish();
    }
}
