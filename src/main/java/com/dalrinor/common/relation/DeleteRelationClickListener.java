/*
 * Opens a confirm dialog when a relation tag is clicked, handing itself to both button listeners
 * so they can reach the activity, the item, its list and the flow layout.
 */
package com.dalrinor.common.relation;

import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;

import java.util.List;

class DeleteRelationClickListener implements View.OnClickListener {
    final AddRelationActivity activity;
    final Object item;
    final List items;
    final TagFlowLayout flowLayout;

    /**
     * 删除关联
     */
    DeleteRelationClickListener(AddRelationActivity activity, Object item, List items, TagFlowLayout flowLayout) {
        this.activity = activity;
        this.item = item;
        this.items = items;
        this.flowLayout = flowLayout;
    }

    @Override
    public void onClick(View view) {
        NormalDialog dialog = CommonUtils.showMessageDialog(this.activity, "是否删除关联？");
        // Touches outside the dialog do not close it, so the user has to pick a button.
        dialog.setCanceledOnTouchOutside(false);
        // Index 0 is cancel and index 1 is confirm, matching the order of the listeners set next.
        dialog.btnText(new String[]{"取消", "确定"});
        dialog.setOnBtnClickL(new OnBtnClickL[]{new CancelDialogListener(this, dialog), new ConfirmDeleteDialogListener(this, dialog)});
        dialog.show();
    }
}
