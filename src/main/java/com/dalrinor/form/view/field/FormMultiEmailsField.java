/*
 * A multi-value field whose rows use FormMultiEmailsFieldView; it inherits all list handling from
 * FormMultiField.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormMultiEmailsFieldView;

public class FormMultiEmailsField extends FormMultiField {
    public FormMultiEmailsField(FormFragment fragment) {
        super(fragment);
    }

    static public Class fieldViewClass() {
        return FormMultiEmailsFieldView.class;
    }
}
