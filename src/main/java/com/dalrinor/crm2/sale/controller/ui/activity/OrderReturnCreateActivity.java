/*
 * Screen for adding a return to an order, built on form 8. onCreate reads the order from the
 * intent, fills the approval bean and requests the form's fields. The next-step button turns the
 * fragment values into an OrderReturnModel and opens ShenPiVerifyActivity, whose result adds
 * approvers and cc users to approvalBean. The return is created only when ApprovalDataManager
 * calls onConfigApprovalDataForCRMListener with module 4, using the model from the last click, so
 * that click must come first.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderReturnCreateFragment;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.request.dto.OrderReturnModel;
import com.dalrinor.crm2.sale.model.vo.OrderInfo;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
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

public class OrderReturnCreateActivity extends FormTypeActivity implements View.OnClickListener, FormFieldIncrementListener, OnConfigApprovalDataListener {
    /**
     * Request code for ShenPiVerifyActivity; results with any other code are ignored.
     */
    public static int requestCode = 100;
    public static String orderIdExtra = "order_id";
    public static String orderInfoExtra = "order_info";
    protected OrderReturnCreateFragment fragment;
    protected OrderInfo orderInfo;
    /**
     * Fixed form id, used for the field request and the increment check; initData sets the same 8
     * as form_id.
     */
    protected long formId = 8;
    protected HashMap<String, Object> values;
    protected long orderId;
    /**
     * Read by collectCustomFields in onClick; nothing in this class adds to it.
     */
    protected List<DBFormField> dbFields = new ArrayList<>();
    protected ArrayList<FormFieldModel> formFields = new ArrayList<>();
    /**
     * Set in onClick and consumed by submitReturn; null until the button has been clicked.
     */
    protected OrderReturnModel returnModel;
    /**
     * Sent as from_crm_order and compared with the module number in the approval callback.
     */
    protected int fromCrmOrder = 4;
    protected ApprovalDetailOrCreateBean approvalBean = new ApprovalDetailOrCreateBean();
    protected Map<String, Object> extraValues = new HashMap<>();

    /**
     * Receives the field list on the first load and on reloads after a field increment.
     */
    private DMListener<List<DBFormField>> fieldListener = new OrderReturnFieldsListener(this);

    private void initFragment() {
        fragment = (OrderReturnCreateFragment) getFormFragment();
    }

    private void initIntent() {
        // A missing order id becomes -1.
        orderId = getIntent().getLongExtra(orderIdExtra, -1);
        orderInfo = (OrderInfo)getIntent().getSerializableExtra(orderInfoExtra);
    }


    private void initTitle() {
        setTitle("添加退单");
        addRightItemText("下一步", this);
    }


    /**
     * While registered, both managers can call back into this activity; onDestroy unregisters
     * both.
     */
    private void register() {
        FormManager.getInstance().getFormDataManager().register(this);
        ApprovalDataManager.getInstance().register(this);
    }

    private void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
        ApprovalDataManager.getInstance().unregister(this);
    }


    public static void start(Context context, long orderId, OrderInfo orderInfo) {
        Intent intent = new Intent(context, OrderReturnCreateActivity.class);
        intent.putExtra(orderIdExtra, orderId);
        intent.putExtra(orderInfoExtra, orderInfo);
        context.startActivity(intent);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new OrderReturnCreateFragment();
    }


    /**
     * Unlike submitReceive in OrderRelationCreateActivity, no loading state is shown before this
     * request; the callback is given this activity.
     */
    protected void createReturn(OrderReturnModel returnModel, ApprovalData approvalData) {
        OrderManager.getInstance().orderReturnCreate(returnModel, approvalData, new OrderReturnCreateCallback(this));
    }

    public int getApprovalType() {
        return 5;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data, approvalBean keeps any approvers it already had.
        if (data == null)
            return;
        if (requestCode == this.requestCode) {
            // Only approve_info and cc_user are copied, so the form id, uid, status and apply type
            // from initData stay.
            String json = data.getStringExtra(ShenPiVerifyActivity.class.getName());
            ApprovalDetailOrCreateBean detailOrCreateBean = new Gson().fromJson(json, ApprovalDetailOrCreateBean.class);
            approvalBean.setApprove_info(detailOrCreateBean.getApprove_info());
            approvalBean.setCc_user(detailOrCreateBean.getCc_user());
        }
    }

    @Override
    public void onConfigApprovalDataForCRMListener(Integer fromModule, ApprovalData approvalData) {
        // Any module other than 4 is ignored; the Integer is unboxed for the comparison.
        if (fromCrmOrder == fromModule) {
            submitReturn(returnModel, approvalData);
        }
    }

    private void submitReturn(OrderReturnModel returnModel, ApprovalData approvalData) {
        // The order id is set on the field; the callback passes that same field in, so the model
        // sent carries it.
        this.returnModel.order_id = orderId;
        createReturn(returnModel, approvalData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        register();
        initIntent();
        initFragment();
        initTitle();
        initData();
        initFields();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    @Override
    public void onFormFieldIncrementSuccess(Long recordId) {
        // Reloads only for increments on form 8, passing the extra false argument.
        if (formId == recordId) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(recordId, false, fieldListener);
        }
    }

    @Override
    public void onClick(View view) {
        // A null from the fragment means no model is built and the approval screen does not open.
        values = fragment.getValues();
        HashMap<String, Object> postValues = new HashMap<>();
        if (values != null) {
            postValues.putAll(values);
            List<CustomFields> customFieldsList = new ArrayList<>();
            HashMap<String, Object> submitValues = new HashMap<>();
            // postValues keeps the raw values for formValues, while collectCustomFields fills
            // submitValues and customFieldsList.
            CrmSaleUtils.collectCustomFields(values, dbFields, customFieldsList, submitValues);
            HashMap<String, Object> customMap = new HashMap<>();
            // Custom fields are flattened into one key-to-value map under custom_fields; a
            // repeated key keeps its last value.
            for (CustomFields customFields : customFieldsList) {
                customMap.put(customFields.getKey(), customFields.getValue());
            }
            submitValues.put("custom_fields", customMap);
            // order_id is not set here; submitReturn adds it just before sending.
            returnModel = (OrderReturnModel)CrmSaleUtils.
                    createFromMap(submitValues, OrderReturnModel.class);
            Intent intent = new Intent(this, ShenPiVerifyActivity.class);
            intent.putExtra("from_crm_order", fromCrmOrder);
            intent.putExtra("create_result_bean", approvalBean);
            intent.putExtra("formModels", formFields);
            intent.putExtra("formValues", postValues);
            startActivityForResult(intent, requestCode);
        }
    }

    private void initData() {
        approvalBean.setForm_id(8L);
        approvalBean.setUid(String.valueOf(UserManager.getInstance().getUserId()));
        approvalBean.setStatus(1);
        // Status 1 and the apply type from getApprovalType are the same for every return.
        approvalBean.setForm_apply(getApprovalType());
    }

    private void initFields() {
        // The first load uses the two-argument call; increment reloads add a false argument.
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, fieldListener);
    }
}
