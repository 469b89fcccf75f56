/*
 * Selection row that reuses the text-field binding unchanged, including hint, value text and
 * long-press copy, and only swaps in FormSelectFieldView as its row view.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.FormSelectFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

/**
 * contain 'FormSelectFieldView'
 */

public class FormSelectField extends FormTxtField {

    public FormSelectField(FormFragment fragment){
        super(fragment);
    }

    public static Class fieldViewClass(){
        return FormSelectFieldView.class;
    }

    /**
     * Only forwards to FormTxtField, so all binding behaviour comes from the text field.
     */
    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView holderView,
                                             FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(holderView, fieldModel);
    }

}
