package com.dalrinor.exam.form;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;

public class FormExamBankView extends BaseFormFieldView {
    /**
     * Created in setupBottomLayout and null before it runs.
     */
    public TextView textView;

    public FormExamBankView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }

    @SuppressLint("NewApi")
    @Override
    public void setupBottomLayout(LinearLayout layout) {
        super.setupBottomLayout(layout);
        textView = new TextView(mContext);
        // Height is fixed at 48dp converted to pixels; width fills the parent.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(mContext, 48)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setHint("请选择题库");
        textView.setHintTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        textView.setTextSize(14);
        textView.setSingleLine(true);
        // Long bank names are cut with an ellipsis at the end instead of wrapping.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_color));


        int i = SizeUtils.dp2px(layout.getContext(), 15);
        int i2 = SizeUtils.dp2px(layout.getContext(), 10);
        // 15dp padding on the left and right, none on top or bottom.
        layout.setPadding(i, 0, i, 0);
        layout.setBackground(new ColorDrawable(0xffffffff));
        layout.addView(textView);
    }
}
