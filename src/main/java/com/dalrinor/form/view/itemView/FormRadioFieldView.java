/*
 * A text field view that also holds a chosen option's itemId and a list of radio options. Both are
 * public fields set by callers, and this class does not read either one.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormRadioFieldModel;

import java.util.List;

public class FormRadioFieldView extends FormTxtFieldView {
    public String itemId;
    public List<FormRadioFieldModel> radioItems;

    public FormRadioFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }
}
