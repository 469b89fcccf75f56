/*
 * Handles the result of loading contacts for the opportunity contact chooser. A non-empty result
 * goes to a database query for the opportunity's linked contacts, and
 * BizChanceContactFilterListener filters and displays it. An empty result shows the empty list
 * right away.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class BizChanceContactLoadCallback extends ResultCallBack<List<ContactModel>> {

    final BizChanceContactChooseListActivity activity;

    BizChanceContactLoadCallback(BizChanceContactChooseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ContactModel> contactModels) {
        // Clearing first means that either branch shows only the entries from this load.
        activity.contactModels.clear();
        if (!ListUtils.isEmpty(contactModels)) {
            //过滤并显示
            BizChanceDataManager.getInstance().queryContacts(activity.bizId, new BizChanceContactFilterListener(this,contactModels));
        } else {
            //显示
           activity. setItems(activity.contactModels);


        }
    }

}
