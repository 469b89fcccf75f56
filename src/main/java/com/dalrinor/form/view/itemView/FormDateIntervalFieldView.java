/*
 * Shows a date range field. setupBottomLayout inflates the interval layout into the base view's
 * bottom area. It binds the start and end date texts, their two icons and the duration row as
 * public fields that other code fills in. setViewActionEnabled then shows or hides only the two
 * icons as the field's action state changes.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

public class FormDateIntervalFieldView extends BaseFormFieldView {

    public TextView mStartDateView;
    public TextView mEndDateView;
    public Long mStartDateValue;
    public Long mEndDateValue;
    public ImageView mStarImageView;
    public ImageView mEndImageView;
    public String mDateType;
    public LinearLayout mLayoutDuration;
    public TextView mTvDurationTitle;
    public TextView mTvDurationValue;
    public String durationTitle;
    public int isDuration;

    public FormDateIntervalFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }

    @Override
    public void setViewActionEnabled(boolean enabled) {
        super.setViewActionEnabled(enabled);

        // GONE rather than INVISIBLE takes the icons out of the layout when disabled. The null
        // checks let this run before setupBottomLayout has bound them.
        int v = enabled ? View.VISIBLE : View.GONE;
        if (mStarImageView != null) mStarImageView.setVisibility(v);
        if (mEndImageView != null) mEndImageView.setVisibility(v);
    }

    @Override
    public void setupBottomLayout(LinearLayout mBackLayout) {
        super.setupBottomLayout(mBackLayout);
        // With attachToRoot true, inflate returns mBackLayout itself, so the lookups below search
        // the whole bottom area and not just the inflated part.
        View  rootView = mContext.getLayoutInflater().inflate(R.layout.form_view_interval_date, mBackLayout, true);
        mStartDateView = (TextView) (rootView.findViewById(R.id.tv_start_date));
        mEndDateView = (TextView) (rootView.findViewById(R.id.tv_end_date));
        mStarImageView = (ImageView) rootView.findViewById(R.id.left_image);
        mEndImageView = (ImageView) rootView.findViewById(R.id.right_image);
        mLayoutDuration = (LinearLayout) rootView.findViewById(R.id.layout_duration);
        mTvDurationTitle = (TextView) rootView.findViewById(R.id.tv_duration_title);
        mTvDurationValue = (TextView) rootView.findViewById(R.id.tv_duration);
    }
}
