/*
 * Second stage of loading a task form: stores the project form's extra fields on the fragment and
 * applies them with the base fields TaskFormInitCallback already saved.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;

import java.util.List;

class TaskFormFieldLoadCallback implements DMListener<List<DBFormField>> {
    final TaskFormInitCallback parent;

    TaskFormFieldLoadCallback(TaskFormInitCallback taskFormInitCallback) {
        this.parent = taskFormInitCallback;
    }

    public void onError(String str) {
    }

    public void onFinish(List<DBFormField> list) {
        this.parent.taskFormFragment.extraFields = list;
        this.parent.taskFormFragment.applyFormFields(this.parent.taskFormFragment.baseFields, this.parent.taskFormFragment.extraFields);
    }
}
