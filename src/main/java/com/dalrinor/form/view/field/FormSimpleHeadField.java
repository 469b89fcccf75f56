/*
 * Shows a single member, whose value is a member id, on a head-style row. The list preview maps
 * the id to the member's name. When binding, the fragment's stored value is used, or the model
 * default when nothing is stored, and -1 is replaced by the logged-in user's id. The add button is
 * shown only when the row is action-editable; this class attaches no click behaviour to it.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormSimpleHeadFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.user.UserManager;

import java.util.HashMap;

/**
 * contain 'FormSimpleHeadFieldView'
 */

public class FormSimpleHeadField extends FormBaseField {

    public FormSimpleHeadField(FormFragment fragment){
        super(fragment);
    }

    public static Class fieldViewClass(){
        return FormSimpleHeadFieldView.class;
    }



    /**
     * Looks the id up through the user data manager. It gives "" when the value does not convert
     * to Long or no name is found.
     */
    public static String previewValueForModelAndValues(FormFieldModel fieldModel, HashMap values){
        String previewText = "";
        Object value = values.get(fieldModel.mFieldName);
        Long valueL = FormUtils.typeObjectToLong(value);
        if (valueL != null) {
            String name = UserManager.getInstance()
                    .getUserDataManager()
                    .getMemberName(valueL);
            if (name != null) previewText = name;
        }
        return previewText;
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView holderView,
                                             FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(holderView, fieldModel);
        holderView.setupDisclosureIndicatorHidden(true);

        FormFragment fragment = holderView.fetchFormFragment();
        Object value = fragment.valueForIdentifier(fieldModel.mFieldName);
        // The default is used only when the fragment holds no value at all.
        if (value == null) value = fieldModel.mDefaultValue;
        Long valueL = FormUtils.typeObjectToLong(value);

        // -1 stands for the current user
        if (valueL != null && valueL == -1){
            // Example: a default of "-1" becomes the current user's id, and that id is registered
            // with the fragment as the field's default value.
            valueL = UserManager.getInstance().getUserId();
            fragment.addDefaultValue(fieldModel.mFieldName, valueL);
        }

        FormSimpleHeadFieldView fieldView = (FormSimpleHeadFieldView) holderView;
        // Can receive null when neither a stored value nor a usable default exists.
        fieldView.setUserId(valueL);
        fieldView.setAddButtonHidden(!holderView.mActionEditable);
    }
}
