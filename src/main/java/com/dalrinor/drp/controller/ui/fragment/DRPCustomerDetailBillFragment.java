/*
 * Shows a customer's statement entries as a paged list grouped by date. Pull-to-refresh requests
 * page 1 and load-more requests currentPage through the customer detail loader. refreshBills
 * replaces the held bills and appendBills adds to them; each rebuilds the adapter's rows from
 * every bill held. Edits announced by the sales and purchase managers trigger a fresh refresh.
 */
package com.dalrinor.drp.controller.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;

import com.dalrinor.drp.controller.adapter.items.EmptyStateAdapter;
import com.dalrinor.drp.controller.adapter.items.SupplierDetailAdapter;
import com.dalrinor.drp.controller.ui.activity.customer.CustomerDetailLoader;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.model.bean.DRPPaymentCustomerListBean;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class DRPCustomerDetailBillFragment extends DRPBaseFragment implements DRPEditListener {

    private CustomerDetailLoader customerActivity;
    /**
     * Next page for loadMore: 1 after a refresh request, 2 once the first page has rows, and one
     * higher after each non-empty appended page.
     */
    private int currentPage = 1;
    /**
     * The adapter draws from this same list instance. It mixes date-grouped rows with the "empty"
     * string that selects the empty-state row.
     */
    private List items = new ArrayList();
    private List<DRPPaymentListBean.DataBean> bills = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public DRPCustomerDetailBillFragment(CustomerDetailLoader customerDetailLoader) {
        this.customerActivity = customerDetailLoader;
        // Registration happens at construction and is undone in onDestroy, so onEvent can trigger
        // onRefresh for the whole life of the fragment.
        SalesDataManager.getInstance().register(this);
        PurchaseManager.getInstance().register(this);
    }

    @Override
    void onRefresh() {
        currentPage = 1;
        customerActivity.loadPaymentCustomers(1, null, null, new CustomerBillCallback(DRPCustomerDetailBillFragment.this));
    }

    @Override
    void loadMore() {
        customerActivity.loadPaymentCustomers(currentPage, null, null, new CustomerBillAppendCallback(DRPCustomerDetailBillFragment.this));
    }

    @Override
    void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(getContext(), items);
        adapter.addItemViewDelegate(new SupplierDetailAdapter(getActivity()));
        adapter.addItemViewDelegate(new EmptyStateAdapter(getActivity(), 0, "对账单"));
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
    public void onDestroy() {
        super.onDestroy();
        SalesDataManager.getInstance().unregister(this);
        PurchaseManager.getInstance().unregister(this);
    }

    @Override
    public void onEvent() {
        onRefresh();
    }

    final void refreshBills(DRPPaymentCustomerListBean bill) {
        items.clear();
        bills.clear();
        if (null != bill && bill.getData().size() > 0) {
            currentPage = 2;
            bills.addAll(bill.getData());
            // Rows are built from the whole bills list, so grouping sees every entry.
            items.addAll(customerActivity.groupPaymentsByDate(bills));
        }
        // A null or empty first page leaves only the "empty" placeholder and keeps currentPage at
        // 1.
        if (items.size() == 0) {
            items.add("empty");
        }
        overScrollLayout.finishRefresh();
    }

    final void appendBills(DRPPaymentCustomerListBean bill) {
        items.clear();
        if (null != bill && bill.getData().size() > 0) {
            currentPage += 1;
            bills.addAll(bill.getData());
        }
        // Rows are rebuilt from all bills held, not just the new page, so date groups that span
        // pages merge. Example: after a refresh with data, currentPage is 2. An appended page with
        // rows makes it 3 and passes false to finishLoadMore; a null or empty page leaves it at 3
        // and passes true.
        items.addAll(customerActivity.groupPaymentsByDate(bills));

        if (null != bill && bill.getData().size() > 0) {
            overScrollLayout.finishLoadMore(false);
        } else {
            overScrollLayout.finishLoadMore(true);
        }

        if (items.size() == 0) {
            items.add("empty");
        }
    }
}
