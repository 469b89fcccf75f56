/*
 * Row view for the question-choosing field: a vertical stack of a mode label, a link for picking
 * questions and a count input, inside a white bottom layout with 15dp side padding. The link and
 * the input start hidden, and FormExamChooseWayField shows one of them once a mode is chosen or
 * restored. That field attaches all listeners through the public fields, which exist only after
 * setupBottomLayout runs.
 */
package com.dalrinor.exam.form;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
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

public class FormExamChooseWayView extends BaseFormFieldView {
    /**
     * textView shows the chosen mode and opens the picker; textView2 shows the selected question
     * count and opens the chooser.
     */
    public TextView textView, textView2;
    /**
     * Holds the random-mode question count as typed text.
     */
    public EditText editText;

    public FormExamChooseWayView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }


    @SuppressLint("NewApi")
    @Override
    public void setupBottomLayout(LinearLayout layout) {
        super.setupBottomLayout(layout);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The stack fills the width, and its height follows whichever children are visible.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        textView = new TextView(mContext);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(mContext, 48)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setHint("请选择选题方式");
        textView.setHintTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_color));


        textView2 = new TextView(mContext);
        textView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(mContext, 48)));
        textView2.setGravity(Gravity.CENTER_VERTICAL);
        // The hint shows while no questions are selected, including after the selection is set
        // back to empty text.
        textView2.setHint("去选题");
        textView2.setSingleLine(true);
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        textView2.setHintTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        textView2.setTextSize(14);
        textView2.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_color));


        editText = new EditText(mContext);
        editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(mContext, 48)));
        editText.setGravity(Gravity.CENTER_VERTICAL);
        // A plain white background replaces the input's default background so it blends with the
        // row.
        editText.setBackground(new ColorDrawable(0xffffffff));
        editText.setHint("请输入随机选题数");
        // The phone input type gives a digit keypad; text that does not parse as an int is saved
        // as 0 by the field.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setHintTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        editText.setTextSize(14);
        editText.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_color));


        linearLayout.addView(textView);
        linearLayout.addView(textView2);
        linearLayout.addView(editText);
        // Both start hidden, so a new row shows only the mode label until a mode is chosen or
        // restored.
        textView2.setVisibility(View.GONE);
        editText.setVisibility(View.GONE);


        int i = SizeUtils.dp2px(layout.getContext(), 15);
        int i2 = SizeUtils.dp2px(layout.getContext(), 10);
        layout.setPadding(i, 0, i, 0);
        layout.setBackground(new ColorDrawable(0xffffffff));
        layout.addView(linearLayout);
    }
}
