/*
 * Searches suppliers by keyword, one page at a time, and lists the matches inside the shared
 * search screen it extends. The base screen reports each keyword edit through onKeywordChanged. A
 * search or a pull to refresh runs onRefresh, which asks the data manager for page 1, and
 * scrolling runs onLoadMore for the current page. handleFirstPageResult replaces the rows in
 * dataList and handleNextPageResult appends to them. dataList is the list the adapter was built
 * on, so the adapter shows whatever those handlers leave in it. start sets the static
 * pendingCallback and onExit clears it.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.dalrinor.drp.controller.adapter.DRPSearchSupplierAdapter;
import com.dalrinor.drp.controller.ui.activity.DRPSearchActivity;
import com.dalrinor.drp.manager.dataManager.SupplierDataManager;
import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DRPSearchSupplierActivity extends DRPSearchActivity {
    /**
     * Static so that start can set it before the activity exists; it stays set after the instance
     * is gone until onExit clears it.
     */
    static Action1<DRPSupplierSearchBean.DataBean> pendingCallback;
    private DRPSearchSupplierAdapter adapter;
    /**
     * Next page to request. onRefresh sets it to 1, a non-empty first page sets it to 2, and each
     * non-empty later page adds one.
     */
    private int page;
    List<DRPSupplierSearchBean.DataBean> dataList = new ArrayList<>();

    private String keyword = "";
    int actionType;

    /**
     * Redraws the adapter from dataList, then shows the content view if any rows remain and the
     * empty view if none do.
     */
    private void refreshEmptyState() {
        adapter.notifyDataSetChanged();
        if (dataList.size() > 0) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    protected void onLoadMore() {
        SupplierDataManager.getInstance().searchSuppliersByKeyword(page, keyword, new SearchSupplierSuccessCallback(this));
    }

    @Override
    protected void onExit() {
        pendingCallback = null;
    }

    @Override
    protected void initData() {
        super.initData();
        // Set to -1 when the caller passed no action extra.
        actionType = getIntent().getIntExtra("action", -1);
    }

    @Override
    protected void initView() {
        // The adapter holds dataList itself, so the rows it shows after notifyDataSetChanged are
        // whatever the clear and addAll calls left in that list.
        adapter = new DRPSearchSupplierAdapter(DRPSearchSupplierActivity.this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(DRPSearchSupplierActivity.this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected String getKeyword() {
        return keyword;
    }

    @Override
    protected void onRefresh() {
        // A new search always starts from the first page; later pages come from the page value
        // that the result handlers set.
        page = 1;
        SupplierDataManager.getInstance().searchSuppliersByKeyword(page, keyword, new SearchSupplierFailCallback(this));
    }

    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener(new SearchSupplierItemClickListener(this));
    }

    // Lets the page callbacks reach the private result handlers.
    static void deliverNextPage(DRPSearchSupplierActivity activity, DRPSupplierSearchBean bean) {
        activity.handleNextPageResult(bean);
    }

    static void deliverFirstPage(DRPSearchSupplierActivity activity, DRPSupplierSearchBean bean) {
        activity.handleFirstPageResult(bean);
    }

    void handleFirstPageResult(DRPSupplierSearchBean supplierSearchBean) {
        // With an empty keyword the reply is dropped and the current rows stay, but the refresh
        // indicator below is still finished.
        if (!keyword.equals("")) {
            dataList.clear();
            if (supplierSearchBean != null && supplierSearchBean.getData() != null && supplierSearchBean.getData().size() > 0) {
                // Page 1 now holds rows, so the next load-more asks for page 2; a null or empty
                // reply leaves page at 1.
                page = 2;
                dataList.addAll(supplierSearchBean.getData());
            }
            if (supplierSearchBean != null && !TextUtils.isEmpty(keyword)) {
                showSearchResult(supplierSearchBean.getTotal(), keyword, "供应商");
            }
            refreshEmptyState();
        }
        overScrollLayout.finishRefresh();
    }

    public static void start(Context context, int action, Action1<DRPSupplierSearchBean.DataBean> callback) {
        // The callback is kept in the static field rather than being put in the Intent.
        pendingCallback = callback;
        Intent intent = new Intent(context, DRPSearchSupplierActivity.class);
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    @Override
    protected void onSearch(String s) {
        onRefresh();
    }

    void handleNextPageResult(DRPSupplierSearchBean s) {
        if (!keyword.equals("")) {
            if (s != null && s.getData() != null && s.getData().size() > 0) {
                // Only a non-empty page moves the counter forward and is added to the list.
                page++;
                dataList.addAll(s.getData());
                if (!TextUtils.isEmpty(keyword)) {
                    showSearchResult(s.getTotal(), keyword, "供应商");
                }
                overScrollLayout.finishLoading(false);
            } else {
                // A null or empty page passes true to finishLoading.
                overScrollLayout.finishLoading(true);
            }
            refreshEmptyState();
        } else {
            // With an empty keyword nothing is added, but loading is still finished.
            overScrollLayout.finishLoading(false);
        }
    }

    @Override
    protected void onKeywordChanged(String s) {
        keyword = s;
        adapter.setKeyword(s);
    }

    @Override
    protected String getModuleName() {
        return "供应商";
    }

    @Override
    protected String getSearchHint() {
        return "请输入关键词搜索供应商";
    }
}
