/*
 * Shows a supplier's purchase bills in pages through presenter.loadPurchaseBillsReversed, passing
 * the page index and two null arguments. It uses a PurchaseBillItemConverter with default settings
 * plus an empty-state row. onRefresh resets pageIndex to 1, and loadMore reuses the current index
 * with a different callback. The fragment also registers with PurchaseManager, so purchase changes
 * call onRefresh while it is registered.
 */
package com.dalrinor.drp.controller.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.drp.controller.adapter.PurchaseBillItemConverter;
import com.dalrinor.drp.controller.adapter.items.EmptyStateAdapter;
import com.dalrinor.drp.controller.ui.activity.supplier.SupplierPurchaseBillPresenter;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.model.bean.DRPSupplierPurchaseBillBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class DRPSupplierDetailPurchaseFragment extends DRPBaseFragment  implements DRPEditListener {

    List items = new ArrayList<>();
    List<DRPSupplierPurchaseBillBean.DataBean> purchaseItems = new ArrayList<>();
    int pageIndex       = 1;
    SupplierPurchaseBillPresenter presenter;

    public DRPSupplierDetailPurchaseFragment(SupplierPurchaseBillPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    void prepareData() {

    }


    @Override
    void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(getActivity(), items);
        adapter.addItemViewDelegate(
                new EmptyStateAdapter(getActivity(), 0, "进货单"));
        adapter.addItemViewDelegate(new PurchaseBillItemConverter(getContext()));
        recyclerView.setAdapter(adapter);
        // Makes the initial request for page 1.
        onRefresh();
    }

    @Override
    void loadMore() {
        // Requests the current pageIndex; this class never increments it itself.
        presenter.loadPurchaseBillsReversed(pageIndex, null, null, new SupplierPurchaseLoadMoreCallback( this));
    }

    @Override
    void registerListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; while registered, onEvent reloads the list from
        // page 1.
        PurchaseManager.getInstance()
                .register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PurchaseManager.getInstance()
                .unregister(this);
    }

    @Override
    public void onEvent() {
        onRefresh();
    }

    @Override
    void onRefresh() {

        // Resets to page 1 so that a change event or refresh always reloads from the start.
        pageIndex = 1;
        presenter.loadPurchaseBillsReversed(pageIndex, null, null, new SupplierPurchaseRefreshCallback( this));
    }
}
