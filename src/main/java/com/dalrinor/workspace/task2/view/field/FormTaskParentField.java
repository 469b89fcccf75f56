/*
 * Read-only text field for a parent task that shows the parent's name instead of its stored id.
 * The name comes first from a per-field cache, then from the host context when it implements
 * TaskGetParentName, and last from a task-detail request whose result fills the cache. With no id,
 * the plain text-field display is used. The disclosure indicator is hidden.
 */
package com.dalrinor.workspace.task2.view.field;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.itemView.FormTxtFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.interfaces.TaskGetParentName;
import com.dalrinor.workspace.task2.model.bean.TaskBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 父任务输入框
 */

public class FormTaskParentField extends FormTxtField {

    /**
     * Maps field name to resolved parent name. Only network results are stored here, so names from
     * the host are asked for again on each bind.
     */
    private Map<String, String> mValueString;

    public FormTaskParentField(FormFragment formFragment) {
        super(formFragment);
        mValueString = new HashMap<>();
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
        // Runs after the base setup, so this call decides the indicator's final visibility.
        viewHolder.setupDisclosureIndicatorHidden(true);
    }

    @Override
    protected void setupTxtView(final BaseFormFieldView viewHolder, final FormFieldModel model) {
        // The stored value is converted like the other fields, so an Integer or Double id works too.
        Long parentId = FormUtils.typeObjectToLong(mFormFragment.valueForIdentifier(model.mFieldName));
        if (parentId != null){
            String valueString = mValueString.get(model.mFieldName);
            // A null result from getParentName also falls through to the network request.
            if (valueString == null && TaskGetParentName.class.isAssignableFrom(viewHolder.getContext().getClass())){
                TaskGetParentName parentName = (TaskGetParentName)viewHolder.getContext();
                valueString = parentName.getParentName(parentId);
            }
            if (valueString == null){
                // 本地找不到数据，则网上拉取数据。
                TaskWorkspaceManager.getInstance().getDataManager().getTaskDetail(parentId, new HttpInterface<TaskBean>() {
                    @Override
                    public void onFail(String id) {
                        ToastUtils.showLongToast(id);
                    }

                    @Override
                    public void onSuccess(TaskBean taskBean) {
                        // Cached under the field name, so later binds of this field skip both the
                        // host lookup and the request.
                        mValueString.put(model.mFieldName, taskBean.getName());
                        ((FormTxtFieldView)viewHolder).mText.setText(taskBean.getName());
                    }
                });
            }else {
                ((FormTxtFieldView)viewHolder).mText.setText(valueString);
            }
        }else {
            super.setupTxtView(viewHolder, model);
        }
    }
}
