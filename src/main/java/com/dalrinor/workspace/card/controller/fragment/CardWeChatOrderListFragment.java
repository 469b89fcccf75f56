/*
 * Shows one user's card orders in a pull-to-refresh list. userId from the arguments becomes
 * relation_id in each request, and pages of 20 are fetched for the adapter over orderList. The
 * first onCreateView, a pull refresh and a change notice from CardDataManager all restart at page
 * 1 with identity 0. Load-more increments page and keeps identity. The fragment registers as
 * CardOrderNotify in onCreate and unregisters in onDestroyView.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.card.adapter.CardOrderItemDelegate;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.bean.CardOrderListBean;
import com.dalrinor.workspace.card.model.http.request.CardOrderListRequest;
import com.dalrinor.workspace.card.model.interfaces.CardOrderNotify;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardWeChatOrderListFragment extends BasicFragment implements PullLayoutView.PullListener, CardOrderNotify {
    Unbinder unbinder;
    RecyclerView rvUserOrder;
    PullLayoutView plvUserOrder;
    EmptyView emptyView;

    /**
     * Stays 0 when there are no arguments or no userId key, since Bundle.getLong returns 0 for a
     * missing key.
     */
    private long userId;
    int page = 1;
    long identity;

    List<CardOrderListBean> orderList = new ArrayList<>();
    MultiItemTypeAdapter adapter;
    private CardOrderItemDelegate itemDelegate;

    private void refreshOrders() {
        page = 1;
        identity = 0;
        fetchOrders();
    }

    /**
     * page is incremented before the fetch. After the first page (1), the next request asks for
     * page 2, with identity unchanged.
     */
    private void loadNextPage() {
        page++;
        fetchOrders();
    }

    /**
     * CardWeChatOrderListCallback is given this fragment and the request it answers.
     */
    private void fetchOrders() {
        CardOrderListRequest orderListRequest = new CardOrderListRequest();
        PageInfo pageInfo = new PageInfo();
        pageInfo.limit = 20;
        pageInfo.identity = identity;
        pageInfo.page = page;
        orderListRequest.page_info = pageInfo;
        orderListRequest.relation_id = userId;
        CardManager.getInstance().getDataManager().asyncFetchOrderList(orderListRequest, new CardWeChatOrderListCallback(this, orderListRequest));
    }

    private void initPullLayout() {
        plvUserOrder.setOnPullListener(this);
        plvUserOrder.setPullLayoutLoadMoreEnable(true);
        plvUserOrder.setPullLayoutRefreshEnable(true);
        plvUserOrder.setAutoLoadMore(false);
    }

    /**
     * onCreateView calls this before refreshOrders, so the adapter already exists when the first
     * request goes out.
     */
    private void initAdapter() {
        adapter = new MultiItemTypeAdapter<CardOrderListBean>(getContext(), orderList);
        itemDelegate = new CardOrderItemDelegate();
        adapter.addItemViewDelegate(itemDelegate);
        rvUserOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        rvUserOrder.addItemDecoration(new DividerItemDecoration(getContext(),
                0, SizeUtils.dp2px(getContext(), 10.0F), Color.parseColor("#00000000")));
        rvUserOrder.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register();
        if (getArguments() != null) {
            userId = getArguments().getLong("userId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_wechat_order_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initPullLayout();
        initAdapter();
        refreshOrders();
        return view;
    }

    /**
     * After this, the bound view fields are null and no change notices are received.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unregister();
    }

    @Override
    public void onRefresh(PullLayoutView pullLayoutView) {
        refreshOrders();
    }

    @Override
    public void onLoadMore(PullLayoutView pullLayoutView) {
        loadNextPage();
    }

    private void register() {
        CardDataManager.getInstance().register(this);
    }

    private void unregister() {
        CardDataManager.getInstance().unregister(this);
    }

    /***************************************** CardOrderNotify *****************************************/

    @Override
    public void onWCOrderDidChange(Type type) {
        // Every change type reloads from page 1; type is not inspected.
        refreshOrders();
    }
}
