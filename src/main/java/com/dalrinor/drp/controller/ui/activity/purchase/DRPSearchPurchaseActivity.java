/*
 * Paged search screen for purchase orders; results are held in dataList and shown through
 * DRPSearchPurchaseAdapter. onRefresh requests page 1 and onLoadMore requests the current
 * pageIndex from PurchaseManager, both with the current keyword. onSearchResult replaces the list
 * and onLoadMoreResult extends it; other classes in the package reach them through
 * deliverSearchResult and deliverLoadMoreResult. isSearching is true while the plain list shows
 * and false once the search box opens, so an empty keyword in that state shows the empty view
 * instead of loading.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.drp.controller.adapter.DRPSearchPurchaseAdapter;
import com.dalrinor.drp.controller.ui.activity.DRPSearchActivity;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.model.bean.DRPPurchaseBean;
import com.dalrinor.drp.model.request.DRPGetPurchaseListRequest;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DRPSearchPurchaseActivity extends DRPSearchActivity {
    
    private DRPSearchPurchaseAdapter adapter;
    private int searchWidth;
    private int cancelWidth;
    
    /**
     * Next page to request. It is reset to 1 on refresh, set to 2 after a non-empty first page,
     * and increased after each non-empty extra page.
     */
    private int pageIndex = 1;
    private String keyword = "";
    /**
     * Starts true so the first empty-keyword load goes through. The search button sets it false
     * and closeSearch sets it back to true.
     */
    private boolean isSearching = true;
    List<DRPPurchaseBean.DataBean> dataList = new ArrayList<>();
    /**
     * Static, so it outlives one screen instance; each start call replaces it and onExit clears
     * it.
     */
    static Action1<DRPPurchaseBean.DataBean> pendingCallback;
    
    // 供同包回调访问私有方法
    static void deliverLoadMoreResult(DRPSearchPurchaseActivity activity, DRPPurchaseBean purchaseBean) {
        activity.onLoadMoreResult(purchaseBean);
    }
    
    // 供同包回调访问私有方法
    static void deliverSearchResult(DRPSearchPurchaseActivity activity, DRPPurchaseBean purchaseBean) {
        activity.onSearchResult(purchaseBean);
    }
    
    public static void start(Context context, Action1<DRPPurchaseBean.DataBean> callback) {
        Intent intent = new Intent(context, DRPSearchPurchaseActivity.class);
        context.startActivity(intent);
        DRPSearchPurchaseActivity.pendingCallback = callback;
    }
    
    /**
     * While the search box is open with an empty keyword, a result is ignored but the refresh
     * still finishes. Otherwise a non-empty page replaces the list and sets pageIndex to 2, and an
     * empty or null page leaves the list cleared.
     */
    void onSearchResult(DRPPurchaseBean purchaseBean) {
        if (!keyword.equals("") || isSearching) {
            List<DRPPurchaseBean.DataBean> list = purchaseBean.getData();
            dataList.clear();
            if (list != null && list.size() > 0) {
                showContent();
                dataList.addAll(list);
                pageIndex = 2;
            }
            adapter.notifyDataSetChanged();
            // The result count banner appears only for a non-empty keyword.
            if (!TextUtils.isEmpty(keyword)) {
                showSearchResult(purchaseBean.getTotal(), keyword, "进货单");
            }
        }
        overScrollLayout.finishRefresh();
    }
    
    /**
     * Uses the same keyword guard as onSearchResult. finishLoading gets true when the page was
     * empty and false after rows were appended, and pageIndex moves on only in the second case.
     */
    void onLoadMoreResult(DRPPurchaseBean purchaseBean) {
        if (!keyword.equals("") || isSearching) {
            List<DRPPurchaseBean.DataBean> list = purchaseBean.getData();
            if (list != null && list.size() > 0) {
                showContent();
                dataList.addAll(list);
                pageIndex++;
                overScrollLayout.finishLoading(false);
            } else {
                overScrollLayout.finishLoading(true);
            }
            if (!TextUtils.isEmpty(keyword)) {
                showSearchResult(purchaseBean.getTotal(), keyword, "进货单");
            }
            adapter.notifyDataSetChanged();
        }
        
    }
    
    /**
     * The argument is ignored; the keyword comes from onKeywordChanged, which runs beforehand in
     * closeSearch.
     */
    @Override
    protected void onSearch(String s) {
        onRefresh();
    }
    
    @Override
    protected String getModuleName() {
        return "进货单";
    }
    
    @Override
    protected String getSearchHint() {
        return "请输入进货单号搜索进货单";
    }
    
    @Override
    protected void onLoadMore() {
        if (keyword.equals("") && !isSearching) {
            showEmpty();
            return;
        } else {
            showContent();
        }
        // Same request as onRefresh except that pageIndex is not reset first.
        DRPGetPurchaseListRequest purchaseListRequest = new DRPGetPurchaseListRequest(pageIndex, keyword, 1);
        PurchaseManager.getInstance().getPurchaseList(purchaseListRequest,
                new SearchPurchaseResultCallback(this));
    }
    
    @Override
    public void closeSearch() {
        // The steps run after the width animation: the keyword resets to empty and isSearching to
        // true before onSearch, so the refresh guard passes and the full list reloads.
        DrpUtils.animateWidth(this.search_layout, search, searchWidth, View.GONE, v -> {
            cancel.setVisibility(View.GONE);
            title_layout.setVisibility(View.VISIBLE);
            isSearching = true;
            search.setText("");
            onKeywordChanged("");
            search_result.setVisibility(View.GONE);
            showLoading();
            onSearch("");
        });
    }
    
    @Override
    protected void onExit() {
        pendingCallback = null;
    }
    
    @Override
    protected void initView() {
        adapter = new DRPSearchPurchaseAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        title.setText("选择进货单");
        title_layout.setVisibility(View.VISIBLE);
        showLoading();
        // The first load uses the empty keyword, which passes the guard because isSearching starts
        // true.
        onSearch("");
    }
    
    @Override
    protected String getKeyword() {
        return keyword;
    }
    
    @Override
    protected void onRefresh() {
        if (keyword.equals("") && !isSearching) {
            showEmpty();
            return;
        } else {
            showContent();
        }
        this.pageIndex = 1;
        DRPGetPurchaseListRequest purchaseListRequest = new DRPGetPurchaseListRequest(pageIndex, keyword, 1);
        PurchaseManager.getInstance().getPurchaseList(purchaseListRequest,
                new SearchPurchaseCallback(this));
                
    }
    
    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener(
                new SearchPurchaseItemClickListener(this)
        );
        // Returning true consumes every touch on the title bar.
        title_layout.setOnTouchListener((v, event) -> true);
        search_btn.setOnClickListener(v -> {
            isSearching = false;
            showEmpty();
            title_layout.setVisibility(View.GONE);
            // Widths are measured only on the first open, while the views are at full size;
            // closeSearch animates back to searchWidth.
            if (searchWidth == 0) {
                searchWidth = search.getWidth();
                cancelWidth = cancel.getWidth();
            }
            DrpUtils.animateWidth(this.search_layout, search, searchWidth, 0);
            cancel.setVisibility(View.VISIBLE);
        });
    }
    
    @Override
    protected void onKeywordChanged(String s) {
        // The adapter gets the same keyword as the requests.
        this.keyword = s;
        adapter.setKeyword(keyword);
    }
}
