/*
 * Shows a paged list of one user's behavior records, with pull-to-refresh and load-more. The user
 * id is read from the fragment arguments in onCreate, and onCreateView builds the list and loads
 * page 1. Refresh reloads page 1 and load-more advances the page; both go through loadBehaviors,
 * whose callback class receives this fragment and the request and shares its package-private list,
 * adapter, pull layout, empty view, page and cursor fields.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.card.controller.adapter.WCBehaviorAdapter;
import com.dalrinor.workspace.card.model.bean.WCBehaviorBean;
import com.dalrinor.workspace.card.model.http.request.CardUserBehaviorGetRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户行为列表
 */
public class BehaviorListFragment extends BasicBarFragment implements PullLayoutView.PullListener {

    PullLayoutView pullLayout;
    private RecyclerView recyclerView;
    EmptyView emptyView;

    WCBehaviorAdapter adapter;

    List<WCBehaviorBean> behaviors = new ArrayList<>();
    /**
     * Stays 0 when the fragment has no arguments, and that 0 is then sent as the relation id.
     */
    private long userId;
    int page = 1;
    /**
     * Identity cursor sent with each page request; it is cleared whenever page 1 is loaded.
     */
    long lastIdentity = 0;

    private void loadBehaviors() {
        //获取用户行为
        CardUserBehaviorGetRequestModel requestModel = new CardUserBehaviorGetRequestModel();
        PageInfo pageInfo = new PageInfo();
        pageInfo.page = page;
        pageInfo.limit = 20;
        if(pageInfo.page == 1) lastIdentity = 0;
        pageInfo.identity = lastIdentity;
        requestModel.setRelation_id(userId);
        requestModel.setPage_info(pageInfo);

        CardDataManager.getInstance().getWCBehavior(requestModel, new BehaviorListHttpCallback(this, requestModel));
    }

    private void reloadFirstPage() {
        // Load-more is switched back on because a new first page starts the paging over.
        pullLayout.setPullLayoutLoadMoreEnable(true);
        page = 1;
        lastIdentity = 0;
        loadBehaviors();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_behavior_list, container, false);
        pullLayout = view.findViewById(R.id.plv_user_behavior);
        recyclerView = view.findViewById(R.id.rv_user_behavior);
        emptyView = view.findViewById(R.id.empty_view);

        //初始化列表
        adapter = new WCBehaviorAdapter(context, behaviors);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, 20, getResources().getColor(R.color.background)));
        recyclerView.setAdapter(adapter);

        //初始化下拉刷新控件
        pullLayout.setPullListener(this);
        pullLayout.setPullLayoutLoadMoreEnable(true);
        pullLayout.setPullLayoutRefreshEnable(true);
        pullLayout.setAutoLoadMore(false);

        reloadFirstPage();
        return view;
    }

    @Override
    public void onLoadMore(PullLayoutView pullLayoutView) {
        // The page advances before the request, so after the first page a load-more asks for page
        // 2 with the current lastIdentity.
        page++;
        loadBehaviors();
    }

    @Override
    public void onRefresh(PullLayoutView pullLayoutView) {
        reloadFirstPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so userId is set before the first load starts.
        if (getArguments() != null) {
            userId = getArguments().getLong("userId");
        }
    }
}
