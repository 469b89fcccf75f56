/*
 * Runs a keyword search for customers, and a tap either returns the customer to a caller or opens
 * its detail screen. start stores an optional selection callback in the static onSelected, which
 * SearchItemClickListener reads and clears. Requests ask for 25 rows per page of the current
 * searchType. SearchResultCallback passes replies to handleFirstPage or appendSearchResults, and
 * both fill the results list shared by the adapter and the click listener. With the switch
 * enabled, an empty keyword shows a panel for choosing the customer type.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.drp.controller.adapter.DRPSearchCustomerAdapter;
import com.dalrinor.drp.controller.ui.activity.DRPSearchActivity;
import com.dalrinor.drp.model.bean.DRPCustomerListResponse;
import com.dalrinor.drp.model.request.DRPCustomerListRequest;
import com.dalrinor.common.callback2.DrpUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DRPCustomerSearchActivity extends DRPSearchActivity {

    /**
     * Package-visible so SearchItemClickListener can call and clear it. Null means taps open the
     * detail screen.
     */
    static Action1<DRPCustomerListResponse.DataBean> onSelected;

    List<DRPCustomerListResponse.DataBean> results = new ArrayList<>();

    private DRPSearchCustomerAdapter adapter;

    private String keyword = "";

    /**
     * 当前的搜索分类：11 为进销存客户，1 为 CRM 客户
     */
    private int searchType = 11;
    /**
     * Read from the showSearchSwitch extra in initData. initView branches on it, so initData must
     * run first.
     */
    private boolean searchSwitchEnabled;
    private View searchSwitchView;
    /**
     * The view shown while the keyword is empty. It is the switch panel before a type is chosen
     * and emptyView afterwards, or always emptyView when the switch is disabled.
     */
    private View currentPanel;

    public static void start(Context ctx, boolean showSearchSwitch, Action1<DRPCustomerListResponse.DataBean> callback) {
        // Stored before launching, so the new screen's click listener can find it.
        onSelected = callback;
        Intent intent = new Intent(ctx, DRPCustomerSearchActivity.class).putExtra("showSearchSwitch", showSearchSwitch);
        ctx.startActivity(intent);
    }

    @Override
    protected void onExit() {
        onSelected = null;
    }

    @Override
    protected void initData() {
        searchSwitchEnabled = getIntent().getBooleanExtra("showSearchSwitch", false);
    }

    @Override
    protected void initView() {
        adapter = new DRPSearchCustomerAdapter(this, results);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        overScrollLayout.setVisibility(View.GONE);

        if (searchSwitchEnabled) {
            // Replaces the empty area's content with the switch panel, which is shown first when
            // the switch is enabled.
            empty_layout.removeAllViews();
            searchSwitchView = getLayoutInflater().inflate(R.layout.view_search_swich, null);
            currentPanel = searchSwitchView;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, 80, 0, 0);
            searchSwitchView.setLayoutParams(params);
            // Choosing a type sets searchType, slides the switch panel out in favour of emptyView
            // and updates the hint. The second button does the same with type 1.
            searchSwitchView.findViewById(R.id.drp_customer).setOnClickListener((v) -> {
                this.searchType = 11;
                currentPanel = emptyView;
                slideOutView(empty_layout, searchSwitchView, emptyView);
                DrpUtils.animateWidth(bar_layout, back, 60, 0);
                search.setHint("搜索进销存客户");
            });
            searchSwitchView.findViewById(R.id.crm_customer).setOnClickListener((v) -> {
                this.searchType = 1;
                currentPanel = emptyView;
                slideOutView(empty_layout, searchSwitchView, emptyView);
                DrpUtils.animateWidth(bar_layout, back, 60, 0);
                search.setHint("搜索CRM客户");
            });
            empty_layout.addView(searchSwitchView);
            // Back restores the initial state: type 11, switch panel slid back in, results hidden
            // and the text cleared.
            back.setOnClickListener((v)-> {
                this.searchType = 11;
                slideOutView(empty_layout, emptyView, searchSwitchView);
                DrpUtils.animateWidth(bar_layout, back, 60, View.GONE);
                search.setHint("搜索进销存客户");
                search_result.setVisibility(View.GONE);
                currentPanel = searchSwitchView;
                overScrollLayout.setVisibility(View.GONE);
                search.setText("");
            });


        }else {
            currentPanel = emptyView;
        }

    }

    @Override
    protected String getKeyword() {
        return keyword;
    }

    /* prepared for load more requests */
    private int page = 1;

    @Override
    protected void onRefresh() {
        // An empty keyword skips the request and shows the empty state. Otherwise paging restarts
        // and page 1 is fetched.
        if (!keyword.equals("")) {
            showContent();
            page = 1;
            requestSearch(1, this::handleFirstPage);
        }else {
            showEmpty();
        }
    }

    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener(new SearchItemClickListener(this));
    }



    private void handleFirstPage(DRPCustomerListResponse response) {
        // Rechecks the keyword, which may have been cleared while the request was pending. In that
        // case the list is left alone, but the refresh still finishes.
        if (!keyword.equals("")) {
            results.clear();
            if (response != null && response.getData().size() > 0) {
                // page becomes 2 only after a non-empty first page. A null or empty reply leaves
                // results cleared and shows a toast and the empty state.
                page = 2;
                results.addAll(response.getData());
                showContent();
                if (!TextUtils.isEmpty(keyword))
                    showSearchResult(response.getTotal(), keyword, "客户");
            } else {
                DrpUtils.showToast(this, "暂无更多客户");
                showEmpty();
            }
            adapter.notifyDataSetChanged();
        }
        overScrollLayout.finishRefresh();
    }

    private void requestSearch(int page, Action1<DRPCustomerListResponse> callback) {
        DRPCustomerListRequest request = new DRPCustomerListRequest();
        request.setSearch_type(searchType);
        request.setKeyword(keyword);
        request.setPage(page);
        request.setPer_page(25);
        com.dalrinor.drp.manager.dataManager.CustomerDataManager.getInstance().getCustomerList(request, new SearchResultCallback(this, callback));
    }

    @Override
    protected void onLoadMore() {
        if (!keyword.equals("")) {
            showContent();
            // Uses the page set by the last successful load: 2 after the first page, 3 after one
            // load more.
            requestSearch(page, this::appendSearchResults);
        } else {
            showEmpty();
        }
    }

    @Override
    protected void onSearch(String s) {
        onRefresh();
    }

    private void appendSearchResults(DRPCustomerListResponse response) {
        if (!keyword.equals("")) {
            // Only a non-empty reply advances page and appends rows. Otherwise load more is marked
            // finished.
            if (response != null && response.getData().size() > 0) {
                page++;
                results.addAll(response.getData());
                adapter.notifyDataSetChanged();
                showContent();
                overScrollLayout.setNoMoreData(false);
            } else {
                overScrollLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    protected void onKeywordChanged(String text) {
        // Shows currentPanel for blank input and emptyView for typed input. The keyword that
        // onRefresh and onLoadMore check is stored afterwards.
        if (text.equals("")) {
            empty_layout.removeAllViews();
            empty_layout.addView(currentPanel);
        } else {
            empty_layout.removeAllViews();
            empty_layout.addView(emptyView);
        }
        this.keyword = text;
        adapter.setKeyword(text);
    }

    public void slideOutView(ViewGroup parent, View outView, View inView) {
        // The x offset moves the view left by its own left position plus its width, so it ends
        // fully off screen. For example, x 40 and width 300 give -340 over 200 ms. The listener
        // receives the parent and the incoming view.
        TranslateAnimation animation = new TranslateAnimation(0, -outView.getX() - outView.getWidth(), 0, 0);
        animation.setDuration(200);
        outView.startAnimation(animation);
        animation.setAnimationListener(new SwapViewAnimationListener(this, parent, inView));
    }

    @Override
    protected String getModuleName() {
        return "客户";
    }

    @Override
    protected String getSearchHint() {
        return "请输入关键词搜索客户";
    }
}
