/*
 * Turns a tap in the group picker sheet into a request that adds the activity's selected users to
 * the tapped group. AddGroupCallback later closes this sheet and refreshes the activity.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;
import com.dalrinor.workspace.card.model.http.request.WCGroupRelationRefreshRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.util.List;

class AddToGroupItemClickListener implements OnOperItemClickL {
    final CardWCListActivity activity;
    final List groups;
    final ActionSheetDialog dialog;

    AddToGroupItemClickListener(CardWCListActivity activity, List groups, ActionSheetDialog dialog) {
        this.activity = activity;
        this.groups = groups;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        WCGroupRelationRefreshRequestModel model = new WCGroupRelationRefreshRequestModel(1);
        // position indexes groups, whose raw elements are cast to DBWCGroup, and the group id is
        // sent as a string.
        model.setGroup_ids(String.valueOf(((DBWCGroup) groups.get(position)).getId()));
        // The sheet is not dismissed here. It stays open until the request answers.
        model.setRelation_ids(CommonUtils.joinList(activity.selectedUserIds));
        CardDataManager.getInstance().refreshWCGroupRelation(model, new AddGroupCallback(this));
    }
}
