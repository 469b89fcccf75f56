/*
 * Passes the product list stored under the field's name to the order product view for display.
 * This binding sets no click or edit handling.
 */
package com.dalrinor.workspace.card.form.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.workspace.card.form.view.FormCardOrderProductFieldView;

import java.util.List;

public class FormCardOrderProductField extends FormBaseField {

    public static Class fieldViewClass() {
        return FormCardOrderProductFieldView.class;
    }

    public FormCardOrderProductField(FormFragment formFragment) {
        super(formFragment);
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(viewHolder, fieldModel);
        Object value = viewHolder.fetchFormFragment().valueForIdentifier(fieldModel.mFieldName);
        FormCardOrderProductFieldView orderProductFieldView = (FormCardOrderProductFieldView) viewHolder;
        // A stored value that is not a List leaves the view's current data unchanged, while a
        // missing value clears it with null.
        if (value != null) {
            if(value instanceof List){
                orderProductFieldView.setNewData((List) value);
            }
        }else{
            orderProductFieldView.setNewData(null);
        }
    }


}
