/*
 * Shows a star rating bar with a text hint beside it, looked up from mStarHints by the whole-star
 * value. setupBottomLayout adds both views, pads the row and starts the bar at zero.
 * setupViewTextForValue sets the bar and the hint together, while setRating alone leaves the hint
 * unchanged.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormStarHintModel;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;

import java.util.List;

public class FormRatingBarFieldView extends BaseFormFieldView {
    public RatingBar ratingBar;

    /** 星级对应的文字提示 */
    public List<FormStarHintModel> mStarHints;

    public TextView mHintView;

    public FormRatingBarFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }


    @Override
    public void setupBottomLayout(LinearLayout parentLayout) {
        super.setupBottomLayout(parentLayout);

        setRatingBarLayout(parentLayout);

        int bottomMargin = SizeUtils.dp2px(mContext , 10);
        int left = SizeUtils.dp2px(mContext, marginWidth());
        // Horizontal padding uses the base view's margin width, and bottom padding is 10 dp.
        parentLayout.setPadding(left , 0, left, bottomMargin);
    }

    private void setRatingBarLayout(LinearLayout parentLayout) {
        View view = View.inflate(mContext, R.layout.rating_bar, null);

        ratingBar = (RatingBar) view.findViewById(R.id._rating_bar);
        ratingBar.setClickable(true);
        // Starts at five stars in half-star steps; setStarNum and setupAllowHalf can change these
        // later.
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(0.5f);
        parentLayout.addView(ratingBar);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.leftMargin = SizeUtils.dp2px(mContext , 10);

        mHintView = new TextView(mContext);
        mHintView.setEllipsize(TextUtils.TruncateAt.END);
        mHintView.setTextSize(14);
        mHintView.setTextColor(getResources().getColor(R.color.form_content_text));
        mHintView.setPadding(0, SizeUtils.dp2px(mContext , 15), 0, 0);
        mHintView.setLayoutParams(lp);
        parentLayout.addView(mHintView);

        // Runs last so that mHintView exists when the hint for zero is looked up.
        setupViewTextDefaultValue();
    }

    /**
     * star is a whole-number string such as "3", and the first hint with an equal key wins. The
     * text is cleared first, so a value with no hint, or a null mStarHints, shows nothing.
     */
    public void setHintText(String star) {
        mHintView.setText("");
        if (mStarHints != null) {

            for (FormStarHintModel model : mStarHints) {
                // A hint whose key is null throws a NullPointerException here.
                if (model.key.equals(star)) {
                    mHintView.setText(model.value);
                    return;
                }
            }
        }

    }

    public void setRating(float rate) {
        ratingBar.setRating(rate);
    }

    public void setStarNum(int starNum) {
        ratingBar.setNumStars(starNum);
    }

    public void setupAllowHalf(boolean isAllowHalf) {
        if (!isAllowHalf) {
            ratingBar.setStepSize(1.0f);
        } else {
            ratingBar.setStepSize(0.5f);
        }
    }

    public void setupViewTextDefaultValue() {
        setupViewTextForValue(0);
    }

    public void setupViewTextForValue(float value) {
        setRating(value);
        // The cast drops the fraction, so 3.5 looks up the hint for "3".
        String ratingText = ((int) value) + "";
        setHintText(ratingText);
    }
}
