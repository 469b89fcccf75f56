/*
 * Screen for creating a project from a form, either blank or based on a template chosen by the
 * caller. initIntent reads the title and template id. initTitle picks the heading and adds the
 * done item, initFields loads the field set and initFragment keeps the ProjectAddFragment.
 * submitProject maps the fragment's values into a request and sends it, and ProjectAddCallback
 * handles the reply.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Intent;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.form.controller.activity.CommonFormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.task2.controller.fragment.ProjectAddFragment;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;
import com.dalrinor.workspace.task2.model.request.TaskProjectAddRequestModel;

import java.util.HashMap;
import java.util.List;

public class ProjectAddActivity extends CommonFormTypeActivity {
    /**
     * Template name shown in the heading when templateId is not 0.
     */
    private String title;

    List<DBFormField> fields;
    ProjectAddFragment fragment;
    /**
     * 0 means a blank project; the value comes from the template_id extra.
     */
    private long templateId;

    @Override
    protected FormFragment createFormFragment() {
        return new ProjectAddFragment();
    }

    @Override
    protected void initTitle() {
        // Reads templateId, so initIntent must have run first or the blank-project title is always
        // shown.
        if (templateId == 0) {
            setTitle("新建空白项目");
        } else {
            setTitle("新建" + title + "项目");
        }
        addRightItemText("完成", new ProjectAddClickListener(this));
    }

    public void submitProject() {
        // Relies on initFragment having stored the fragment.
        HashMap<String, Object> values = fragment.getValues();
        // A null result from the form sends nothing, and no message is shown here.
        if (values != null) {
            TaskProjectAddRequestModel model = CommonUtils.mapToObject(values, TaskProjectAddRequestModel.class);
            // Setting this after mapping overrides any template_id that came from the form values.
            model.setTemplate_id(templateId);
            TaskProjectDataManager.getInstance().addProject(model, new ProjectAddCallback(this));
        }
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        templateId = intent.getLongExtra("template_id", 0);
    }

    @Override
    protected void initFields() {
        // The field set is fetched for the fixed form id 31; ProjectFieldsLoadCallback receives
        // it.
        FormManager.getInstance().getFormDataManager().getFieldByFormId(31L, new ProjectFieldsLoadCallback(this));
    }

    @Override
    protected void initFragment() {
        fragment = (ProjectAddFragment) getFormFragment();
    }
}
