/*
 * Service-module variant of the activity detail fragment. It ties the base fragment's register and
 * unregister hooks to ServiceActiveDataManager and reports module type 2. When extra data loads as
 * a DBSActive, it may reveal the host activity's delete button.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.ui.fragment.ActiveDetail2Fragment;
import com.dalrinor.crm2.sale.model.db.bean.DBSActive;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.service.controller.activity.ServiceActiveDetailActivity;
import com.dalrinor.crm2.service.model.manager.ServiceActiveDataManager;

public class ServiceActiveDetail2Fragment  extends ActiveDetail2Fragment{
    protected DBSActive activeData;

    @Override
    protected void register() {
        ServiceActiveDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        ServiceActiveDataManager.getInstance().unregister(this);
    }

    @Override
    protected int getModuleType() {
        return 2;
    }

    @Override
    protected void onExtraDataLoaded(Object obj) {
        // Objects of other types are ignored, and activeData keeps its previous value.
        if(obj instanceof DBSActive) {
            activeData = (DBSActive) obj;

            // The button is shown when customer info exists and CrmSaleUtils accepts either the
            // owner uid or the cooperator ids. Nothing here hides it again. The host must be a
            // ServiceActiveDetailActivity, or the cast throws.
            if (activeData.getCustomer_info() != null && (CrmSaleUtils.isSelfOrLeader(activeData.getCustomer_info().getOwner_uid())||CrmSaleUtils.isSelfOrLeaderById(activeData.getCustomer_info().getCooperator_ids()))){
                ((ServiceActiveDetailActivity)getActivity()).showDeleteButton(true);
            }
        }
    }
}
