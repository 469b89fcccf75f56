/*
 * Handles the confirm button of the remove-relation dialog. It drops the relation from the
 * activity's id map for its type and from its list, refreshes the flow layout and closes the
 * dialog.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.workspace.report.model.bean.RelationBeanForReport;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;

class ConfirmRemoveListener implements OnBtnClickL {
    final RemoveRelationClickListener owner;
    final com.flyco.dialog.widget.NormalDialog dialog;

    ConfirmRemoveListener(RemoveRelationClickListener owner, com.flyco.dialog.widget.NormalDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Only the first matching type is handled. Data of any other type skips the map step but
        // is still removed from the list.
        if (owner.data instanceof TaskListBean) {
            owner.activity.taskMap.remove(Long.valueOf(((TaskListBean) owner.data).getId()));
        } else if (owner.data instanceof DBApprovalList) {
            owner.activity.approvalMap.remove(((DBApprovalList) owner.data).getId());
        } else if (owner.data instanceof BaseCustomerModel) {
            // A customer id is parsed through its string form into a Long and removed from both
            // customer maps. A non-numeric id throws NumberFormatException.
            owner.activity.saleCustomerMap.remove(Long.valueOf(Long.parseLong("" + ((BaseCustomerModel) owner.data).id)));
            owner.activity.kefuCustomerMap.remove(Long.valueOf(Long.parseLong("" + ((BaseCustomerModel) owner.data).id)));
        } else if (owner.data instanceof RelationBeanForReport) {
            owner.activity.reportMap.remove(Long.valueOf(((RelationBeanForReport) owner.data).getTargetId()));
        }
        // The list removal comes before the notify so the layout redraws without the tag.
        owner.list.remove(owner.data);
        owner.layout.getAdapter().notifyDataChanged();
        dialog.dismiss();
    }
}
