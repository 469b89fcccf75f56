/*
 * A select-style form row that also carries a project id; the id is null until setProjectId is
 * called, and the getter returns whatever was last set.
 */
package com.dalrinor.workspace.task2.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormSelectFieldView;

public class FormProjectFieldView extends FormSelectFieldView {

    private Long projectId;

    public FormProjectFieldView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }
}
