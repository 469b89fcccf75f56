/*
 * Sends the users picked in the user chooser to the server as added copy recipients of the
 * approval shown in ApprovalDetailActivity. Each picked user becomes a copy-info entry holding its
 * id, parsed as an integer, and its type. These entries are wrapped with the detail's id and
 * action time into a request and posted through ApprovalDataManager. CopyAddCallback reports the
 * outcome, and UserManager is then told the selection is finished.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.request.ApprovalDetialAddCopyRequestModel;

import java.util.ArrayList;
import java.util.List;

class AddCopyCheckedListener implements UserCheckedListener {

    final ApprovalDetailActivity activity;

    AddCopyCheckedListener(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        // A null or empty selection skips the loop but still sends a request, with an empty uids
        // list.
        ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> uids = new ArrayList<>();
        if (list != null && list.size() > 0) {
            ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo copyInfo;
            for (UserItem userItem : list) {
                ApprovalDetailOrCreateBean approvalDetailOrCreateBean = new ApprovalDetailOrCreateBean();
                copyInfo = new ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo();
                // The chooser's string id is parsed here, so "42" becomes 42; a non-numeric id
                // throws NumberFormatException out of onChecked.
                copyInfo.setId(Integer.valueOf(userItem.getId()));
                copyInfo.setType(userItem.getType());
                uids.add(copyInfo);
            }
        }
        ApprovalDetialAddCopyRequestModel requestModel = new ApprovalDetialAddCopyRequestModel();
        requestModel.setId(activity.detailBean.getId());
        requestModel.setUids(uids);
        // The request carries the action time from the detail bean, together with its id.
        requestModel.setAction_time(activity.detailBean.getAction_time());
        ApprovalDataManager approvalDataManager = ApprovalDataManager.getInstance();
        approvalDataManager.addCopyToApproval(requestModel, new CopyAddCallback(this));
        // Completion is signalled right after the request is started, without waiting for the
        // server reply.
        UserManager.getInstance().checkedComplete();
    }
}
