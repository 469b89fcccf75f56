/*
 * A date field whose default value is the current time at the moment defaultValue is called,
 * stored as a millisecond timestamp. setupTxtView and previewValueForModelAndValues both convert
 * the stored value to a Long with typeObjectToLong and format it with the model's mDateFormat
 * through TimeUtils2.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.itemView.FormCurrentDateFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.im2.utils.tools.TimeUtils2;

import java.util.HashMap;

public class FormCurrentDateField extends FormTxtField {

    public FormCurrentDateField(FormFragment formFragment) {
        super(formFragment);
    }

    @Override
    protected void setupTxtView(BaseFormFieldView holderView, FormFieldModel formFieldModel) {
        FormFragment formFragment = holderView.fetchFormFragment();
        Long selectValue = FormUtils.typeObjectToLong(formFragment.valueForIdentifier(formFieldModel.mFieldName));
        FormCurrentDateFieldView dateFieldView = (FormCurrentDateFieldView) holderView;
        // A null value leaves the text as it was.
        if (null != selectValue) {
            String text = TimeUtils2.formatTimeWithPattern(selectValue, formFieldModel.mDateFormat);
            dateFieldView.mText.setText(text);
        }
    }

    public static Class fieldViewClass() {
        return FormCurrentDateFieldView.class;
    }

    public static Object defaultValue() {
        // The timestamp is returned as a String, e.g. 1500 ms becomes "1500", and readers convert
        // it back with typeObjectToLong.
        return System.currentTimeMillis() + "";
    }

    public static String previewValueForModelAndValues(FormFieldModel formFieldModel, HashMap formValues) {
        Long selectValue = FormUtils.typeObjectToLong(formValues.get(formFieldModel.mFieldName));
        if (null != selectValue) {
            return TimeUtils2.formatTimeWithPattern(selectValue, formFieldModel.mDateFormat);
        }
        // Returns an empty string when no value is stored, so the preview shows nothing.
        return "";
    }


    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView holderView, FormFieldModel formFieldModel) {
        super.setupHolderViewForFieldModel(holderView, formFieldModel);
    }
}
