/*
 * Edit screen for one business chance, built on the shared form activity with a fixed form id. The
 * id arrives as the BIZ_ID extra, initData shows loading and asks the data manager for that
 * chance, and a save item is added to the title bar. When the form definition arrives in onFinish,
 * each field is turned into a model, with the customer and flow fields made read only and the
 * products field retyped, and then the fragment gets the models followed by defaultValues. The
 * activity registers with both the chance data manager and the form data manager so it can receive
 * their callbacks.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.BizChanceEditFragment;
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

public class BizChanceEditActivity extends CRMBaseFormTypeActivity {
    BizChanceEditFragment editFragment;
    /**
     * The id is -1 when the intent has no BIZ_ID extra.
     */
    long bizId;
    protected HashMap<String, Object> formValues;
    protected DBBizChance bizChance;
    protected Map<String, Object> defaultValues = new HashMap<>();
    protected List<DBFormField> formFields = new ArrayList<>();



    @Override
    protected FormFragment createFormFragment() {
        return new BizChanceEditFragment();
    }

    @Override
    protected long getFormId() {
        // The info detail screen returns the same fixed form id.
        return 25;
    }


    public Long getBizId() {
        return bizId;
    }

    @Override
    protected void initData() {
        showLoading();
        // The info detail screen passes its fetchFromHttp flag here, while this screen always
        // passes false.
        BizChanceDataManager.getInstance().getChance(bizId, false, new BizChanceLoadCallback2(this));
    }

    @Override
    protected void initFragment() {
        // The cast relies on createFormFragment returning a BizChanceEditFragment.
        editFragment = (BizChanceEditFragment)getFormFragment();
        editFragment.setModule(1);
    }

    @Override
    protected void initIntent() {
        bizId = getIntent().getLongExtra("BIZ_ID", -1);
    }

    @Override
    protected void initTitle() {
        setTitle("商机编辑");
        // saveListener is a field initializer, so it is already set when this method reads it.
        addRightItemText("保存", saveListener);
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

    /**
     * Fills the BIZ_ID extra that initIntent reads.
     */
    public static void start(Context context, long bizId) {
        Intent intent = new Intent(context, BizChanceEditActivity.class);
        intent.putExtra("BIZ_ID", bizId);
        context.startActivity(intent);
    }

    View.OnClickListener saveListener = new BizChanceSaveClickListener(this);


    @Override
    public void onFinish(List<DBFormField> fields) {
        // An empty or null list returns early and keeps the previous formFields and fragment
        // contents.
        if (ListUtils.isEmpty(fields)){
            return;
        }

        formFields = fields;

        List<FormFieldModel> models = new ArrayList<>();
        for (DBFormField field : formFields) {
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(field);

            // 这些字段禁用修改
            if (field.getField_name().equals("customer_id")
                    || field.getField_name().equals("flow_id"))
                model.mIsReadOnly = true;

            // The products field is shown as the crm_business_products type, whatever type the
            // form definition gives it.
            if (field.getField_name().equals("products")){
                model.mFieldType = "crm_business_products";
            }
            models.add(model);
        }
        editFragment.setFieldModels(models);
        // defaultValues is not filled anywhere in this class, so the fragment gets an empty map
        // unless other code fills it first.
        editFragment.setupDefaultValues(defaultValues);
    }


}
