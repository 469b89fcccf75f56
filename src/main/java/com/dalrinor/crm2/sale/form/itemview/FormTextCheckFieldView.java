/*
 * Edit-text form field with an extra vertical list below it, where each given string is shown as a
 * line saying that value already exists. setupEditView builds that list container and attaches it
 * to mFormLayout rather than to the edit layout passed in. setCheckViewText and removeCheckViews
 * both use mLayoutCheck, so they work only after setupEditView has run. setCheckViewText shows and
 * appends lines; removeCheckViews empties and hides the list, which stays attached for reuse.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormEditTextFieldView;

import java.util.List;

public class FormTextCheckFieldView extends FormEditTextFieldView  {
    public LinearLayout mLayoutCheck;


    public FormTextCheckFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);

    }



    @Override
    public void setupEditView(LinearLayout mLayoutEdit) {
        super.setupEditView(mLayoutEdit);

        LinearLayout layout = new  LinearLayout(mLayoutEdit.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.LEFT;
        // Margins in LayoutParams are pixels, so this gap is 5 px and does not scale with density.
        layoutParams.topMargin = 5;
        layout.setLayoutParams(layoutParams);
        mLayoutCheck = layout;

        mFormLayout.addView(mLayoutCheck);
    }


    /**
     * Lines are appended and earlier ones remain until removeCheckViews, so repeated calls without
     * it duplicate entries; "abc" becomes the line "abc" followed by the existing-value label.
     */
    public void setCheckViewText(List<String> strings){
        mLayoutCheck.setVisibility(View.VISIBLE);
        for (String string: strings){
            TextView textView=getTextView();
            mLayoutCheck.addView(textView);
            textView.setText(String.format("\"%s\"  已存在", string));
        }
    }

    /**
     * Builds one single-line label at 10sp with a 5 px top gap, coloured from form_content_text.
     */
    public TextView getTextView(){
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 5;
        textView.setLayoutParams(params);
        textView.setMaxLines(1);
        textView.setTextSize(10);
        textView.setTextColor(getResources().getColor(R.color.form_content_text));
        return textView;
    }

    /**
     * Leaves mLayoutCheck attached and empty, so setCheckViewText can fill and show it again.
     */
    public void removeCheckViews(){
        mLayoutCheck.removeAllViews();
        mLayoutCheck.setVisibility(View.GONE);
    }
}
