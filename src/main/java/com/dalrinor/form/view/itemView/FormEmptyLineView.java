/*
 * A spacer row between form fields that can carry a title and a smaller subtitle. It returns true
 * from the base view's empty-content hook and builds its content in setupEmptyContentLayout,
 * stacking two text views on a padded background. The setters hide either text when given an empty
 * string. getVerticalMargin and getBackgroundColor are protected hooks a subclass can override to
 * change spacing and color.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;

public class FormEmptyLineView extends BaseFormFieldView {

    private TextView mTextView, mSubTextView;
    private LinearLayout mBackLayout;

    public FormEmptyLineView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }

    protected int getVerticalMargin(){
        // In dp; setupEmptyContentLayout converts it and uses it as both top and bottom padding.
        return 8;
    }

    protected int getBackgroundColor(){
        return getResources().getColor(R.color.Transparent);
    }

    @Override
    protected boolean loadNeedEmptyContent(){
        return true;
    }

    public void setSubTextViewString(String titleString) {
        // An empty or null string hides the subtitle with GONE, so it takes no height in the row.
        if (TextUtils.isEmpty(titleString)) {
            mSubTextView.setVisibility(View.GONE);
        } else {
            mSubTextView.setVisibility(View.VISIBLE);
            mSubTextView.setText(titleString);
        }
    }

    public void setTextViewString(String titleString) {
        if (TextUtils.isEmpty(titleString)) {
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(titleString);
        }
    }

    @Override
    public void setupEmptyContentLayout(LinearLayout mBackLayout) {
        mTextView = new TextView(mBackLayout.getContext());
        mTextView.setTextColor(getResources().getColor(R.color.form_title));
        mTextView.setTextSize(12);
        mBackLayout.addView(mTextView);

        mSubTextView = new TextView(mBackLayout.getContext());
        mSubTextView.setTextColor(getResources().getColor(R.color.form_title));
        mSubTextView.setTextSize(10);
        mBackLayout.addView(mSubTextView);

        // Color and padding come from the overridable hooks; with the defaults that is a
        // transparent background, 15dp sides and 8dp top and bottom.
        mBackLayout.setBackgroundColor(getBackgroundColor());
        int horizontalPadding = SizeUtils.dp2px(mBackLayout.getContext(), 15);
        int verticalPadding = SizeUtils.dp2px(mBackLayout.getContext(), getVerticalMargin());
        mBackLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        this.mBackLayout = mBackLayout;
    }

    public void setupSubTitleTextGravity(int gravity) {
        // Like the text setters, this needs setupEmptyContentLayout to have created the text views
        // first.
        mSubTextView.setGravity(gravity);
    }

    public void setupTitleTextGravity(int gravity) {
        mTextView.setGravity(gravity);
    }
}
