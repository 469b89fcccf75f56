/*
 * Service-module version of the white list search dialog: keyword searches and move-outs go
 * through ServiceWhiteListDataManager with callbacks bound to this fragment, and both move-out and
 * detail act on the base class's selectedItem.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.controller.ui.fragment.SearchDialogWhiteListFragment;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.service.controller.activity.ServiceWhiteCustomerDetailActivity;
import com.dalrinor.crm2.service.model.http.request.ServiceWhiteListGetRequest;
import com.dalrinor.crm2.service.model.manager.ServiceWhiteListDataManager;

import java.util.ArrayList;
import java.util.List;

public class ServiceSearchDialogWhiteListFragment extends SearchDialogWhiteListFragment{


    @Override
    protected void openCustomerDetail() {
        ServiceWhiteCustomerDetailActivity.start(getContext(), selectedItem);
    }

    @Override
    protected void moveOutWhiteList(String reason) {
        // The manager takes a list of ids; a move-out from this dialog always sends the one
        // selected customer's customer_id.
        List<Long> ids = new ArrayList<>();
        ids.add(selectedItem.customer_id);
        ServiceWhiteListDataManager.getInstance().CustomerMoveOutWhiteList(ids, reason, new WhiteListResetCallback(this));
    }

    @Override
    protected void loadWhiteList(PageInfoModel pageInfoModel, String keyword) {
        // The keyword is always matched on name with condition value 3; the page info goes both
        // into the request and to WhiteListCallback.
        List<ConditionFilterModel> conditionFilterModels = ConditionFilterModel.createConditionModels(new ConditionFilterModel("name", keyword, 3));
        ServiceWhiteListGetRequest request = new ServiceWhiteListGetRequest(conditionFilterModels, pageInfoModel);
        ServiceWhiteListDataManager.getInstance().fetchWhiteListBySearch(request, new WhiteListCallback(this, pageInfoModel));
    }


    @Override
    protected int getItemViewType() {
        return 2;
    }
}
