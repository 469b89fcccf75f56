/*
 * Row view for the start-time limit field: a vertical stack of a label that opens the limit picker
 * and a minutes input, inside a white bottom layout with 15dp side padding. The input starts
 * hidden, and FormExamTimeDelayField shows it when a limit is chosen or restored. That field reads
 * both public fields, which exist only after setupBottomLayout runs.
 */
package com.dalrinor.exam.form;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;

public class FormExamTimeDelayView extends BaseFormFieldView {
    /**
     * Shows the chosen option's label; tapping it opens the picker.
     */
    public TextView textView;
    /**
     * Holds the minutes as text; the field parses and saves it on every change.
     */
    public EditText editText;

    public FormExamTimeDelayView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }


    @SuppressLint("NewApi")
    @Override
    public void setupBottomLayout(LinearLayout layout) {
        super.setupBottomLayout(layout);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The stack fills the width, and its height follows the visible children, 48dp each.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        textView = new TextView(mContext);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(mContext, 48)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setHint("请选择是否限制开考时间");
        textView.setHintTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_color));

        editText = new EditText(mContext);
        editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(mContext, 48)));
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setHint("开考多少分钟后禁止考试");
        // The phone input type gives a digit keypad; text that does not parse as an int is saved
        // as 0 by the field.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // A plain white background replaces the input's default background so it blends with the
        // row.
        editText.setBackground(new ColorDrawable(0xffffffff));
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setHintTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        editText.setTextSize(14);
        editText.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_color));

        linearLayout.addView(textView);
        linearLayout.addView(editText);
        // Hidden until a limit is chosen or a saved minutes value is restored.
        editText.setVisibility(View.GONE);
        int i = SizeUtils.dp2px(layout.getContext(), 15);
        int i2 = SizeUtils.dp2px(layout.getContext(), 10);
        // 15dp padding on the left and right, none on top or bottom.
        layout.setPadding(i, 0, i, 0);
        layout.setBackground(new ColorDrawable(0xffffffff));
        layout.addView(linearLayout);

    }
}
