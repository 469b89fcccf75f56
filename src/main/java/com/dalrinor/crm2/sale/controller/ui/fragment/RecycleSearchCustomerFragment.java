/*
 * Customer search dialog for recycled data: it reuses the customer search dialog but sends its
 * queries through RecycleDataManager as a name-condition search. Each answer goes to a
 * CustomerSearchCallback built with this fragment, the request and a page copy. Registering with
 * RecycleDataManager means a delete or recover of recycled data reruns the search held in
 * filterRequest. showSearchResult merges a page into the list with deleted rows shown, and tapping
 * a row opens the recycled-customer detail screen.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import app.log.LogUtil2;

import com.dalrinor.crm2.sale.controller.ui.activity.RecycleCustomerDetailActivity;
import com.dalrinor.crm2.sale.interfaces.notify.RecycleDataDeleteListener;
import com.dalrinor.crm2.sale.interfaces.notify.RecycleDataRecoverListener;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.model.bean.CommonFilterBean;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.CustomerFilterListBean;
import com.dalrinor.crm2.sale.model.request.CustomerFilterRequest;
import com.dalrinor.crm2.sale.model.request.RecycleDataRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

public class RecycleSearchCustomerFragment extends SearchDialogCustomerFragment implements RecycleDataRecoverListener, RecycleDataDeleteListener {

    /**
     * Without a search name nothing is requested. The page fields are put into a new
     * PageInfoModel, so the query and callback get their own page object rather than the one held
     * by the request.
     */
    @Override
    protected void applyOpenSeaParams(CustomerFilterRequest filter) {
        if (filter.name == null) {
            return;
        }
        PageInfoModel page = new PageInfoModel(
                filter.page_info.limit, filter.page_info.id, filter.page_info.page, filter.page_info.identity);
        searchRecycleCustomers(page, filter.name, new CustomerSearchCallback(this, filter, page));
    }

    @Override
    public void onRecycleDataDelete() {
        // Both notifications rerun the search with the fragment's current request; if its name is
        // null, they do nothing.
        applyOpenSeaParams(filterRequest);
    }

    @Override
    public void onRecycleDataRecover() {
        applyOpenSeaParams(filterRequest);
    }

    /**
     * Pairs with unregister, so this fragment hears recycle data changes only while it is
     * registered.
     */
    @Override
    protected void register() {
        RecycleDataManager.getInstance().register(this);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }

    @Override
    protected void unregister() {
        RecycleDataManager.getInstance().unregister(this);
    }

    /**
     * The search text is wrapped in a condition on the field "name", and the request is built for
     * that condition with the given page.
     */
    protected void searchRecycleCustomers(PageInfoModel page, String searchText, ResultCallBack<CustomerFilterListBean> callBack){
        ConditionFilterModel filter = new ConditionFilterModel("name", searchText, 3);
        RecycleDataRequest request = RecycleDataRequest.fetchRecycleDataBySearch(1L, page, filter);
        RecycleDataManager.getInstance().getCustomerFilterList(request, callBack);
    }

    /**
     * Returns true, unlike the recycled-order search, which returns false.
     */
    @Override
    protected boolean shouldHideTips() {
        return true;
    }

    /**
     * A startId of 0 means a new search: old rows are dropped and the count line is rebuilt. Any
     * other startId is a load-more page: the pull-to-refresh layout is told loading finished
     * (passing 0), rows are appended, and the existing count text is left as it is.
     */
    protected void showSearchResult(long startId, CustomerFilterListBean resultData) {
        if(startId == 0){
            commonFilterList.clear();
        }
        else{
            ptrlCmSerch.loadmoreFinish(0);
        }
        commonFilterList.addAll(resultData.list);

        // Adapter settings are applied on every page, so deleted rows stay visible and
        // highlighting follows tipLabel and searchType.
        adapter.setShowDeleted(true);
        adapter.setKeyword(tipLabel);
        adapter.setHighlightMode(searchType);
        adapter.notifyDataSetChanged();

        // Checked on the merged list, so an empty load-more page after earlier results changes
        // nothing beyond ending the load.
        if (commonFilterList.isEmpty()) {
            tvCustomerCount.setText("");
            ptrlCmSerch.setVisibility(View.GONE);
            tvCustomerCount.setVisibility(View.GONE);
            llyEmptyViewSearch.setVisibility(View.VISIBLE);
        }
        else if(startId == 0){
            tvCustomerCount.setVisibility(View.VISIBLE);
            tvCustomerCount.setText(buildSearchTip(searchType, resultData.total_count));
            ptrlCmSerch.setVisibility(View.VISIBLE);
            llyEmptyViewSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void openCustomerDetail(CommonFilterBean customer) {
        LogUtil2.logWarning(" filterBean -> " + customer);
        // Passes the whole filter bean, as well as its id, to the recycled-customer detail screen.
        RecycleCustomerDetailActivity.startWithFilter(getContext(), customer.id, customer);
    }
}
