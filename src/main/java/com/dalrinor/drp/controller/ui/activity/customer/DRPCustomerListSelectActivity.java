/*
 * Reuses the customer list as a picker: rows run in selection mode, and a chosen customer goes to
 * a callback held in a static field. startForSelection stores the callback, and createItemDelegate
 * copies it into the row delegate during initView. The search action routes a pick made on the
 * search screen through selectBean. The static field is cleared after a pick and in
 * activityDidFinish, back, swipe back and onDestroy.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.drp.controller.adapter.items.CustomerPickAdapter;
import com.dalrinor.drp.model.bean.DRPCustomerListResponse;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import rx.functions.Action1;

public class DRPCustomerListSelectActivity extends DRPCustomerListActivity {

    private static Action1<DRPCustomerListResponse.DataBean> selectCallback;

    public static void startForSelection(Context activity, Action1<DRPCustomerListResponse.DataBean> callback) {
        activity.startActivity(new Intent(activity, DRPCustomerListSelectActivity.class));
        // Assigned after startActivity. The launch itself runs later on the main thread, so
        // initView reads this value through createItemDelegate.
        selectCallback = callback;
    }

    @Override
    protected void activityDidFinish() {
        super.activityDidFinish();
        selectCallback = null;
    }

    @Override
    protected ItemViewDelegate createItemDelegate() {

        ItemViewDelegate base = super.createItemDelegate();
        if (base instanceof CustomerPickAdapter){
            ((CustomerPickAdapter) base).selectMode = true;
            ((CustomerPickAdapter) base).callback = selectCallback;
        }
        return base;
    }

    @Override
    public void initView() {
        super.initView();
        // Hides the condition layout in picker mode.
        this.condition_layout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        selectCallback = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectCallback = null;
        CustomerDataManager.getInstance().unregister(this);
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        super.onSwipeBackLayoutExecuted();
        selectCallback = null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.crm_search)
        {
            // Opens search with the type switch shown and selectBean as its callback. The click is
            // consumed by returning true.
            DRPCustomerSearchActivity.start(this, true, this::selectBean);
        }else {
            return super.onMenuItemClick(item);
        }
        return true;
    }

    private void selectBean(DRPCustomerListResponse.DataBean dataBean)
    {
        // The callback is cleared right after its call, so it serves a single pick.
        selectCallback.call(dataBean);
        selectCallback = null;
        this.finish();
    }
}
