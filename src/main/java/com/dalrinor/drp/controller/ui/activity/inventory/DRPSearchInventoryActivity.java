/*
 * Searches inventory logs by product name inside the shared search screen. onKeywordChanged keeps
 * the typed text in keyword and hands it to the adapter. onSearch and onLoadMore read that field
 * and send paged requests through InventoryManager, and page is reset to 1 for a new search. The
 * static deliver methods pass results to onSearchResultLoaded, which replaces the list, or to
 * appendSearchResults, which extends it; both advance page only when a page has entries, then
 * update the empty state.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.dalrinor.drp.controller.adapter.DRPInventorySearchAdapter;
import com.dalrinor.drp.controller.ui.activity.DRPSearchActivity;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.model.bean.DRPGetInventoryLogByConditionRequestBean;
import com.dalrinor.drp.model.bean.DRPInventoryLogByCondition;

import java.util.ArrayList;
import java.util.List;

public class DRPSearchInventoryActivity extends DRPSearchActivity {

    private DRPInventorySearchAdapter adapter;
    private int page;
    /**
     * The adapter holds this list, so results are cleared and added in place and then announced
     * with notifyDataSetChanged.
     */
    List<DRPInventoryLogByCondition.DataBean> logs = new ArrayList<>();
    private String keyword = "";

    @Override
    protected String getModuleName() {
        return "库存";
    }

    @Override
    protected String getSearchHint() {
        return "按产品名称搜索库存";
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DRPInventorySearchAdapter(this, logs);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onSearch(String value) {
        // The stored keyword drives the search, and the value argument is not read. An empty
        // keyword shows the empty state without sending a request. page is reset to 1 here and
        // advanced when results arrive, so a first page with entries leaves it at 2 for the next
        // load-more.
        if (!keyword.equals("")) {
            showContent();
            page = 1;
            DRPGetInventoryLogByConditionRequestBean requestBean = new DRPGetInventoryLogByConditionRequestBean();
            requestBean.setPage(page);
            requestBean.setProduct_name(keyword);
            InventoryManager.getInstance().getInventoryLogByCondition(requestBean, new InventoryLogCallback2(this));
        } else {
            showEmpty();
        }
    }

    @Override
    protected void onExit() {

    }

    @Override
    protected String getKeyword() {
        return keyword;
    }

    @Override
    protected void onRefresh() {
        // Passing "" still reruns the current keyword from page 1, because onSearch reads the
        // keyword field.
        onSearch("");
    }

    @Override
    protected void onLoadMore() {
        // Requests the page number left by the last load that returned entries.
        if (!keyword.equals("")) {
            showContent();
            DRPGetInventoryLogByConditionRequestBean requestBean = new DRPGetInventoryLogByConditionRequestBean();
            requestBean.setPage(page);
            requestBean.setProduct_name(keyword);
            InventoryManager.getInstance().getInventoryLogByCondition(requestBean, new InventorySearchCallback(this));
        } else {
            showEmpty();
            overScrollLayout.finishLoadMore(false);
        }
    }

    @Override
    protected void onKeywordChanged(String newText) {
        keyword = newText;
        adapter.setKeyword(newText);
    }

    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener(new InventoryItemClickListener(this));
    }

    // Entry point for the search callback
    static void deliverSearchResults(DRPSearchInventoryActivity activity, DRPInventoryLogByCondition logResult) {
        activity.onSearchResultLoaded(logResult);
    }

    void onSearchResultLoaded(DRPInventoryLogByCondition logResult) {
        // If the keyword was cleared before the result arrived, the result is dropped and the list
        // kept. The refresh indicator is closed either way.
        if (!keyword.equals("")) {
            logs.clear();
            if (logResult != null && logResult.getData() != null && logResult.getData().size() > 0) {
                page++;
                logs.addAll(logResult.getData());
            }
            adapter.notifyDataSetChanged();
            updateEmptyState(logResult);
        }
        overScrollLayout.finishRefresh();
    }

    private void updateEmptyState(DRPInventoryLogByCondition logResult) {
        if (logs.size() == 0) {
            showEmpty();
        } else {
            showContent();
            // The total count and the keyword are shown only for a non-null result and a non-empty
            // keyword.
            if (logResult != null && !TextUtils.isEmpty(keyword)) {
                showSearchResult(logResult.getTotal(), keyword, "库存");
            }
        }
    }

    // Entry point for the load-more callback
    static void deliverMoreResults(DRPSearchInventoryActivity activity, DRPInventoryLogByCondition logResult) {
        activity.appendSearchResults(logResult);
    }

    void appendSearchResults(DRPInventoryLogByCondition logResult) {
        if (!keyword.equals("")) {
            // A null or empty page passes true to finishLoadMore and leaves page unchanged, so the
            // next load-more asks for the same page again.
            if (logResult != null && logResult.getData() != null && logResult.getData().size() > 0) {
                showContent();
                page++;
                logs.addAll(logResult.getData());
                adapter.notifyDataSetChanged();
                overScrollLayout.finishLoadMore(false);
            } else {
                overScrollLayout.finishLoadMore(true);
            }
            updateEmptyState(logResult);
        } else {
            overScrollLayout.finishLoadMore(false);
        }
    }
}
