/*
 * Screen for adding a receipt, invoice or refund to an order, chosen by a relation type of 1, 2 or
 * 3 from the intent. onCreate reads the intent, sets the title, fills the approval bean and
 * requests the fields of form 5, 6 or 7. The next-step button turns the fragment values into a
 * request model and opens ShenPiVerifyActivity, whose result adds approvers and cc users to
 * approvalBean. The model is sent only when ApprovalDataManager calls
 * onConfigApprovalDataForCRMListener, so a button click must come first or the model field is
 * still null.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import app.log.LogUtil2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderRelationCreateFragment;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.request.dto.OrderInvoiceDataModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderReceiveDataModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderRefundDataModel;
import com.dalrinor.crm2.sale.model.vo.OrderInfo;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.oa.controller.activity.ShenPiVerifyActivity;
import com.dalrinor.workspace.oa.impl.OnConfigApprovalDataListener;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRelationCreateActivity extends FormTypeActivity
        implements View.OnClickListener, FormFieldIncrementListener, OnConfigApprovalDataListener {
    /**
     * Extra keys written by start and read back in initIntent.
     */
    public static String orderIdExtra = "order_id";
    public static String orderInfoExtra = "order_info";
    public static String relationTypeExtra = "Order_relation_type";
    /**
     * Request code for ShenPiVerifyActivity; onActivityResult copies data back only when it
     * matches.
     */
    public static int requestCode = 100;
    protected OrderRelationCreateFragment fragment;
    protected OrderInfo orderInfo;
    /**
     * Set from relationType in initFields; any type other than 1 to 3 leaves it at 0.
     */
    protected long formId;
    protected HashMap<String, Object> values;
    protected long orderId;
    /**
     * Read by collectCustomFields in onClick together with the fragment values; nothing in this
     * class adds to it.
     */
    protected List<DBFormField> dbFields = new ArrayList<>();
    protected int relationType;
    protected ArrayList<FormFieldModel> formFields = new ArrayList<>();
    /**
     * Shared across the whole flow: fillApprovalData sets form id, user, status and apply type,
     * onClick sends it to the approval screen, and onActivityResult adds approvers and cc users.
     */
    protected ApprovalDetailOrCreateBean approvalBean = new ApprovalDetailOrCreateBean();
    protected Map<String, Object> extraValues = new HashMap<>();

    /**
     * Receives the field list for formId, both on the first load and on reloads after a field
     * increment.
     */
    private DMListener<List<DBFormField>> fieldListener = new OrderRelationCreateFieldListener(this);
    /**
     * Built by buildOrderModel on a button click and read when the approval callback submits; only
     * the model matching relationType gets set.
     */
    protected OrderReceiveDataModel receiveModel;
    protected OrderInvoiceDataModel invoiceModel;
    protected OrderRefundDataModel refundModel;

    public static void start(Context context, long orderId, OrderInfo orderInfo, int relationType) {
        Intent intent = new Intent(context, OrderRelationCreateActivity.class);
        intent.putExtra(orderIdExtra, orderId);
        intent.putExtra(orderInfoExtra, orderInfo);
        intent.putExtra(relationTypeExtra, relationType);
        context.startActivity(intent);
    }

    /**
     * Module numbers 1 to 3 are the same values as relationType, which onClick sends as
     * from_crm_order; any other number is ignored. Each case sends the model stored by the last
     * button click.
     */
    @Override
    public void onConfigApprovalDataForCRMListener(Integer fromModule, ApprovalData approvalData) {
        switch (fromModule) {
            case 1:          /* 订单回款 */
                submitReceive(receiveModel, approvalData);
                break;
            case 2:          /* 订单开票 */
                submitInvoice(invoiceModel, approvalData);
                break;
            case 3:          /* 订单退款 */
                submitRefund(refundModel, approvalData);
                break;
        }
    }

    /**
     * The loading state is shown before the request; the callback is given this activity.
     */
    protected void submitReceive(OrderReceiveDataModel model, ApprovalData approvalData) {
        showLoading();
        OrderManager.getInstance().orderReceiveCreate(model, approvalData, new OrderRelationCreateCallback(this ));
    }
    protected void submitInvoice(OrderInvoiceDataModel model, ApprovalData approvalData) {
        showLoading();
        OrderManager.getInstance().orderInvoiceCreate(model, approvalData, new OrderInvoiceCreateCallback(this));
    }
    protected void submitRefund(OrderRefundDataModel model, ApprovalData approvalData) {
        showLoading();
        OrderManager.getInstance().orderRefundCreate(model, approvalData, new OrderRefundCreateCallback(this));
    }

    /**
     * The form ids match initFields so the approval record and the loaded form agree; for example
     * relationType 2 gives form_id 6 and formId 6. Status 1 and the apply type from
     * getApprovalType are set for every type.
     */
    private void fillApprovalData() {
        switch (relationType) {/* 5 回款 6 开票 7 退款 */
            case 1:
                approvalBean.setForm_id(5L);
                break;
            case 2:
                approvalBean.setForm_id(6L);
                break;
            case 3:
                approvalBean.setForm_id(7L);
                break;
        }
        approvalBean.setUid(String.valueOf(UserManager.getInstance().getUserId()));
        approvalBean.setStatus(1);
        approvalBean.setForm_apply(getApprovalType());
    }


    private void initFields() {
        switch (relationType) {/* 5 回款 6 开票 7 退款 */
            case 1:
                formId = 5;
                break;
            case 2:
                formId = 6;
                break;
            case 3:
                formId = 7;
                break;
        }
        // The first field request uses the two-argument call; reloads after an increment pass an
        // extra false.
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, fieldListener);
    }



    /**
     * Passed to the fragment in initFragment; protected so a subclass can return another module.
     */
    protected int getModuleType() {
        return 1;
    }

    /**
     * Unlike onCreateSuccess, failure leaves the screen open; both notify ApprovalDataManager.
     */
    protected void onCreateFailed(String errMessage) {
        dismissLoading();
        ToastUtils.showToast(errMessage);
        ApprovalDataManager.getInstance().notifyToApproval();
    }

    protected void onCreateSuccess(String name) {
        dismissLoading();
        ToastUtils.showToast(name);
        ApprovalDataManager.getInstance().notifyToApproval();
        finish();
    }

    /**
     * Becomes form_apply in fillApprovalData.
     */
    public int getApprovalType() {
        return 5;
    }

    private void initFragment() {
        // The cast matches the fragment type returned by createFormFragment.
        fragment = (OrderRelationCreateFragment) getFormFragment();
        fragment.setModule(getModuleType());
    }

    private void initIntent() {
        // A missing relation type falls back to 1, a receipt, and a missing order id to -1.
        relationType = getIntent().getIntExtra(relationTypeExtra, 1);
        orderId = getIntent().getLongExtra(orderIdExtra, -1);
        orderInfo = (OrderInfo)getIntent().getSerializableExtra(orderInfoExtra);


        LogUtil2.e(" orderInfo--> " + orderInfo);
    }


    private void initTitle() {
        String titlename = "";
        switch (relationType) {/* 5 回款 6 开票 7 退款 */
            case 1:
                titlename = "添加回款";
                break;
            case 2:
                titlename = "添加开票";
                break;
            case 3:
                titlename = "添加退款";
                break;
        }
        // The next-step item sends its clicks to this activity's onClick.
        setTitle(titlename);
        addRightItemText("下一步", this);
    }

    private void register() {
        // While registered, both managers can call back into this activity; onDestroy undoes both
        // registrations.
        FormManager.getInstance().getFormDataManager().register(this);
        ApprovalDataManager.getInstance().register(this);
    }

    private void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
        ApprovalDataManager.getInstance().unregister(this);

    }

    @Override
    protected FormFragment createFormFragment() {
        return new OrderRelationCreateFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data, approvalBean keeps whatever approvers it already had.
        if (data == null)
            return;
        if (requestCode == this.requestCode) {
            // Only approve_info and cc_user are taken from the returned JSON bean, so the form id,
            // uid, status and apply type set in fillApprovalData stay.
            String json = data.getStringExtra(ShenPiVerifyActivity.class.getName());
            ApprovalDetailOrCreateBean detailOrCreateBean = new Gson().fromJson(json, ApprovalDetailOrCreateBean.class);
            approvalBean.setApprove_info(detailOrCreateBean.getApprove_info());
            approvalBean.setCc_user(detailOrCreateBean.getCc_user());
        }
    }


    @Override
    public void onClick(View view) {
        // A null from the fragment means no model is built and the approval screen does not open.
        values = fragment.getValues();
        HashMap<String, Object> postValues = new HashMap<>();
        if (values != null) {
            // postValues is a copy of the raw values sent as formValues, while collectCustomFields
            // fills submitValues and customFieldsList for the request model.
            postValues.putAll(values);
            List<CustomFields> customFieldsList = new ArrayList<>();
            HashMap<String, Object> submitValues = new HashMap<>();
            CrmSaleUtils.collectCustomFields(values, dbFields, customFieldsList, submitValues);
            HashMap<String, Object> customMap = new HashMap<>();
            // Custom fields are flattened into one key-to-value map stored under custom_fields; a
            // repeated key keeps its last value.
            for (CustomFields customFields : customFieldsList) {
                customMap.put(customFields.getKey(), customFields.getValue());
            }
            submitValues.put("custom_fields", customMap);
            buildOrderModel(submitValues);
            Intent intent = new Intent(this, ShenPiVerifyActivity.class);
            intent.putExtra("from_crm_order", relationType);
            intent.putExtra("create_result_bean", approvalBean);
            intent.putExtra("formModels", formFields);
            intent.putExtra("formValues", postValues);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Builds the model for relationType with CrmSaleUtils.createFromMap and stamps the intent's
     * order id; a new click replaces any model built before.
     */
    private void buildOrderModel(HashMap<String, Object> submitValues) {
        switch (relationType){
            case 1:
                receiveModel = (OrderReceiveDataModel)CrmSaleUtils.
                        createFromMap(submitValues, OrderReceiveDataModel.class);
                receiveModel.order_id = orderId;
                break;
            case 2:
                invoiceModel = (OrderInvoiceDataModel)CrmSaleUtils.
                        createFromMap(submitValues, OrderInvoiceDataModel.class);
                invoiceModel.order_id = orderId;
                break;
            case 3:
                refundModel = (OrderRefundDataModel)CrmSaleUtils.
                        createFromMap(submitValues, OrderRefundDataModel.class);
                refundModel.order_id = orderId;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must come before initTitle, fillApprovalData and initFields, which all branch
        // on relationType.
        setSwipeBackEnable(false);
        register();
        initIntent();
        initFragment();
        initTitle();
        fillApprovalData();
        initFields();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    @Override
    public void onFormFieldIncrementSuccess(Long recordId) {
        // Only increments for this screen's form trigger a reload; the Long is unboxed for the
        // comparison.
        if (formId == recordId) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, false, fieldListener);
        }
    }
}
