/*
 * Project picker form field. A click opens TaskProjectSelectActivity and registers a selection
 * callback that does several things: it writes the chosen project's id and name into the view,
 * caches the name, saves the form id under project_form_id, and, when the project changed, clears
 * stage_id and notifies the fragment. Binding reads the stored project id and finds its name in
 * this order: from the host activity when it implements FormProjectNameGetListener, then from the
 * cache, then from a detail request. A clear button stores 0 and sends a change notice with form
 * id 0.
 */
package com.dalrinor.workspace.task2.view.field;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldDataChangeNotifyListener;
import com.dalrinor.form.interfaces.FormProjectNameGetListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormSelectField;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.controller.activity.TaskProjectSelectActivity;
import com.dalrinor.workspace.task2.model.bean.TaskProjectBean;
import com.dalrinor.workspace.task2.model.bean.TaskProjectListBean;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;
import com.dalrinor.workspace.task2.view.itemView.FormProjectFieldView;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目类型
 */
public class FormProjectField extends FormSelectField {

    /**
     * Identifier under which the selected project's form id is saved in the form fragment.
     */
    public static final String PROJECT_FORM_ID= "project_form_id";

    /**
     * Maps project id to name. Entries come from selections, from the host activity and from
     * fetched details; nothing in this class removes them.
     */
    protected Map<Long, String> stringMap = new HashMap<>();

    public FormProjectField(FormFragment formFragment) {
        super(formFragment);
    }

    public static Class fieldViewClass(){
        return FormProjectFieldView.class;
    }

    @Override
    public void holderViewOnClickDidComplete(final BaseFormFieldView viewHolder, final FormBaseField.FormOnClickCompleteInterface binder) {
        // The view holder must be a FormProjectFieldView, the class that fieldViewClass reports.
        final FormProjectFieldView fieldView = (FormProjectFieldView)viewHolder;
        final Intent intent = new Intent(fieldView.mContext, TaskProjectSelectActivity.class);
        // Captured before the picker opens, so the callback compares the new choice with the
        // project shown at click time.
        final Long projectId = fieldView.getProjectId();
        if (projectId != null){
            intent.putExtra(TaskProjectSelectActivity.projectIdExtra,projectId);
        }
        fieldView.mContext.startActivity(intent);
        // Registered right after startActivity. The picker starts asynchronously, so this is in
        // place before the user can choose a project.
        TaskProjectSelectActivity.setListener(new TaskProjectSelectActivity.TaskProjectSelectListener() {
            @Override
            public void proSelect(TaskProjectListBean bean, TaskProjectSelectActivity activity) {
                // The picker closes itself before the field is updated.
                activity.finish();
                fieldView.setProjectId(bean.getId());
                fieldView.mText.setText(bean.getName());
                stringMap.put(bean.getId(),bean.getName());
                // Reports the new id to the binder supplied by the form base class.
                binder.formOnClickComplete(bean.getId());
                mFormFragment.saveValueForIdentifier(bean.getForm_id(),PROJECT_FORM_ID);

                // A first selection, where projectId is null, always counts as a change, so
                // stage_id is cleared and listeners are told.
                if (projectId == null || bean.getId() != projectId){
                    //如果项目id发生变化，清空阶段数据
                    mFormFragment.saveValueForIdentifier(null,"stage_id");
                    //发送数据变化通知
                    notifyDataChange(bean.getForm_id(),viewHolder.mIdentifier);
                }

            }
        });
    }
    //通知自定义表单类型变化的通知
    public void notifyDataChange(Long project_form_id,String viewIdentifier){
        // Notifies only when the fragment implements FormFieldDataChangeNotifyListener; otherwise
        // nothing happens.
        if (FormFieldDataChangeNotifyListener.class.isAssignableFrom(mFormFragment.getClass())) {
            ((FormFieldDataChangeNotifyListener) mFormFragment).onFieldDataChange(project_form_id, viewIdentifier);
        }
    }

    @Override
    protected void setupTxtView(final BaseFormFieldView viewHolder, FormFieldModel model) {

        final FormProjectFieldView fieldView = (FormProjectFieldView)viewHolder;
        // typeObjectToLong normalises whatever number type the form stored. Null and 0 both mean
        // no project, and both show the placeholder.
        Long projectId = FormUtils.typeObjectToLong(viewHolder.fetchFormFragment().valueForIdentifier(model.mFieldName));
        fieldView.setProjectId(projectId);

        if (projectId == null || projectId == 0){
            fieldView.mText.setHint(model.mPlaceholder);
        }else{
            // 如果projectId有值
            if (FormProjectNameGetListener.class.isAssignableFrom(viewHolder.getContext().getClass())) {
                // A host implementing FormProjectNameGetListener overwrites any cached name for
                // this id on every bind.
                FormProjectNameGetListener listener = (FormProjectNameGetListener)viewHolder.getContext();
                stringMap.put(projectId,listener.getProjectName());
            }
            String projectName = stringMap.get(projectId);
            // Only a missing or empty name triggers the detail request. The loading indicator
            // stays until onError or onFinish runs.
            if (!TextUtils.isEmpty(projectName)){
                //已有缓存的名字
                fieldView.mText.setText(projectName);
            }else {
                fieldView.showLoading();
                TaskProjectDataManager.getInstance().getProjectDetail(projectId, new DMListener<TaskProjectBean>() {
                    @Override
                    public void onError(String id) {
                        fieldView.dismissLoading();
                        ToastUtils.showToast(id);
                    }

                    @Override
                    public void onFinish(TaskProjectBean projectBean) {
                        fieldView.dismissLoading();
                        if (projectBean != null){
                            // Also saves the project's form id, so a project id restored from
                            // stored data yields the same project_form_id as a fresh selection
                            // would.
                            mFormFragment.saveValueForIdentifier(projectBean.getForm_id(),PROJECT_FORM_ID);
                            stringMap.put(projectBean.getId(),projectBean.getName());
                            fieldView.mText.setText(projectBean.getName());
                        }
                    }
                });
            }
            // The hint is cleared so it does not show while the name is still loading.
            fieldView.mText.setHint("");
        }
        fieldView.addClearView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Clearing stores 0, which the check above treats like null on the next bind, and
               // then notifies with form id 0.
               saveValueForView(0l,viewHolder);
                notifyDataChange(0l,viewHolder.mIdentifier);
            }
        });
        fieldView.setupClearListener();
    }

}
