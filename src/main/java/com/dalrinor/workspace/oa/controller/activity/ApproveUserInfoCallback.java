/*
 * Fills the verify screen's approval with the approvers and copy recipients that the server
 * returns, then redraws the screen. The loading indicator is dismissed first on both success and
 * failure. A non-empty approver list replaces the detail bean's approve info and is handed to
 * approverAdapter. A non-empty copy list replaces cc_user in the same way. A missing or empty list
 * leaves the existing entries as they are, and a null result only triggers a refresh.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.model.bean.ApprovalCCResponse;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.bean.ApproveUserInfo;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;

class ApproveUserInfoCallback implements HttpInterface<ApproveUserInfo> {

    final ShenPiVerifyActivity activity;

    ApproveUserInfoCallback(ShenPiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApproveUserInfo result) {
        activity.dismissLoading();
        if (result == null) {
            activity.refreshView();
            return;
        }
        if (result.getApprove_user() != null && result.getApprove_user().size() > 0) {
            // A missing list is created, while an existing one is cleared in place, so any holder
            // of that list object sees the new content.
            if (activity.detailBean.getApprove_info() == null) {
                activity.detailBean
                        .setApprove_info(new ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo>());
            } else {
                activity.detailBean.getApprove_info().clear();
            }
            for (ApproveUserInfo.ApproveUserBean userBean : result.getApprove_user()) {
                // The uid is turned into a string by appending "", so 15 becomes "15"; the other
                // constructor arguments are the fixed values 1, "" and 0L.
                ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo approvalDetailApprovalInfo = new ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo(
                        userBean.getUid() + "", 1, "", 0L);
                // Only an is_fix value of exactly 1 sets the flag; any other value leaves the
                // default.
                if (userBean.getIs_fix() == 1)
                    approvalDetailApprovalInfo.setIs_fix(true);
                activity.detailBean.getApprove_info().add(approvalDetailApprovalInfo);
            }
            // The adapter receives the same list object that is stored on the detail bean.
            activity.approverAdapter.setItems(activity.detailBean.getApprove_info());
        }
        if (result.getApprove_cc() != null && result.getApprove_cc().size() > 0) {
            if (activity.detailBean.getCc_user() == null) {
                activity.detailBean.setCc_user(new ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo>());
            } else {
                activity.detailBean.getCc_user().clear();
            }
            for (ApprovalCCResponse approvalCCResponse : result.getApprove_cc()) {
                ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo approvalDetailCopyInfo = new ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo();
                // Every copy entry gets the current user's id as its action uid.
                approvalDetailCopyInfo.setAction_uid(ApprovalUtils.getUserId());
                // The response id is a string parsed here, so "27" becomes 27; a non-numeric id
                // throws NumberFormatException out of onSuccess.
                approvalDetailCopyInfo.setId(Integer.parseInt(approvalCCResponse.getId()));
                approvalDetailCopyInfo.setType(approvalCCResponse.getType());
                activity.detailBean.getCc_user().add(approvalDetailCopyInfo);
            }
        }
        // The screen is redrawn once, after both lists have been updated.
        activity.refreshView();
    }

    @Override
    public void onFail(String errMsg) {
        // The loading indicator is dismissed on failure too, so it does not stay on screen.
        activity.dismissLoading();
        ToastUtils.showToast(errMsg);
    }

}
