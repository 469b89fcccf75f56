/*
 * A preview row for attachments that keeps the right indicator area visible, while otherwise
 * keeping FormPreviewTxtView's preview styling.
 */
package com.dalrinor.form.view.itemView.itemPreviewView;

import android.app.Activity;
import android.widget.LinearLayout;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormPreviewAttachmentFieldView extends FormPreviewTxtView {

    public FormPreviewAttachmentFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);

    }

    @Override
    protected void setupRightLayout(LinearLayout rightLinearLayout) {
        super.setupRightLayout(rightLinearLayout);
        // FormPreviewTxtView's override has just set this to GONE, so setting it visible again
        // brings the indicator back.
        rightLinearLayout.setVisibility(VISIBLE);
    }

}
