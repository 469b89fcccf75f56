/*
 * Text row for an order number whose stored string is either "number" or "id,number". The display
 * shows the number part, and a click on a two-part value opens CardPermissionOrderActivity with
 * the id. The text is drawn in blue.
 */
package com.dalrinor.workspace.card.form.field;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.itemView.FormTxtFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.workspace.card.controller.activity.CardPermissionOrderActivity;

public class FormCardOrderNoField extends FormTxtField {


    public FormCardOrderNoField(FormFragment formFragment) {
        super(formFragment);
    }

    @Override
    protected String getValueStringForName(String name) {
        Object obj = mFormFragment.valueForIdentifier(name);
        if (obj != null && obj instanceof String) {
            String[] ss = ((String) obj).split(",");
            if (ss.length == 1) {
                return ss[0];
            } else if (ss.length == 2) {
                return ss[1];
            }
        }
        return null;
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView holderView, FormOnClickCompleteInterface failHandler) {

        Object obj = mFormFragment.valueForIdentifier(holderView.mIdentifier);
        if (obj != null && obj instanceof String) {
            String[] ss = ((String) obj).split(",");
            // Only the two-part form carries an order id. Long.valueOf throws
            // NumberFormatException if that first part is not a whole number.
            if (ss.length == 2) {
                String oId = ss[0];
                CardPermissionOrderActivity.start(mFormFragment.getActivity(), Long.valueOf(oId));
            }
        }
    }

    @Override
    protected void setupTxtView(BaseFormFieldView holderView) {
        super.setupTxtView(holderView);
        FormTxtFieldView txtFieldView = ((FormTxtFieldView) holderView);
        txtFieldView.mText.setTextColor(holderView.getContext().getResources().getColor(R.color.blue_dark));
    }

    @Override
    protected boolean holderWillDidClick(BaseFormFieldView holderView) {
        // Always returns true, so clicks are handled even for one-part values. Those values simply
        // open nothing.
        return true;
    }
}
