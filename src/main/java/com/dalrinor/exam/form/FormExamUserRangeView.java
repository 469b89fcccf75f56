/*
 * Builds the row for the exam participant field: one full-width TextView, 48dp tall and centred
 * vertically, with a grey hint and dark 14sp text. It sits in a white bottom layout with 15dp
 * padding on each side. FormExamUserRangeField attaches the click handler to textView and fills in
 * its text.
 */
package com.dalrinor.exam.form;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;

public class FormExamUserRangeView extends BaseFormFieldView {


    /**
     * Stays null until setupBottomLayout runs; the field class uses it after the base setup has
     * created the view.
     */
    public TextView textView;


    public FormExamUserRangeView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }


    /**
     * setBackground needs API 16, hence the NewApi suppression.
     */
    @SuppressLint("NewApi")
    @Override
    public void setupBottomLayout(LinearLayout layout) {
        super.setupBottomLayout(layout);
        textView = new TextView(mContext);
        // The height is given in dp and turned into pixels for the current screen density.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(mContext, 48)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setHint("请选择考试人员");
        textView.setHintTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        // setTextSize(float) uses sp units, so this text scales with the user's font-size setting.
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_color));

        int padding = SizeUtils.dpToPx(layout.getContext(), 15);
        int itemSpace = SizeUtils.dpToPx(layout.getContext(), 10);
        layout.setPadding(padding, 0, padding, 0);
        layout.setBackground(new ColorDrawable(Color.WHITE));
        layout.addView(textView);
    }


}
