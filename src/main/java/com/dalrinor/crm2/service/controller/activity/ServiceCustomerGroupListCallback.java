/*
 * Starts the group menu for the choose-customer list: a non-empty group list triggers a
 * subordinate check for the current user, whose answer goes to ServiceCustomerGroupFilterListener
 * together with this callback and the list.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.UserDataManager;

import java.util.List;

/** 客户分组加载，按是否有下属过滤 */
class ServiceCustomerGroupListCallback extends ResultCallBack<List<CustomerGroupModel>> {

    final ServiceCustomerList4ChooseActivity activity;

    ServiceCustomerGroupListCallback(ServiceCustomerList4ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<CustomerGroupModel> list) {
        // An empty list ends here, so no menu is built and customers are not loaded through this
        // path.
        if (!ListUtils.isEmpty(list)) {
            UserDataManager.getInstance().hasSubordinate(UserManager.getInstance().getUserId(), new ServiceCustomerGroupFilterListener(this, list));
        }
    }
}
