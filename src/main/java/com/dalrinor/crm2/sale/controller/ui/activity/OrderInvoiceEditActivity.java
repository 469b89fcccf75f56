/*
 * Edits an existing order invoice and routes the change through an approver picker before saving
 * it. onCreate registers for form and approval events, takes the invoice bean from the launching
 * intent, fills the form fragment with its values, seeds approvalBean, and requests the fields of
 * form 6 through fieldListener. Tapping the right toolbar item turns the form values into an
 * OrderInvoiceDataModel and opens the approver picker, whose result copies approvers and CC users
 * into approvalBean. When onConfigApprovalDataForCRMListener is called with a type equal to
 * crmBizType, the stored data model is sent as an update of the invoice.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.OrderInvoiceEditFragment;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.bean.OrderInvoiceBean;
import com.dalrinor.crm2.sale.model.request.dto.OrderInvoiceDataModel;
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
 * 编辑开票
 */
public class OrderInvoiceEditActivity extends FormTypeActivity implements View.OnClickListener, FormFieldIncrementListener, OnConfigApprovalDataListener {
    /**
     * Intent extra key under which launch stores the invoice bean and initIntent reads it back.
     */
    public static String orderInvoiceExtraKey = "order_invoice";
    /**
     * Request code for the approver picker; onActivityResult only reads results that carry it.
     */
    public static int approvalRequestCode = 100;
    protected OrderInvoiceEditFragment fragment;
    protected HashMap<String, Object> formValues;
    /**
     * Built in onClick and read later by onConfigApprovalDataForCRMListener, so a click must come
     * before the approval callback.
     */
    protected OrderInvoiceDataModel dataModel;
    protected OrderInvoiceBean invoiceBean;
    /**
     * Form whose fields initFields fetches and onFormFieldIncrementSuccess re-fetches when that
     * same id changes.
     */
    protected int formId = 6;
    /**
     * Sent to the picker and compared in onConfigApprovalDataForCRMListener, so approval data for
     * any other type is ignored.
     */
    protected int crmBizType = 12;
    /**
     * Field definitions handed to collectCustomFields in onClick; it starts empty, and onClick
     * uses whatever it holds at click time.
     */
    protected List<DBFormField> formFields = new ArrayList<>();
    protected ArrayList<FormFieldModel> formFieldModels = new ArrayList<>();
    /**
     * Approval request that receives the applicant setup in initData and approvers in
     * onActivityResult, and is passed to the picker on every click.
     */
    protected ApprovalDetailOrCreateBean approvalBean = new ApprovalDetailOrCreateBean();
    protected Map<String, Object> fieldValues = new HashMap<>();
    private DMListener<List<DBFormField>> fieldListener = new OrderInvoiceFieldsListener(this);

    /**
     * The invoice extra is required in practice: onClick and submitInvoice read its order id and
     * id.
     */
    public static void launch(Context context, OrderInvoiceBean bean){
        Intent intent = new Intent(context, OrderInvoiceEditActivity.class);
        intent.putExtra(orderInvoiceExtraKey, bean);
        context.startActivity(intent);
    }

    /**
     * Writes into the fragment, so initFragment must have run. The fragment is cleared first so
     * only the invoice's values remain; then approvalBean gets the current user id, status 1, form
     * id 6 and the apply type from getApprovalType.
     */
    private void initData() {
        OrderInvoiceBean invoice = invoiceBean;
        if (invoice != null) {
            fieldValues = CrmSaleUtils.toFieldMap(invoice);
            fragment.removeAllValues();
            fragment.setupDefaultValues(fieldValues);
        }
        approvalBean.setUid(String.valueOf(UserManager.getInstance().getUserId()));
        approvalBean.setStatus(1);
        approvalBean.setForm_id(6L);
        approvalBean.setForm_apply(getApprovalType());
    }

    private void initFields() {
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, fieldListener);
    }

    /**
     * Must run before initData, which fills the fragment stored here.
     */
    private void initFragment() {
        fragment = (OrderInvoiceEditFragment) getFormFragment();
        fragment.setModule(getModuleId());
    }

    private void initIntent() {
        invoiceBean = (OrderInvoiceBean) getIntent().getSerializableExtra(orderInvoiceExtraKey);

    }

    private void initTitle() {
        setTitle("编辑开票");
        // This activity is the listener, so onClick handles taps on the right item.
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

    @Override
    protected FormFragment createFormFragment() {
        return new OrderInvoiceEditFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result can return no intent; nothing is copied then.
        if (data == null) return;
        if (requestCode == OrderInvoiceEditActivity.approvalRequestCode) {
            // The picker returns JSON under its own class name; only approvers and CC users are
            // taken, the rest of approvalBean is kept.
            String jsonResult = data.getStringExtra(ShenPiVerifyActivity.class.getName());
            ApprovalDetailOrCreateBean result = new Gson().fromJson(jsonResult, ApprovalDetailOrCreateBean.class);
            approvalBean.setApprove_info(result.getApprove_info());
            approvalBean.setCc_user(result.getCc_user());
        }
    }

    @Override
    public void onClick(View v) {
        // A null map from the fragment ends the click before any model is built or screen opened.
        formValues = fragment.getValues();
        HashMap<String, Object> customerDataValue = new HashMap<String, Object>();
        if (formValues == null) return;
        // Separate copy of the raw values for the picker, apart from the map handed to
        // collectCustomFields.
        customerDataValue.putAll(formValues);

        List<CustomFields> customFieldsList = new ArrayList<>();
        HashMap<String, Object> resultModelMap = new HashMap<>();
        // resultModelMap and customFieldsList are passed as output collections; the loop below
        // flattens the custom list into one key-to-value map stored under custom_fields.
        CrmSaleUtils.collectCustomFields(formValues, formFields, customFieldsList, resultModelMap);
        Map<String, Object> customFields = new HashMap<>();
        for (CustomFields customFields1 : customFieldsList) {
            customFields.put(customFields1.getKey(), customFields1.getValue());
        }
        resultModelMap.put("custom_fields", customFields);

        dataModel = (OrderInvoiceDataModel) CrmSaleUtils.createFromMap(resultModelMap, OrderInvoiceDataModel.class);

        // The order id comes from the invoice passed in, not from the form values.
        dataModel.order_id = invoiceBean.order_id;

        // 跳转到审批人选择页
        Intent ids = new Intent(this, ShenPiVerifyActivity.class);
        ids.putExtra("from_crm_order", crmBizType);
        ids.putExtra("create_result_bean", approvalBean);
        ids.putExtra("formModels", formFieldModels);
        ids.putExtra("formValues", customerDataValue);
        startActivityForResult(ids, approvalRequestCode);
    }

    @Override
    public void onConfigApprovalDataForCRMListener(Integer type, ApprovalData approvalData) {
        // Only approval data for this activity's business type leads to a submit.
        if (crmBizType == type) {
            submitInvoice(dataModel, approvalData);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setSwipeBackEnable(false);

        // Order matters: the fragment must exist and the intent must be read before initData uses
        // both; fields are requested last.
        register();
        initFragment();
        initIntent();
        initData();
        initTitle();
        initFields();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    @Override
    public void onFormFieldIncrementSuccess(Long formID) {
        // The Long id is unboxed for the comparison; only this form's fields are fetched again,
        // through the overload taking false.
        if (this.formId == formID) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(formID, false, fieldListener);
        }
    }

    /**
     * Shows loading and sends the update keyed by the invoice id; OrderInvoiceEditCallback
     * receives the reply.
     */
    protected void submitInvoice(OrderInvoiceDataModel dataModel, ApprovalData approvalData) {
        showLoading();
        OrderManager.getInstance().orderInvoiceUpdate(invoiceBean.id, dataModel, approvalData, new OrderInvoiceEditCallback(this));
    }

    /**
     * Apply type written into approvalBean in initData; subclasses can return another value.
     */
    public int getApprovalType() {
        return 5;
    }

    protected int getModuleId() {
        return 1;
    }
}
