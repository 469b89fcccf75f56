/*
 * Edit-text form field view that switches its edit text to numeric input once the parent has built
 * the bottom layout.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.text.InputType;
import android.widget.LinearLayout;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormMobileFieldView extends FormEditTextFieldView {
    public FormMobileFieldView(Activity mContext, FormFragment fragment) {
        super(mContext, fragment);
    }

    @Override
    public void setupBottomLayout(LinearLayout baseLayout) {
        super.setupBottomLayout(baseLayout);
        // Set after super so this input type is applied after anything the parent's layout step
        // sets.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
