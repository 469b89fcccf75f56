/*
 * Read-only form screen that shows one elimination reason passed in as a string extra. onCreate
 * creates the BasicBarScrollHelper before super.onCreate, then runs initFragment, initData,
 * initFields and initTitle in that order. The single field is built in code as a required textarea
 * named eliminated_reason, and its value is set from the extra as a fragment default.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.controller.activity.BasicBarScrollHelper;
import com.dalrinor.hr.controller.fragment.BaseHRFormTypeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EliminateDetailActivity extends FormTypeActivity {
    /**
     * getActivityContentViewId reads this helper, so it must exist before anything asks for the
     * layout.
     */
    public BasicBarScrollHelper barHelper;
    public static String EXTRA_ELIMINATED_REASON = "ELIMINATED_REASON";
    private String reason;
    private BaseHRFormTypeFragment formFragment;
    /**
     * Filled only by initFields, which adds a single field.
     */
    private List<DBFormField> formFields = new ArrayList<>();

    public static void doStartActivity(Context context, String reason) {
        Intent intent = new Intent(context, EliminateDetailActivity.class);
        intent.putExtra(EXTRA_ELIMINATED_REASON, reason);
        context.startActivity(intent);
    }

    @Override
    protected FormFragment createFormFragment() {
        return new BaseHRFormTypeFragment();
    }

    /**
     * Rebuilds the whole model list from formFields on each call and replaces the fragment's
     * models.
     */
    protected void refreshFormFields() {
        List<FormFieldModel> formFieldModels = new ArrayList<>();
        for (DBFormField field : formFields) {
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(field);
            formFieldModels.add(model);
        }
        formFragment.setFieldModels(formFieldModels);
    }

    @Override
    protected int getActivityContentViewId() {
        return barHelper.getLayoutId();
    }

    protected void initData() {
        // A missing extra yields null, which is then stored as the default value.
        reason = getIntent().getStringExtra(EXTRA_ELIMINATED_REASON);
        HashMap<String, Object> values = new HashMap<>();
        values.put("eliminated_reason", reason);
        formFragment.setupDefaultValues(values);
    }

    protected void initFields() {
        // is_system and is_must are both set to 1, and the title and input hint are fixed strings.
        DBFormField reasonField = new DBFormField();
        reasonField.setField_name("eliminated_reason");
        reasonField.setField_type("textarea");
        reasonField.setIs_system(1);
        reasonField.setIs_must(1);
        reasonField.setTitle("淘汰原因");
        reasonField.setInput_tips("请输入淘汰原因");
        formFields.add(reasonField);
        refreshFormFields();
    }

    protected void initFragment() {
        formFragment = (BaseHRFormTypeFragment) getFormFragment();
        // The fragment is made non-editable so the reason is shown but cannot be changed.
        formFragment.mEditable = false;
    }

    protected void initTitle() {
        setTitle("淘汰原因");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate because getActivityContentViewId dereferences barHelper.
        barHelper = new BasicBarScrollHelper(this);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // initFragment must run first because initData and initFields both use formFragment.
        initFragment();
        // Defaults are set before any fields exist; initFields then supplies the models.
        initData();
        initFields();
        initTitle();
        // The helper is initialised only after the title and fields are in place.
        barHelper.init();
        barHelper.setTwinkEnabled(false);
    }
}
