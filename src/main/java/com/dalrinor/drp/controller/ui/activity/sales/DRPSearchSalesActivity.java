/*
 * Lists sales orders for selection, with an optional keyword search, paging through
 * SalesDataManager's return-list request. The screen starts in default list mode, which loads
 * without a keyword. Opening the search box leaves that mode and shows the empty state until a
 * keyword is entered; closing it restores default mode and reloads. onRefresh requests page 1,
 * onLoadMore requests the current page, and showFirstPage and appendSearchResults are the
 * package-visible entry points for those results. The static callback set by start holds the
 * caller's selection handler until onExit clears it.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.adapter.DRPSearchSalesAdapter;
import com.dalrinor.drp.controller.ui.activity.DRPSearchActivity;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.dalrinor.drp.model.request.DRPGetSalesReturnListRequest;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DRPSearchSalesActivity extends DRPSearchActivity {
    List<DRPSalesListBean.DataBean> dataList = new ArrayList<>();
    /**
     * This field is shared by all instances, so a second start replaces the handler from the
     * first.
     */
    static Action1<DRPSalesListBean.DataBean> callback;
    private DRPSearchSalesAdapter adapter;
    /**
     * Width of the search field read on the first open; it stays 0 until then.
     */
    private int searchWidth;
    /**
     * Next page to request. Refresh sets it to 1, a non-empty first page sets it to 2, and each
     * non-empty extra page adds 1.
     */
    private int page = 1;
    private String keyword = "";
    /**
     * True while the plain list is shown; false from opening search until it is closed.
     */
    private boolean isDefaultList = true;

    @Override
    public void closeSearch() {
        // Every reset step runs inside the callback given to animateWidth. The keyword is cleared
        // through onKeywordChanged before onSearch, so the reload asks for page 1 with an empty
        // keyword in default mode.
        DrpUtils.animateWidth(search_layout, search, searchWidth, View.GONE, (value) -> {
            cancel.setVisibility(View.GONE);
            title_layout.setVisibility(View.VISIBLE);
            isDefaultList = true;
            search.setText("");
            onKeywordChanged("");
            search_result.setVisibility(View.GONE);
            showLoading();
            onSearch("");
        });
    }

    @Override
    protected void onExit() {
        callback = null;
    }

    @Override
    public void initView() {
        adapter = new DRPSearchSalesAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        title.setText("选择销售单");
        title_layout.setVisibility(View.VISIBLE);
        showLoading();
        onSearch("");
    }

    @Override
    protected String getKeyword() {
        return keyword;
    }

    @Override
    protected void onRefresh() {
        // Loads only when there is a keyword or the default list is shown; an empty keyword in
        // search mode shows the empty state instead. The request always asks for page 1, and page
        // itself changes only when the results arrive.
        if (!keyword.equals("")|isDefaultList) {
            showContent();
            page = 1;
            DRPGetSalesReturnListRequest req = new DRPGetSalesReturnListRequest(1, 3, keyword);
            SalesDataManager.getInstance().getSalesReturnList(req, new SearchSalesLoadCallback(this));
        } else {
            showEmpty();
        }
    }


    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener(new SearchItemClickListener(this));
        title_layout.setOnTouchListener((view, motionEvent) -> true);

        // The width is read only while searchWidth is 0, so later opens reuse the first
        // measurement.
        search_btn.setOnClickListener(view -> {
            isDefaultList = false;
            showEmpty();
            title_layout.setVisibility(View.GONE);
            if (searchWidth == 0) {
                searchWidth = search.getWidth();
            }
            DrpUtils.animateWidth(search_layout, search, searchWidth, View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void onKeywordChanged(String s) {
        keyword = s;
        adapter.setKeyword(keyword);
    }

    void showFirstPage(DRPSalesListBean result) {
        // Results are ignored if search mode was entered with an empty keyword in the meantime,
        // but the refresh spinner still finishes. Example: a first page with 20 items shows
        // content and sets page to 2; an empty or null list shows the empty state and leaves page
        // unchanged.
        if (!keyword.equals("")|isDefaultList) {
            dataList.clear();
            if (result != null && result.getData() != null) {
                List<DRPSalesListBean.DataBean> sales = result.getData();
                dataList.addAll(sales);
                if (sales.size() > 0) {
                    showContent();
                    page = 2;
                } else {
                    showEmpty();
                }
            } else {
                showEmpty();
            }
            adapter.notifyDataSetChanged();
            // The total banner appears only for keyword searches, never for the default list.
            if (result != null && !TextUtils.isEmpty(keyword)) {
                showSearchResult(result.getTotal(), keyword, "销售单");
            }
        }
        overScrollLayout.finishRefresh();
    }

    void appendSearchResults(DRPSalesListBean result) {
        // Adds the page to the list. page advances only when the page has items, so after an empty
        // page the next load asks for the same page again. A null result shows a no-more-data
        // toast.
        if (!keyword.equals("")|isDefaultList) {
            if (result != null && result.getData() != null) {
                // This banner counts only the items on this page; with a keyword, the
                // showSearchResult call below receives the server total instead.
                search_result.setText(StringUtils.fromHtml("已为您找到" + result.getData().size() + "个包含“<strong><font color=\"#ff5656\">" + keyword + "</font></strong>”的销售单"));
                List<DRPSalesListBean.DataBean> datas = result.getData();
                dataList.addAll(datas);
                adapter.notifyDataSetChanged();
                if (datas.size() > 0) {
                    page++;
                    overScrollLayout.finishLoading(true);
                } else {
                    overScrollLayout.finishLoading(true);
                }
            } else {
                DrpUtils.showToast(this, "暂无更多数据");
                overScrollLayout.finishLoading(true);
            }
            if (result != null && !TextUtils.isEmpty(keyword)) {
                showSearchResult(result.getTotal(), keyword, "销售单");
            }

        }
    }

    /**
     * Ends a failed refresh or page load; page stays as it was, so the next load retries it.
     */
    void onLoadFailed() {
        overScrollLayout.finishRefresh();
        overScrollLayout.finishLoading();
    }

    public static void start(Activity activity, Action1<DRPSalesListBean.DataBean> callback2) {
        activity.startActivity(new Intent(activity, DRPSearchSalesActivity.class));
        callback = callback2;
    }


    /**
     * The keyword argument is ignored; onRefresh reads the field set through onKeywordChanged.
     */
    @Override
    protected void onSearch(String keyword) {
        onRefresh();
    }

    @Override
    protected String getModuleName() {
        return "销售单";
    }

    @Override
    protected String getSearchHint() {
        return "请输入销售单号搜索销售单";
    }


    @Override
    protected void onLoadMore() {
        // Uses whatever page currently holds; right after a refresh, before its results arrive,
        // that value is still 1.
        if (!keyword.equals("")|isDefaultList) {
            showContent();
            DRPGetSalesReturnListRequest req = new DRPGetSalesReturnListRequest(page, 3, keyword);
            SalesDataManager.getInstance().getSalesReturnList(req, new SearchSalesCallback(this));
        } else {
            showEmpty();
        }
    }
}
