package com.dalrinor.hr.form.view;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormTxtFieldView;

/**
 * 职位选择字段，记住当前职位 id
 */
public class FormPositionSelectFieldView extends FormTxtFieldView {

    private Long positionId;

    public FormPositionSelectFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }
}
