/*
 * A plain text field view subclass that adds no behaviour of its own to FormTxtFieldView.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormTxtFieldView;

public class FormOpenSeaFieldView extends FormTxtFieldView {


    public FormOpenSeaFieldView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
    }

}
