/*
 * Shows one refund record in a form fragment and offers one right-hand action chosen from the
 * refund's approve_status and the user's rights. onCreate reads the bean, isOwner and the invalid
 * flag from the intent, reloads the refund through OrderManager with refundCallback, and requests
 * form 7's fields. initData fills the fragment and sets approveStatus, which initTitle uses to
 * pick the action text. A click dispatches on the same status to the edit page, a menu dialog, a
 * delete confirmation or the void-reason dialog, and OrderManager change notifications reload the
 * refund.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderRefundDetailFragment;
import com.dalrinor.crm2.sale.interfaces.notify.OrderRefundChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.OrderRefundBean;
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

/**
 * 退款详情页面
 */
public class OrderRefundDetailActivity extends FormTypeActivity implements View.OnClickListener, FormFieldIncrementListener, OrderRefundChangeListener {

    //公共常量配置
    public static String refundExtraKey = "order_refund";
    /**
     * Both extras are read by initIntent; missing ones default to false and 0.
     */
    public static String ownerExtraKey = "is_owner";
    public static String canInvalidExtraKey = "CAN_INVALID";

    /**
     * canInValid is stored as invalidFlag; only the value 1 lets initTitle offer 作废 for status 4.
     */
    public static void start(Context from, boolean isOwner, OrderRefundBean refundBean, int canInValid) {
        Intent intent = new Intent(from, OrderRefundDetailActivity.class);
        intent.putExtra(refundExtraKey, refundBean);
        intent.putExtra(ownerExtraKey, isOwner);
        intent.putExtra(canInvalidExtraKey, canInValid);
        from.startActivity(intent);
    }

    //UI详情界面
    protected OrderRefundDetailFragment detailFragment;

    //退款实例
    protected OrderRefundBean refundBean;
    //是否是负责人
    protected boolean isOwner;
    //审批状态
    protected int approveStatus;

    //表单数据
    protected Map<String, Object> formValues = new HashMap<>();
    //审批组件模型
    protected List<FormFieldModel> formFieldModels = new ArrayList<>();
    //退款表单ID
    protected int formId = 7;
    //展示列表对话框
    protected CRMListDialog listDialog;
    /**
     * Replaced by a fresh list from SaleMenuUtils on each showListDialog call.
     */
    protected List<ListDialogModel> dialogModels = new ArrayList<>();
    //可作废标识
    protected int invalidFlag;

    //处理字段
    private DMListener<List<DBFormField>> fieldListener = new RefundFormFieldsListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initIntent must run before loadRefund, which dereferences refundBean.id; refundCallback
        // is a field initializer, so it is set although declared below.
        super.onCreate(savedInstanceState);
        //设置侧滑
        setSwipeBackEnable(false);
        //注册
        register();
        //设置
        initFragment();
        //初始化数据
        initIntent();
        //请求退款
        loadRefund(refundCallback);
        //请求字段
        initFields();
    }

    private void initFields() {
        // Uses the two-argument overload, while increment reloads call the three-argument one with
        // false.
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, fieldListener);
    }


    /**
     * 退款请求成功回调
     */
    private ResultCallBack<OrderRefundBean> refundCallback = new OrderRefundDetailCallback(this);

    /**
     * 加载退款
     */
    protected void loadRefund(ResultCallBack<OrderRefundBean> refundCallBack) {
        // Shows loading before the request; the callback passed in decides what happens with the
        // returned refund.
        showLoading();
        OrderManager.getInstance().getSingleOrderRefund(refundBean.id, refundCallBack);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    /**
     * Protected for subclasses, but register and unregister must stay paired; the OrderManager
     * registration is what lets onOrderRefundChangeSuccess reload the page.
     */
    protected void register() {
        FormManager.getInstance().getFormDataManager().register(this);
        OrderManager.getInstance().register(this);
    }

    protected void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
        OrderManager.getInstance().unregister(this);
    }

    private void initFragment() {
        detailFragment = (OrderRefundDetailFragment) getFormFragment();
        //设置模块
        detailFragment.setModule(getModuleType());
    }

    private void initIntent() {
        refundBean = (OrderRefundBean) getIntent().getSerializableExtra(refundExtraKey);
        // With missing extras, 作废 is never offered, and resubmit or delete appear only if the
        // permission checks pass.
        isOwner = getIntent().getBooleanExtra(ownerExtraKey, false);
        invalidFlag = getIntent().getIntExtra(canInvalidExtraKey, 0);
    }

    /**
     * 装配退款数据
     */
    final void initData() {
        if (refundBean != null) {
            // approveStatus drives both initTitle and onClick; until this runs it stays 0, which
            // matches no case, so the action text is empty and clicks do nothing.
            approveStatus = refundBean.approve_status;
            detailFragment.setRefund(refundBean);
            formValues = CrmSaleUtils.toFieldMap(refundBean);
            // customer_id and order_no are put after toFieldMap, so they replace any values it
            // produced under those keys.
            formValues.put("customer_id", refundBean.customer_id);
            formValues.put("order_no", refundBean.order_no);
            detailFragment.removeAllValues();
            detailFragment.setupDefaultValues(formValues);
        }
    }

    final void initTitle() {
        setTitle("退款详情");
        String binning = "重新提交";
        String delete = "删除";
        String defualt = "";
        String text = defualt;
        // Example: status 7 with isOwner false shows 删除 only if canInvalidate passes. Status 4
        // shows 作废 only when the current user is the refund's update_uid and invalidFlag is 1, and
        // any other status leaves the text empty.
        switch (approveStatus) {
            case 1:
            case 3:
                if (isOwner || canResubmit()) {
                    text = binning;
                } else {
                    text = defualt;
                }
                break;
            case 2:
                if (refundBean.getUpdate_uid() == UserManager.getInstance().getUserId()) {
                    text = "更多";
                } else {
                    text = "";
                }

                break;
            case 7:
                if (isOwner || canInvalidate()) {
                    text = delete;
                } else {
                    text = defualt;
                }
                break;
            case 4:
                if (refundBean.getUpdate_uid() == UserManager.getInstance().getUserId()) {

                    if (invalidFlag == 1) {
                        text = "作废";
                    } else {
                        text = "";
                    }
                } else {
                    text = "";
                }
                break;
        }
        // The item is added even when text is empty.
        addRightItemText(text, this);
    }


    @Override
    public void onOrderRefundChangeSuccess() {
        // Called by OrderManager on registered listeners; reloading with the same refundCallback
        // refreshes the shown refund.
        loadRefund(refundCallback);
    }

    @Override
    public void onFormFieldIncrementSuccess(Long formBeanId) {
        // formBeanId is unboxed and compared numerically, so only increments of form 7 reload the
        // fields.
        if (formId == formBeanId) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(formBeanId, false, fieldListener);
        }
    }

    protected int getModuleType() {
        return 1;
    }

    /**
     * Passed to SalePermissionChecker by canInvalidate and canResubmit, so overriding it changes
     * both checks.
     */
    protected int getFormType() {
        return 1;
    }

    @Override
    protected FormFragment createFormFragment() {
        return new OrderRefundDetailFragment();
    }


    @Override
    protected boolean needApprovalDialog() {
        // Answers true to the base class hook; onClick's status 4 branch shows the inherited
        // approvalDialog.
        return true;
    }

    @Override
    protected String setApproveTitle() {
        // Returns the prompt text "void reason (required)".
        return "作废原因(必填)";
    }

    @Override
    protected void onDialogConfirm(String reason) {
        invalidRefund(reason);
    }

    @Override
    public void onClick(View v) {
        // Mirrors initTitle case for case: 重新提交 opens the edit page, 更多 the menu, 删除 the
        // confirmation and 作废 the reason dialog.
        switch (approveStatus) {
            case 1:
            case 3:
                openEditPage();
                break;
            case 2:
                showListDialog();
                break;
            case 7:
                showDeleteDialog();
                break;
            case 4:
                approvalDialog.show();
                break;
        }
    }

    /**
     * 作废退款
     */
    protected void invalidRefund(String reason) {
        showLoading();
        // Sends the refund id, the value 7 (the same as formId) and the reason; the callback holds
        // this activity.
        OrderManager.getInstance().orderInvalid(refundBean.id, 7, reason, new OrderRefundVoidCallback(this));
    }


    /**
     * 重新提交编辑
     */
    protected void openEditPage() {
        // Hands the current refundBean to OrderRefundEditActivity, which uses it for the form's
        // defaults.
        OrderRefundEditActivity.start(this, refundBean);
    }

    /**
     * 弹出对话框
     */
    private void showListDialog() {
        dialogModels = SaleMenuUtils.getRetreatDiscardCancelDialogs();
        // A new dialog is built per call; item clicks go to dialogItemListener, created at
        // construction with this activity.
        listDialog = new CRMListDialog(this);
        listDialog.setItems(dialogModels);
        listDialog.setItemClickListener(dialogItemListener);
        listDialog.show();
    }

    private CRMListDialog.DialogOnItemCLickListener dialogItemListener = new RefundDetailItemClickListener(this);

    protected boolean canInvalidate() {
        return SalePermissionChecker.hasActivePermission(getFormType());
    }

    protected boolean canResubmit() {
        return SalePermissionChecker.hasServiceOrderPermission(getFormType());
    }

    private void showDeleteDialog() {
        final NormalDialog dialog = CommonUtils.showMessageDialog(this, "是否删除退款");
        dialog.isTitleShow(false);
        dialog.btnText(new String[]{"取消", "确定"});
        // Listeners follow the button text order, so the first handles 取消 and the second 确定.
        dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{new OrderRefundExitListener(this, dialog), new OrderRefundConfirmListener(this, dialog)});
    }

    /**
     * 撤销退款
     */
    protected void cancelApproval() {
        showLoading();
        // Like invalidRefund, passes the value 7 with the refund id; the callback holds this
        // activity.
        OrderManager.getInstance().approveCanCel(refundBean.id, 7, new RefundApprovalCancelCallback(this));
    }

    /**
     * 删除退款
     */
    protected void deleteRefund() {
        showLoading();
        OrderManager.getInstance().orderRefundDelete(refundBean.id, new OrderRefundDeleteCallback(this));
    }

}
