/*
 * Shows one product read-only. The product's stored values are pushed into a form fragment. The
 * field definitions of form 4 and of the product's own form are loaded separately, then merged
 * with the form 4 fields first. From onCreate until onDestroy, both the form data manager and the
 * product manager hold this activity as a listener, and their increment callbacks reload values
 * and fields. Title buttons for edit or delete depend on the entry type passed to start and on
 * permission checks, and deletion goes through a confirmation sheet.
 */
package com.dalrinor.product.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.product.controller.ui.fragment.ProductDetailFragment;
import com.dalrinor.product.interfaces.notify.ProductIncrementListner;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.model.db.bean.DBProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailActivity extends ProductBaseFormTypeActivity implements FormFieldIncrementListener,
        ProductIncrementListner {
    public ProductDetailFragment fragment;
    public long productId; //产品id

    private int typeFrom; //页面的入口
    private Map<String, Object> fieldValues = new HashMap<>();
    private List<FormFieldModel> baseFields = new ArrayList<>();            // 基本信息
    private List<FormFieldModel> extraFields = new ArrayList<>();           // 补充信息
    /**
     * Id of the product's own form, set in initData; onFieldsLoaded compares loaded form ids
     * against it to route fields into extraFields.
     */
    private long formId;
    private int source;

    @Override
    public FormFragment createFormFragment() {
        return new ProductDetailFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering first lets increment notifications caused by initData's requests reach this
        // activity. initIntent runs before initTitle because the title buttons depend on typeFrom,
        // and initFragment runs before initData because initData writes values into the fragment.
        register();
        initIntent();
        initTitle();
        initFragment();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FormManager.getInstance().getFormDataManager().unregister(this);
        ProductManager.getInstance()
                .unregister(this);
    }

    @Override
    public void onFormFieldIncrementSuccess(Long formId) {
        loadFields(formId);
    }

    @Override
    public void onProductIncrementSuccess() {
        // Re-reads the product after a product increment; when it is no longer stored locally the
        // activity is finished, and then the values and both forms are reloaded.
        DBProduct dbProduct = null;
        dbProduct = ProductManager.getInstance()
                .getProduct(productId);
        if (dbProduct == null) {
            finish();
        }
        initData();
        loadFields(formId);
        loadFields(4L);

    }

    private void loadFields(long formId) {
        // A form id of 0 means the product has no form, so nothing is requested; the listener is
        // given this activity and the form id.
        if (formId != 0L) {
            FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, new ProductDetailLoadListener(this, formId));
        }
    }

    /**
     * 跳转到产品详情界面
     */
    public static void start(Context context, long productId, int typeFrom) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("type_from", typeFrom);
        context.startActivity(intent);
    }

    /**
     * 获取数据
     */
    private void initIntent() {
        // Both extras fall back to -1 when absent; typeFrom -1 matches no case in initTitle, so no
        // title button is added.
        productId = getIntent().getLongExtra("product_id", -1);
        typeFrom = getIntent().getIntExtra("type_from", -1);
    }

    /**
     * 初始化页面数据
     */
    private void initData() {
        DBProduct dbProduct = ProductManager.getInstance()
                .getProduct(productId);
        // When the product is not in the local store, no values are shown and no fields are
        // requested.
        if (dbProduct != null) {
            source = dbProduct.getSource();
            fieldValues = dbProduct.toFormFieldModelMap();
            fragment.removeAllValues();
            fragment.setupDefaultValues(fieldValues);

            formId = dbProduct.getForm_id();
            // Form 4 is always loaded below, so the product's own form is requested only when it
            // is a different, non-zero id; field increments are also asked for each requested
            // form.
            if (formId != 4L && formId != 0L) {
                loadFields(formId);
                FormManager.getInstance().getFormDataManager().getFormFieldIncrement(formId);
            }
            loadFields(4L);
            FormManager.getInstance().getFormDataManager().getFormFieldIncrement(4L);
        }
    }

    /**
     * 初始化 fragment
     */
    private void initFragment() {
        fragment = (ProductDetailFragment) getFormFragment();
        // The detail screen shows the form with mEditable turned off.
        fragment.mEditable = false;
    }

    /**
     * 初始化标题 标题上的按钮
     */
    private void initTitle() {
        setTitle("产品详情");
        // Each entry type checks its own pair of permission ids, and edit wins when both are
        // allowed, so delete appears only without edit rights. Type 3 and unknown types get no
        // button. Example: typeFrom 1 with 7057 denied and 7058 allowed shows only 删除.
        switch (typeFrom) {
            case 2:
                if (PermissionDataManager.getInstance().hasOperationPermissionForId(7143L) == PermissionDataManager.sPermissionAllow) {
                    addRightItemText("编辑", v1 -> ProductDetailActivity.this.startEdit(v1));
                } else if (PermissionDataManager.getInstance().hasOperationPermissionForId(7144L) == PermissionDataManager.sPermissionAllow) {
                    addRightItemText("删除", v1 -> ProductDetailActivity.this.confirmDelete(v1));
                }
                break;
            case 1:
                if (PermissionDataManager.getInstance().hasOperationPermissionForId(7057L) == PermissionDataManager.sPermissionAllow) {
                    addRightItemText("编辑", v1 -> ProductDetailActivity.this.startEdit(v1));
                } else if (PermissionDataManager.getInstance().hasOperationPermissionForId(7058L) == PermissionDataManager.sPermissionAllow) {
                    addRightItemText("删除", v1 -> ProductDetailActivity.this.confirmDelete(v1));
                }
                break;
            case 3:

                break;
            case 4:
                if (PermissionDataManager.getInstance().hasOperationPermissionForId(7324L) == PermissionDataManager.sPermissionAllow) {
                    addRightItemText("编辑", v1 -> ProductDetailActivity.this.startEdit(v1));
                } else if (PermissionDataManager.getInstance().hasOperationPermissionForId(7325L) == PermissionDataManager.sPermissionAllow) {
                    addRightItemText("删除", v1 -> ProductDetailActivity.this.confirmDelete(v1));
                }
                break;
        }
    }

    private void confirmDelete(View v) {
        final String[] stringItems = {"确定"};
        final ActionSheetDialog dialog = new ActionSheetDialog(ProductDetailActivity.this, stringItems, null);
        dialog.title("确认删除该产品？")
                .titleTextSize_SP(16)
                .titleTextColor(Color.BLACK)
                .show();
        // The sheet has a single item, so a click dismisses it and deletes only when the clicked
        // label is 确定.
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
        // A loading indicator is shown while the delete request runs; ProductDeleteCallback
        // receives the outcome.
        showLoading();
        ProductManager.getInstance()
                .deleteProduct(String.valueOf(productId), new ProductDeleteCallback(this));
    }

    private void startEdit(View v) {
        // The same typeFrom is passed on, so the edit screen applies the same entry-type field
        // filtering.
        ProductEditActivity.start(this, productId, typeFrom);
    }

    private void register() {
        FormManager.getInstance()
                .getFormDataManager()
                .register(this);
        ProductManager.getInstance()
                .register(this);
    }

    public void onFieldsLoaded(long formId, List fields) {
        // An empty result returns early, keeping the fields already shown.
        if (ListUtils.isEmpty(fields)) {
            return;
        }
        // The product's own form is checked first: if this.formId is 4, the fields of form 4 land
        // in extraFields and baseFields is left as it was.
        if (formId == this.formId) {
            // 补充信息
            fillFieldModels(fields, extraFields);
        } else if (formId == 4L) {
            // 基本信息
            fillFieldModels(fields, baseFields);
        }
        refreshFieldModels();
    }

    protected void fillFieldModels(List<DBFormField> formFields, List<FormFieldModel> fieldsModel) {
        // The target list is replaced rather than appended to, so reloading the same form does not
        // duplicate fields.
        fieldsModel.clear();
        for (DBFormField field : formFields) {
            // Hidden fields by entry: type 1 drops crm_visible and card_form_id, type 4 drops
            // crm_visible and wechat_visible, and type 2 drops card_form_id. The next check also
            // drops card_form_id for every type except 4; for example, typeFrom 3 keeps
            // crm_visible and wechat_visible but not card_form_id.
            if ((typeFrom == 1 ? (field.getField_name().equals("crm_visible") || field.getField_name().equals("card_form_id")) :
                    (typeFrom == 4 ? field.getField_name().equals("crm_visible") ||
                            field.getField_name().equals("wechat_visible") : typeFrom == 2 &&
                            field.getField_name().equals("card_form_id")))) {
                continue;
            }
            if (typeFrom != 4 && field.getField_name().equals("card_form_id")) {
                continue;
            }
            fieldsModel.add(FormUtils.dbFormFieldToFormFieldModel(field));
        }
    }

    private void refreshFieldModels() {

        // 组装基本信息和补充信息
        List<FormFieldModel> _fields = new ArrayList<>();
        // Base fields come first and extra fields second; the fragment receives a new list each
        // time.
        _fields.addAll(baseFields);
        _fields.addAll(extraFields);
        fragment.setFieldModels(_fields);
    }
}
