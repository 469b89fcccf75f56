/*
 * Second step of the BizChance batch owner change: once a user is picked, it asks for confirmation
 * and, on confirm, sends a batch change-owner request for the ids held by
 * BizChanceOwnerLoadCallback, with BizChanceTransferCallback handling the reply.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;

import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceMultiChangeOwnerRequest;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.utils.CommonUtils;

import java.util.List;

class BizChanceOwnerCheckedListener implements UserCheckedListener {
    final BizChanceOwnerLoadCallback ownerCallback;

    BizChanceOwnerCheckedListener(BizChanceOwnerLoadCallback ownerCallback) {
        this.ownerCallback = ownerCallback;
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        NormalDialog dialog = CommonUtils.showMessageDialog(context, "确定变更负责人？");
        dialog.isTitleShow(false);
        dialog.btnText(new String[]{"取消", "确定"});
        dialog.contentGravity(17);
        // The first button only dismisses; the second dismisses, shows loading on the list
        // activity and sends the request.
        dialog.setOnBtnClickL(dialog::dismiss, () -> {
            dialog.dismiss();
            ownerCallback.activity.showLoading();
            BizChanceMultiChangeOwnerRequest request = new BizChanceMultiChangeOwnerRequest();
            request.setIds(ownerCallback.ids);
            // Only the first picked user is used, which fits the single-select picker set up by
            // the load callback; the id string goes through Long.parseLong, so a non-numeric id
            // throws NumberFormatException.
            request.setNew_owner_uid(Long.parseLong(list.get(0).getId()));
            BizChanceDataManager.getInstance().changeOwnersBatch(request, new BizChanceTransferCallback(BizChanceOwnerCheckedListener.this));
        });
    }
}
