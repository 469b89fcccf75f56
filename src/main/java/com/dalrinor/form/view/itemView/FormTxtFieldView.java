package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;

public class FormTxtFieldView extends BaseFormFieldView{

    public TextView mText;

    public FormTxtFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }




    @Override
    public void setupBottomLayout(LinearLayout layout) {
        super.setupBottomLayout(layout);
        layout.setMinimumHeight(SizeUtils.dp2px(mContext, 25));
        int bottomPadding = SizeUtils.dp2px(mContext, 10);
        int marginWidth = SizeUtils.dp2px(mContext, marginWidth());
        layout.setPadding(marginWidth, 0, marginWidth, bottomPadding);
        setupTextView(layout);
    }

    public void setupTextView(LinearLayout layout){
        layout.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(mContext);
        textView.setTextSize(14);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Horizontal scrolling keeps long text on one line, so ellipsizing at the end shortens it
        // instead of wrapping it.
        textView.setHorizontallyScrolling(true);
        textView.setTextColor(getResources().getColor(R.color.form_content_text));
        textView.setHintTextColor(getResources().getColor(R.color.form_content_hint));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        layout.addView(textView);

        // mText is assigned last and stays null until setupBottomLayout has run.
        mText = textView;
    }
}
