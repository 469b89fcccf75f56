/*
 * Shows one customer's orders: sales orders from OrderManager when listStyle is 1 and service
 * orders from ServiceOrderDataManager otherwise, read from the local database and converted in
 * showOrders. initListeners requests increments from both managers and reloads the visible style,
 * while the increment callbacks reload sales orders only. readArguments decides from customer type
 * and permission whether the add-order row is offered. onDataChanged records the owner and
 * cooperators passed to the detail screens and may move that row to the top.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.type.CustomerDetailHeadType;
import com.dalrinor.crm2.sale.controller.type.CustomerOrderItemType;
import com.dalrinor.crm2.sale.controller.ui.activity.OrderCreateActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.OrderDetailActivity;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerDetailOrderIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.OrderIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.model.vo.CRMEmptyTypeModel;
import com.dalrinor.crm2.sale.model.vo.OrderModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.service.controller.activity.ServiceOrderDetailActivity;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;
import com.dalrinor.general.model.UserConfigDataManager;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.ArrayList;
import java.util.List;

public class CustomerOrderFragment extends BaseCustomerDetailFragment implements OrderIncrementListener, CustomerDetailOrderIncrementListener {
    protected CRMEmptyTypeModel emptyModel;
    /**
     * Placed in items as a plain string row; onDataChanged finds it again by string equality.
     */
    protected String addOrderText = "添加订单";
    protected List<OrderModel> orderList = new ArrayList<>();
    /**
     * ownerId and cooperatorIds stay 0 and null until onDataChanged receives a DBCustomer.
     */
    protected long ownerId;
    protected String cooperatorIds;


    public static CustomerOrderFragment newInstance(long customerId) {
        return newInstance(CRMDetailFragment.CustomerType.Normal, customerId);
    }

    @Override
    protected int getLayoutType() {
        return 1;
    }

    @Override
    protected CustomerDetailBaseType.OnItemHoldViewClickListener getItemClickListener() {
        // Style 1 opens the sales order detail, passing isFirstLoad, and style 2 opens the service
        // order detail with that flag false; a null item or any other style opens nothing.
        return (item, position) -> {
            OrderModel bean = (OrderModel) item;
            if (bean != null) {
                if(listStyle == 1){
                    OrderDetailActivity.startWithDetails(getContext(), bean.id, ownerId, cooperatorIds, isFirstLoad, false);
                }

                if(listStyle == 2){
                    ServiceOrderDetailActivity.startWithDetails(getContext(), bean.id, ownerId, cooperatorIds, false, false);
                }
            }
        };
    }

    @Override
    protected void onPreLoad() {
        loadOrdersFromDb();
    }

    @Override
    protected void onPostLoad() {
        loadServiceOrders();
    }

    /**
     * Appends the add-order row at the end of items; onDataChanged may later move it to index 0.
     */
    protected void setupTabs() {
        items.add(addOrderText);
        adapter.notifyDataSetChanged();
    }

    /**
     * Both requests go out without callbacks, and only OrderManager has this fragment registered.
     */
    protected void requestOrderIncrement() {
        OrderManager.getInstance().getOrderIncrement(customerId);
        ServiceOrderDataManager.getInstance().getOrderIncrement(customerId);// 服务单
    }

    protected void loadOrdersFromDb() {
        OrderManager.getInstance().loadAllDBProduct(customerId, new CustomerOrderFinishListener(this));
    }

    protected void loadServiceOrders(){
        ServiceOrderDataManager.getInstance().loadAllDBProduct(customerId, new CustomerOrderListener(this));
    }

    protected boolean hasCreatePermission() {
        // Creation is allowed only when the result for permission 7045 equals the allow constant
        // exactly.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7045L) == PermissionDataManager.sPermissionAllow.intValue();
    }

    protected void reloadOrders(){
        if(listStyle == 1){
            loadOrdersFromDb();
        }else{
            loadServiceOrders();
        }
    }

    protected void openCreateOrder() {
        OrderCreateActivity.startCreate(context, OrderCreateActivity.CreateType.NORMAL_CREATE, customerId);
    }

    protected boolean isOrderVisible() {
        int order = UserConfigDataManager.getInstance().getOrderVisible();
        // Values 0 and 2 mean visible; for example 1 gives false, which isFilterEnabled passes on.
        return order == 0 || order == 2;
    }


    @Override
    protected void initViews(View view) {
        if (enableLoading)
            setupTabs();

        rv_main_list.setAdapter(adapter);
    }

    /**
     * Normal customers get the add row only with create permission, Sea, Recycle and White never,
     * and unlisted types always; isFirstLoad is false only for those three. A null type leaves
     * both flags as they were.
     */
    @Override
    protected void readArguments() {
        customerType = (CRMDetailFragment.CustomerType) getArguments().getSerializable(CUSTOMER_TYPE_KEY);
        customerId = getArguments().getLong(CUSTOMER_ID_KEY);

        if (customerType != null) {
            switch (customerType) {
                case Normal:
                    if (hasCreatePermission()) {
                        enableLoading = true;
                    } else {
                        enableLoading = false;
                    }
                    isFirstLoad = true;
                    break;
                case Sea:
                case Recycle:
                case White:
                    enableLoading = false;
                    isFirstLoad = false;
                    break;
                default:
                    enableLoading = true;
                    isFirstLoad = true;
                    break;
            }
        }
    }

    @Override
    protected void initListeners() {
        // The reload reads the database right away, without waiting for the increment requests.
        requestOrderIncrement();
        reloadOrders();
    }

    /**
     * Both increment callbacks reload sales orders regardless of listStyle.
     */
    @Override
    public void onOrderIncrementComplete() {
        loadOrdersFromDb();
    }

    @Override
    public void onOrderIncrementToCustomer() {
        loadOrdersFromDb();
    }

    @Override
    protected void register() {
        OrderManager.getInstance().register(this);
    }

    @Override
    protected boolean isFilterEnabled() {
        return isOrderVisible();
    }

    @Override
    public void refreshData() {
        initListeners();
    }

    @Override
    protected void unregister2() {
        OrderManager.getInstance().unregister(this);
    }

    @Override
    protected CustomerDetailBaseType createBodyType() {
        return new CustomerOrderItemType(getLayoutType());
    }

    @Override
    protected CustomerDetailHeadType.OnClickHeaderListener getHeaderClickListener() {
        return (v) -> {
                    // Opening the create screen is skipped while the fragment has no activity.
                    if (getActivity() != null) {
                        openCreateOrder();
                    }
                };
    }

    public static CustomerOrderFragment newInstance(CRMDetailFragment.CustomerType customerType, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BaseCustomerDetailFragment.CUSTOMER_TYPE_KEY, customerType);
        bundle.putLong(CUSTOMER_ID_KEY, id);

        CustomerOrderFragment fragment = new CustomerOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Acts only when enableLoading is set and a CrmSaleUtils check passes for the owner id or
     * cooperator ids. Removing before inserting at 0 keeps a single add row: [order, add] becomes
     * [add, order], and a row already at the top stays there.
     */
    @Override
    public void onDataChanged(Object data) {
        if (data instanceof DBCustomer) {
            DBCustomer customer = (DBCustomer) data;
            ownerId = customer.getOwner_uid();
            cooperatorIds = customer.getCooperator_ids();
            if (enableLoading && (CrmSaleUtils.isSelfOrLeader(ownerId) || CrmSaleUtils.isSelfOrLeaderById(cooperatorIds))) {
                items.remove(addOrderText);
                items.add(0, addOrderText);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Ends the refresh, takes out the previous order rows and placeholder, then appends either the
     * placeholder for a null or empty result or the converted models. orderList is emptied only
     * after its rows leave items.
     */
    protected void showOrders(List<DBOrder> models) {
        finishRefresh();

        items.removeAll(orderList);
        items.remove(emptyModel);

        orderList.clear();
        if (ListUtils.isEmpty(models)) {
            if (emptyModel == null) {
                emptyModel = new CRMEmptyTypeModel(R.drawable.search_no_record_gray, "暂无订单记录");
            }

            items.add(emptyModel);
        } else {
            orderList.addAll(ModelConverter.toOrderModels(models));

            items.addAll(orderList);
        }

        adapter.notifyDataSetChanged();
    }
}
