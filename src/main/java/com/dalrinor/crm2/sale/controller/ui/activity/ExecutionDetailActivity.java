/*
 * Read-only detail screen for one execution record. launch passes the execution id and form id;
 * onCreate registers with the form data manager, prepares a non-editable fragment, reads the ids,
 * then loads the execution asynchronously and requests the form's field definitions, each through
 * its own callback. bindFormFields builds the rows shown, filtering some fields and appending
 * fields that no longer belong to the form under a separator. While registered, a field update for
 * the same form reloads the fields; the registration is removed in onDestroy.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.WorkExecutionDetailFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ExecutionDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBExecution;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExecutionDetailActivity extends FormTypeActivity implements FormFieldIncrementListener {
    public static String EXTRA_EXECUTIVE_ID = "EXECUTIVE_ID";
    public static String EXTRA_FORM_ID = "FORM_ID";
    /**
     * Filled from the intent; -1 when the extra is missing.
     */
    protected long executionId;
    public WorkExecutionDetailFragment fragment;
    public DBExecution execution;
    public List<DBFormField> formFields;
    public Map<String, Object> formValues;
    protected long formId = -1;

    public static void launch(Context context, long executionId, long formId) {
        Intent intent = new Intent(context, ExecutionDetailActivity.class);
        intent.putExtra(EXTRA_EXECUTIVE_ID, executionId);
        intent.putExtra(EXTRA_FORM_ID, formId);
        context.startActivity(intent);
    }

    public ExecutionDetailActivity() {
        formFields = new ArrayList<>();
        formValues = new HashMap<>();
    }

    private void initData() {
        loadExecution();
    }

    private void initFields() {
        FormManager.getInstance().getFormDataManager().getExecutionFieldByFormId(formId, fieldsListener);
    }

    private void initFragment() {
        fragment = (WorkExecutionDetailFragment) getFormFragment();
        // Detail view only: fields cannot be edited.
        fragment.mEditable = false;
        fragment.setModule(getModuleId());
    }

    private void register() {
        // Paired with unregister in onDestroy so the manager stops calling this screen after it is
        // gone.
        FormManager.getInstance().getFormDataManager().register(this);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new WorkExecutionDetailFragment();
    }

    protected void loadExecution() {
        ExecutionDataManager.getInstance().getExecutionFromDBAsync(executionId, new ExecutionDetailCallback(this));
    }

    protected int getModuleId() {
        return 1;
    }

    /**
     * Shared by the initial load and by reloads after a field update, so both paths end in the
     * same callback.
     */
    private DMListener<List<DBFormField>> fieldsListener = new ExecutionFormFieldsCallback(this);

    protected void initIntent() {
        executionId = getIntent().getLongExtra(EXTRA_EXECUTIVE_ID, -1);
        formId = getIntent().getLongExtra(EXTRA_FORM_ID, -1);
    }

    protected void initTitle() {
        setTitle("执行工作详情");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register();
        initFragment();
        // Must run before initData and initFields, which use executionId and formId.
        initIntent();
        initTitle();
        initData();
        initFields();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FormManager.getInstance().getFormDataManager().unregister(this);
    }

    @Override
    public void onFormFieldIncrementSuccess(final Long formId) {
        // Updates for other forms are ignored; only the form shown here triggers a reload.
        if (this.formId == formId)
            FormManager.getInstance().getFormDataManager().getFieldByFormId(this.formId, false, fieldsListener);
    }

    /**
     * Builds the row list for the fragment. Example: current fields [name, is_important, amount]
     * with history giving [old_note] yield rows name, amount, separator, old_note.
     */
    public void bindFormFields(List<DBFormField> formFields, List<DBFormField> historyFormFieldsDb) {
        // If either list is empty the method returns without changing the fragment, so nothing is
        // bound until both have entries.
        if (ListUtils.isEmpty(formFields) || ListUtils.isEmpty(historyFormFieldsDb)) return;
        List<FormFieldModel> watchFormFieldModels = new ArrayList<>();
        for (DBFormField dbFormField : formFields) {
            FormFieldModel formFieldModel = FormUtils.dbFormFieldToFormFieldModel(dbFormField);
            if (formFieldModel.mFieldName.equals("is_important") || formFieldModel.mFieldName.equals("form_name") ||formFieldModel.mFieldName.equals("icon_id") || isHiddenField(formFieldModel)) { //移除一些字段
                continue;
            }
            watchFormFieldModels.add(FormUtils.dbFormFieldToFormFieldModel(dbFormField));
        }
        // Fields present in the history list but handled as no longer current are shown after a
        // separator row.
        List<DBFormField> historyFormFieldsDbList = FormUtils.getHistoryFormFields(formFields, historyFormFieldsDb);
        if (!ListUtils.isEmpty(historyFormFieldsDbList)) {
            FormFieldModel line = new FormFieldModel();
            // The separator is a synthetic row: field type separator, name delete_line, title
            // alignment 2, with a fixed heading.
            line.mTitleAlign = 2;
            line.mTitle = "已被删除字段";
            line.mFieldType = "separator";
            line.mFieldName = "delete_line";
            watchFormFieldModels.add(line);
            for (DBFormField dbFormField : historyFormFieldsDbList) {
                watchFormFieldModels.add(FormUtils.dbFormFieldToFormFieldModel(dbFormField));
            }
        }
        fragment.setFieldModels(watchFormFieldModels);
    }

    /**
     * Hook for subclasses to drop more fields from the view; here no field is hidden.
     */
    protected boolean isHiddenField(FormFieldModel model) {
        return false;
    }
}
