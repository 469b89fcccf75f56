/*
 * An image form field whose picker step goes straight to the camera: the showSelectImagePicker
 * hook from FormImageField is overridden to call selectImageInCamera with the same view and model.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.FormImageFieldView;

public class FormCameraField extends FormImageField {

    public FormCameraField(FormFragment formFragment) {
        super(formFragment);
    }

    @Override
    protected void showSelectImagePicker(FormImageFieldView formImageFieldView, FormFieldModel formFieldModel) {
        selectImageInCamera(formImageFieldView,formFieldModel);
    }
}
