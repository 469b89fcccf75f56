/*
 * Shows a date field that the user cannot edit: after the base date setup it turns off editing on
 * the row view and hides its disclosure indicator. Both steps run after super so they override
 * what the base setup set.
 */
package com.dalrinor.workspace.oa.view.form.filed;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.FormDateField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

public class formAttendanceDataField extends FormDateField {
    public formAttendanceDataField(FormFragment formFragment) {
        super(formFragment);
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView fieldView, FormFieldModel formFieldModel) {
        super.setupHolderViewForFieldModel(fieldView, formFieldModel);
        fieldView.mEditable = false;
        fieldView.setupDisclosureIndicatorHidden(true);
    }
}
