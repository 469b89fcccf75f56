/*
 * Lays out a field whose bottom row has a RecyclerView next to a fixed add image, and whose
 * content row gets a text button labelled "clear all". It only creates the views and exposes them
 * through public fields. No adapter, layout manager or click handler is set here, so the code that
 * uses these fields attaches them.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;

public class FormCCFieldView extends BaseFormFieldView {

    public RecyclerView recyclerView;
    public ImageView imageView;
    public TextView button;

    public FormCCFieldView(Activity context, FormFragment viewController) {
        super(context, viewController);
    }

    @Override
    public void setupBottomLayout(LinearLayout bottomRootView) {
        super.setupBottomLayout(bottomRootView);
        RecyclerView recyclerView = new RecyclerView(mContext);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 on the list against weight 0 on the image gives the list all the space the
        // image leaves free.
        layoutParams1.weight = 1;
        recyclerView.setLayoutParams(layoutParams1);
        // Only bottom padding is applied, 10dp, converted to pixels.
        recyclerView.setPadding(SizeUtils.dpToPx(mContext,0),SizeUtils.dpToPx(mContext,0),SizeUtils.dpToPx(mContext,0),SizeUtils.dpToPx(mContext,10));
        bottomRootView.addView(recyclerView);
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 0;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.add_4_normal);
        // This padding is 20 raw pixels, not dp.
        imageView.setPadding(0,0,0,20);
        bottomRootView.addView(imageView);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void setupContentLayout(LinearLayout contentRootView) {
        super.setupContentLayout(contentRootView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView button = new TextView(mContext);
        // Padding is 5dp on the sides and 1dp above and below, and the selector drawable gives the
        // button its pressed look.
        button.setPadding(SizeUtils.dpToPx(mContext,5),SizeUtils.dpToPx(mContext,1),SizeUtils.dpToPx(mContext,5),SizeUtils.dpToPx(mContext,1));
        button.setLayoutParams(layoutParams);
        button.setBackgroundResource(R.drawable.selector_cc_member_clean);
        button.setText("清除全部");
        button.setTextColor(Color.parseColor("#00A0FF"));
        button.setGravity(Gravity.CENTER);
        // setTextSize without a unit is taken as sp, so the label is 12sp in blue #00A0FF.
        button.setTextSize(12);
        this.button = button;
        contentRootView.addView(button);
    }


}
