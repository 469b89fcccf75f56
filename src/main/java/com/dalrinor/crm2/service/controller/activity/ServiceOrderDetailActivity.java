/*
 * The service module's order detail screen on top of OrderDetailActivity. initData loads the order
 * through ServiceOrderDataManager, honouring the fetchFromHttp flag. initFragment builds the info,
 * receive, invoice and refund fragments. Permission hooks compare fixed operation ids against
 * PermissionDataManager.sPermissionAllow. Approval cancel, invalidation and deletion show loading
 * and then call the manager with a service callback. start always asks for an HTTP fetch, while
 * startWithDetails lets the caller pass owner, cooperators, permission and fetch flags.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.crm2.sale.controller.ui.activity.OrderDetailActivity;
import com.dalrinor.crm2.service.controller.fragment.ServiceOrderDetailInvoiceListFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceOrderDetailReceiveListFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceOrderDetailRefundListFragment;
import com.dalrinor.crm2.service.controller.fragment.ServiceOrderInfoDetailFragment;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.crm2.service.model.manager.ServiceOrderDataManager;
import com.dalrinor.permission.data.PermissionDataManager;

public class ServiceOrderDetailActivity extends OrderDetailActivity {
    @Override
    protected void initData() {
        // The orderId and fetchFromHttp fields are inherited, and the result goes to
        // ServiceOrderLoadCallback.
        ServiceOrderDataManager.getInstance().getOrder(orderId, fetchFromHttp, new ServiceOrderLoadCallback(this));
    }

    @Override
    protected void initFragment() {
        // Hides the fourth title layout before the fragments are built.
        layoutTitle4.setVisibility(View.GONE);

        // Only the info fragment receives the order id as an argument. The three list fragments
        // are created bare and appended after it in receive, invoice, refund order.
        infoDetailFragment = new ServiceOrderInfoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("order_id", orderId);
        infoDetailFragment.setArguments(bundle);
        fragments.add(infoDetailFragment);

        receiveListFragment = new ServiceOrderDetailReceiveListFragment();
        invoiceListFragment = new ServiceOrderDetailInvoiceListFragment();
        refundListFragment = new ServiceOrderDetailRefundListFragment();
        fragments.add(receiveListFragment);
        fragments.add(invoiceListFragment);
        fragments.add(refundListFragment);
    }

    @Override
    protected boolean hasInvoicePermission() {
        // Each has* method checks one fixed operation id and is true only for sPermissionAllow.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7103L) == PermissionDataManager.sPermissionAllow;
    }

    @Override
    protected boolean hasDeletePermission() {
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7216L) == PermissionDataManager.sPermissionAllow;
    }

    @Override
    protected boolean hasResubmitPermission() {
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7106L) == PermissionDataManager.sPermissionAllow;
    }

    @Override
    protected boolean hasReceivePermission() {
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7102L) == PermissionDataManager.sPermissionAllow;
    }

    @Override
    protected boolean hasRefundPermission() {
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7104L) == PermissionDataManager.sPermissionAllow;
    }

    @Override
    protected void openReturnDetail() {
        // Reads the customer id from dbOrder and the approval status from orderModel, so both must
        // already be loaded.
        ServiceOrderReturnDetailActivity.start(this, orderId, dbOrder.getCustomer_id(), orderModel.approve_status, orderType);
    }

    @Override
    protected void openReturnCreate() {
        ServiceOrderReturnCreateActivity.start(this, orderId, orderInfo);
    }

    @Override
    protected void openRelationCreate(int type) {
        ServiceOrderRelationCreateActivity.start(this, orderId, orderInfo, type);
    }

    @Override
    protected void register() {
        ServiceOrderDataManager.getInstance().register(this);
    }

    @Override
    protected void cancelApproval() {
        showLoading();
        // Passes 3 with the order id, the same value invalidOrder uses. The invoice screen passes
        // 6 for invoices.
        ServiceOrderDataManager.getInstance().approveCanCel(orderId, 3, orderModel.customer_id, new ServiceOrderRevokeApprovalCallback(this));
    }

    @Override
    protected void openEdit() {
        ServiceOrderEditActivity.start(this, orderId);
    }

    @Override
    protected void unregisterDataManager() {
        ServiceOrderDataManager.getInstance().unregister(this);
    }

    @Override
    protected void invalidOrder(String reason) {
        showLoading();
        // The customer id comes from orderModel, so the order must be loaded before invalidation.
        ServiceOrderDataManager.getInstance().orderInvalid(orderId, 3, orderModel.customer_id, reason, new ServiceOrderAbandonCallback(this));
    }

    @Override
    protected int getDefaultSourceType() {
        return 2;
    }

    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, ServiceOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        // Always requests an HTTP fetch, unlike startWithDetails where the caller decides.
        intent.putExtra("isFetchFromHttp", true);
        context.startActivity(intent);
    }

    public static void startWithDetails(Context context, long orderId, long ownerId, String cooperators, boolean permission, boolean isFetchFromHttp) {
        Intent intent = new Intent(context, ServiceOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("owner_id", ownerId);
        intent.putExtra("cooperators", cooperators);
        intent.putExtra("permission", permission);
        intent.putExtra("isFetchFromHttp", isFetchFromHttp);
        context.startActivity(intent);
    }

    @Override
    protected void verifyCustomer2(long customerId) {
        // Checks the customer through ServiceCustomerDataManager, and EffectiveCustomerCallback
        // receives the result.
        ServiceCustomerDataManager.getInstance().verifyCustomer(customerId, new EffectiveCustomerCallback(this));
    }

    @Override
    protected void deleteOrder(String reason) {
        showLoading();
        // Argument order here is customer id first, then order id, which is the reverse of
        // orderInvalid's order id then customer id.
        ServiceOrderDataManager.getInstance().orderDelete(orderModel.customer_id, orderId, reason, new ServiceOrderDeleteCallback(this));
    }
}
