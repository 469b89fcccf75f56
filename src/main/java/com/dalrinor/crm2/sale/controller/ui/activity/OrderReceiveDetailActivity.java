/*
 * Shows one order receive record in the form fragment and offers a right toolbar action chosen by
 * its approve status. onCreate registers for form and order events, reads the bean, owner flag and
 * invalid flag from the intent, reloads the record by id through receiveCallback and requests the
 * fields of form 5. initTitle sets the right item's label and onClick routes its taps, both
 * switching on approveStatus: edit, an option list, the approval dialog, or a delete prompt. Any
 * order receive change notification reloads the record.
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
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderReceiveDetailFragment;
import com.dalrinor.crm2.sale.interfaces.notify.OrderReceiveChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.OrderReceiveBean;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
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

/**
 * 订单回款详情Activity
 */
public class OrderReceiveDetailActivity extends FormTypeActivity implements View.OnClickListener, FormFieldIncrementListener, OrderReceiveChangeListener {

    public static String orderReceiveExtraKey = "order_receive";
    public static String isOwnerExtraKey = "is_owner";
    public static String canInvalidExtraKey = "CAN_INVALID";
    protected OrderReceiveDetailFragment detailFragment;
    protected OrderReceiveBean receiveBean;
    /**
     * From the intent, default false; lets statuses 1, 3 and 7 show their action without the
     * permission check.
     */
    protected boolean isOwner;
    /**
     * Copied from the bean in initData; until then it is 0, which neither switch handles, so the
     * label is empty and taps do nothing.
     */
    protected int approveStatus;//审批状态
    protected CRMListDialog optionDialog;

    /**
     * From the intent, default 0; only 1 allows the 作废 label in status 4.
     */
    protected int invalidFlag;//可作废标志

    protected Map<String, Object> formValues = new HashMap<>();

    protected List<FormFieldModel> formFieldModels = new ArrayList<>();

    /**
     * Form whose fields initFields fetches and onFormFieldIncrementSuccess re-fetches when that
     * same id changes.
     */
    protected int formId = 5;


    protected List<ListDialogModel> dialogModels = new ArrayList<>();

    private DMListener<List<DBFormField>> fieldListener = new OrderReceiveFieldsCallback(this);

    private CRMListDialog.DialogOnItemCLickListener dialogItemListener = new OrderReceiveActionListener(this);

    /**
     * Shared by onCreate and onOrderReceiveChangeSuccess, so both loads are handled alike.
     */
    private ResultCallBack<OrderReceiveBean> receiveCallback = new OrderReceiveDetailCallback(this);

    public static void launch(Context context, boolean isOwner, OrderReceiveBean dBCustomer, int canInvalid) {
        Intent intent = new Intent(context, OrderReceiveDetailActivity.class);
        intent.putExtra(orderReceiveExtraKey, dBCustomer);
        intent.putExtra(isOwnerExtraKey, isOwner);
        intent.putExtra(canInvalidExtraKey, canInvalid);
        context.startActivity(intent);
    }

    protected int getModuleId() {
        return 1;
    }

    protected int getFragmentModuleId() {
        return 1;
    }

    @Override
    public void onClick(View v) {

        // Must stay in step with initTitle, which labels the same statuses; status 4 shows
        // approvalDialog, which is not declared in this class.
        switch (approveStatus) {
            case 1://重新编辑
            case 3:
                openEdit();
                break;
            case 2:
                showOptionDialog();
                break;
            case 4:
                approvalDialog.show();
                break;
            case 7://删除
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setSwipeBackEnable(false);

        // initIntent must run before loadReceive, which reads receiveBean.id.
        register();
        initFragment();
        initIntent();
        loadReceive(receiveCallback);
        initFields();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    /**
     * An action without the needed right still adds the item, just with empty text. For example
     * status 2 shows 更多 only when the current user id equals the bean's update_uid.
     */
    final void initTitle() {
        setTitle("回款详情");
        String rightText = "";
        switch (approveStatus) {
            case 1://重新编辑
            case 3:
                rightText = (isOwner || canResubmit()) ? "重新提交" : rightText;
                addRightItemText(rightText, this);
                break;
            case 4:
                // Status 4 needs both: the current user is the bean's update_uid and the intent
                // passed 1 as the invalid flag.
                if (UserManager.getInstance().getUserId() == receiveBean.getUpdate_uid() && invalidFlag == 1) {
                    rightText = "作废";
                }
                addRightItemText(rightText, this);
                break;
            case 2:
                rightText = receiveBean.getUpdate_uid() == UserManager.getInstance().getUserId() ? "更多" : rightText;
                addRightItemText(rightText, this);
                break;
            case 7://删除
                rightText = (isOwner || canDelete()) ? "删除" : rightText;
                addRightItemText(rightText, this);
                break;
            default:
                addRightItemText(rightText, this);
        }
    }

    /**
     * Checked for status 7 when the viewer is not the owner, against getModuleId().
     */
    protected boolean canDelete() {

        return SalePermissionChecker.hasContactPermission(getModuleId());
    }

    /**
     * Checked for statuses 1 and 3 when the viewer is not the owner, against getModuleId().
     */
    protected boolean canResubmit() {
        return SalePermissionChecker.hasCustomerPermission(getModuleId());
    }

    protected void openEdit() {
        OrderReceiveEditActivity.start(this, receiveBean);
    }

    protected void cancelApproval() {
        showLoading();
        // Sends the record id with 5 as the type; ApprovalRevokeCallback receives the reply.
        OrderManager.getInstance().approveCanCel(receiveBean.id, 5, new ApprovalRevokeCallback(this));
    }

    @Override
    protected void onDialogConfirm(String reason) {
        invalidReceive(reason);
    }

    /**
     * Voids the record with the given reason, passing 5 as cancelApproval does.
     */
    protected void invalidReceive(String reason) {
        showLoading();
        OrderManager.getInstance().orderInvalid(receiveBean.id, 5, reason, new OrderVoidCallback(this));
    }

    /**
     * Does nothing while receiveBean is null. Otherwise it copies the status, gives the bean to
     * the fragment, and replaces the fragment's values with the bean's field map plus customer_id,
     * which is added explicitly.
     */
    final void initData() {
        if (receiveBean != null) {
            approveStatus = receiveBean.approve_status;
            detailFragment.setReceive(receiveBean);
            formValues = CrmSaleUtils.toFieldMap(receiveBean);
            formValues.put("customer_id" , receiveBean.customer_id);
            detailFragment.removeAllValues();
            detailFragment.setupDefaultValues(formValues);
        }
    }

    private void initFields() {
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, fieldListener);
    }

    private void initFragment() {
        detailFragment = (OrderReceiveDetailFragment) getFormFragment();
        detailFragment.setModule(getFragmentModuleId());
    }

    protected void register() {
        FormManager.getInstance().getFormDataManager().register(this);
        OrderManager.getInstance().register(this);
    }

    protected void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
        OrderManager.getInstance().unregister(this);
    }

    private void initIntent() {
        receiveBean = (OrderReceiveBean) getIntent().getSerializableExtra(orderReceiveExtraKey);
        isOwner = getIntent().getBooleanExtra(isOwnerExtraKey, false);
        invalidFlag = getIntent().getIntExtra(canInvalidExtraKey, 0);
    }

    /**
     * Loading is shown before the request; the callback passed in receives the fetched bean.
     */
    protected void loadReceive(ResultCallBack<OrderReceiveBean> receiveCallback) {
        showLoading();
        OrderManager.getInstance().getSingleOrderReceive(receiveBean.id, receiveCallback);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new OrderReceiveDetailFragment();
    }

    @Override
    public void onFormFieldIncrementSuccess(Long formID) {
        if (formId == formID) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(formID, false, fieldListener);
        }
    }


    @Override
    public void onOrderReceiveChangeSuccess() {
        // Reuses receiveCallback so a change reloads the record exactly as onCreate does.
        loadReceive(receiveCallback);
    }

    private void showOptionDialog() {
        // A new dialog with fresh entries from SaleMenuUtils is built on every tap; choices go to
        // dialogItemListener.
        dialogModels = SaleMenuUtils.getRetreatDiscardCancelDialogs();
        optionDialog = new CRMListDialog(this);
        optionDialog.setItems(dialogModels);
        optionDialog.setItemClickListener(dialogItemListener);
        optionDialog.show();
    }

    private void showDeleteDialog() {
        final NormalDialog dialog = CommonUtils.showMessageDialog(this, "是否删除回款");
        dialog.isTitleShow(false);
        dialog.btnText(new String[]{"取消", "确定"});
        // Listeners pair with btnText by position: the first dismisses, the second confirms.
        dialog.setOnBtnClickL(new OnBtnClickL[]{new OrderReceiveDismissListener(this, dialog),
                new OrderReceiveConfirmListener(this, dialog)
        });
    }

    @Override
    protected boolean needApprovalDialog() {
        // Returning true turns on the base class's approval dialog, which onClick shows for status
        // 4.
        return true;
    }

    @Override
    protected String setApproveTitle() {
        return "作废原因(必填)";
    }

    protected void deleteReceive() {
        showLoading();
        // Shows loading and deletes by record id; OrderReceiveDeleteCallback receives the reply.
        OrderManager.getInstance().orderReceiveDelete(receiveBean.id, new OrderReceiveDeleteCallback(this));
    }
}
