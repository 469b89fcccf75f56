/*
 * Select field that also keeps a project id, which clear() resets to null after clearing the base
 * field's state.
 */
package com.dalrinor.workspace.task2.view.field;

import com.dalrinor.form.view.itemView.FormSelectFieldView;

/**
 * 项目选择
 */

public class FormProjectFieldView extends FormSelectFieldView {

    private Long projectId;

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    @Override
    public void clear() {
        super.clear();
        this.projectId = null;
    }

    /**
     * The protected no-argument constructor passes null for both superclass arguments.
     */
    protected FormProjectFieldView() {
        super(null, null);
    }
}
