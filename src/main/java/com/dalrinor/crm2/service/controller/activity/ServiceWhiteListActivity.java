/*
 * Service-side white list screen built on WhiteListActivity, filling the base class's hooks with
 * service data managers. It fetches white list pages through ServiceWhiteListDataManager into
 * WhiteListFetchCallback and moves the selected customer out through WhiteListMoveOutCallback.
 * register and unregister attach this activity to ServiceWhiteListDataManager and detach it again,
 * and they must be kept as a pair.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.WhiteListActivity;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.request.WhiteListGetRequest;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.crm2.service.controller.fragment.ServiceSearchDialogWhiteListFragment;
import com.dalrinor.crm2.service.model.http.request.ServiceWhiteListGetRequest;
import com.dalrinor.crm2.service.model.manager.ServiceFilterDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceGroupDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceSeaDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceWhiteListDataManager;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.goods.manager.ProductManager;

import java.util.ArrayList;
import java.util.List;

public class ServiceWhiteListActivity extends WhiteListActivity {
    @Override
    protected void prepareData() {
        // Starts one fetch per data source the screen depends on. No call here passes a callback
        // object, and the two filter fetches receive null for both arguments.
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
        FormDataManager.getInstance().getFormIconIncrement(11L);
    }

    @Override
    protected void register() {
        ServiceWhiteListDataManager.getInstance().register(this);
    }

    @Override
    protected void initConditionPanel() {
        loadList(false);
    }

    @Override
    protected void initEmptyViews() {
        // The empty-view hook opens the service search dialog instead of adding views.
        ServiceSearchDialogWhiteListFragment fragment = new ServiceSearchDialogWhiteListFragment();
        fragment.setStyle(1, R.style.processDialog);
        fragment.show(getSupportFragmentManager());
    }

    @Override
    protected WhiteListGetRequest initFooter() {
        // Returns the service-specific subclass of WhiteListGetRequest through the base class's
        // initFooter hook.
        return new ServiceWhiteListGetRequest();
    }

    @Override
    protected void unregister() {
        ServiceWhiteListDataManager.getInstance().unregister(this);
    }

    @Override
    protected void loadWhiteList(WhiteListGetRequest param, boolean isForce) {
        // Loading is shown here and hidden by WhiteListFetchCallback on either outcome. isForce
        // becomes that callback's refresh flag, where true appends the page and false replaces the
        // list and scrolls to the top.
        showLoading();
        ServiceWhiteListDataManager.getInstance().getWhiteListList(param, new WhiteListFetchCallback(this, isForce));
    }

    @Override
    protected void openCustomerDetail(WhiteListBiz bean) {
        ServiceWhiteCustomerDetailActivity.start(this, bean);
    }

    @Override
    protected void moveOutWhiteList(String reason) {
        // The move-out call takes a list, so the single selected customer is wrapped in a
        // one-element list. selectedBiz must be set before this runs.
        List<Long> customerIds = new ArrayList<>();
        customerIds.add(selectedBiz.customer_id);
        ServiceWhiteListDataManager.getInstance().CustomerMoveOutWhiteList(customerIds, reason, new WhiteListMoveOutCallback(this));
    }

    @Override
    protected int initHeader() {
        return 2;
    }
}
