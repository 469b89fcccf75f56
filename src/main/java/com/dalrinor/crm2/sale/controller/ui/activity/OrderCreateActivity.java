/*
 * Screen for creating a sales order as form 3 of type 5: it reads launch options from the intent,
 * sets up the order form fragment with defaults, and on "next" turns the form values into an
 * OrderDataModel and opens the approval screen. The chosen approvers come back through
 * onActivityResult into approvalBean, and the actual order is sent when ApprovalDataManager calls
 * onConfigApprovalDataForCRMListener with approval data for this form type. Registering with
 * FormDataManager and ApprovalDataManager in onCreate and unregistering in onDestroy is what lets
 * those callbacks reach the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderCreateFragment;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.request.dto.OrderDataModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderProductListModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderProductModel;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCreateActivity extends FormTypeActivity implements View.OnClickListener, FormFieldIncrementListener, OnConfigApprovalDataListener {

    /**
     * Intent extra keys read back by initIntent; start and startCreate never set BIZ_ID_EXTRA or
     * PRODUCT_LIST_EXTRA, so those launches keep bizId at -1 and products null.
     */
    public static String CREATE_TYPE_EXTRA = "create_type";

    public static String CUSTOMER_ID_EXTRA = "customer_id";

    public static String BIZ_ID_EXTRA = "BIZ_ID";

    public static String PRODUCT_LIST_EXTRA = "BC_ORDER_PRODUCT_MODEL";

    protected OrderCreateFragment orderFragment;
    protected HashMap<String, Object> formValues;
    protected OrderDataModel orderDataModel;
    /**
     * Compared with the form_id of incoming approval data, so only approval data for type 5
     * triggers a submit.
     */
    protected int formType = 5;
    protected CreateType createType;
    public long customerId;
    protected long bizId;
    protected List<OrderProductModel> products;
    /**
     * Field definitions for form 3, used in onClick to separate custom fields from standard ones.
     */
    protected List<DBFormField> formFields = new ArrayList<DBFormField>();
    public static int APPROVAL_REQUEST_CODE = 100;
    protected ApprovalDetailOrCreateBean approvalBean = new ApprovalDetailOrCreateBean();
    protected ArrayList<FormFieldModel> formModels = new ArrayList<FormFieldModel>();

    /**
     * Receives the field list for form 3 both on first load and after a field increment.
     */
    private DMListener<List<DBFormField>> fieldsListener = new OrderCreateFormFieldsListener(this);

    public static void start(Context context){
        // A quick create has no customer, so -1 is passed as the customer id.
        startCreate(context, CreateType.QUICK_CREATE, -1);
    }

    /**
     * Prepares the approval bean for the current user and, when products came with the intent,
     * seeds the order's product list as a default form value.
     */
    private void initData() {
        initFields();
        approvalBean.setUid(String.valueOf(UserManager.getInstance().getUserId()));
        approvalBean.setStatus(1);
        approvalBean.setForm_id(3L);
        approvalBean.setForm_apply(getFormType());

        if (products != null) {
            OrderProductListModel orderProductListModel = new OrderProductListModel();
            orderProductListModel.list = products;
            for (OrderProductModel model: orderProductListModel.list) {
                // The amount sums sale price times quantity; for example 10×3 plus 5×2 adds 40.
                orderProductListModel.amount +=  model.sale_price * model.number;
            }
            orderProductListModel.discount = 100;
            Map<String, Object> map = new HashMap<>();
            map.put("products", orderProductListModel);
            // Must run after initFragment, since it writes into orderFragment.
            orderFragment.setupDefaultValues(map);
        }
    }

    private void initFields() {
        FormManager.getInstance().getFormDataManager().getFieldByFormId(3L, fieldsListener);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new OrderCreateFragment();
    }

    private void initFragment() {
        orderFragment = (OrderCreateFragment) getFormFragment();
        orderFragment.setDraftKey(getDraftName());
        orderFragment.setModule(getModuleId());

        // Only a normal create passes its customer to the fragment; a quick create leaves the
        // customer to the form.
        if (createType == CreateType.NORMAL_CREATE) {
            orderFragment.setCustomerId(customerId);
        }
    }

    private void initIntent() {
        createType = (CreateType) getIntent().getSerializableExtra(CREATE_TYPE_EXTRA);
        // Missing extras fall back to -1 for both ids; a missing create type leaves createType
        // null.
        customerId = getIntent().getLongExtra(CUSTOMER_ID_EXTRA, -1);
        bizId = getIntent().getLongExtra(BIZ_ID_EXTRA, -1);
        products = (List<OrderProductModel>) getIntent().getSerializableExtra(PRODUCT_LIST_EXTRA);
    }

    private void initTitle() {
        setTitle("新建订单");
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

    /**
     * Launches the order form with a create type and customer id but no business chance or
     * products.
     */
    public static void startCreate(Context context, CreateType createType, long customerId) {
        Intent intent = new Intent(context, OrderCreateActivity.class);
        intent.putExtra(CREATE_TYPE_EXTRA, createType);
        intent.putExtra(CUSTOMER_ID_EXTRA, customerId);
        context.startActivity(intent);
    }

    /**
     * The product list is put as a Serializable extra, so it must be a serializable list for the
     * intent to carry it.
     */
    public static void startWithProducts(Context context, CreateType createType, long customerId, long bizId, List<OrderProductModel> products) {
        Intent intent = new Intent(context, OrderCreateActivity.class);
        intent.putExtra(CREATE_TYPE_EXTRA, createType);
        intent.putExtra(CUSTOMER_ID_EXTRA, customerId);
        intent.putExtra(BIZ_ID_EXTRA, bizId);
        intent.putExtra(PRODUCT_LIST_EXTRA, (Serializable) products);
        context.startActivity(intent);
    }

    /**
     * Module id and draft name are protected so subclasses can give the fragment their own module
     * and draft key.
     */
    protected int getModuleId() {
        return 1;
    }

    protected String getDraftName() {
        return "CRMSaleOrderCreateDraft";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // Registration comes first so field and approval callbacks are not missed; initIntent must
        // run before initFragment and initData, which read createType, customerId and products.
        register();
        initIntent();
        initFragment();
        initTitle();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    @Override
    public void onClick(View v) {
        // A null value map from the fragment makes the click do nothing.
        formValues = orderFragment.getValues();
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (formValues != null) {
            // The raw form values in map go to the approval screen, while maps, filled by
            // collectCustomFields, becomes the order model.
            map.putAll(formValues);
            List<CustomFields> custom_fields = new ArrayList<CustomFields>();
            HashMap<String, Object> maps = new HashMap<String, Object>();
            CrmSaleUtils.collectCustomFields(formValues, formFields, custom_fields, maps);
            HashMap<String, Object> customFields = new HashMap<String, Object>();
            // Custom fields are flattened to a key to value map and stored under "custom_fields"
            // before the model is built.
            for (CustomFields custom : custom_fields) {
                customFields.put(custom.getKey(), custom.getValue());
            }
            maps.put("custom_fields", customFields);
            orderDataModel = (OrderDataModel) CrmSaleUtils.createFromMap(maps, OrderDataModel.class);
            // For a normal create the customer from the intent overrides any customer in the form
            // values.
            if (createType.equals(CreateType.NORMAL_CREATE)) {
                orderDataModel.customer_id = customerId;
            }

            // A business chance id of -1 means none was given, so business_id is left as built.
            if (bizId != -1) {
                orderDataModel.business_id = bizId;
            }
            // The model is kept in orderDataModel because it is submitted later, when approval
            // data arrives.
            startApprovalVerify(map);
        }
    }

    public enum CreateType implements Serializable {
        QUICK_CREATE, NORMAL_CREATE
    }


    public int getFormType() {
        return 5;
    }

    /**
     * Passes the form type, approval bean, form models and raw values to the approval screen and
     * waits for its result under APPROVAL_REQUEST_CODE.
     */
    protected void startApprovalVerify(HashMap<String, Object> formValues) {
        Intent intent = new Intent(OrderCreateActivity.this, ShenPiVerifyActivity.class);
        intent.putExtra("from_crm_order", formType);
        intent.putExtra("create_result_bean", approvalBean);
        intent.putExtra("formModels", formModels);
        intent.putExtra("formValues", formValues);
        startActivityForResult(intent, APPROVAL_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any returned intent for this request is parsed.
        if (data != null) {
            if (requestCode == APPROVAL_REQUEST_CODE ) {
                // The approval screen returns JSON stored under its class name; only approve_info
                // and cc_user are copied into approvalBean.
                String result = data.getStringExtra(ShenPiVerifyActivity.class.getName());
                ApprovalDetailOrCreateBean bean = new Gson().fromJson(result, ApprovalDetailOrCreateBean.class);
                approvalBean.setApprove_info(bean.getApprove_info());
                approvalBean.setCc_user(bean.getCc_user());
            }
        }
    }

    @Override
    public void onConfigApprovalDataForCRMListener(Integer form_id, ApprovalData approvalData) {
        // Submits the model built by the most recent onClick.
        if (formType  == form_id) {
            submitOrder(orderDataModel,approvalData);
        }
    }

    protected void submitOrder(OrderDataModel orderDataModel, ApprovalData approval) {
        // Loading is shown before the request; OrderCreateCallback receives the outcome.
        showLoading();
        OrderManager.getInstance().orderCreate(orderDataModel, approval, new OrderCreateCallback(this));
    }

    @Override
    public void onFormFieldIncrementSuccess(Long formId) {
        // Only an increment for form 3 reloads the fields, through the same listener as the first
        // load.
        if (formId == 3L) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(3L, false, fieldsListener);
        }
    }
}
