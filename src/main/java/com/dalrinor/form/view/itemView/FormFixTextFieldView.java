/*
 * Shows a fixed, read-only line of text as a form row. setupEmptyContentLayout builds a 14sp
 * TextView inside the given content layout, gives the layout a white background and padding, and
 * keeps a reference to it. setTextViewString and setupTitleTextGravity both use that TextView, so
 * they only work after setupEmptyContentLayout has run.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.foundation.utils.SizeUtils;

public class FormFixTextFieldView extends FormEmptyLineView {

    private LinearLayout mBackLayout;
    private TextView mTextView;

    public FormFixTextFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public void setTextViewString(String content) {
        // A null or empty string hides the TextView with GONE, so the row shows only its padding
        // instead of a blank text line.
        if (TextUtils.isEmpty(content)) {
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(content);
        }
    }

    @Override
    public void setupEmptyContentLayout(LinearLayout contentLayout) {
        mTextView = new TextView(contentLayout.getContext());
        mTextView.setTextColor(getResources().getColor(R.color.form_content_text));
        mTextView.setTextSize(14);
        contentLayout.addView(mTextView);

        contentLayout.setBackgroundColor(getBackgroundColor());

        // Padding is 15dp left and right and getVerticalMargin() dp top and bottom, which is 10dp
        // here; both are converted to pixels for the current screen density.
        int horizontalMargin = SizeUtils.dip2px(contentLayout.getContext(), 15);
        int verticalMargin = SizeUtils.dip2px(contentLayout.getContext(), getVerticalMargin());
        contentLayout.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);

        mBackLayout = contentLayout;
    }

    @Override
    public void setupTitleTextGravity(int gravity) {
        mTextView.setGravity(gravity);
    }

    @Override
    protected int getVerticalMargin() {
        return 10;
    }

    @Override
    protected boolean loadNeedEmptyContent() {
        return true;
    }
}
