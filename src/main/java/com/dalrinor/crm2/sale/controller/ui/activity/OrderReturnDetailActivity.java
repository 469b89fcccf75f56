/*
 * Detail screen for an order return. onCreate reads the order id, customer id and status from the
 * intent, points the fragment at the order and asks OrderManager for the return list, handled by
 * OrderReturnDetailCallback. The cancel listener either withdraws the return's approval after a
 * confirm dialog (status 5) or asks for a reason and voids it (status 6); other statuses do
 * nothing. Both actions show loading first and send the fragment's returnId with the customer id.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderReturnDetailFragment;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.TextAlterDialog;

public class OrderReturnDetailActivity extends FormTypeActivity {
    public static String canInvalidKey = "CAN_INVALID";
    protected OrderReturnDetailFragment fragment;
    protected long orderId;
    protected long customerId;
    public int canInvalid;
    public int orderStatus;

    private void initIntent() {
        // Every missing extra defaults to 0.
        orderStatus = getIntent().getIntExtra("order_status", 0);
        orderId = getIntent().getLongExtra("order_id", 0);
        customerId = getIntent().getLongExtra("customer_id", 0);
        canInvalid = getIntent().getIntExtra(canInvalidKey, 0);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new OrderReturnDetailFragment();
    }


    public View.OnClickListener getCancelClickListener() {
        return v -> {
            if (orderStatus == 5) {/* 撤回 */
                final NormalDialog dialog = CommonUtils.showConfirmDialog(OrderReturnDetailActivity.this, "确定撤回退单？");
                dialog.isTitleShow(false);
                dialog.btnText(new String[]{"取消", "确定"});
                // 17 = Gravity.CENTER
                dialog.contentGravity(17);
                // The first button only closes the dialog; the second closes it and withdraws,
                // which is skipped when the fragment is null.
                dialog.setOnBtnClickL(new OnBtnClickL[]{() -> dialog.dismiss(), () -> {
                    dialog.dismiss();
                    if (fragment != null) {
                        cancelApproval(fragment.returnId);
                    }
                }});
            }
            if(orderStatus == 6){
                showInvalidDialog();
            }
        };
    }

    protected void showInvalidDialog() {
        TextAlterDialog textAlterDialog = new TextAlterDialog(this);
        textAlterDialog.setTitle("作废原因(必填)");
        textAlterDialog.setMode(1);
        // The dialog's result goes to ReturnRejectDialogCallback, which is given both this
        // activity and the dialog.
        textAlterDialog.setCallBack(new ReturnRejectDialogCallback(this , textAlterDialog));
        textAlterDialog.setMode(0);
        textAlterDialog.show();
    }




    protected void initFragment() {
        fragment = (OrderReturnDetailFragment) getFormFragment();
        // Runs after initIntent so the fragment gets the order id from the intent rather than 0.
        fragment.orderId = orderId;
    }

    protected void initTitle() {
        setTitle("退单详情");
        // The return data request starts here, as part of onCreate.
        OrderManager.getInstance().getOrderReturnList(orderId, new OrderReturnDetailCallback(this));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initFragment();
        initTitle();
    }


    public static void start(Context context, long orderId, long customerId, int status, int canInvalid) {
        Intent intent = new Intent(context, OrderReturnDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("order_status", status);
        intent.putExtra(canInvalidKey, canInvalid);
        context.startActivity(intent);
    }


    protected void cancelApproval(long id) {
        showLoading();
        OrderManager.getInstance().approveCanCel(id, 8, customerId, new OrderReturnRevokeCallback(this));
    }

    /**
     * Reads returnId from the fragment, so initFragment must have run; the reason is passed on as
     * given.
     */
    protected void invalidOrder(String invalidReason) {
        showLoading();
        OrderManager.getInstance().orderInvalid(fragment.returnId, 8, customerId, invalidReason, new OrderVoidCallback2(this));
    }
}
