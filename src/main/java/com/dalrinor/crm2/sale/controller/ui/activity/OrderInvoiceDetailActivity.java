/*
 * Shows one order invoice in a form and offers a single title action that depends on its approval
 * status and the user's rights. onCreate registers with the form data manager and OrderManager,
 * sets up the fragment, and reads the invoice, owner flag and void permission from the intent. It
 * then loads the invoice by id and requests the fields of form 6. The status copied by initData
 * drives both initTitle, which picks the action text, and onClick, which runs that action: edit,
 * void with a reason, delete, or a menu. An invoice change notice reloads the invoice.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderInvoiceDetailFragment;
import com.dalrinor.crm2.sale.interfaces.notify.OrderInvoiceChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderInvoiceDetailActivity extends FormTypeActivity implements View.OnClickListener, FormFieldIncrementListener, OrderInvoiceChangeListener {

    /**
     * Intent keys read by initIntent; start fills all three.
     */
    public static String EXTRA_ORDER_INVOICE = "order_Invoice";
    public static String EXTRA_IS_OWNER = "is_owner";
    public static String EXTRA_CAN_INVALID = "CAN_INVALID";

    protected OrderInvoiceDetailFragment invoiceFragment;
    /**
     * Only when this equals 1 may the update user void an invoice in status 4, as checked in
     * initTitle.
     */
    protected int canInvalid;
    protected boolean isOwner;
    /**
     * Copied from the invoice in initData. initTitle and onClick both switch on it, so they agree
     * only if initData has run before initTitle.
     */
    protected int approveStatus;
    protected OrderInvoiceBean invoiceBean;
    protected Map<String, Object> formValues = new HashMap<>();
    protected List<FormFieldModel> formFieldModels = new ArrayList<>();
    protected int formId = 6;
    protected List<ListDialogModel> listDialogModels = new ArrayList<>();
    protected CRMListDialog listDialog;
    private DMListener<List<DBFormField>> fieldsListener = new OrderInvoiceFieldsCallback(this);
    private CRMListDialog.DialogOnItemCLickListener dialogItemListener = new OrderInvoiceMenuItemListener(this);
    private ResultCallBack<OrderInvoiceBean> invoiceCallback = new OrderInvoiceDetailCallback(this);

    public static void start(Context context, boolean isOwner, OrderInvoiceBean invoice, int canInvalid) {
        Intent starter = new Intent(context, OrderInvoiceDetailActivity.class);
        starter.putExtra(OrderInvoiceDetailActivity.EXTRA_ORDER_INVOICE, invoice);
        starter.putExtra(OrderInvoiceDetailActivity.EXTRA_IS_OWNER, isOwner);
        starter.putExtra(OrderInvoiceDetailActivity.EXTRA_CAN_INVALID, canInvalid);
        context.startActivity(starter);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new OrderInvoiceDetailFragment();
    }

    /**
     * Enables the superclass approval dialog that onClick shows for status 4. Its title comes from
     * setApproveTitle, and confirming it calls onDialogConfirm.
     */
    @Override
    protected boolean needApprovalDialog() {
        return true;
    }

    @Override
    protected String setApproveTitle() {
        return "作废原因(必填)";
    }

    /**
     * Passed to SalePermissionChecker by canDelete and canResubmit; subclasses can override it, as
     * they can getModuleType.
     */
    protected int getApproveType() {
        return 1;
    }

    protected int getModuleType() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // Order matters: initIntent must run before loadInvoice, which reads invoiceBean.id, so
        // every launch must carry the invoice extra.
        register();
        initFragment();
        initIntent();
        loadInvoice(invoiceCallback);
        initFields();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    private void initFields() {
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, fieldsListener);
    }

    private void initFragment() {
        invoiceFragment = (OrderInvoiceDetailFragment) getFormFragment();
        invoiceFragment.setModule(getModuleType());
    }

    private void initIntent() {
        invoiceBean = (OrderInvoiceBean) getIntent().getSerializableExtra(EXTRA_ORDER_INVOICE);
        isOwner = getIntent().getBooleanExtra(EXTRA_IS_OWNER, false);
        // Missing extras default to not owner and canInvalid 0, which fail the owner and void
        // checks in initTitle.
        canInvalid = getIntent().getIntExtra(EXTRA_CAN_INVALID, 0);
    }

    @Override
    public void onFormFieldIncrementSuccess(Long changeId) {
        if (formId == changeId) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(changeId, false, fieldsListener);
        }
    }

    /**
     * Does nothing when invoiceBean is null; otherwise it refreshes approveStatus and the
     * fragment. removeAllValues comes before setupDefaultValues so values from an earlier load do
     * not survive a reload after an invoice change.
     */
    final void initData() {
        if (invoiceBean != null) {
            approveStatus = invoiceBean.approve_status;
            invoiceFragment.setInvoice(invoiceBean);
            formValues = CrmSaleUtils.toFieldMap(invoiceBean);
            // customer_id is added on top of the map returned by toFieldMap.
            formValues.put("customer_id", invoiceBean.customer_id);

            invoiceFragment.removeAllValues();
            invoiceFragment.setupDefaultValues(formValues);
        }
    }

    /**
     * Traced by status: 3 with isOwner false and resubmit permission true gives "重新提交". Status 4
     * needs both the current user as update user and canInvalid 1. Status 2 shows "更多" only to the
     * update user. Any other status, or a failed check, leaves text empty.
     */
    final void initTitle() {
        setTitle("开票详情");

        String text = "";
        switch (approveStatus) {
            case 1:
            case 3:
                if (isOwner || canResubmit()) {
                    text = "重新提交";
                }
                break;
            case 4:
                if (invoiceBean.getUpdate_uid() == UserManager.getInstance().getUserId() && canInvalid == 1) {
                    text = "作废";
                }
                break;
            case 7:
                if (isOwner || canDelete()) {
                    text = "删除";
                }
                break;
            case 2:
                if (invoiceBean.getUpdate_uid() == UserManager.getInstance().getUserId()) {
                    text = "更多";
                }
                break;
        }
        // Called even when text is empty.
        addRightItemText(text, this);
    }

    protected boolean canDelete() {
        return SalePermissionChecker.hasContactPermission(getApproveType());
    }

    protected boolean canResubmit() {
        return SalePermissionChecker.hasCustomerPermission(getApproveType());
    }

    /**
     * Dispatch uses approveStatus alone; the user and permission checks happen only in initTitle,
     * when the action text is chosen.
     */
    @Override
    public void onClick(View v) {
        switch (approveStatus) {
            case 1:
            case 3:
                openInvoiceEdit();
                break;
            case 4:
                // approvalDialog belongs to the superclass; a confirmed reason comes back through
                // onDialogConfirm.
                approvalDialog.show();
                break;
            case 7:
                showDeleteDialog();
                break;
            case 2:
                showListDialog();
                break;
        }
    }

    protected void openInvoiceEdit() {
        OrderInvoiceEditActivity.launch(this, invoiceBean);
    }

    protected void showListDialog() {
        // The menu is rebuilt on every tap, replacing any earlier list and dialog.
        listDialogModels = SaleMenuUtils.getRetreatDiscardCancelDialogs();
        listDialog = new CRMListDialog(this);
        listDialog.setItems(listDialogModels);
        listDialog.setItemClickListener(dialogItemListener);
        listDialog.show();
    }

    private void showDeleteDialog() {
        final NormalDialog dialog = CommonUtils.showMessageDialog(this, "是否删除开票");
        dialog.isTitleShow(false);
        dialog.btnText(new String[]{"取消", "确定"});
        // Listeners match the button labels by position: the first pairs with "取消", the second
        // with "确定".
        dialog.setOnBtnClickL(new OnBtnClickL[]{new OrderInvoiceFinishClickListener(this, dialog),
                new OrderInvoiceDeleteClickListener(this, dialog)});
    }

    protected void cancelApprove() {
        showLoading();
        // Loading is shown before the request, and this method does not hide it again; the same
        // holds for deleteInvoice, invalidInvoice and loadInvoice.
        OrderManager.getInstance().approveCanCel(invoiceBean.id, 6, new OrderInvoiceRevokeCallback(this));
    }

    protected void deleteInvoice() {
        showLoading();
        OrderManager.getInstance().orderInvoiceDelete(invoiceBean.id, new OrderInvoiceDeleteCallback(this));
    }

    @Override
    protected void onDialogConfirm(String reason) {
        invalidInvoice(reason);
    }

    protected void invalidInvoice(String reason) {
        showLoading();
        OrderManager.getInstance().orderInvalid(invoiceBean.id, 6, reason, new OrderInvoiceVoidCallback(this));
    }

    /**
     * Arrives through the OrderManager registration and reloads with the same callback used at
     * creation, so a refresh follows the same path as the first load.
     */
    @Override
    public void onOrderInvoiceChangeSuccess() {
        loadInvoice(invoiceCallback);
    }

    /**
     * Works from invoiceBean.id only, so the bean given at launch must stay non-null.
     */
    protected void loadInvoice(ResultCallBack<OrderInvoiceBean> callBack) {
        showLoading();
        OrderManager.getInstance().getSingleOrderInvoice(invoiceBean.id, callBack);
    }

    /**
     * Paired with unregister in onDestroy, so both managers stop calling this activity once it is
     * destroyed.
     */
    protected void register() {
        FormManager.getInstance().getFormDataManager().register(this);
        OrderManager.getInstance().register(this);
    }

    protected void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
        OrderManager.getInstance().unregister(this);
    }
}
