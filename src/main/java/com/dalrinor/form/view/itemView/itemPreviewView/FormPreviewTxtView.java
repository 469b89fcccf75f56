/*
 * A read-only preview variant of FormTxtFieldView that restyles the row through the base class
 * setup hooks. It left-aligns the content, hides the right indicator area, and recolours the value
 * and title text. These hooks run during the base constructor, so the styling is in place before
 * this class's constructor body runs.
 */
package com.dalrinor.form.view.itemView.itemPreviewView;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormTxtFieldView;

public class FormPreviewTxtView extends FormTxtFieldView {

    public FormPreviewTxtView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }

    @Override
    public void setupContentLayout(LinearLayout contentLayout) {
        super.setupContentLayout(contentLayout);
        // Replaces the end-alignment set by the base class, so preview values start from the left
        // next to the title.
        contentLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void setupRightLayout(LinearLayout rightLinearLayout) {
        super.setupRightLayout(rightLinearLayout);
        // Hides the whole right container, not just the indicator, so
        // setupDisclosureIndicatorHidden cannot bring the arrow back.
        rightLinearLayout.setVisibility(GONE);
    }

    @Override
    public void setupTextView(LinearLayout field) {
        super.setupTextView(field);
        // Runs after the parent's setupTextView, so these colours override whatever that method
        // set on mText and the title.
        mText.setTextColor(getResources().getColor(R.color.text_dark_color));
        mTitleTextView.setTextColor(getResources().getColor(R.color.text_gray));
    }
}
