/*
 * Asks for confirmation before a relation tag is removed. A tap shows a two-button dialog whose
 * handlers get this listener, giving them the activity, the item, its list and its flow layout.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;

import java.util.List;

class RemoveRelationClickListener implements View.OnClickListener {
    final OutsideWorkRelateActivity activity;
    final Object data;
    final List list;
    final TagFlowLayout layout;

    RemoveRelationClickListener(OutsideWorkRelateActivity activity, Object data, List list, TagFlowLayout layout) {
        this.activity = activity;
        this.data = data;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(activity, "是否删除关联？");
        // Touching outside does not close the dialog, so only a button ends it.
        dialog.setCanceledOnTouchOutside(false);
        // Button texts and handlers are matched by position, so cancel must stay first in both
        // arrays.
        dialog.btnText(new String[]{"取消", "确定"});
        dialog.setOnBtnClickL(new OnBtnClickL[]{new CancelRemoveListener(this, dialog), new ConfirmRemoveListener(this, dialog)});
        dialog.show();
    }
}
