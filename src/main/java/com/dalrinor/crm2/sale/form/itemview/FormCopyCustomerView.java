/*
 * An edit-text field that adds a hidden copy icon to its right-hand area and exposes it through
 * mRightIcon.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormEditTextFieldView;

public class FormCopyCustomerView extends FormEditTextFieldView {

    public ImageView mRightIcon;

    public FormCopyCustomerView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
    }


    @Override
    protected void setupRightLayout(LinearLayout rightLayout) {
        super.setupRightLayout(rightLayout);

        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.customer_copy);
        rightLayout.addView(imageView);
        // The icon starts hidden, and callers reveal it through mRightIcon and attach any click
        // handling they need.
        imageView.setVisibility(GONE);

        mRightIcon = imageView;
    }
}
