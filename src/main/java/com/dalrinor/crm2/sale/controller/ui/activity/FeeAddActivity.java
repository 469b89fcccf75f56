/*
 * Screen for creating a fee, bound to form 26. Intent extras give an optional customer, business
 * chance or order; initData fills matching default values and the approval bean, and onFinish
 * turns the loaded field definitions into form models, locking the prefilled fields. The left
 * button either opens the approval verify screen when the owner is the logged-in user or submits
 * directly; the right button always submits directly. Values are reshaped by convertValues into a
 * FeeFormBean, and submitFee sends it with optional approval data. The approval verify result and
 * the approval data manager callback feed approver and copy-to data back in.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.FeeAddFragment;
import com.dalrinor.crm2.sale.manager.dataManager.FeeDataManager;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.bean.ApproveDataBean;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.bean.FeeFormBean;
import com.dalrinor.crm2.sale.model.bean.FeeRelateIdBean;
import com.dalrinor.crm2.sale.model.request.FeeAddRequest;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.oa.controller.activity.ShenPiVerifyActivity;
import com.dalrinor.workspace.oa.impl.OnConfigApprovalDataListener;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeeAddActivity extends CRMBaseFormTypeActivity implements FeeAddFragment.FeeClickListener, OnConfigApprovalDataListener {
    /**
     * Request code used to tell the approval verify result apart in onActivityResult.
     */
    public static int REQUEST_APPROVE = 101;
    public static String EXTRA_CUSTOMER_ID = "CUSTOMER_ID";
    public static String EXTRA_ORDER_ID = "ORDER_ID";
    public static String EXTRA_BIZ_ID = "BIZ_ID";
    private FeeAddFragment fragment;
    private long customerId;
    private long orderId;
    private long bizId;
    /**
     * Approval header sent to the verify screen; its approve_info and cc_user are filled from that
     * screen's result.
     */
    private ApprovalDetailOrCreateBean approvalBean = new ApprovalDetailOrCreateBean();
    private List<DBFormField> formFields = new ArrayList<>();
    private ArrayList<FormFieldModel> formModels = new ArrayList<>();
    /**
     * Last bean built by a button press, reused when approval data arrives through
     * onConfigApprovalDataForCRMListener.
     */
    private FeeFormBean formBean;

    @Override
    public void onFinish(List<DBFormField> formFieldsDb) {
        // An empty or null list leaves the form unchanged.
        if (ListUtils.isEmpty(formFieldsDb)) return;
        formFields = formFieldsDb;
        for (int i = 0; i < formFieldsDb.size(); i++) {
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(formFieldsDb.get(i));

            // A customer passed in by the launcher is fixed, so the field is made read-only.
            if (model.mFieldName.equals("customer_id") && customerId != -1) {
                model.mIsReadOnly = true;
            }

            // The relation is locked whenever an order or business chance was passed in.
            if (model.mFieldName.equals("relation_id") && (orderId != -1 || bizId != -1)) {
                model.mIsReadOnly = true;
            }
            formModels.add(model);
        }
        fragment.setFieldModels(formModels);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new FeeAddFragment();
    }

    @Override
    protected void initData() {
        approvalBean.setUid(String.valueOf(UserManager.getInstance().getUserId()));
        approvalBean.setStatus(1);
        // Form id 26 and apply type 5 go with getFormId, which also returns 26.
        approvalBean.setForm_id(26L);
        approvalBean.setForm_apply(5);

        HashMap<String, Object> defaultValues = new HashMap<>();
        if (customerId != -1) {
            defaultValues.put("customer_id", customerId);
        }
        // Business chance wins over order: both given means relation_id is (1, bizId). Type 1
        // marks a business chance, type 2 an order.
        if (bizId != -1) {
            defaultValues.put("relation_id", new FeeRelateIdBean(1, bizId));
        } else if (orderId != -1) {
            defaultValues.put("relation_id", new FeeRelateIdBean(2, orderId));
        }
        // Defaults and the customer id are pushed to the fragment only when at least one default
        // exists.
        if (defaultValues.size() > 0) {
            fragment.setupDefaultValues(defaultValues);
            fragment.setCustomerId(customerId);
        }
    }

    @Override
    protected void initFragment() {
        fragment = (FeeAddFragment) getFormFragment();
        fragment.setModule(1);
        fragment.setClickListener(this);
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        customerId = getIntent().getLongExtra(EXTRA_CUSTOMER_ID, -1);
        bizId = intent.getLongExtra(EXTRA_BIZ_ID, -1);
        orderId = intent.getLongExtra(EXTRA_ORDER_ID, -1);
    }

    @Override
    protected void initTitle() {
        setTitle("新建费用");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the approval request that carry data are used; the result is JSON under
        // the verify activity's class name.
        if (data != null && requestCode == REQUEST_APPROVE) {
            String result = data.getStringExtra(ShenPiVerifyActivity.class.getName());
            Gson gson = new Gson();
            // The local bean shadows the field; only approve_info and cc_user are copied into the
            // field, keeping uid, status and form ids.
            ApprovalDetailOrCreateBean approvalBean = gson.fromJson(result, ApprovalDetailOrCreateBean.class);
            this.approvalBean.setApprove_info(approvalBean.getApprove_info());
            this.approvalBean.setCc_user(approvalBean.getCc_user());
        }
    }

    @Override
    public void onConfigApprovalDataForCRMListener(Integer result, ApprovalData approvalData) {
        // Submits the last built bean with the approver and copy-to users and needMainHead true.
        ApproveDataBean approveData = new ApproveDataBean(approvalData.getApproveUser(), approvalData.getCcUser());
        submitFee(formBean, approveData, true);
    }

    @Override
    public void onLeftClick() {
        HashMap<String, Object> data = fragment.getValues();
        // A null value map stops the action with nothing sent.
        if (data == null) return;
        String currentModule = (String) data.get("owner_uid");
        formBean = CommonUtils.mapToObject(convertValues(data), FeeFormBean.class);
        // The owner is compared as a string with the logged-in user's id; when they match,
        // approval is chosen on the verify screen, otherwise the fee is sent with no approval data
        // and needMainHead false.
        if (UserManager.getInstance().getLoginUser().getId().equals(currentModule)) {
            Intent intent = new Intent(FeeAddActivity.this, ShenPiVerifyActivity.class);
            intent.putExtra("from_crm_order", 26);
            intent.putExtra("create_result_bean", approvalBean);
            intent.putExtra("formModels", formModels);
            // The verify screen gets the raw form values, not the converted map.
            intent.putExtra("formValues", data);
            startActivityForResult(intent, REQUEST_APPROVE);
        } else {
            submitFee(formBean, null, false);
        }
    }

    @Override
    public void onRightClick() {
        HashMap<String, Object> data = fragment.getValues();
        if (data == null) return;
        data = convertValues(data);
        formBean = CommonUtils.mapToObject(data, FeeFormBean.class);
        submitFee(formBean, null, true);
    }

    @Override
    protected void register() {
        ApprovalDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        ApprovalDataManager.getInstance().unregister(this);
    }

    /**
     * Splits the form values with fillCustomFields into standard values and custom fields, then
     * flattens the custom fields into one map under custom_fields. Example: a custom field with
     * key k1 and value 5 gives custom_fields {k1: 5} next to the standard keys.
     */
    public HashMap<String, Object> convertValues(HashMap<String, Object> formValues) {
        HashMap<String, Object> values = new HashMap<>();
        List<CustomFields> fields = new ArrayList<>();
        CommonUtils.fillCustomFields(formValues, formFields, fields, values);
        HashMap customField = new HashMap<>();
        for (CustomFields customFields : fields) {
            customField.put(customFields.getKey(), customFields.getValue());
        }
        values.put("custom_fields", customField);
        return values;
    }

    private void submitFee(FeeFormBean formBean, ApproveDataBean approve, boolean needMainHead) {
        FeeAddRequest request = new FeeAddRequest();
        request.setForm_data(formBean);
        request.setApprove_data(approve);
        // needMainHead is handed to the callback, which handles the result of the add request.
        FeeDataManager.getInstance().addFee(request, new FeeAddCallback(this, needMainHead));
    }

    @Override
    protected long getFormId() {
        return 26;
    }
}
