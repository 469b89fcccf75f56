/*
 * Manages the list of service customer groups. initData loads the groups through an incremental
 * sync. buildAddRequest and createGroupRemote together create one named group, and
 * submitGroupUpdates sends batched edits and deletions while also applying them to the in-memory
 * groups.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.GroupListActivity;
import com.dalrinor.crm2.sale.model.request.GroupAddRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceGroupAddRequest;
import com.dalrinor.crm2.service.model.http.request.ServiceGroupRefreshRequest;
import com.dalrinor.crm2.service.model.manager.ServiceGroupDataManager;

public class ServiceGroupListActivity extends GroupListActivity {
    @Override
    protected void submitGroupUpdates() {
        ServiceGroupRefreshRequest request = new ServiceGroupRefreshRequest();
        request.update_groups = updateGroups;
        request.delete_groups = deleteGroupIds;

        // The memory update runs right after the post is started, without waiting for the server;
        // FinishOnResultCallback handles the response alone.
        ServiceGroupDataManager.getInstance().postGroupSetting(request, new FinishOnResultCallback(this));
        ServiceGroupDataManager.getInstance().updateGroupToMemory(groups, deleteGroupIds);
    }

    @Override
    protected void initData() {
        ServiceGroupDataManager.getInstance().getGroupIncrement(new GroupLoadListener(this));
    }

    public static void startGroupList(Context context) {
        context.startActivity(new Intent(context, ServiceGroupListActivity.class));
    }

    @Override
    protected GroupAddRequest buildAddRequest(String groupName) {
        GroupAddRequest groupAddRequest = new ServiceGroupAddRequest();
        groupAddRequest.name = groupName;
        // The new group takes nextOrder, so it is placed after the existing ones in that ordering.
        groupAddRequest.order = nextOrder;
        return groupAddRequest;
    }

    @Override
    protected void createGroupRemote(GroupAddRequest request, String groupName) {
        // The cast holds only because buildAddRequest creates a ServiceGroupAddRequest; building
        // another type there would throw a ClassCastException here.
        ServiceGroupDataManager.getInstance().addGroup((ServiceGroupAddRequest) request, new GroupSaveCallback(this, groupName));
    }
}
