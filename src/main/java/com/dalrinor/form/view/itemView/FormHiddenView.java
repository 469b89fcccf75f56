/*
 * A form field with no visible content: it asks for the empty-content layout and then hides it
 * completely.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

public class FormHiddenView extends BaseFormFieldView {

    public FormHiddenView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }

    @Override
    protected boolean loadNeedEmptyContent() {
        return true;
    }

    @Override
    public void setupEmptyContentLayout(LinearLayout contentLayout) {
        // GONE together with zero padding means the layout takes up no space, so the row does not
        // leave a visible gap in the form.
        contentLayout.setVisibility(View.GONE);
        contentLayout.setPadding(0, 0, 0, 0);
    }
}
