/*
 * Lists purchase return records (DRPPurchaseReturnBean) in a single, unpaged RecyclerView. The
 * presenter passed to the constructor does the loading: each refresh calls presenter.loadReturns
 * with a callback that holds this fragment, and showReturnList rebuilds the rows.
 * registerListeners turns off pull-to-refresh and load-more, so reloads come only from initView
 * and from PurchaseManager change events, which arrive between onCreateView and onDestroy.
 */
package com.dalrinor.drp.controller.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.drp.controller.adapter.PurchaseReturnItemDelegate;
import com.dalrinor.drp.controller.adapter.items.EmptyStateAdapter;
import com.dalrinor.drp.controller.ui.activity.purchase.PurchaseDetailViewHelper;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 进货退货单
 */
@SuppressLint("ValidFragment")
public class DRPPurchaseDetailReturnFragment extends DRPBaseFragment implements DRPEditListener {

    private MultiItemTypeAdapter adapter;
    private PurchaseDetailViewHelper presenter;
    /**
     * Raw list because it mixes return beans with the placeholder string "empty".
     */
    private List items = new ArrayList<>();

    public DRPPurchaseDetailReturnFragment(PurchaseDetailViewHelper presenter) {

        this.presenter = presenter;
    }

    @Override
    void prepareData() {
    }

    @Override
    void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiItemTypeAdapter<>(getActivity(), items);
        // Registers two row types: the empty-state row and the return row.
        adapter.addItemViewDelegate(
                new EmptyStateAdapter(getContext(), 0,
                        "进货退货单"));
        adapter.addItemViewDelegate(new PurchaseReturnItemDelegate(getContext()));
        recyclerView.setAdapter(adapter);
        // Makes the first load here, because this screen has no pull-to-refresh to start one.
        onRefresh();
    }

    @Override
    void loadMore() {

    }

    @Override
    void registerListeners() {
        // With header, footer, refresh and load-more all disabled, the empty loadMore is never
        // needed.
        overScrollLayout.setFooterView(null);
        overScrollLayout.setHeaderView(null);
        overScrollLayout.setRefreshEnable(false);
        overScrollLayout.setLoadMoreEnable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registered so that onEvent reloads when PurchaseManager reports a change; the matching
        // unregister is in onDestroy.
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
        presenter.loadReturns(new PurchaseReturnCallback(this));
    }

    /**
     * Clears the rows and refills them from list. For example, null or an empty list leaves the
     * single row "empty", and three beans give three rows, so the list never has zero rows.
     */
    final void showReturnList(List<DRPPurchaseReturnBean> list) {
        items.clear();
        if(list != null && list.size()>0){
            items.addAll(list);
        }
        if (items.size() == 0) {
            items.add("empty");
        }
        overScrollLayout.finishRefresh();
    }
}
