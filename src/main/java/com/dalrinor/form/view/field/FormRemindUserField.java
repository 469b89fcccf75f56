/*
 * Binds a list-valued field to FormRemindUserFieldView. The stored value is handed to the view as
 * a raw List. Each list the view reports back through its callback is saved as the field's new
 * value for this view holder.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormRemindUserFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.List;

public class FormRemindUserField extends FormBaseField {

    public FormRemindUserField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass() {
        return FormRemindUserFieldView.class;
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
        FormRemindUserFieldView formRemindUserFieldView = (FormRemindUserFieldView) viewHolder;
        formRemindUserFieldView.setList((List) this.mFormFragment.valueForIdentifier(model.mFieldName), infoList -> saveValueForView(infoList, viewHolder));
    }
}
