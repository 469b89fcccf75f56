/*
 * Builds a request that moves the activity's selected users from its current group to the group
 * tapped in the picker sheet. It sends the request through CardDataManager with a
 * TransferGroupCallback, which closes this sheet once the request answers.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;
import com.dalrinor.workspace.card.model.http.request.WCGroupRelationTransferRequest;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.util.List;

class TransferGroupItemClickListener implements OnOperItemClickL {
    final CardWCListActivity activity;
    final List groups;
    final ActionSheetDialog dialog;

    TransferGroupItemClickListener(CardWCListActivity activity, List groups, ActionSheetDialog dialog) {
        this.activity = activity;
        this.groups = groups;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        WCGroupRelationTransferRequest request = new WCGroupRelationTransferRequest();
        // The selected ids are joined into one string by CommonUtils.joinList.
        request.setRelation_ids(CommonUtils.joinList(activity.selectedUserIds));
        // The source group is the activity's groupId at the moment of the tap.
        request.setFrom_group_ids(String.valueOf(activity.groupId));
        // As with adding, the raw list elements must be DBWCGroup, and position indexes them.
        request.setTo_group_ids(String.valueOf(((DBWCGroup) groups.get(position)).getId()));
        CardDataManager.getInstance().transferWCGroupRelation(request, new TransferGroupCallback(this));
    }
}
