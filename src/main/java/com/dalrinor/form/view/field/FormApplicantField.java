/*
 * Member-select field whose default value is the current user's id as a string, and whose taps do
 * nothing.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.user.UserManager;

public class FormApplicantField extends FormSimpleMemberSelectField {
    public FormApplicantField(FormFragment context) {
        super(context);
    }

    public static Object defaultValue() {
        // Appending "" turns the user id into its string form.
        return UserManager.getInstance().getUserId() + "";
    }

    /**
     * Does not call super, so the inherited tap handling is skipped and completeInterface is never
     * called.
     */
    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView holderView, final FormBaseField.FormOnClickCompleteInterface completeInterface) {

    }


}
