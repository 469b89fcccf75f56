/*
 * Shows a supplier's purchase bills in pages, using a PurchaseBillItemConverter that takes
 * supplierName from the presenter and has paid set to true, plus an empty-state row. Both refresh
 * and load-more call presenter.loadPurchaseBills with the page index and two null arguments, and
 * differ only in the callback they pass. onRefresh first resets pageIndex to 1. No change events
 * are subscribed, so data loads only through initView, onRefresh and loadMore.
 */
package com.dalrinor.drp.controller.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;

import com.dalrinor.drp.controller.adapter.PurchaseBillItemConverter;
import com.dalrinor.drp.controller.adapter.items.EmptyStateAdapter;
import com.dalrinor.drp.controller.ui.activity.supplier.SupplierPurchaseBillPresenter;
import com.dalrinor.drp.model.bean.DRPSupplierPurchaseBillBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class DRPSupplierDetailBillFragment extends DRPBaseFragment  {

    List items = new ArrayList<>();
    List<DRPSupplierPurchaseBillBean.DataBean> billItems = new ArrayList<>();
    int pageIndex = 1;
    SupplierPurchaseBillPresenter presenter;

    public DRPSupplierDetailBillFragment(SupplierPurchaseBillPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    void prepareData() {

    }

    @Override
    void initView() {
        PurchaseBillItemConverter converter = new PurchaseBillItemConverter(getContext());
        // The converter is configured before it is registered with the adapter.
        converter.supplierName = presenter.supplierName;
        converter.paid = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(getActivity(), items);
        adapter.addItemViewDelegate(new EmptyStateAdapter(getActivity(), 0, "对账单"));
        adapter.addItemViewDelegate(converter);
        recyclerView.setAdapter(adapter);
        // Makes the initial request for page 1.
        onRefresh();
    }

    @Override
    void loadMore() {

        // Requests the current pageIndex; nothing in this class advances it.
        presenter.loadPurchaseBills(pageIndex, null, null, new SupplierBillLoadMoreCallback(this));
    }

    @Override
    void registerListeners() {

    }

    @Override
    void onRefresh() {
        // Resets to page 1 before requesting, so a refresh starts from the first page whatever
        // load-more has done.
        pageIndex = 1;
        presenter.loadPurchaseBills(pageIndex, null, null, new SupplierBillRefreshCallback( this));
    }
}
