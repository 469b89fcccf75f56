/*
 * Edits an existing fee passed in as a serializable extra. Form field definitions arrive through
 * onFinish for form id 26 and become field models for the edit fragment, with customer_id locked.
 * initData fills the fragment from the fee's model map. The "提交" button collects the values, moves
 * custom fields into a "custom_fields" map, converts the whole map to a FeeEditRequest carrying
 * the fee's id, and sends it through FeeDataManager.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.FeeEditFragment;
import com.dalrinor.crm2.sale.manager.dataManager.FeeDataManager;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.bean.FeeBean;
import com.dalrinor.crm2.sale.model.request.FeeEditRequest;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeeEditActivity extends CRMBaseFormTypeActivity implements View.OnClickListener {

    private FeeBean feeBean;

    private FeeEditFragment editFragment;

    private List<DBFormField> dbFields;

    private ArrayList<FormFieldModel> fieldModels = new ArrayList();

    /**
     * The FeeBean goes into the intent as a serializable extra, and initIntent reads it back under
     * the same "FEE_BEAN" key.
     */
    public static void start(Context context, FeeBean feeBean) {
        Intent intent = new Intent(context, FeeEditActivity.class);
        intent.putExtra("FEE_BEAN", feeBean);
        context.startActivity(intent);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new FeeEditFragment();
    }

    @Override
    protected void initData() {
        super.initData();
        // When the extra was missing, feeBean is null and the fragment is left without preset
        // values.
        if (feeBean != null) {
            HashMap<String, Object> map = feeBean.getModelMap();
            editFragment.resetWithValues(map);
        }
    }

    @Override
    protected void initFragment() {
        editFragment = (FeeEditFragment) getFormFragment();
        editFragment.setModule(1);
    }

    @Override
    protected void initIntent() {
        feeBean = (FeeBean) getIntent().getSerializableExtra("FEE_BEAN");
    }

    @Override
    protected void initTitle() {
        setTitle("费用编辑");
        addRightItemText("提交", this);
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> values = editFragment.getValues();
        // A null result from getValues ends the click without building or sending a request.
        if (values == null) {
            return;
        }
        HashMap<String, Object> valuesToSubmit = new HashMap<>();
        List<CustomFields> customFields = new ArrayList<>();
        // dbFields comes from the last non-empty onFinish call; the helper fills both customFields
        // and valuesToSubmit from the collected values.
        CommonUtils.fillCustomFields(values, dbFields, customFields, valuesToSubmit);

        // Flattens the custom field list into a key-to-value map, and the request gets it under
        // "custom_fields".
        HashMap custom = new HashMap<>();
        for (CustomFields field : customFields) {
            custom.put(field.getKey(), field.getValue());
        }
        valuesToSubmit.put("custom_fields", custom);
        FeeEditRequest feeEditRequest = CommonUtils.mapToObject(valuesToSubmit, FeeEditRequest.class);
        // Uses the id of the fee passed at start; feeBean is dereferenced, so this path needs the
        // activity to have been started with a bean.
        feeEditRequest.setId(feeBean.getId());
        submitEdit(feeEditRequest);
    }

    @Override
    public void onFinish(List<DBFormField> formFields) {
        // A null or empty field list leaves dbFields and the fragment unchanged.
        if (ListUtils.isEmpty(formFields))
            return;
        dbFields = formFields;
        for (int j = 0; j < formFields.size(); j++) {
            DBFormField dbFormField = formFields.get(j);
            FormFieldModel fieldModel = FormUtils.dbFormFieldToFormFieldModel(dbFormField);
            // Only a field whose type is not "serialnumber" and whose name is "customer_id"
            // becomes read-only; every field, locked or not, is still added to the list.
            if (!dbFormField.getField_type().equals("serialnumber")) {
                if (!dbFormField.getField_name().equals("relation_id")) {
                    if (dbFormField.getField_name().equals("customer_id")) {
                        fieldModel.mIsReadOnly = true;
                    }
                }
            }
            fieldModels.add(fieldModel);
        }
        editFragment.setFieldModels(fieldModels);
    }

    @Override
    protected long getFormId() {
        // The same form id 26 that FeeListActivity gives its filter panel.
        return 26;
    }

    private void submitEdit(FeeEditRequest feeEditRequest) {
        FeeDataManager.getInstance().editFee(feeEditRequest, new FeeEditCallback(this));
    }

}
