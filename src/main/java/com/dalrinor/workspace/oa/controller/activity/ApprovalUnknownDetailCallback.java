/*
 * Loads an approval's detail, works out the viewer's source type from the reply, and then forwards
 * to ApprovalDetailActivity. This screen closes on both success and failure, and a failure also
 * shows the error as a toast.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.content.Intent;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;

class ApprovalUnknownDetailCallback implements HttpInterface {
    final ApprovalUnknownDetailActivity activity;
    final String uid;

    ApprovalUnknownDetailCallback(ApprovalUnknownDetailActivity activity, String str) {
        this.activity = activity;
        this.uid = str;
    }

    @Override
    public void onFail(String error) {
        this.activity.dismissLoading();
        this.activity.finish();
        ToastUtils.toast(error);
    }

    @Override
    public void onSuccess(Object response) {
        this.activity.dismissLoading();
        ApprovalDetailOrCreateBean bean = (ApprovalDetailOrCreateBean) response;
        // The source type starts at 2 when the approval's creator is not the given uid and at 0
        // when it is; the loop below can then change either value to 1.
        int sourceType = !bean.getUid().equals(this.uid) ? 2 : 0;
        // Only the first step with status 1 or 3 decides the source type
        for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info : bean.getApprove_info()) {
            // Example: for uid b on a record created by a, steps with status 2 and then status 1
            // by b give 1; if the status 1 step belongs to c, the result stays 2.
            if (info.getStatus() == 1) {
                if (info.getUid().equals(this.uid)) {
                    sourceType = 1;
                }
                break;
            }
            if (info.getStatus() == 3) {
                break;
            }
        }
        Intent intent = new Intent(this.activity, ApprovalDetailActivity.class);
        intent.putExtra(ApprovalDetailOrCreateBean.class.getName(), bean);
        intent.putExtra("childid", this.activity.approvalId);
        intent.putExtra("is_from_notication", true);
        intent.putExtra("sourceType", sourceType);
        this.activity.startActivity(intent);
        // Finishing after startActivity removes this screen from the back stack, so pressing back
        // skips it.
        this.activity.finish();
    }
}
