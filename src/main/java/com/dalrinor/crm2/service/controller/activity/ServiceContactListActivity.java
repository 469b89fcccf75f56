/*
 * Adapts the shared contact list screen to the service module. It supplies the service request,
 * condition panel, search dialog, detail screen and quick-create screen. prepareData starts the
 * same set of incremental refreshes as the service activity list. register and unregister attach
 * the activity to ServiceContactDataManager and detach it.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.view.MenuItem;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.ContactListActivity;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.request.ContactListGetRequest;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.service.controller.fragment.ServiceSearchDialogContactFragment;
import com.dalrinor.crm2.service.model.http.request.ServiceContactListGetRequest;
import com.dalrinor.crm2.service.model.manager.ServiceContactDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceFilterDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceGroupDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceSeaDataManager;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.view.dropdownmenu.submenu.view.FormSubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.ServiceFormSubMenuPanel;

public class ServiceContactListActivity extends ContactListActivity {
    @Override
    protected void register() {
        // Must stay paired with unregister below, so the manager does not keep this activity after
        // it finishes.
        ServiceContactDataManager.getInstance().register(this);
    }

    @Override
    protected void prepareData() {
        // Each refresh's return value is discarded, so the order of these calls passes no data
        // between them.
        ServiceGroupDataManager.getInstance().getGroupIncrement();
        RecycleDataManager.getInstance().loadRuleRecycleIncrement();
        WhiteListManager.getInstance().getWhiteListRuleIncrement();
        ServiceFilterDataManager.getInstance().asyncFetchCommonFilterIncrement(null, null);
        ServiceFilterDataManager.getInstance().asyncFetchFilterIncrement(null, null);
        ServiceSeaDataManager.getInstance().getBackToOpenSeaRuleIncrement();
        ServiceSeaDataManager.getInstance().getOpenSeaListIncrement();
        CustomerDataManager.getInstance().incrementCustomerInfoPermission();
        ProductManager.getInstance().getProductDataManager().refreshProducts();
        ProductManager.getInstance().getProductDataManager().refreshCategories();
        FormManager.getInstance().getFormDataManager().getFormIncrement();
        // The same form icon id, 11L, is passed by the service activity list.
        FormDataManager.getInstance().getFormIconIncrement(11L);
    }

    @Override
    protected void unregister() {
        ServiceContactDataManager.getInstance().unregister(this);
    }

    @Override
    protected String initHeader() {
        // Returns a string key that identifies the service contact group.
        return "crm_service_contact_group";
    }

    @Override
    protected FormSubMenuPanel initConditionPanel() {
        // Swaps in the service version of the condition panel, typed as its FormSubMenuPanel base.
        return new ServiceFormSubMenuPanel(this);
    }

    @Override
    protected ContactListGetRequest initFooter() {
        // Despite its name, this returns the list request, typed as its ContactListGetRequest
        // base.
        return new ServiceContactListGetRequest();
    }

    @Override
    protected void openContactDetail(ContactModel contactModel) {
        // Always asks the detail screen to fetch from HTTP, passing both the contact id and the
        // customer id.
        ServiceContactDetailActivity.startDetail(this, contactModel.id, contactModel.customer_id, true);
    }

    @Override
    protected void callContactMobile(ContactModel contact) {
        // Delegates to the base class unchanged.
        super.callContactMobile(contact);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the search and add ids are handled, and the method returns false in every case.
        switch (item.getItemId()) {
            case R.id.crm_search:
                ServiceSearchDialogContactFragment searchDialog = new ServiceSearchDialogContactFragment();
                // style 1: dialog without title
                searchDialog.setStyle(1, R.style.processDialog);
                searchDialog.show(getSupportFragmentManager());
                break;
            case R.id.crm_add:
                // Quick create launches with customer id -1L.
                ServiceContactCreateActivity.startQuickCreate(this);
                break;

        }
        return false;
    }
}
