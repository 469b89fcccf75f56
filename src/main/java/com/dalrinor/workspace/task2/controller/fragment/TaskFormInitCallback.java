/*
 * First stage of loading a task form: stores the base fields on the fragment, then either applies
 * them alone or first fetches the project form's extra fields.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.form.manager.dataManager.FormDataManager;

import java.util.List;

class TaskFormInitCallback implements DMListener<List<DBFormField>> {
    final int formType;
    final TaskFormFragment taskFormFragment;

    TaskFormInitCallback(TaskFormFragment fragment, int i) {
        this.taskFormFragment = fragment;
        this.formType = i;
    }

    public void onError(String str) {
    }

    public void onFinish(List<DBFormField> list) {
        this.taskFormFragment.baseFields = list;
        // Extras are fetched only for form type 32 with a nonzero projectFormId; e.g. type 32 with
        // id 0 applies the base fields with null extras.
        if (this.formType == 32 && this.taskFormFragment.projectFormId != 0) {
            FormDataManager.getInstance().getFieldByFormId(this.taskFormFragment.projectFormId, new TaskFormFieldLoadCallback(this));
        } else {
            this.taskFormFragment.applyFormFields(this.taskFormFragment.baseFields, null);
        }
    }
}
