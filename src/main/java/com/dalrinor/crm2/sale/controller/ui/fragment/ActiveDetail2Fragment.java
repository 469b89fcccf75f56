/*
 * Detail screen for one activity that receives activity increment callbacks from ActiveManager
 * between register and unregister. When its extra data arrives as a DBActive, it keeps that
 * object. If the current user passes the self-or-leader check against the customer's owner or
 * cooperator ids, it asks the hosting CRMActiveDetailActivity to show its delete button. Of the
 * three increment callbacks, only the praise one does any work, and it reloads praises.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.common.activity.other.formMulitDetail.FormMultipleFragment;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMActiveDetailActivity;
import com.dalrinor.crm2.sale.interfaces.notify.ActiveIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

/**
 * 活动详情
 */

public class ActiveDetail2Fragment extends FormMultipleFragment implements ActiveIncrementListener {


    protected DBActive active;

    @Override
    protected void onExtraDataLoaded(Object data) {
        // Data of any other type is ignored and leaves active unchanged.
        if (data instanceof DBActive) {
            active = (DBActive) data;

            // With no customer info, the delete button is not requested.
            if(active.getCustomer_info() != null){
                if (CrmSaleUtils.isSelfOrLeader(active.getCustomer_info().getOwner_uid()) || CrmSaleUtils.isSelfOrLeaderById(active.getCustomer_info().getCooperator_ids())) {
                    // When the fragment is detached, getActivity returns null and the step is
                    // skipped. The host must be a CRMActiveDetailActivity for the cast to succeed.
                    if(getActivity()!=null){
                        ((CRMActiveDetailActivity) getActivity()).showDeleteButton(true);
                    }
                }
            }
        }
    }

    @Override
    public void onActiveIncrementComplete() {}

    @Override
    public void onActiveCommentIncrementComplete() {}

    @Override
    public void onActivePraiseIncrementComplete() {
        loadPraises();
    }

    @Override
    protected void register() {
        // This must be balanced by unregister, or ActiveManager keeps calling back into this
        // fragment.
        ActiveManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        ActiveManager.getInstance().unregister(this);
    }

    @Override
    protected int getModuleType() {
        return 1;
    }

    @Override
    protected boolean shouldHideReadStats() {
        return true;
    }
}
