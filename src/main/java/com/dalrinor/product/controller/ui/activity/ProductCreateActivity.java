/*
 * Builds the new-product form from two sets of form fields and submits it to ProductManager. Base
 * fields come from form 4, and extra fields come from the form of the system category, which also
 * supplies the default category_id. A change of form id replaces the extra fields. Fields load
 * through FormFieldsLoadCallback, and refreshFields pushes the defaults and the combined field
 * list into the ProductCreateFragment. On save, the fragment's values are split into standard and
 * custom fields, mapped onto a ProductCreateRequest, adjusted by typeFrom and submitted.
 */
package com.dalrinor.product.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.controller.ui.fragment.ProductCreateFragment;
import com.dalrinor.product.model.db.bean.DBProductCategory;
import com.dalrinor.product.model.request.ProductCreateRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductCreateActivity extends ProductBaseFormTypeActivity implements FormFieldIncrementListener,
        View.OnClickListener {

    List<DBFormField> extraFields = new ArrayList<>();
    List<DBFormField> baseFields = new ArrayList<>();
    private ProductCreateFragment productFragment;
    private Map<String, Object> defaultValues = new HashMap<>();
    /**
     * Form id of the extra fields. 0 means there is no extra form, and loadFieldsByFormId ignores
     * it.
     */
    long formId;
    private int typeFrom;

    /**
     * Base fields come first, so the form lists them above the extra ones. A new list is built on
     * every call.
     */
    private List<DBFormField> getAllFields() {
        List<DBFormField> allFields = new ArrayList<>();
        allFields.addAll(baseFields);
        allFields.addAll(extraFields);
        return allFields;
    }

    @Override
    public void onFormIdChanged(long formId) {
        super.onFormIdChanged(formId);
        this.formId = formId;
        // A zero id starts no load, so the extra fields are dropped here at once and the form is
        // redrawn with base fields only.
        if (this.formId != 0) {
            loadFieldsByFormId(formId);
        }else {
            extraFields.clear();
            refreshFields();
        }
    }

    @Override
    public FormFragment createFormFragment() {
        return new ProductCreateFragment();
    }

    final void refreshFields() {
        // Needs productFragment, which initFragment sets in onCreate before any field load starts.
        productFragment.setupDefaultValues(defaultValues);
        productFragment.setFieldModels(toFormFieldModels(getAllFields()));
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> originValues = productFragment.getValues();
        // If the fragment returns a null value map, saving stops and no request is sent.
        if (originValues != null) {
            List<CustomFields> customFieldsList = new ArrayList<>();
            HashMap<String, Object> finalMap = new HashMap<>();
            // Custom fields go into customFieldsList and the rest into finalMap. The custom ones
            // are then flattened into a key-to-value map stored under custom_fields.
            CrmSaleUtils.collectCustomFields(originValues, getAllFields(), customFieldsList, finalMap);
            HashMap<String, Object> custom_fields = new HashMap<>();
            for (CustomFields fields : customFieldsList) {
                custom_fields.put(fields.getKey(), fields.getValue());
            }
            /*
            自定义字段
             */
            finalMap.put("custom_fields", custom_fields);
            ProductCreateRequest request = (ProductCreateRequest) CrmSaleUtils.createFromMap(finalMap, ProductCreateRequest.class);
            // Nothing is submitted if the map could not be turned into a request.
            if (request == null) {
                return;
            }
            // typeFrom 1, 2 and 4 set source to 1, 2 and 3 in turn, and 1 and 4 also set
            // crm_visible to 400. Any other typeFrom leaves both fields untouched.
            if(typeFrom == 1){
                request.crm_visible = 400;
                request.source = 1;
            }else if(typeFrom == 2){
                request.source = 2;
            }else if(typeFrom == 4){
                request.crm_visible = 400;
                request.source = 3;
            }
            submit(request);
        }
    }

    private void initData() {
        DBProductCategory category = ProductManager.getInstance().getSystemCategory();
        if (category != null) {
            formId = category.getForm_id();
            defaultValues.put("category_id", category.getId());
        }
        // Form 4 is always requested. The category form loads only when its id is non-zero,
        // because loadFieldsByFormId skips 0.
        loadFieldsByFormId(4L);
        loadFieldsByFormId(formId);
    }

    private void initFragment() {
        productFragment = (ProductCreateFragment) getFormFragment();
    }

    private void initTitle() {
        setTitle("新建产品");
        addRightItemText("保存", this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        typeFrom = getIntent().getIntExtra("type_from", -1);

        // Registering first lets field increments that arrive during the loads below reach this
        // screen. The fragment is fetched before initData because the loaded fields are shown
        // through it.
        register();
        initTitle();
        initFragment();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        FormManager.getInstance().getFormDataManager().unregister(this);
    }

    private void register() {
        FormDataManager.getInstance().register(this);
    }

    @Override
    public void onFormFieldIncrementSuccess(Long formId) {
        loadFieldsByFormId(formId);
    }

    public static void launch(Context context, int typeFrom) {
        Intent intent = new Intent(context, ProductCreateActivity.class);
        intent.putExtra("type_from", typeFrom);
        context.startActivity(intent);
    }

    private void loadFieldsByFormId(long formId) {
        if (formId != 0) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, new FormFieldsLoadCallback(this, formId));
        }
    }

    private List<FormFieldModel> toFormFieldModels(List<DBFormField> fields) {
        List<FormFieldModel> result = new ArrayList<>();
        for (DBFormField dbField : fields) {
            // Hides fields by typeFrom: 1 hides crm_visible and card_form_id, 2 hides
            // card_form_id, and 4 hides crm_visible and wechat_visible. Any other typeFrom shows
            // every field.
            if(typeFrom == 1){
                if (dbField.getField_name().equals("crm_visible") || dbField.getField_name().equals("card_form_id")) {
                    continue;
                }
            }else if(typeFrom == 2){
                if (dbField.getField_name().equals("card_form_id")) {
                    continue;
                }
            }else if(typeFrom == 4){
                if (dbField.getField_name().equals("crm_visible") || dbField.getField_name().equals("wechat_visible")) {
                    continue;
                }
            }
            result.add(FormUtils.dbFormFieldToFormFieldModel(dbField));
        }
        return result;
    }

    public void submit(ProductCreateRequest request) {
        // The loading indicator is shown here, and ProductCreateCallback receives the outcome.
        showLoading();
        ProductManager.getInstance().createProduct(request, new ProductCreateCallback(ProductCreateActivity.this));
    }
}
