/*
 * Extends the task form for creating tasks. It adds a draft key tied to an owner id and locks the
 * project field when the launching intent already names a project. The stage field is switched
 * between a stage picker and a hidden field depending on whether a nonzero project is selected.
 * That check runs after field classes are registered and again every time the project value is
 * saved.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormHiddenField;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;
import com.dalrinor.workspace.task2.view.field.FormTaskStageField;

import java.util.Map;

public class TaskFormAddFragment extends TaskFormFragment {

    public TaskFormAddFragment() {
    }

    private boolean draftEnabled = true;
    private long draftOwnerId;

    /**
     * Returns null when drafts are disabled. Otherwise the owner id is appended: owner 12 gives
     * "askAddDraft_12", and an owner id that was never set gives "askAddDraft_0".
     */
    @Override
    public String saveDraftKey() {
        if (draftEnabled) {
            // 草稿名称追加附属实体标识
            return "askAddDraft_" + draftOwnerId;
        }
        return null;
    }

    /**
     * 附属实体标识
     * 影响草稿名称
     * @param draftOwnerId 附属实体标识id
     */
    public void setDraftOwnerId(long draftOwnerId) {
        this.draftOwnerId = draftOwnerId;
    }

    /**
     * Only the project field is affected. It becomes read-only when the intent carries a project
     * id above 0; a missing extra reads as 0 and leaves the field editable.
     */
    @Override
    protected void prepareFieldModel(FormFieldModel field) {
        // 项目字段
        if (field.mFieldName.equals(projectIdKey)) {
            // 从项目详情中发起不可修改项目
            if (getActivity() != null && getActivity().getIntent().getLongExtra(TaskAddActivity.projectIdKey, 0) > 0) {
                field.mIsReadOnly = true;
            }
        }
    }


    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        refreshProjectField();
    }

    /**
     * A null or 0 project id both count as "no project". Both caches are cleared before reloading
     * so that the newly registered field class is used for the stage row.
     */
    private void refreshProjectField() {
        // 选了项目才显示阶段字段
        Long projectId = FormUtils.typeObjectToLong(valueForIdentifier(projectIdKey));
        if (projectId != null && projectId != 0) {
            addFieldClassForIdentifier(FormTaskStageField.class, stageIdKey);
        } else {
            addFieldClassForIdentifier(FormHiddenField.class, stageIdKey);
        }
        clearCache();
        clearViewCache();
        reloadFormView();
    }

    /**
     * 设置可保存的草稿
     * @param enabled 是否启用草稿
     */
    public void setDraftEnabled(boolean enabled) {
        this.draftEnabled = enabled;
    }

    /**
     * The value is saved first, so refreshProjectField reads the new project id rather than the
     * old one.
     */
    @Override
    public void saveValueForIdentifier(Object value, String identifier) {
        super.saveValueForIdentifier(value, identifier);
        if (identifier.equals(projectIdKey)) {
            refreshProjectField();
        }
    }

    @Override
    public void setDefaultValues(Map<String, Object> defaultValues) {
        super.setDefaultValues(defaultValues);

    }
}
