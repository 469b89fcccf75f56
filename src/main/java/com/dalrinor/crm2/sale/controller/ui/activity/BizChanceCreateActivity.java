/*
 * Builds the form for creating a business chance and submits it. The field list arrives in
 * onFinish. Each field is converted to a FormFieldModel: customer_id is dropped for NORMAL_CREATE,
 * and products gets a business-products field type. On save, the form values are split into
 * standard fields and custom fields, and the custom fields are nested under "custom_fields". The
 * map becomes a BizChanceCreateRequest, and for NORMAL_CREATE the request gets the customer id
 * from the intent. It is then sent through BizChanceDataManager.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMBizBaseTypeFragment;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceCreateRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BizChanceCreateActivity extends CRMBaseFormTypeActivity {

    public static String CREATE_TYPE_KEY = "create_type";
    public static String CUSTOMER_ID_KEY = "customer_id";

    /**
     * Null if the activity was started without the CREATE_TYPE_KEY extra, because
     * getSerializableExtra returns null then.
     */
    protected CreateType createType;
    /**
     * -1 for quick creation, where the customer is chosen in the form instead.
     */
    protected long customerId;

    private CRMBizBaseTypeFragment bizFragment;
    /**
     * Kept from onFinish so the save handler can tell custom fields apart; null until fields
     * arrive.
     */
    private List<DBFormField> formFields;
    private HashMap<String, Object> formValues;

    public static void start(Context context) {
        // Quick creation has no preset customer, so -1 is passed.
        start(context, CreateType.QUICK_CREATE, -1);
    }

    @Override
    public FormFragment createFormFragment() {
        return new CRMBizBaseTypeFragment();
    }

    @Override
    protected void initFragment() {
        bizFragment = (CRMBizBaseTypeFragment) getFormFragment();
        bizFragment.setModule(1);
    }

    @Override
    protected void initIntent() {
        createType = (CreateType) getIntent().getSerializableExtra(CREATE_TYPE_KEY);
        customerId = getIntent().getLongExtra(CUSTOMER_ID_KEY, -1);
    }

    @Override
    protected void initTitle() {
        setTitle("\u65b0\u5efa\u5546\u673a");
        addRightItemText("\u4fdd\u5b58",saveClickListener);
    }

    /**
     * 创建商机页面入口
     * @param context context
     * @param createType 创建类型
     * @param customerId     客户id
     */
    public static void start(Context context, CreateType createType, long customerId) {
        Intent intent = new Intent(context, BizChanceCreateActivity.class);
        intent.putExtra(CREATE_TYPE_KEY, createType);
        intent.putExtra(CUSTOMER_ID_KEY, customerId);
        context.startActivity(intent);
    }

    @Override
    public void onFinish(List<DBFormField> dbFormFieldList) {
        // A null or empty list leaves the fragment's fields and formFields unchanged.
        if (!ListUtils.isEmpty(dbFormFieldList)) {
            formFields = dbFormFieldList;
            List<FormFieldModel> list = new ArrayList<>();
            for (DBFormField formField : formFields) {
                FormFieldModel formFieldModel = FormUtils.dbFormFieldToFormFieldModel(formField);
                // NORMAL_CREATE already knows the customer, so its customer_id field is hidden;
                // QUICK_CREATE keeps it so the user picks one.
                if (formField.getField_name().equals("customer_id") && createType == CreateType.NORMAL_CREATE) {
                    continue;
                }

                if (formField.getField_name().equals("products")) {
                    // Only the display type changes here; the field name stays "products".
                    formFieldModel.mFieldType = "crm_business_products";
                }
                list.add(formFieldModel);
            }
            bizFragment.setFieldModels(list);
        }
    }

    private void submitCreate(BizChanceCreateRequest request) {
        showLoading();
        BizChanceDataManager.getInstance().createChance(request, new BizChanceCreateCallback(this));
    }

    private View.OnClickListener saveClickListener = v -> {
        formValues = bizFragment.getValues();
        // Nothing is submitted when the fragment returns no values.
        if (formValues != null) {
            HashMap<String, Object> valueMap = new HashMap<>();
            List<CustomFields> customFieldsList = new ArrayList<>();
            CrmSaleUtils.collectCustomFields(formValues, formFields, customFieldsList, valueMap);
            HashMap<String, Object> customMap = new HashMap<>();
            // HashMap.put means that if two custom fields share a key, the later one in the list
            // wins.
            for (CustomFields customFields : customFieldsList) {
                customMap.put(customFields.getKey(), customFields.getValue());
            }
            // Custom fields are nested as one map, so request mapping sees a single
            // "custom_fields" entry.
            valueMap.put("custom_fields", customMap);
            BizChanceCreateRequest request = (BizChanceCreateRequest) CrmSaleUtils.createFromMap(valueMap, BizChanceCreateRequest.class);
            //补充客户id字段
            if (createType == CreateType.NORMAL_CREATE) {
                request.customer_id = customerId;
            }
            submitCreate(request);
        }
    };

    @Override
    protected long getFormId() {
        return 25;
    }

    /**
     * Enums are Serializable already; the explicit interface matches how start passes the value
     * through putExtra.
     */
    public enum CreateType implements Serializable {
        QUICK_CREATE, //快速创建
        NORMAL_CREATE; //普通创建

    }

}
