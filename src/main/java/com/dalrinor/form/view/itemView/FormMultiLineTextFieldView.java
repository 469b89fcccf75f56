/*
 * A free-text field that reuses the parent's edit view but wraps text over many lines, and leaves
 * the content layout empty.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormMultiLineTextFieldView extends FormEditTextFieldView {

    public FormMultiLineTextFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }

    /**
     * This empty override adds nothing to the content layout, so the parent's version of this step
     * does not run.
     */
    @Override
    public void setupContentLayout(LinearLayout contentLayout) {
    }

    @Override
    public void setupBottomLayout(LinearLayout bottomLayout) {
        super.setupBottomLayout(bottomLayout);
    }

    @Override
    public void setupEditView(LinearLayout editLayout) {
        super.setupEditView(editLayout);

        // Up to 100 lines are allowed, wrapping is on and horizontal scrolling is off, so long
        // text flows downward; the TOP | START gravity starts the first line in the top-left
        // corner instead of centring it vertically.
        mEditText.setMaxLines(100);
        mEditText.setSingleLine(false);
        mEditText.setHorizontallyScrolling(false);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
    }
}
