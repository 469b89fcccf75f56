/*
 * Shows a customer's sales and return bills as a paged list grouped by date. onRefresh asks the
 * customer detail loader for page 1, and loadMore asks for the current page. refreshSales replaces
 * the held bills and appendSales adds to them; each rebuilds the rows from all bills held. Sales
 * edits announced by SalesDataManager trigger onRefresh.
 */
package com.dalrinor.drp.controller.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.drp.controller.adapter.DRPBillGroupAdapter;
import com.dalrinor.drp.controller.adapter.items.EmptyStateAdapter;
import com.dalrinor.drp.controller.ui.activity.customer.CustomerDetailLoader;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class DRPCustomerDetailSalesFragment extends DRPBaseFragment implements DRPEditListener {

    private CustomerDetailLoader customerActivity;
    private List items = new ArrayList();
    private List<DRPSalesListBean.DataBean> sales = new ArrayList<>();
    /**
     * Next page to request: reset to 1 by onRefresh and raised by one after each page that brings
     * rows.
     */
    private int page = 1;

    @SuppressLint("ValidFragment")
    public DRPCustomerDetailSalesFragment(CustomerDetailLoader customerDetailLoader) {
        this.customerActivity = customerDetailLoader;
    }

    @Override
    void onRefresh() {
        page = 1;
        // Requests page 1; refreshSales then advances page to 2 when that page has rows.
        customerActivity.loadSalesReturnList(page, null, null, new CustomerSalesCallback(this));
    }

    @Override
    void loadMore() {
        customerActivity.loadSalesReturnList(page, null, null, new CustomerSalesAppendCallback(this));
    }

    @Override
    void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(getActivity(), items);
        adapter.addItemViewDelegate(new DRPBillGroupAdapter(getActivity()));
        adapter.addItemViewDelegate(new EmptyStateAdapter(getActivity(), 0, "销售单"));
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    void prepareData() {

    }

    @Override
    void registerListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration runs on every onCreateView call, before the base setup. On the first call,
        // the base setup calls initView, which issues the first refresh.
        SalesDataManager.getInstance().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SalesDataManager.getInstance().unregister(this);
    }

    @Override
    public void onEvent() {
        onRefresh();
    }

    final void refreshSales(DRPSalesListBean saleList) {
        items.clear();
        sales.clear();
        // These null checks cover both a missing result and a missing data list; either one leaves
        // sales empty and page unchanged.
        if (null != saleList && null != saleList.getData() && saleList.getData().size() > 0) {
            page += 1;
            sales.addAll(saleList.getData());
        }
        items.addAll(customerActivity.groupSalesByDate(sales));

        // If grouping yields no rows, the "empty" placeholder row is shown.
        if (items.size() == 0) {
            items.add("empty");
        }

        overScrollLayout.finishRefresh();
    }

    final void appendSales(DRPSalesListBean saleList) {
        items.clear();
        if (null != saleList && null != saleList.getData() && saleList.getData().size() > 0) {
            sales.addAll(saleList.getData());
            page += 1;
        }
        // Rows are rebuilt from every sale held. Example: a refresh with rows sets page to 2. An
        // append with rows sets it to 3 and passes false to finishLoadMore, while a null or empty
        // append leaves it at 3 and passes true.
        items.addAll(customerActivity.groupSalesByDate(sales));

        if (items.size() == 0) {
            items.add("empty");
        }

        if (null != saleList && null != saleList.getData() && saleList.getData().size() > 0) {
            overScrollLayout.finishLoadMore(false);
        } else {
            overScrollLayout.finishLoadMore(true);
        }
    }


}
