/*
 * Edits one product through a form fragment. Stored values are preloaded, and the field
 * definitions of form 4 and of the product's own form are loaded and merged. Saving maps the form
 * values back into a ProductEditRequest, and the raw DBFormField lists are kept so this step can
 * split values into regular and custom fields. The activity listens to form field increments
 * between onCreate and onDestroy and reloads fields when the base class reports a changed form id.
 * Deletion is offered from the fragment footer behind a confirmation sheet.
 */
package com.dalrinor.product.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.product.controller.ui.fragment.ProductEditFragment;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.model.db.bean.DBProduct;
import com.dalrinor.product.model.request.ProductEditRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductEditActivity extends ProductBaseFormTypeActivity implements FormFieldIncrementListener {
    public long productId; //产品id

    private int typeFrom; //页面的入口
    private Map<String, Object> fieldValues = new HashMap<>();
    /**
     * Kept as DBFormField rather than as models because saveData passes them to
     * collectCustomFields; refreshFieldModels converts them for display.
     */
    List<DBFormField> baseFields = new ArrayList<>();        // 基本
    List<DBFormField> extraFields = new ArrayList<>();        // 补充
    private ProductEditFragment fragment;
    long formId;
    private int source;


    @Override
    public FormFragment createFormFragment() {
        return new ProductEditFragment();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);

        // initIntent runs before initData, which needs productId; initFragment must also precede
        // initData because initData writes values into the fragment.
        register();
        initTitle();
        initFragment();
        initIntent();
        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        DBProduct dbProduct = ProductManager.getInstance()
                .getProduct(productId);
        if (dbProduct != null) {
            source = dbProduct.getSource();
            fieldValues = dbProduct.toFormFieldModelMap();
            fragment.removeAllValues();
            fragment.setupDefaultValues(fieldValues);
            // The product's form is requested whatever its id, alongside form 4; loadFields skips
            // id 0.
            formId = dbProduct.getForm_id();
            loadFields(formId);
            loadFields(4L);
            if (dbProduct.getForm_id() != 0L && dbProduct.getForm_id() != 4L) {
                FormManager.getInstance().getFormDataManager().getFormFieldIncrement(dbProduct.getForm_id());
            }
        }
        // Field increments for form 4 are requested even when the product is not found.
        FormManager.getInstance().getFormDataManager().getFormFieldIncrement(4L);
    }

    /**
     * 初始化 fragment
     */
    private void initFragment() {
        fragment = (ProductEditFragment) getFormFragment();
        // The fragment footer opens the delete confirmation.
        fragment.setFooterClickListener(v1 -> ProductEditActivity.this.confirmDelete(v1));
    }

    /**
     * 获取数据
     */
    private void initIntent() {
        productId = getIntent().getLongExtra("product_id", -1);
        typeFrom = getIntent().getIntExtra("type_from", -1);
    }


    /**
     * 初始化标题 标题上的按钮
     */
    private void initTitle() {
        setTitle("产品编辑");
        // 保存 calls saveData with the clicked view.
        addRightItemText("保存", this::saveData);
    }


    private void register() {
        FormManager.getInstance()
                .getFormDataManager()
                .register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FormManager.getInstance()
                .getFormDataManager()
                .unregister(this);
    }

    @Override
    public void onFormFieldIncrementSuccess(Long formId) {
        loadFields(formId);
    }


    public static void start(Context context, long productId, int typeFrom) {
        Intent intent = new Intent(context, ProductEditActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("type_from", typeFrom);
        context.startActivity(intent);
    }

    public void saveData(View v) {
        // A null value map from the fragment means nothing is saved.
        HashMap<String, Object> formValues = fragment.getValues();

        if (formValues != null) {
            List<CustomFields> customFields = new ArrayList<>();
            HashMap<String, Object> fieldsDic = new HashMap<>();

            List<DBFormField> dbFormFields = new ArrayList<>();
            dbFormFields.addAll(baseFields);
            dbFormFields.addAll(extraFields);

            // collectCustomFields splits formValues using the base and extra field definitions,
            // filling both customFields and fieldsDic.
            CrmSaleUtils.collectCustomFields(formValues, dbFormFields, customFields, fieldsDic);


            HashMap<String, Object> customFieldDic = new HashMap<>();

            // Custom fields are flattened to key/value pairs stored under custom_fields; with
            // duplicate keys, the last value wins.
            for (CustomFields customField : customFields) {
                customFieldDic.put(customField.getKey(), customField.getValue());
            }

            fieldsDic.put("custom_fields", customFieldDic);

            // The map is converted into a request; a null result means no request is sent.
            final ProductEditRequest model = (ProductEditRequest) CrmSaleUtils.createFromMap(fieldsDic, ProductEditRequest.class);

            if (model != null) {
                // The id is set after conversion, so the activity's productId always replaces any
                // id taken from the map.
                model.id = productId;
                submitRequest(model);
            }
        }
    }

    /**
     * 提交编辑请求
     */
    private void submitRequest(ProductEditRequest model) {
        ProductManager.getInstance().editProduct(model, new ProductEditCallback(this));
    }

    private void loadFields(long formId) {
        if (formId != 0L) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, new ProductEditFormFieldsCallback(this, formId));
        }
    }

    private void confirmDelete(View v) {
        final String[] stringItems = {"确定"};
        final ActionSheetDialog dialog = new ActionSheetDialog(ProductEditActivity.this, stringItems, null);
        dialog.title("确认删除该产品？")
                .titleTextSize_SP(16)
                .titleTextColor(Color.BLACK)
                .show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            switch (stringItems[position]) {
                case "确定":
                    loadProduct();
                    break;
            }
        });
    }

    private void loadProduct() {
        // A loading indicator is shown while the delete request runs; ProductEditDeleteCallback
        // receives the outcome.
        showLoading();
        ProductManager.getInstance()
                .deleteProduct(String.valueOf(productId), new ProductEditDeleteCallback(this));
    }


    public void refreshFieldModels() {
        // 组装基本信息和补充信息
        List<DBFormField> mFields = new ArrayList<>();
        mFields.addAll(baseFields);
        mFields.addAll(extraFields);
        List<FormFieldModel> _fields = toFormFieldModels(mFields);
        fragment.setFieldModels(_fields);
    }

    private List<FormFieldModel> toFormFieldModels(List<DBFormField> fields) {
        List<FormFieldModel> fieldModels = new ArrayList<>();
        for (DBFormField field : fields) {
            // Applies the same entry-type filter as the detail screen plus a source filter: source
            // 1 also hides crm_visible and source 3 hides wechat_visible. Example: typeFrom 2 with
            // source 3 hides card_form_id and wechat_visible.
            if ((typeFrom == 1 ? (field.getField_name().equals("crm_visible") || field.getField_name().equals("card_form_id")) :
                    (typeFrom == 4 ? (field.getField_name().equals("crm_visible") || field.getField_name().equals("wechat_visible")) :
                            (typeFrom == 2 && field.getField_name().equals("card_form_id"))))) {
                continue;
            }
            if ((source == 1 && field.getField_name().equals("crm_visible")) || (source == 3 && field.getField_name().equals("wechat_visible"))) {
                continue;
            }
            if (typeFrom != 4 && field.getField_name().equals("card_form_id")) {
                continue;
            }
            fieldModels.add(FormUtils.dbFormFieldToFormFieldModel(field));
        }

        return fieldModels;
    }

    @Override
    public void onFormIdChanged(long formId) {
        super.onFormIdChanged(formId);
        this.formId = formId;
        // A new form id of 0 means no extra form, so extraFields is cleared and only the base
        // fields remain; otherwise the new form's fields are requested.
        if (this.formId != 0L) {
            loadFields(formId);
        } else {
            // 清空补充信息
            extraFields.clear();
            refreshFieldModels();
        }
    }

}
