/*
 * Lists inventory records page by page and lets the user sort them and filter them by category and
 * warehouse. Any change to the sort or filters, and any edit event from the sales or purchase
 * managers, reloads from page 1. pageIndex holds the next page to fetch. showLogs replaces the
 * list after a first-page load, and appendLogs adds further pages and advances the index. An empty
 * list shows the empty view.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.content.Intent;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.drp.controller.adapter.DRPInventoryAdapter;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.model.bean.DRPInventoryLogByCondition;
import com.dalrinor.drp.model.bean.DRPSortBean;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;

import java.util.ArrayList;
import java.util.List;

public class DRPInventoryActivity extends EasyActionBarActivity implements DRPEditListener {

    private DRPInventoryPresenter presenter;
    /**
     * These three values are sent with every request. They start as "available desc", null, null
     * and are replaced through the filter menu callbacks.
     */
    private List<DRPSortBean> sortBeans;
    private List<Long> categoryIds;
    private List<Long> warehouseIds;
    private DRPInventoryAdapter adapter;
    private String keyword = "";
    ConditionView tabs;
    RecyclerView recyclerView;
    OverScrollLayout overScrollLayout;
    EmptyView emptyView;
    /**
     * This list is given to the adapter in initView. showLogs and appendLogs edit it in place
     * rather than replacing it.
     */
    List<DRPInventoryLogByCondition.DataBean> logs = new ArrayList<>();
    /**
     * This is the page number the next request will ask for, and it starts at 1.
     */
    int pageIndex = 1;

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    public int onCreateView() {
        return R.layout.activity_inventory;
    }

    final void refreshData () {
        // The request uses the current pageIndex, so it asks for whichever page is next.
        presenter.requestInventoryLogs(pageIndex, sortBeans, categoryIds, warehouseIds, new InventoryRefreshCallback(this));
    }

    final void reloadData () {
        // Resetting the index before requesting page 1 keeps the later page-2 value consistent for
        // showLogs and appendLogs.
        pageIndex = 1;
        presenter.requestInventoryLogs(1, sortBeans, categoryIds, warehouseIds, new InventoryLoadMoreCallback(this));
    }

    private void showEmptyView() {
        emptyView.showMessage("暂无库存记录", R.mipmap.search_no_record_gray);
    }

    @Override
    public void initData() {
        sortBeans = new ArrayList<>();
        // The default sort is by available quantity, descending, until the user picks another
        // order.
        sortBeans.add(new DRPSortBean("available", "desc"));
        presenter = new DRPInventoryPresenter(this);
        ProductManager.getInstance().fetchCategories(null);
        InventoryManager.getInstance().fetchInventoryIncreaseQuietly();
        InventoryManager.getInstance().fetchInventoryIncreaseDefault(o -> {});
        // Registering here makes sales or purchase edits call onEvent. These registrations are
        // undone in onDestroy.
        SalesDataManager.getInstance().register(this);
        PurchaseManager.getInstance().register(this);
    }

    @Override
    public void initListener() {
        overScrollLayout.setOnRefreshListener(new InventoryRefreshListener2(this));
        // The adapter is created in initView, so this line relies on initView having run first.
        adapter.setOnItemClickListener(new InventoryItemClickListener2(this));
    }

    @Override
    public void initView() {
        OverScrollHelper.setup(overScrollLayout);
        InventoryManager.getInstance().fetchInventoryIncreaseDefault(result -> {});
        setupToolbar(R.menu.menu_record, "库存", this::onMenuItemClick);
        // Each menu callback stores its new selection and calls reloadData, so a single change
        // triggers one page-1 request.
        presenter.setupMenu(this, tabs,
        sortBeans -> setSortBeans(sortBeans),
        categoryIds -> setCategoryIds(categoryIds),
        warehouseIds -> setWarehouseIds(warehouseIds));
        adapter = new DRPInventoryAdapter(this, logs);
        recyclerView.setLayoutManager((new LinearLayoutManager(this)));
        recyclerView.setAdapter(adapter);
        // The first load happens only after the adapter is attached, so the data has a list to
        // show in.
        reloadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SalesDataManager.getInstance().unregister(this);
        PurchaseManager.getInstance().unregister(this);
    }

    @Override
    public void onEvent() {
        reloadData();
    }

    private void setSortBeans(List<DRPSortBean> sortBeans) {
        this.sortBeans = sortBeans;
        reloadData();
    }

    private void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
        reloadData();
    }

    private void setWarehouseIds(List<Long> warehouseIds) {
        this.warehouseIds = warehouseIds;
        reloadData();
    }

    private void hideEmptyView() {
        emptyView.hide();
    }

    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.supplier_search) {
            startActivity(new Intent(DRPInventoryActivity.this, DRPSearchInventoryActivity.class));
        }
        // Returning false leaves the click open to other handlers after this one has acted on the
        // search item.
        return false;
    }

    void showLogs(DRPInventoryLogByCondition result) {
        logs.clear();
        List<DRPInventoryLogByCondition.DataBean> data = result.getData();
        // After page 1 is shown, the next page to fetch is 2, whatever the size of page 1.
        pageIndex = 2;
        logs.addAll(data);
        overScrollLayout.refreshComplete();
        // The empty view depends on the whole list. For example, an empty page 1 leaves zero logs
        // and shows the message.
        if (logs.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    private void setupToolbar(@MenuRes int menu, String title, @NonNull Toolbar.OnMenuItemClickListener onMenuItemClick) {
        // A menu resource of 0 means no menu is inflated, and only the listener and title are set.
        if (menu != 0) barInflateMenu(menu);
        barSetOnMenuItemClickListener(onMenuItemClick);
        setTitle(title);
    }

    void appendLogs(DRPInventoryLogByCondition result) {
        List<DRPInventoryLogByCondition.DataBean> data = result.getData();
        // The index advances only when a page brings rows. For example, with pageIndex 2, a page
        // of 20 rows moves it to 3, while an empty page leaves it at 2.
        if (data.size() > 0) pageIndex ++;
        logs.addAll(data);
        adapter.notifyDataSetChanged();
        if (data.size() > 0) {
            // False is passed when rows arrived and true when the page was empty, so the layout
            // learns whether more pages exist.
            overScrollLayout.loadMoreComplete(false);
        } else {
            overScrollLayout.loadMoreComplete(true);
        }
        if (logs.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }
}
