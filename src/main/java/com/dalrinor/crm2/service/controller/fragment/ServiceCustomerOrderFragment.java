/*
 * Order tab of a service customer, built on CustomerOrderFragment. It registers with
 * ServiceOrderDataManager and opens either the generic or the service order detail depending on
 * listStyle. It creates orders through ServiceOrderCreateActivity when operation id 7101 is
 * allowed, and shows orders only for order-visibility values 0 or 3. Both increment notifications
 * reload the list through loadServiceOrders.
 */
package com.dalrinor.crm2.service.controller.fragment;

import android.os.Bundle;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.ui.activity.OrderCreateActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.OrderDetailActivity;
import com.dalrinor.crm2.sale.controller.ui.fragment.BaseCustomerDetailFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerOrderFragment;
import com.dalrinor.crm2.sale.model.vo.OrderModel;
import com.dalrinor.crm2.service.controller.activity.ServiceOrderCreateActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceOrderDetailActivity;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;
import com.dalrinor.general.model.UserConfigDataManager;
import com.dalrinor.permission.data.PermissionDataManager;

/**
 * 客户服务单列表fragment
 */
public class ServiceCustomerOrderFragment extends CustomerOrderFragment {
    public static ServiceCustomerOrderFragment newInstance(long id) {
        // The one-argument form defaults the customer type to Normal.
        return newInstance(CRMDetailFragment.CustomerType.Normal, id);
    }

    /**
     * Stores the customer type and id in the arguments under BaseCustomerDetailFragment's keys.
     */
    public static ServiceCustomerOrderFragment newInstance(CRMDetailFragment.CustomerType type, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BaseCustomerDetailFragment.CUSTOMER_TYPE_KEY, type);
        bundle.putLong(BaseCustomerDetailFragment.CUSTOMER_ID_KEY, id);
        ServiceCustomerOrderFragment fragment = new ServiceCustomerOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void register() {
        ServiceOrderDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister2() {
        ServiceOrderDataManager.getInstance().unregister(this);
    }

    @Override
    protected CustomerDetailBaseType.OnItemHoldViewClickListener getItemClickListener() {
        // Items must be OrderModel instances, or the cast throws. Both detail screens receive the
        // order id with ownerId and cooperatorIds. Style 1 passes false where style 2 passes
        // isFirstLoad, and any other style opens nothing.
        return (item, position) -> {
            OrderModel model = (OrderModel) item;
            if (model != null) {
                if (listStyle == 1)
                    OrderDetailActivity.startWithDetails(getContext(), model.id, ownerId, cooperatorIds, false, false);
                if (listStyle == 2)
                    ServiceOrderDetailActivity.startWithDetails(getContext(), model.id, ownerId, cooperatorIds, isFirstLoad, false);
            }
        };
    }

    @Override
    protected boolean hasCreatePermission() {
        // Creation is allowed only when the manager returns exactly sPermissionAllow for operation
        // id 7101.
        int auth = PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7101L));
        return auth == PermissionDataManager.sPermissionAllow.intValue();
    }

    @Override
    protected void openCreateOrder() {
        // Opens the service order create screen in normal create mode for this customerId.
        ServiceOrderCreateActivity.startCreate(context, OrderCreateActivity.CreateType.NORMAL_CREATE, customerId);
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    protected void reloadOrders() {
        super.reloadOrders();
    }

    @Override
    protected boolean isOrderVisible() {
        int visible = UserConfigDataManager.getInstance().getOrderVisible();
        // Returns true only for order-visibility values 0 or 3.
        return visible == 0 || visible == 3;
    }


    @Override
    protected int getLayoutType() {
        return 2;
    }

    @Override
    public void onOrderIncrementComplete() {
        // Both increment callbacks, this one and onOrderIncrementToCustomer below, reload through
        // loadServiceOrders.
        loadServiceOrders();
    }

    @Override
    public void onOrderIncrementToCustomer() {
        loadServiceOrders();
    }
}
