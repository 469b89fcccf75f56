/*
 * Builds a group-relation transfer request from the current selection and hands it to the
 * activity.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.card.model.http.request.WCGroupRelationTransferRequest;

class WCGroupTransferClickListener implements View.OnClickListener {

    final WCGroupRelationActivity activity;

    WCGroupTransferClickListener(WCGroupRelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing before addAll makes groupIds an exact copy of the delegate's selection, with
        // nothing left over from before.
        activity.groupIds.clear();
        activity.groupIds.addAll(activity.groupDelegate.getSelectedIds());
        WCGroupRelationTransferRequest requestModel = new WCGroupRelationTransferRequest();
        // Only the single relationId is sent, as a string.
        requestModel.setRelation_ids(String.valueOf(activity.relationId));
        requestModel.setTo_group_ids(CommonUtils.joinList(activity.groupIds));
        // from_group_ids stays unset when no source groups were selected.
        if (!ListUtils.isEmpty(activity.selectedGroupIds)) {
            requestModel.setFrom_group_ids(CommonUtils.joinList(activity.selectedGroupIds));
        }
        activity.transferGroupRelation(requestModel);
    }
}
