/*
 * Stage form field tied to the form's project_id value. A click opens PhaseListActivity in pick
 * mode for that project. A result listener registered on the host FormResultCallActivity then
 * writes the chosen stage's name to the view, its id to the binder and its name under stage_name.
 * On binding with no stored stage, the project's stage list is fetched and the first stage becomes
 * the default id and name; with a stored stage, the saved stage_name is shown. Without a project,
 * a click only shows a toast.
 */
package com.dalrinor.workspace.task2.view.field;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.ActivityResultListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.controller.activity.PhaseListActivity;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;
import com.dalrinor.workspace.task2.model.request.TaskProjectStageGetRequestModel;
import com.dalrinor.workspace.task2.view.itemView.FormTaskStageFieldView;

/**
 * 项目阶段字段
 */
public class FormTaskStageField extends FormTxtField {
    /**
     * Used both for startActivityForResult and for the listener registration; the two must match
     * for the result to reach this field.
     */
    private static int REQUEST_CODE = 10002;
    public FormTaskStageField(FormFragment formFragment) {
        super(formFragment);
    }

    public static Class fieldViewClass(){
        return FormTaskStageFieldView.class;
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView viewHolder, final FormBaseField.FormOnClickCompleteInterface binder) {

        super.holderViewOnClickDidComplete(viewHolder, binder);
        final FormTaskStageFieldView fieldView = (FormTaskStageFieldView)viewHolder;
        // Read when the click happens, so a project chosen after binding is the one used.
        final Long projectId = FormUtils.typeObjectToLong(mFormFragment.valueForIdentifier("project_id"));
        if (projectId != null){
            // When the host is some other activity, a click with a project set opens nothing and
            // shows no toast.
            if (mFormFragment.mContent instanceof FormResultCallActivity){
                // 宿主是FormResultCallActivity时才能在这里启动页面并接收结果
               final FormFragment fragment = mFormFragment;
               final Activity activity = fragment.mContent;
                Intent intent = new Intent(mFormFragment.getActivity(), PhaseListActivity.class);
                intent.putExtra(PhaseListActivity.projectIdKey,projectId);
                intent.putExtra("is_check",true);
                activity.startActivityForResult(intent, REQUEST_CODE);
                ((FormResultCallActivity)activity).addResultForCode(REQUEST_CODE, -1, new ActivityResultListener() {
                    @Override
                    public void activityResult(Intent data) {
                        // A missing extra gives null, and the field is then left unchanged.
                        ProjectPhaseBean.StagesBean bean = (ProjectPhaseBean.StagesBean)data.getSerializableExtra(PhaseListActivity.resultStageKey);
                        if (bean != null){
                            fieldView.mText.setText(bean.getStage_name());
                            binder.formOnClickComplete(bean.getId());
                            mFormFragment.saveValueForIdentifier(bean.getStage_name(),"stage_name");
                        }
                    }
                });
            }
        } else {
            ToastUtils.showToast("请先选择项目");
        }
    }

    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
        final FormTaskStageFieldView fieldView = (FormTaskStageFieldView)viewHolder;
        // The field's own stored value, normalised to Long; null means no stage has been picked
        // yet.
        Long stageId = FormUtils.typeObjectToLong(mFormFragment.valueForIdentifier(viewHolder.mIdentifier));
        if (stageId == null) {
            // 根据项目id设置第一个默认阶段名字
            final Long projectId = FormUtils.typeObjectToLong(mFormFragment.valueForIdentifier("project_id"));
            if (projectId != null) {
                TaskProjectStageGetRequestModel model1 = new TaskProjectStageGetRequestModel();
                model1.setProject_id(projectId);
                model1.setInclude_task(0);
                TaskProjectDataManager.getInstance().getProjectStage(model1, new HttpInterface<ProjectPhaseBean>() {
                    @Override
                    public void onSuccess(ProjectPhaseBean bean) {
                        // Only the first stage is used; for example, stages [A, B] make A the
                        // default. A null bean or empty list leaves the text as it was.
                        if (bean != null && !ListUtils.isEmpty(bean.getStages())) {
                            ProjectPhaseBean.StagesBean stage = bean.getStages().get(0);
                            // The id goes under this field's identifier and the name under
                            // stage_name, the same key the click handler writes.
                            mFormFragment.addDefaultValue(viewHolder.mIdentifier, stage.getId());
                            mFormFragment.addDefaultValue("stage_name", stage.getStage_name());
                            fieldView.mText.setText(stage.getStage_name());

                        }
                    }

                    @Override
                    public void onFail(String id) {
                        // A failed request blanks the text.
                        fieldView.mText.setText("");
                    }
                });
            }
        }else {
            // 如果有值，则把名字设置到界面上
            String name = (String)mFormFragment.valueForIdentifier("stage_name");
            // A stored stage without a stage_name shows an empty string. The cast assumes that
            // stage_name always holds a String.
            fieldView.mText.setText(name == null ? "" : name);
        }
    }
}
