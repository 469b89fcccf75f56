package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.text.InputType;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;

public class FormMoneyFieldView extends FormEditTextFieldView{

    public TextView mUpCaseMoneyText;

    public FormMoneyFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }

    @Override
    public void setupEditView(LinearLayout editLayout) {
        super.setupEditView(editLayout);

        TextView textView = new TextView(editLayout.getContext());
        textView.setGravity(Gravity.LEFT);
        textView.setMaxLines(1);
        textView.setTextSize(10);
        textView.setTextColor(getResources().getColor(R.color.form_content_text));
        // The text view goes into mFormLayout, not the editLayout passed in, so it sits outside
        // the edit row set up by the parent.
        mFormLayout.addView(textView);
        mUpCaseMoneyText = textView;

        //设置输入的金钱的类型为可带小数的数字类型
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
