/*
 * Lets the user edit an existing order and send it through approval before it is saved. onCreate
 * registers with the form and approval data managers, reads the order id, sets up the form
 * fragment and title, prepares the approval bean, loads the order and requests the fields of form
 * 3. Tapping the right title item turns the fragment's values into an OrderDataModel and opens
 * ShenPiVerifyActivity, whose result fills the approval bean. When ApprovalDataManager reports
 * approval data tagged 10, the stored model is sent with that data to OrderManager.orderUpdate.
 * onDestroy unregisters from both managers.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderEditFragment;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.model.request.dto.OrderDataModel;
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

/**
 * 类描述：订单编辑界面
 *
 */

public class OrderEditActivity extends FormTypeActivity implements View.OnClickListener, FormFieldIncrementListener, OnConfigApprovalDataListener {

    /**
     * Request code that matches the ShenPiVerifyActivity result in onActivityResult.
     */
    public static int REQUEST_CODE_APPROVAL = 100;

    protected long orderId;
    /**
     * Form whose fields are loaded at start and whose increment notices trigger a reload.
     */
    protected long formId = 3;
    protected List<DBFormField> formFields = new ArrayList<>();
    protected ArrayList<FormFieldModel> formFieldModels = new ArrayList<>();
    protected HashMap<String, Object> formValueMap;
    public Map<String, Object> formValues = new HashMap<>();
    public OrderEditFragment orderEditFragment;
    /**
     * Sent to ShenPiVerifyActivity as "from_crm_order" and compared with the listener type in
     * onConfigApprovalDataForCRMListener, so only approval data tagged 10 updates this order.
     */
    protected int fromCrmOrderType = 10;
    protected ApprovalDetailOrCreateBean approvalBean = new ApprovalDetailOrCreateBean();
    public DBOrder order;
    /**
     * Built in onClick and read later when approval data arrives; it stays null until the user has
     * tapped the right item at least once.
     */
    protected OrderDataModel orderDataModel;
    private DMListener<List<DBFormField>> fieldsListener = new OrderFormFieldLoadListener(this);

    public static String EXTRA_ORDER_ID = "order_id";

    /**
     * Only the order id travels in the intent; every other value is derived after launch.
     */
    public static void start(Context context, long orderId) {
        Intent starter = new Intent(context, OrderEditActivity.class);
        starter.putExtra(OrderEditActivity.EXTRA_ORDER_ID, orderId);
        context.startActivity(starter);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new OrderEditFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // register runs before any loading so form-field increment and approval callbacks reach
        // this activity. initIntent must come before initData because loadOrder reads orderId.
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

    private void initData() {
        // The approval bean is prefilled here and later passed as "create_result_bean". form_apply
        // comes from getApproveFormId, so a subclass can change it by overriding that method.
        approvalBean.setForm_id(3L);
        approvalBean.setUid(String.valueOf(UserManager.getInstance().getUserId()));
        approvalBean.setStatus(1);
        approvalBean.setForm_apply(getApproveFormId());
        loadOrder();
    }

    private void initFields() {
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, fieldsListener);
    }

    private void initFragment() {
        orderEditFragment = (OrderEditFragment) getFormFragment();
        orderEditFragment.setModule(getModuleType());
    }

    private void initIntent() {
        // A missing extra yields -1, which is passed unchanged to getOrder.
        orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, -1);
    }

    private void initTitle() {
        setTitle("编辑订单");
        addRightItemText("下一步", this);
    }

    private void register() {
        FormManager.getInstance().getFormDataManager().register(this);
        ApprovalDataManager.getInstance().register(this);
    }

    private void unregister() {
        FormManager.getInstance().getFormDataManager().unregister(this);
        ApprovalDataManager.getInstance().unregister(this);
    }

    protected int getApproveFormId() {
        return 5;
    }

    protected void loadOrder() {
        OrderManager.getInstance().getOrder(orderId, new OrderEditLoadCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent carries nothing to copy, so it is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_APPROVAL) {
            String json = data.getStringExtra(ShenPiVerifyActivity.class.getName());
            // Only approve_info and cc_user are taken from the returned bean; the form id, uid,
            // status and form_apply set in initData stay as they were.
            ApprovalDetailOrCreateBean bean = new Gson().fromJson(json, ApprovalDetailOrCreateBean.class);
            approvalBean.setApprove_info(bean.getApprove_info());
            approvalBean.setCc_user(bean.getCc_user());
        }
    }

    @Override
    public void onClick(View v) {
        // If the fragment returns null, the click does nothing.
        formValueMap = orderEditFragment.getValues();
        // This local map shadows the public formValues field, which this method leaves unchanged.
        // The copy, custom fields included, is what goes to ShenPiVerifyActivity.
        HashMap<String, Object> formValues = new HashMap<>();
        if (formValueMap != null) {
            formValues.putAll(formValueMap);

            List<CustomFields> customFields = new ArrayList<>();
            HashMap<String, Object> valuesWithoutCustomFields = new HashMap<>();

            // customFields and valuesWithoutCustomFields start empty and are read afterwards, so
            // this call fills them from the fragment values and the loaded formFields.
            CrmSaleUtils.collectCustomFields(formValueMap, formFields, customFields, valuesWithoutCustomFields);

            Map<String, Object> customMaps = new HashMap<>();
            for (CustomFields field : customFields) {
                customMaps.put(field.getKey(), field.getValue());
            }

            // Custom fields are regrouped as key to value under "custom_fields" before the
            // conversion; for example, two custom entries become one nested map with two keys.
            valuesWithoutCustomFields.put("custom_fields", customMaps);

            orderDataModel = (OrderDataModel) CrmSaleUtils.createFromMap(valuesWithoutCustomFields, OrderDataModel.class);

            Intent intent = new Intent(this, ShenPiVerifyActivity.class);
            intent.putExtra("from_crm_order", fromCrmOrderType);
            intent.putExtra("create_result_bean", approvalBean);
            intent.putExtra("formModels", formFieldModels);
            intent.putExtra("formValues", formValues);
            startActivityForResult(intent, REQUEST_CODE_APPROVAL);
        }
    }

    protected void updateOrder(OrderDataModel model, ApprovalData data) {
        // customer_id is taken from the loaded order rather than from the form, so order must be
        // non-null by the time approval data arrives.
        model.customer_id = order.getCustomer_id();
        OrderManager.getInstance().orderUpdate(orderId, model, data, new OrderSubmitCallback(this));
    }

    protected int getModuleType() {
        return 1;
    }

    @Override
    public void onConfigApprovalDataForCRMListener(Integer listenerType, ApprovalData data) {
        // Runs the update only for approval data tagged with fromCrmOrderType, using the model
        // stored by the most recent onClick.
        if (fromCrmOrderType == listenerType) {
            updateOrder(orderDataModel, data);
        }
    }

    @Override
    public void onFormFieldIncrementSuccess(Long changeId) {
        // The Long changeId is unboxed and compared with formId, so only changes to form 3 reload
        // the fields, this time passing false as the second argument.
        if (formId == changeId) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(changeId, false, fieldsListener);
        }
    }
}
