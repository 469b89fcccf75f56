/*
 * Shows a text field without the disclosure indicator. After the base setup it hides the indicator
 * and then calls setupTxtView once more for the same view and model, so that text setup runs after
 * the indicator change.
 */
package com.dalrinor.workspace.oa.view.form.filed;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

public class formAttendanceStepField extends FormTxtField {

    public formAttendanceStepField(FormFragment formFragment) {
        super(formFragment);
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView fieldView, FormFieldModel formFieldModel) {
        super.setupHolderViewForFieldModel(fieldView, formFieldModel);

        fieldView.setupDisclosureIndicatorHidden(true);
        setupTxtView(fieldView, formFieldModel);
    }
}
