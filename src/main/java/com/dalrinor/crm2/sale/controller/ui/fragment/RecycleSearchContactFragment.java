/*
 * Reuses the contact search dialog to search the recycle bin. search builds one condition from the
 * search type, copies the request's paging into a new PageInfoModel, and queries
 * RecycleDataManager; ContactSearchCallback then passes the response back to showSearchResult.
 * Registration with RecycleDataManager makes each restore or delete rerun the stored
 * filterRequest. Opening a row starts RecycleDataDetailActivity in contact mode.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.RecycleDataDetailActivity;
import com.dalrinor.crm2.sale.interfaces.notify.RecycleDataDeleteListener;
import com.dalrinor.crm2.sale.interfaces.notify.RecycleDataRecoverListener;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ContactFilterBean;
import com.dalrinor.crm2.sale.model.bean.ContactFilterListBean;
import com.dalrinor.crm2.sale.model.request.ContactFilterRequest;
import com.dalrinor.crm2.sale.model.request.RecycleDataRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.utils.CommonUtils;

public class RecycleSearchContactFragment extends SearchDialogContactFragment implements RecycleDataRecoverListener, RecycleDataDeleteListener {
    @Override
    protected void search(ContactFilterRequest request) {
        String name = "";
        String value = "";
        // Type 1 filters by customer_name, 2 by name and 3 by mobile; any other type sends empty
        // strings.
        switch (this.searchType) {
            case 1:
                name = "customer_name";
                value = request.customer_name;
                break;
            case 2:
                name = "name";
                value = request.name;
                break;
            case 3:
                name = "mobile";
                value = request.mobile;
                break;
        }
        // ContactSearchCallback updates this copy, so request.page_info keeps its own values.
        PageInfoModel pageInfoModel = new PageInfoModel(request.page_info.limit, request.page_info.id, request.page_info.page, request.page_info.identity);
        fetchRecycleSearch(pageInfoModel, name, value, new ContactSearchCallback(this, pageInfoModel));
    }

    @Override
    public void onRecycleDataDelete() {
        // The rerun uses filterRequest as it stands, not the request passed to the last search
        // call.
        search(this.filterRequest);
    }

    @Override
    public void onRecycleDataRecover() {
        search(this.filterRequest);
    }

    @Override
    protected void register() {
        RecycleDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        RecycleDataManager.getInstance().unregister(this);
    }

    protected void fetchRecycleSearch(PageInfoModel pageInfo, String filterKey, String filterValue, ResultCallBack<ContactFilterListBean> callBack) {
        RecycleDataRequest request = RecycleDataRequest.fetchRecycleDataBySearch(2L, pageInfo, new ConditionFilterModel(filterKey, filterValue, 3));
        RecycleDataManager.getInstance().getContactFilterList(request, callBack);
    }

    protected void showSearchResult(long id, ContactFilterListBean data) {
        // An id of 0 replaces the list. Any other id appends and closes the load-more spinner with
        // code 0.
        if (id == 0) {
            this.contactList.clear();
        } else {
            this.ptrlCmSerch.loadmoreFinish(0);
        }
        // Each row's mobile is normalized in place before it is added, so the list and adapter
        // hold only the normalized form. A null or empty list skips the loop.
        if (!ListUtils.isEmpty(data.list)) {
            for (int i = 0; i < data.list.size(); i++) {
                data.list.get(i).mobile = CommonUtils.normalizeListString(data.list.get(i).mobile);
            }
        }
        this.contactList.addAll(data.list);
        // Highlighting uses searchKeyword and searchType, and the adapter is refreshed before the
        // empty-view switch below.
        this.adapter.setKeyword(this.searchKeyword);
        this.adapter.setHighlightType(this.searchType);
        this.adapter.notifyDataSetChanged();
        // An empty merged list shows the empty view. The count tip and visibility are reset only
        // on a fresh search, with id 0.
        if (this.contactList.isEmpty()) {
            this.tvCustomerCount.setText("");
            this.ptrlCmSerch.setVisibility(View.GONE);
            this.tvCustomerCount.setVisibility(View.GONE);
            this.llyEmptyViewSearch.setVisibility(View.VISIBLE);
        } else if (id == 0) {
            this.tvCustomerCount.setVisibility(View.VISIBLE);
            this.tvCustomerCount.setText(getTipTitle(this.searchType, data.total_count));
            this.ptrlCmSerch.setVisibility(View.VISIBLE);
            this.llyEmptyViewSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void openDetail(ContactFilterBean item) {
        RecycleDataDetailActivity.startWithFilter(getContext(), item.id, item, RecycleDataDetailActivity.ShowType.CONTACT);
    }

    /**
     * Returns false, overriding the base dialog's load-more setting for recycle-bin contact
     * searches.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }
}
