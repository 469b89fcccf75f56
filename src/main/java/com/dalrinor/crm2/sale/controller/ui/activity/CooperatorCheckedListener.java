/*
 * Turns the users picked in a user selector into a request that adds them as cooperators to the
 * activity's bizChanceId, reaching the activity through CooperatorSelectCallback2. It then shows
 * loading and sends the request through BizChanceDataManager, with a CheckedUserCallback built on
 * this listener to handle the reply.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;

import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceAddCooperatorRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

class CooperatorCheckedListener implements UserCheckedListener {

    final CooperatorSelectCallback2 owner;

    CooperatorCheckedListener(CooperatorSelectCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onChecked(List<UserItem> list, Context context) {
        BizChanceAddCooperatorRequest request = new BizChanceAddCooperatorRequest();
        request.cooperator_ids = CrmSaleUtils.getUserIds(list);
        request.business_id = owner.activity.bizChanceId;
        owner.activity.showLoading();
        // customerId is passed as a separate argument, while the business id travels inside the
        // request.
        BizChanceDataManager.getInstance().addCooperator(owner.activity.customerId,request,new CheckedUserCallback(this));
    }
}
