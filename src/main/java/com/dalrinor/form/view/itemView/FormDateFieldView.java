/*
 * Text field view that adds public date state for callers to fill: a Long value, a type string,
 * and min and max bounds held as strings. This class neither reads nor checks them.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormDateFieldView extends FormTxtFieldView {

    public Long mDateValue;
    public String mDateType;
    public String mMinValue;
    public String mMaxValue;

    public FormDateFieldView(Activity context, FormFragment viewController) {
        super(context, viewController);
    }
}
