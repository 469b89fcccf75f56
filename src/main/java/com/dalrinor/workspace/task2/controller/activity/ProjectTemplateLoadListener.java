/*
 * Fills ProjectTemplateAddActivity's form list with the loaded templates and puts a blank-project
 * entry first, then redraws the list.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

class ProjectTemplateLoadListener implements DMListener<List<DBForm>> {

    final ProjectTemplateAddActivity activity;

    ProjectTemplateLoadListener(ProjectTemplateAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBForm> dbForms) {
        // Clearing before adding means a repeated load replaces the list instead of appending to
        // it.
        activity.forms.clear();
        activity.forms.addAll(dbForms);
        DBForm form = new DBForm();
        form.setTitle("空白项目");
        // The entry goes in at index 0 after the load. With 3 loaded forms the list holds 4, and
        // the blank entry is at position 0.
        activity.forms.add(0, form);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
