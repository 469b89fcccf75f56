/*
 * Edits an existing project through a generic form screen driven by base-class hooks. initIntent
 * reads the project id, and initFragment takes the fragment built by createFormFragment.
 * initFields loads field definitions for form id 31 and gives them to the fragment, and initData
 * fetches the project and supplies its values as form defaults. Both callbacks use formFragment,
 * so initFragment must have run before their results arrive. The title-bar save item calls
 * onClick, which maps the form values to an edit request for the same id and closes the screen on
 * success.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.controller.activity.CommonFormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.DateUtils2;
import com.dalrinor.workspace.task2.controller.fragment.ProjectEditFragment;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;
import com.dalrinor.workspace.task2.model.bean.TaskProjectBean;
import com.dalrinor.workspace.task2.model.request.TaskProjectEditRequestModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 项目编辑界面
 */
public class ProjectEditActivity extends CommonFormTypeActivity implements View.OnClickListener {
    /**
     * Intent extra key for the project id; -1 is used when it is absent.
     */
    public static String EXTRA_PROJECT_ID = "PROJECT_ID";

    private ProjectEditFragment formFragment;
    private List<DBFormField> fields;
    private HashMap<String, Object> defaultValues;
    private long projectId;

    @Override
    protected void initIntent() {
        projectId = getIntent().getLongExtra(EXTRA_PROJECT_ID, -1);
    }

    @Override
    protected void initFragment() {
        // The cast holds only because createFormFragment returns a ProjectEditFragment.
        formFragment = (ProjectEditFragment) getFormFragment();
    }

    @Override
    protected void initFields() {
        //加载表单字段
        FormManager.getInstance().getFormDataManager().getFieldByFormId(31L, new DMListener<List<DBFormField>>() {
            @Override
            public void onFinish(List<DBFormField> response) {
                populateFormFields(response);
            }

            public void populateFormFields(List<DBFormField> data) {
                // A null or empty result leaves fields unset and gives the fragment no field
                // models.
                if (!ListUtils.isEmpty(data)) {
                    fields = data;
                    List<FormFieldModel> list = new ArrayList<>();
                    for (DBFormField field : fields) {
                        // Converts each stored field in order, so the form shows fields in the
                        // order they were loaded.
                        list.add(FormUtils.dbFormFieldToFormFieldModel(field));
                    }
                    formFragment.setFieldModels(list);
                }
            }
        });
    }

    @Override
    protected FormFragment createFormFragment() {
        return new ProjectEditFragment();
    }

    @Override
    protected void initTitle() {
        setTitle("项目编辑");
        // This activity is the save handler, so a tap on the title item reaches onClick.
        addRightItemText("保存", this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The detail request uses projectId, so initIntent must have run first.
        TaskProjectDataManager.getInstance().getProjectDetail(projectId, new DMListener<TaskProjectBean>() {
            @Override
            public void onFinish(TaskProjectBean response) {
                applyDefaultValues(response);
            }

            public void applyDefaultValues(TaskProjectBean data) {
                // A null project sets no defaults and the form opens blank.
                if (data != null) {
                    defaultValues = data.valueToMap();
                    formFragment.setDefaultValues(defaultValues);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Converts the form's key/value map into the request bean; setting the id afterwards makes
        // the intent's id win over anything the mapping set.
        TaskProjectEditRequestModel model = DateUtils2.mapToBean(formFragment.getValues(), TaskProjectEditRequestModel.class);
        model.setId(projectId);
        TaskProjectDataManager.getInstance().editProject(model, new HttpInterface<Long>() {
            @Override
            public void onSuccess(Long response) {
                handleUpdateSuccess(response);
            }

            public void handleUpdateSuccess(Long data) {
                ToastUtils.showToast("项目修改成功");
                // The screen closes only on success; on failure the form stays open with its
                // entered values.
                finish();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }
}
