package com.dalrinor.hr.form.view;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormTxtFieldView;

/**
 * 职位模板字段，记住当前模板 id
 */
public class FormPositionTemplateFieldView extends FormTxtFieldView {

    private Long templateId;

    public FormPositionTemplateFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }
}
