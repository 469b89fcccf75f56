/*
 * Handles the confirm button of the delete-relation dialog. It removes the parent's item from the
 * activity map that matches the item's type, then removes it from the tag list, tells the flow
 * layout's adapter the data changed and closes the dialog.
 */
package com.dalrinor.common.relation;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.workspace.report.model.bean.RelationBeanForReport;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;

class ConfirmDeleteDialogListener implements OnBtnClickL {
    final DeleteRelationClickListener parent;
    final NormalDialog dialog;

    /**
     * @see DeleteRelationClickListener#onClick(android.view.View)
     */
    ConfirmDeleteDialogListener(DeleteRelationClickListener parent, NormalDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // The instanceof chain picks the map by the item's runtime type; an item of any other type
        // is only removed from the list.
        if (this.parent.item instanceof TaskListBean) {
            this.parent.activity.taskMap.remove(((TaskListBean) this.parent.item).getId());
        } else if (this.parent.item instanceof DBApprovalList) {
            this.parent.activity.approvalMap.remove(((DBApprovalList) this.parent.item).getId());
        } else if (this.parent.item instanceof BaseCustomerModel) {
            // A customer is removed from both customer maps: from customerMap under its id as
            // text, and from kefuCustomerMap under that text parsed to a long. The parse throws
            // NumberFormatException if the id text is not a whole number.
            this.parent.activity.customerMap.remove("" + ((BaseCustomerModel) this.parent.item).id);
            this.parent.activity.kefuCustomerMap.remove(Long.parseLong("" + ((BaseCustomerModel) this.parent.item).id));
        } else if (this.parent.item instanceof RelationBeanForReport) {
            this.parent.activity.reportMap.remove(((RelationBeanForReport) this.parent.item).getTargetId());
        }

        this.parent.items.remove(this.parent.item);
        this.parent.flowLayout.getAdapter().notifyDataChanged();
        this.dialog.dismiss();
    }
}
