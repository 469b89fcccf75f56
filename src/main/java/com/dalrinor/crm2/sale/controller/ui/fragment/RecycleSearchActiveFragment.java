/*
 * Reuses the activity search dialog to search the recycle bin. loadFollowData turns the current
 * filter into one condition, copies the paging fields into a new PageInfoModel, and sends the
 * query through RecycleDataManager. ActiveSearchCallback writes paging back into that copy and
 * calls showSearchResult. Registration with RecycleDataManager lets restore and delete
 * notifications rerun the current filterRequest.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.crm2.sale.controller.ui.activity.RecycleDataDetailActivity;
import com.dalrinor.crm2.sale.interfaces.notify.RecycleDataDeleteListener;
import com.dalrinor.crm2.sale.interfaces.notify.RecycleDataRecoverListener;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.FollowFilterBean;
import com.dalrinor.crm2.sale.model.bean.FollowFilterListBean;
import com.dalrinor.crm2.sale.model.request.ActiveFilterRequest;
import com.dalrinor.crm2.sale.model.request.RecycleDataRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

public class RecycleSearchActiveFragment extends SearchDialogActiveFragment implements RecycleDataRecoverListener, RecycleDataDeleteListener {
    @Override
    protected void loadFollowData(ActiveFilterRequest request) {
        // filterType 1 filters by customer_name and 4 by content; any other type sends an empty
        // key and value.
        String name = "";
        String value = "";
        switch (this.filterType) {
            case 1:
                name = "customer_name";
                value = request.customer_name;
                break;
            case 4:
                name = "content";
                value = request.content;
                break;
        }
        // This is a new object, so ActiveSearchCallback's identity and page changes land here, not
        // on request.page_info.
        PageInfoModel pageInfoModel = new PageInfoModel(request.page_info.limit, request.page_info.id, request.page_info.page, request.page_info.identity);
        fetchRecycleSearch(pageInfoModel, name, value, new ActiveSearchCallback(this, pageInfoModel));
    }

    @Override
    public void onRecycleDataDelete() {
        // A delete or restore changes the recycle bin, so the current filter runs again with its
        // stored paging.
        loadFollowData(this.filterRequest);
    }

    @Override
    public void onRecycleDataRecover() {
        loadFollowData(this.filterRequest);
    }

    @Override
    protected void register() {
        RecycleDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        RecycleDataManager.getInstance().unregister(this);
    }

    protected void fetchRecycleSearch(PageInfoModel pageInfo, String filterKey, String filterValue, ResultCallBack<FollowFilterListBean> callBack) {
        RecycleDataRequest request = RecycleDataRequest.fetchRecycleDataBySearch(3L, pageInfo, new ConditionFilterModel(filterKey, filterValue, 3));
        RecycleDataManager.getInstance().getFollowFilterList(request, callBack);
    }

    protected void showSearchResult(long id, FollowFilterListBean data) {
        // An id of 0 is a fresh search and replaces the rows. Any other id appends a load-more
        // page and closes its spinner with code 0.
        if (id == 0) {
            this.items.clear();
        } else {
            this.ptrlFollowSerch.loadmoreFinish(0);
        }
        this.items.addAll(data.list);
        // Emptiness is judged on the merged list, so an empty load-more page keeps the earlier
        // rows. Visibility and the count tip change only on a fresh search; a non-empty load-more
        // leaves them as they were.
        if (this.items.isEmpty()) {
            this.tvCustomerCount.setText("");
            this.ptrlFollowSerch.setVisibility(View.GONE);
            this.tvCustomerCount.setVisibility(View.GONE);
            this.llyEmptyViewSearch.setVisibility(View.VISIBLE);
        } else if (id == 0) {
            this.tvCustomerCount.setVisibility(View.VISIBLE);
            this.tvCustomerCount.setText(buildCountTitle(this.filterType, data.total_count));
            this.ptrlFollowSerch.setVisibility(View.VISIBLE);
            this.llyEmptyViewSearch.setVisibility(View.GONE);
        }
        // Adapter highlighting follows the current searchText and filterType on every response.
        this.adapter.setKeyword(this.searchText);
        this.adapter.setFilterType(this.filterType);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void openFollowDetail(FollowFilterBean item) {
        RecycleDataDetailActivity.startWithFilter(getContext(), item.id, item, RecycleDataDetailActivity.ShowType.ACTIVE);
    }
}
