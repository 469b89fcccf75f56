/*
 * Lists suppliers page by page with sort and order-total filters, and can also act as a picker
 * that hands the chosen supplier to a caller. initData registers for supplier change events, reads
 * the action, starts a supplier sync and builds the SupplierFilterMenu loader. initView builds the
 * adapter and runs the first load, and initListener wires the menu, item clicks and refresh. So
 * the code needs initData before initView, and initView before initListener. Every reload goes
 * through loadSuppliers with the current orderCount, payableAmount and sortList; handleLoadResult
 * replaces supplierList and handleLoadMore appends to it. The static selectCallback is set by
 * start and cleared on finish, on back press and on swipe-back.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.drp.controller.adapter.DRPSupplierAdapter;
import com.dalrinor.drp.manager.dataManager.SupplierDataManager;
import com.dalrinor.drp.manager.notify.SupplierIncreaseListener;
import com.dalrinor.drp.manager.notify.SupplierInfoChangeListener;
import com.dalrinor.drp.model.bean.DRPSortBean;
import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class DRPSupplierActivity extends EasyActionBarActivity implements SupplierInfoChangeListener, SupplierIncreaseListener {
    EmptyView emptyView;
    OverScrollLayout overScrollLayout;
    ConditionView tabs;
    RecyclerView basseRV;
    View hean_menu;
    int actionType;
    private DRPSupplierAdapter adapter;
    /**
     * Next page for load-more. loadSuppliers resets it to 1, a first page with data sets it to 2,
     * and each non-empty later page adds one.
     */
    int pageIndex = 1;
    /**
     * Filter values set by handleOrderTotals and passed unchanged to every search; null means that
     * total was absent.
     */
    Integer payableAmount;
    Integer orderCount;

    SupplierFilterMenu loader;

    List<DRPSupplierSearchBean.DataBean> supplierList = new ArrayList<>();

    List<DRPSortBean> sortList;
    /**
     * Static so that start can set it before launch; three exit paths set it back to null.
     */
    static Action1<DRPSupplierSearchBean.DataBean> selectCallback;


    @Override
    protected void activityDidFinish() {
        super.activityDidFinish();
        selectCallback = null;
    }

    @Override
    public void initData() {
        SupplierDataManager.getInstance().register(this);
        actionType = getInt("action");
        // An action of -1 is treated as 1.
        if (actionType == -1) {
            actionType = 1;
        }
        // acknowledge ignores the sync result; the list itself is loaded separately by
        // loadSuppliers.
        SupplierDataManager.getInstance().syncSuppliers(DRPSupplierActivity::acknowledge, true);
        loader = new SupplierFilterMenu(this);
    }

    @Override
    public void initListener() {
        loader.setupMenu(tabs, this::applySortFilter, this::handleOrderTotals);
        adapter.setOnItemClickListener(new SupplierItemClickListener(this));
        overScrollLayout.setOnRefreshListener(new SupplierRefreshListener(this));
    }

    @Override
    public void initView() {
// When a selection callback is pending, the header menu is hidden.
if(selectCallback!=null){
    hean_menu.setVisibility(View.GONE);
}
        OverScrollHelper.setup(overScrollLayout);
        setupActionBar(R.menu.menu_drpsupplier, "供应商", this::onMenuItemSelected);
        // The add item is visible only when the permission check for id 7158 returns
        // sPermissionAllow.
        getMenu().findItem(R.id.supplier_add).setVisible(PermissionDataManager.getInstance().hasOperationPermissionForId(7158L) == PermissionDataManager.sPermissionAllow);

        adapter = new DRPSupplierAdapter(this, supplierList);
        basseRV.setLayoutManager(new LinearLayoutManager(this));
        basseRV.setAdapter(adapter);
        emptyView.setRetryListener(this, "getData");
        // This loading state is cleared by handleLoadResult, or by SupplierSearchCallback's
        // message path.
        showLoading();

        loadSuppliers();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        selectCallback = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SupplierDataManager.getInstance().unregister(this);
    }

    @Override
    public void onSupplierIncreaseSuccess() {
        loadSuppliers();
    }

    @Override
    public void onSupplierInfoChange(Long supplierId) {
        loadSuppliers();
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        super.onSwipeBackLayoutExecuted();
        selectCallback = null;
    }

    // Lets the load-more callback reach the private handler.
    static void deliverLoadMore(DRPSupplierActivity activity, DRPSupplierSearchBean bean) {
        activity.handleLoadMore(bean);
    }

    final void loadSuppliers() {
        pageIndex = 1;
        // Always asks for page 1 with the current filters; SupplierSearchCallback sends the reply
        // to handleLoadResult or handles it as a message.
        loader.searchSuppliers(1, orderCount, payableAmount, sortList,
                new SupplierSearchCallback(this));
    }

    final void handleLoadResult(DRPSupplierSearchBean s) {
        supplierList.clear();
        // A non-null data list is accepted even when empty, and pageIndex becomes 2; only a null
        // reply or null data shows the no-more toast.
        if (s != null && s.getData() != null) {
            supplierList.addAll(s.getData());
            pageIndex = 2;
        } else {
            DrpUtils.showToast(DRPSupplierActivity.this, "暂无更多供应商");
        }
        // Zero rows shows the no-record message with its icon; one or more rows hides the empty
        // view.
        if (supplierList.size() > 0) {
            emptyView.hide();
        } else {
            emptyView.showMessage("暂无供应商记录", R.mipmap.search_no_record_gray);
        }
        adapter.notifyDataSetChanged();
        overScrollLayout.finishRefresh();
        dismissLoading();
    }

    public static void start(Context context, int action, Action1<DRPSupplierSearchBean.DataBean> callback) {
        DRPSupplierActivity.selectCallback = callback;

        Intent intent = new Intent(context, DRPSupplierActivity.class);
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    private boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.supplier_add:
                startActivity(new Intent(this, DRPSupplierCreateActivity.class));
                break;
            case R.id.supplier_search:
                // The search screen gets a callback that passes the pick to selectCallback and
                // then closes this list, so a choice made there reaches this screen's caller.
                DRPSearchSupplierActivity.start(this, actionType, s -> {
                    selectCallback.call(s);
                    finish();
                });
                break;
            default:
                break;
        }
        // Returning false reports every item as not handled to the toolbar listener.
        return false;
    }

    private void setupActionBar(@MenuRes int menuRes, String title, @NonNull Toolbar.OnMenuItemClickListener listener) {
        // A menu id of 0 skips inflating the menu; the listener and title are set either way.
        if (menuRes != 0)
            barInflateMenu(menuRes);
        barSetOnMenuItemClickListener(listener);
        setTitle(title);
    }

    private void handleOrderTotals(Map<String, Object> s) {
        if (s.get("total_order_count") != null) {
            // Each total must arrive as a boxed Long, or the cast throws ClassCastException. The
            // value sent is the total plus one, narrowed to int: a total of 5 is sent as 6.
            long count = (long) s.get("total_order_count");
            orderCount = (int) (count + 1);
        } else {
            orderCount = null;
        }
        if (s.get("total_payable_amount") != null) {
            long amount = (long) s.get("total_payable_amount");
            payableAmount = (int) (amount + 1);
        } else {
            payableAmount = null;
        }
        // Any change to the totals reloads the list from page 1.
        loadSuppliers();
    }

    private void applySortFilter(List<DRPSortBean> s) {
        sortList = s;
        loadSuppliers();
    }

    private void handleLoadMore(DRPSupplierSearchBean s) {
        // Only a non-empty page is appended and moves pageIndex forward; a null or empty page
        // passes true to finishLoading instead.
        if (s != null && s.getData() != null && s.getData().size() > 0) {
            supplierList.addAll(s.getData());
            adapter.notifyDataSetChanged();
            pageIndex++;
            overScrollLayout.finishLoading(false);
        } else {
            overScrollLayout.finishLoading(true);
        }
    }

    /**
     * Receiver for the sync result that does nothing with it.
     */
    static void acknowledge(Boolean ignored) {

    }

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    public int onCreateView() {
        return R.layout.activity_drpsupplier;
    }
}
