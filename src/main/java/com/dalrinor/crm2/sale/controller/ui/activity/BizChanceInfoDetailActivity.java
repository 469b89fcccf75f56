/*
 * Read only screen for one business chance's form data, built on the shared form activity with a
 * fixed form id. The chance id and a fetchFromHttp flag come from the intent, and initData passes
 * both to the data manager. When the form definition arrives in onFinish, fields are bound only if
 * bizChance is already set. bindFormFields lists the current fields, then adds a separator titled
 * "已被删除字段" and the fields that the form helper finds in the chance's stored form rule. The
 * fragment is told not to edit, and its values are cleared before each rebind.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.BizChanceInfoDetailFragment;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BizChanceInfoDetailActivity extends CRMBaseFormTypeActivity {
    private BizChanceInfoDetailFragment infoFragment;
    private long bizId;
    /**
     * Comes from the IS_FETCH_FROM_HTTP extra, defaults to true, and is passed to getChance.
     */
    private boolean fetchFromHttp;

    protected DBBizChance bizChance;
    protected Map<String, Object> defaultValues = new HashMap<>();
    protected List<DBFormField> formFields = new ArrayList<>();


    @Override
    protected long getFormId() {
        return 25;
    }

    public static void start(Context context, long bizId, boolean fetchFromHttp) {
        Intent intent = new Intent(context, BizChanceInfoDetailActivity.class);
          intent.putExtra("BIZ_ID", bizId);
          intent.putExtra("IS_FETCH_FROM_HTTP", fetchFromHttp);
          context.startActivity(intent);
    }

    @Override
    public FormFragment createFormFragment() {
        return new BizChanceInfoDetailFragment();
    }

    @Override
    protected void initData() {
        showLoading();
        BizChanceDataManager.getInstance().getChance(bizId, fetchFromHttp, new BizChanceDetailCallback2(this));
    }

    @Override
    protected void initFragment() {
        infoFragment = (BizChanceInfoDetailFragment) getFormFragment();
        // Set right after the fragment is obtained, so the fragment never allows editing here.
        infoFragment.mEditable = false;
        infoFragment.setModule(1);
    }

    @Override
    protected void initIntent() {
        bizId = getIntent().getLongExtra("BIZ_ID", -1);
        // If the extra is missing, this defaults to true, unlike the false the edit screen passes.
        fetchFromHttp = getIntent().getBooleanExtra("IS_FETCH_FROM_HTTP", true);
    }

    @Override
    protected void initTitle() {
        setTitle("商机信息");
    }

    @Override
    protected void register() {
        BizChanceDataManager.getInstance().register(this);
        FormManager.getInstance().getFormDataManager().register(this);
    }

    @Override
    protected void unregister() {
        BizChanceDataManager.getInstance().unregister(this);
        FormManager.getInstance().getFormDataManager().unregister(this);
    }

    @Override
    public void onFinish(List<DBFormField> fields) {
        if (ListUtils.isEmpty(fields)){
            return;
        }

        formFields = fields;

        // bizChance is not assigned in this class, so binding waits until other code sets it. An
        // empty list returns early, before formFields changes.
        if (null != bizChance){
            bindFormFields(formFields, bizChance.getForm_rule());
        }
    }

    /**
     * historyFileds is the chance's stored form rule. getHistoryFormFields compares it with the
     * current fields, and the result is added after them.
     */
    protected void bindFormFields(List<DBFormField> fields, List<DBFormField> historyFileds){
        List<FormFieldModel> models = new ArrayList<>();
        for (DBFormField field : fields) {
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(field);
            if (field.getField_name().equals("products")){
                model.mFieldType = "crm_business_products";
            }

            models.add(model);
        }

        // Only these fields, as returned by the helper, get the separator and extra rows.
        List<DBFormField> deletedFields = FormUtils.getHistoryFormFields(fields, historyFileds);

        if (!ListUtils.isEmpty(deletedFields)){
            // 添加标题
            FormFieldModel model = new FormFieldModel();
            // The separator row is a plain model with no database field behind it, and it is named
            // delete_line.
            model.mTitleAlign = 2;
            model.mTitle = "已被删除字段";
            model.mFieldType = "separator";
            model.mFieldName = "delete_line";

            models.add(model);

            // 添加已删除字段

            for (DBFormField field : deletedFields) {
                FormFieldModel formFieldModel = FormUtils.dbFormFieldToFormFieldModel(field);

                // Added fields are retyped the same way as current ones, so a removed products
                // field still shows as crm_business_products.
                if (field.getField_name().equals("products")){
                    formFieldModel.mFieldType = "crm_business_products";
                }
                models.add(formFieldModel);
            }
        }

        // Old values are cleared, defaults are set, and then models are applied, so a repeated
        // bind does not keep values from the previous chance.
        infoFragment.removeAllValues();
        infoFragment.setupDefaultValues(defaultValues);
        infoFragment.setFieldModels(models);
    }
}
