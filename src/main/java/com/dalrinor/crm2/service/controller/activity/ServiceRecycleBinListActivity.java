/*
 * Service variant of the recycle bin list. Each of the three list types is paged through
 * ServiceRecycleDataManager using a ServiceRecycleDataRequest with its own constant. Recovering or
 * deleting items also goes through that manager. Opening an item starts the service recycle
 * customer or data detail screen, passing along the filter bean. Three setup hooks each show a
 * different search fragment. prepareData starts incremental refreshes across many data managers
 * before the list is used.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.RecycleBinListActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.RecycleDataDetailActivity;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.RecycleCommonFilterBean;
import com.dalrinor.crm2.sale.model.bean.RecycleContactBean;
import com.dalrinor.crm2.sale.model.bean.RecycleCustomerBean;
import com.dalrinor.crm2.sale.model.bean.RecycleFollowBean;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.controller.fragment.ServiceRecycleSearchActiveFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceRecycleSearchContactFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceRecycleSearchCustomerFragment;
import com.dalrinor.crm2.service.model.http.request.ServiceRecycleDataRequest;
import com.dalrinor.crm2.service.model.manager.ServiceFilterDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceGroupDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceRecycleDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceSeaDataManager;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.goods.manager.ProductManager;

import java.util.List;

public class ServiceRecycleBinListActivity extends RecycleBinListActivity {
    @Override
    public int initEmptyViews() {
        return 2;
    }

    @Override
    protected void fetchCustomerPage(PageInfoModel pageInfoModel, ResultCallBack<CommonListBean<RecycleCustomerBean>> callBack) {
        // The customer, contact and follow page fetches differ only in the constant given to
        // fetchRecycleData (1, 2 or 3) and in the manager method called. The caller's page info is
        // passed on as given, and results go straight to the caller's callback.
        ServiceRecycleDataRequest request = ServiceRecycleDataRequest.fetchRecycleData(1L, pageInfoModel);
        ServiceRecycleDataManager.getInstance().getRecycleCustomerDataList(request, callBack);
    }

    @Override
    protected void fetchContactPage(PageInfoModel pageInfoModel, ResultCallBack<CommonListBean<RecycleContactBean>> callBack) {
        ServiceRecycleDataRequest request = ServiceRecycleDataRequest.fetchRecycleData(2L, pageInfoModel);
        ServiceRecycleDataManager.getInstance().getRecycleContactDataList(request, callBack);
    }

    @Override
    protected void fetchFollowPage(PageInfoModel pageInfoModel, ResultCallBack<CommonListBean<RecycleFollowBean>> callBack) {
        ServiceRecycleDataRequest request = ServiceRecycleDataRequest.fetchRecycleData(3L, pageInfoModel);
        ServiceRecycleDataManager.getInstance().getRecycleFollowDataList(request, callBack);
    }

    @Override
    protected void register() {
        // Only ServiceRecycleDataManager is registered. unregister removes that same registration.
        ServiceRecycleDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        ServiceRecycleDataManager.getInstance().unregister(this);
    }

    @Override
    protected void openCustomerDetail(long customerId, RecycleCommonFilterBean bean) {
        // The filter bean goes with the customer id, so the detail screen receives the same filter
        // the list used.
        ServiceRecycleCustomerDetailActivity.startWithFilter(this, customerId, bean);
    }

    @Override
    protected void openDataDetail(long dataId, RecycleCommonFilterBean bean, RecycleDataDetailActivity.ShowType showType) {
        ServiceRecycleDataDetailActivity.startWithFilter(this, dataId, bean, showType);
    }

    @Override
    protected void recoverRecycleData(List<Long> ids, ResultCallBack<String> callBack) {
        // The list of ids is sent in one call, together with the flag false. deleteData below
        // takes the same arguments, and both report a string result to the caller's callback.
        ServiceRecycleDataManager.getInstance().recoveryData(ids, false, callBack);
    }

    @Override
    protected void deleteRecycleData(List<Long> ids, ResultCallBack<String> callBack) {
        ServiceRecycleDataManager.getInstance().deleteData(ids, false, callBack);
    }

    @Override
    protected void initViews() {
        // initViews, initHeader and initFooter each create a different search fragment (customer,
        // contact, active), apply the same setStyle arguments and show it on the support fragment
        // manager.
        ServiceRecycleSearchCustomerFragment fragment = new ServiceRecycleSearchCustomerFragment();
        fragment.setStyle(1, R.style.processDialog);
        fragment.show(getSupportFragmentManager());
    }

    @Override
    protected void initHeader() {
        ServiceRecycleSearchContactFragment fragment = new ServiceRecycleSearchContactFragment();
        fragment.setStyle(1, R.style.processDialog);
        fragment.show(getSupportFragmentManager());
    }

    @Override
    protected void initFooter() {
        ServiceRecycleSearchActiveFragment fragment = new ServiceRecycleSearchActiveFragment();
        fragment.setStyle(1, R.style.processDialog);
        fragment.show(getSupportFragmentManager());
    }

    @Override
    protected void prepareData() {
        // Starts incremental refreshes for groups, recycle rules, white list rules, common and
        // general filters, open-sea return rules and list, customer info permissions, products,
        // categories, forms and form icons. No return value is read here. The two filter calls
        // receive null for both arguments, and the icon refresh receives the constant 11.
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
}
