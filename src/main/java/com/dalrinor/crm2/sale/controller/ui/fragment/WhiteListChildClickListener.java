/*
 * Handles a tap on an item's child view in the white-list search results, which starts moving that
 * entry out of the white list. The tapped entry is stored in the fragment's selectedItem first,
 * because both later paths, the reason picker and the confirm dialog, end in moveOutWhiteList on
 * the fragment.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.Gravity;
import android.view.View;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.controller.ui.activity.DispatchReasonActivity;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleWhiteList;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.utils.CommonUtils;

import java.util.List;

class WhiteListChildClickListener implements BaseItemViewType.OnItemChildViewClickListener {
    final SearchDialogWhiteListFragment fragment;

    WhiteListChildClickListener(SearchDialogWhiteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnItemChildViewClick(View view, Object data, int position) {
        // position indexes itemList directly, so it must match the adapter's positions; the data
        // argument is not used.
        fragment.selectedItem = fragment.itemList.get(position);
        DBRuleWhiteList ruleWhiteList = WhiteListManager.getInstance().getWhiteListRules();

        // When the white-list rules mark the move-out reason as in use, the user picks one in
        // DispatchReasonActivity and ReasonSelectedForwarder passes it on; otherwise a plain
        // confirm dialog is shown and an empty reason is used.
        if (ruleWhiteList.getTo_is_using()) {
            List<String> reasons = ruleWhiteList.getToReasonList();
            DispatchReasonActivity.start(fragment.getContext(), "选择转出原因", SaleMenuUtils.getPropertyModelsWithOther(reasons), new ReasonSelectedForwarder(this));
        } else {
            final NormalDialog confirmDialog = CommonUtils.showMessageDialog(fragment.getContext(), "确定转出白名单？");
            confirmDialog.isTitleShow(false);
            confirmDialog.contentGravity(Gravity.CENTER);
            confirmDialog.btnText(new String[]{"取消", "确定"});
            // Listeners follow button order: the first, cancel, only dismisses, and the second,
            // confirm, dismisses and then moves the item out.
            confirmDialog.setOnBtnClickL(new OnBtnClickL[]{new CancelDialogListener(this, confirmDialog), new ConfirmDialogListener(this, confirmDialog)});
        }
    }
}
