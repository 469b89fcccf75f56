/*
 * Paged single-choice order picker. Orders load newest first through OrderManager on bind, refresh
 * and load-more, and OrderListCallback handles each response. Tapping an order replaces the
 * selection with it, an id passed as PRE_SELECT_ID is highlighted, and the confirm button uses
 * OrderSelectConfirmClickListener. The OrderSelectListener is static, set through
 * setSelectListener and shared by every instance.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.controller.type.OrderSingleSelectItemType;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.model.request.order.OrderListGetRequest;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.view.PullLayoutView;

import java.util.ArrayList;
import java.util.List;

public class OrderSelectActivity extends CRMListActivity implements BaseItemViewType.OnItemViewClickListener<OrderSingleBean> {

    protected OrderSingleSelectItemType adapter5;
    protected long preSelectId;
    public List<OrderSingleBean> orders = new ArrayList<>();
    protected List<OrderSingleBean> selectedOrders = new ArrayList<>();
    /**
     * Static, so it outlives any one screen and the last call to setSelectListener wins.
     */
    protected static OrderSelectListener selectListener;


    public static void setSelectListener(OrderSelectListener selectListener) {
        OrderSelectActivity.selectListener = selectListener;
    }


    @NonNull
    private View.OnClickListener createRightClickListener() {
        return new OrderSelectConfirmClickListener(this);
    }




    /**
     * Adds every item whose id equals preSelectId; with the default -1 only items with id -1
     * match. Calling it twice with the same items adds duplicates.
     */
    public void addPreSelected(List<OrderSingleBean> items) {
        for (int i = 0; i < items.size(); i++) {
            if (preSelectId == items.get(i).getId()) {
                selectedOrders.add(items.get(i));
            }
        }
    }

    @Override
    protected void bindListAdapters() {
        loadOrders(false);
    }


    @Override
    protected void bindContentView() {
        setTitle("选择订单");
        addRightItemText("确定", createRightClickListener());
        adapter5 = new OrderSingleSelectItemType(true,adapter);
        adapter5.setOnItemClickListener(this);
        // -1 means no id came with the intent.
        if (preSelectId != -1) {
            adapter5.setSelectedId(preSelectId);
        }
        addItemDelegate(adapter5);
    }


    @Override
    protected void initIntent() {
        super.initIntent();
        this.preSelectId = this.getIntent().getLongExtra("PRE_SELECT_ID", -1);
    }

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override
    protected int getConditionLayoutRes() {
        return 0;
    }

    @Override
    protected int getFooterLayoutRes() {
        return 0;
    }


    @Override
    public void onLoadMore(PullLayoutView view) {
        super.onLoadMore(view);
        loadOrders(true);
    }

    @Override
    public void onRefresh(PullLayoutView view) {
        super.onRefresh(view);
        loadOrders(false);
    }

    @Override
    public void OnItemViewClick(OrderSingleBean bean, int index) {
        selectedOrders.clear();
        selectedOrders.add(bean);
    }


    protected void loadOrders(boolean isLoadMore) {
        OrderListGetRequest request = new OrderListGetRequest();
        // Every request asks for group 1, sorted by insert time, newest first.
        request.group_id = 1L;
        request.sort = new ArrayList<>();
        request.sort.add(new ConditionSoreModel("insert_time", "desc"));

        // Load-more on an empty list starts over at page 1; otherwise the page goes up by one, for
        // example 3 becomes 4.
        if (isLoadMore && items.size() != 0) {
            pageInfo.page++;
        } else {
            // 刷新是首页
            pageInfo = new PageInfoModel(20, 1, 0L);
        }
        request.page_info = pageInfo;
        showLoading();
        OrderManager.getInstance().getOrderListFromHttp(request, new OrderListCallback(this,isLoadMore));


    }

    public interface OrderSelectListener {
        void onSelect(List<OrderSingleBean> selectedOrders);
    }
}
