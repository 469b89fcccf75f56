/*
 * Turns the users picked in the selector into a request that adds them as senders of the report.
 * It reaches the report through the chain that opened the selector (SentUserLoadCallback, then
 * SendUserClickListener, then the activity), posts the request and tells UserManager that checking
 * is done.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.model.request.PostReportSentUserRequestModel;

import java.util.List;

class SendUserCheckedListener implements UserCheckedListener {

    final SentUserLoadCallback parent;

    SendUserCheckedListener(SentUserLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        PostReportSentUserRequestModel requestModel = new PostReportSentUserRequestModel();
        requestModel.setId(parent.parent.activity.report.getId());
        // Clears the nested and count fields on every picked item, so the list attached to the
        // request holds only each user's own data; this changes the items passed in.
        for (UserItem item : list) {
            item.setChildren(null);
            item.setGroup(null);
            item.setItem(null);
            item.setTotal(null);
        }

        requestModel.setSend_user(list);

        ReportManager.getInstance().getDataManager().postReportSentUser(requestModel, new AddSenderCallback(this));
        // Runs right after the post is sent, without waiting for AddSenderCallback.
        UserManager.getInstance().checkedComplete();
    }
}
