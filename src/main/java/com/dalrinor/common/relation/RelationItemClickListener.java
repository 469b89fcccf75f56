/*
 * Opens the detail screen for a tapped relation item, choosing it by the item's target type. Each
 * handled type first asks PermissionManager whether the user has workspace permission for the
 * matching module, and without it only a toast refusing access is shown. The target id goes to the
 * chosen screen, converted to long or int where that screen's starter needs it. Types without a
 * case, such as 116, which RelationTypeUtil does give an icon and title, make the tap do nothing.
 */
package com.dalrinor.common.relation;

import android.content.Intent;
import android.view.View;

import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.manager.PermissionManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;

class RelationItemClickListener implements View.OnClickListener {
    final RelationListFragment.RelationItemHolder itemHolder;
    final Relation.RelationBean relationBean;

    RelationItemClickListener(RelationListFragment.RelationItemHolder itemHolder, Relation.RelationBean relationBean) {
        this.itemHolder = itemHolder;
        this.relationBean = relationBean;
    }

    @Override
    public void onClick(View v) {
        switch (relationBean.getTarget_type()) {
            case 111:
                if (PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.CRM)) {
                    // The id is turned into a string and parsed, so this works whatever numeric
                    // type getTarget_id returns, but a non-numeric value throws
                    // NumberFormatException; case 128 follows the same pattern with mode 2.
                    CustomerPermissionActivity.startPermission(itemHolder.fragment.context, Long.parseLong(relationBean.getTarget_id()+""), 1);
                } else {
                    ToastUtils.showToast("您无权限查看该模块");
                }
                break;
            case 112:
                if (PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.OA)) {
                    // The approval id is passed as returned, without the string round trip the
                    // other cases use.
                    ApprovalDetailActivity.startDetailHideMenu(itemHolder.fragment.context, relationBean.getTarget_id(), true);
                } else {
                    ToastUtils.showToast("您无权限查看该模块");
                }
                break;
            case 110:
                if (PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.TASK)) {
                    // Task details are opened with an explicit Intent that carries the id under
                    // TaskDetailActivity.taskIdExtraKey, instead of a static starter method.
                    Intent intent = new Intent(itemHolder.fragment.context, TaskDetailActivity.class);
                    intent.putExtra(TaskDetailActivity.taskIdExtraKey, relationBean.getTarget_id());
                    itemHolder.fragment.context.startActivity(intent);
                } else {
                    ToastUtils.showToast("您无权限查看该模块");
                }
                break;
            case 128:
                if (PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.SERVICE)) {
                    CustomerPermissionActivity.startPermission(itemHolder.fragment.context, Long.parseLong(relationBean.getTarget_id()+""), 2);
                } else {
                    ToastUtils.showToast("您无权限查看该模块");
                }
                break;
            case 130:
                if (PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.REPORT)) {
                    // Integer.parseInt limits report ids to int range, so an id such as 3000000000
                    // throws NumberFormatException instead of opening the report.
                    WorkReportDetailActivity.start(itemHolder.fragment.context, Integer.parseInt(""+relationBean.getTarget_id()));
                } else {
                    ToastUtils.showToast("您无权限查看该模块");
                }
                break;
        }
    }
}
