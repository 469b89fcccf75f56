/*
 * After users are checked in the owner picker for a business opportunity, asks for confirmation
 * before sending an owner change. The first dialog button only dismisses the dialog. The second
 * dismisses it, shows loading, and builds a BizChanceChangeOwnerRequest from the opportunity id
 * and the first checked user's id. That request goes with the customer id to BizChanceDataManager,
 * and OwnerAssignCallback receives the reply.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceChangeOwnerRequest;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.utils.CommonUtils;

import java.util.List;

class OwnerChangeCheckListener implements UserCheckedListener{
    final OwnerSelectCallback activity;

    OwnerChangeCheckListener(final OwnerSelectCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked(List<UserItem> checkedList, Context context) {
        // Nothing is sent until the confirm button is pressed; the checked list is read only then,
        // inside the listener.
        NormalDialog confirmDialog = CommonUtils.showMessageDialog(context, "确定变更负责人？");
        confirmDialog.isTitleShow(false);
        // Labels are cancel then confirm, matching the order of the two listeners below.
        confirmDialog.btnText(new String[]{"取消","确定"});
        confirmDialog.contentGravity(Gravity.CENTER);
        confirmDialog.setOnBtnClickL(new OnBtnClickL[]{
                () -> confirmDialog.dismiss(),
                () -> {
                    confirmDialog.dismiss();
                    activity.activity.showLoading();
                    BizChanceChangeOwnerRequest request = new BizChanceChangeOwnerRequest();
                    request.business_id = activity.activity.bizChanceId;
                    // Only the first checked user becomes the new owner, and its id string must
                    // parse as a long.
                    request.new_owner_uid = Long.parseLong(checkedList.get(0).getId());
                    activity.activity.showLoading();
                    BizChanceDataManager.getInstance().changeOwner(activity.activity.customerId, request, new OwnerAssignCallback(this));
                }
        });

    }
}
