/*
 * Text form field that also carries a public processId, which this class only stores for callers
 * to set and read.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormTxtFieldView;

public class FormProcessFieldView extends FormTxtFieldView {
    public Long processId;
    public FormProcessFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }



}
