/*
 * Adapts the shared activity-record list screen to the service module by overriding the hooks of
 * ActiveListActivity. prepareData starts incremental refreshes of groups, recycle rules, the white
 * list, filters, open-sea rules and lists, customer permissions, products, categories, forms and
 * form icons. register and unregister attach this activity to ServiceActiveDataManager and detach
 * it. Menu clicks open the service search dialog or quick create. Opening a row goes to the
 * service detail screen, and deletes go through the same manager with a callback bound to this
 * activity.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.view.MenuItem;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.ActiveCreateActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.ActiveListActivity;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.request.ActiveListGetRequest;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;
import com.dalrinor.crm2.service.controller.fragment.ServiceSearchDialogActiveFragment;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveListGetRequest;
import com.dalrinor.crm2.service.model.manager.ServiceActiveDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceFilterDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceGroupDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceSeaDataManager;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.goods.manager.ProductManager;

public class ServiceActiveListActivity extends ActiveListActivity{
    @Override
    protected ActiveListGetRequest initEmptyViews() {
        // Returns the service subclass, so the base class works with an ActiveListGetRequest while
        // the concrete type is the service request.
        return new ServiceActiveListGetRequest();
    }

    @Override
    protected void prepareData() {
        // Each call starts a refresh and its return value is discarded, so no data passes from one
        // line to the next here.
        ServiceGroupDataManager.getInstance().getGroupIncrement();
        RecycleDataManager.getInstance().loadRuleRecycleIncrement();
        WhiteListManager.getInstance().getWhiteListRuleIncrement();
        // Both filter fetches are given null for both arguments.
        ServiceFilterDataManager.getInstance().asyncFetchCommonFilterIncrement(null, null);
        ServiceFilterDataManager.getInstance().asyncFetchFilterIncrement(null, null);
        ServiceSeaDataManager.getInstance().getBackToOpenSeaRuleIncrement();
        ServiceSeaDataManager.getInstance().getOpenSeaListIncrement();
        CustomerDataManager.getInstance().incrementCustomerInfoPermission();
        ProductManager.getInstance().getProductDataManager().refreshProducts();
        ProductManager.getInstance().getProductDataManager().refreshCategories();
        FormManager.getInstance().getFormDataManager().getFormIncrement();
        // The same form icon id, 11L, is passed by the service contact list.
        FormDataManager.getInstance().getFormIconIncrement(11L);
    }

    @Override
    protected void register() {
        // Must stay paired with unregister so the manager drops its reference to this activity
        // once the activity is finished.
        ServiceActiveDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        ServiceActiveDataManager.getInstance().unregister(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the search and add ids are handled, and other ids do nothing. The method returns
        // false in every case, including the handled ones.
        switch (item.getItemId()) {
            case R.id.crm_search:
                ServiceSearchDialogActiveFragment searchDialog = new ServiceSearchDialogActiveFragment();
                // style 1: dialog without title
                searchDialog.setStyle(1, R.style.processDialog);
                searchDialog.show(getSupportFragmentManager());
                break;
            case R.id.crm_add:
                // Quick create opens the service create screen, using the CreateMode enum defined
                // on the sale ActiveCreateActivity.
                ServiceActiveCreateActivity.start(this, ActiveCreateActivity.CreateMode.QUICK_CREATE);
                break;

        }
        return false;
    }

    @Override
    protected void openDetail(FollowedModel followedModel) {
        // Only the record id is passed, so the detail screen looks the record up itself.
        ServiceActiveDetailActivity.start(this, followedModel.getId());
    }

    @Override
    protected void deleteFollowed(String reason) {
        // deleteIds is an inherited field, and whatever ids it holds at call time are sent with
        // the reason. ActiveListCallback handles the result.
        showLoading();
        ServiceActiveDataManager.getInstance().followActiveDelete(this.deleteIds, reason, new ActiveListCallback(this));
    }

    @Override
    protected String initFooter() {
        // Returns a plain string key rather than a view.
        return "crm_service_active_group";
    }
}
