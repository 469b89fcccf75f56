/*
 * Routes a tap on an item linked to a punch record in AttendanceDetailFragment to a detail
 * activity chosen by the relation's target type. A target type without a case is ignored, and the
 * two customer types open the same activity with different mode values.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;
import com.dalrinor.workspace.attendance.model.response.PunchDetailResponseModel;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;

class RelationClickListener implements View.OnClickListener {
  final AttendanceDetailFragment fragment;
  final PunchDetailResponseModel.Relation relation;

  RelationClickListener(AttendanceDetailFragment fragment,
      PunchDetailResponseModel.Relation relation) {
    this.fragment = fragment;
    this.relation = relation;
  }

  @Override
  public void onClick(View v) {
    int type = relation.getTarget_type();
    switch (type) {
      case 110: // 任务
        Intent intent = new Intent(fragment.activity,
            TaskDetailActivity.class);
        fragment.activity.startActivity(intent);
        break;
      case 111: // 客户
        // The id is converted to a long through its string form; a value that does not parse
        // throws NumberFormatException.
        CustomerPermissionActivity.startPermission(fragment.activity,
            Long.parseLong(relation.getTarget_id() + ""),
            1);
        break;
      case 112: // 审批
        ApprovalDetailActivity.startDetailHideMenu(fragment.activity,
            relation.getTarget_id(), true);
        break;
      case 128: // 客户
        CustomerPermissionActivity.startPermission(fragment.activity,
            Long.parseLong(relation.getTarget_id() + ""),
            2);
        break;
      case 130: // 工作汇报
        WorkReportDetailActivity.start(fragment.activity,
            Integer.parseInt(relation.getTarget_id() + ""));
        break;
    }
  }
}
