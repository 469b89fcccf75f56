/*
 * Builds the bottom area of an address field in code: a vertical column holding a 150dp map image,
 * a hidden tip text, and a strip with a location icon and the address text over a map background.
 * setupBottomLayout creates these views and keeps them in public fields, and setAddress then fills
 * the image and text through those fields. setAddress must therefore run only after
 * setupBottomLayout, or the fields are still null.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;

public class FormAddressFieldView extends BaseFormFieldView {

    public ImageView mIcon;
    public LinearLayout mLinearLayout;
    public ImageView mImageView;
    public TextView mTvAddressStr;
    public LinearLayout mAddressLayout;
    public TextView mTvNoAddressTip;
    public boolean mIsTrim;
    /**
     * Last map image URL passed to setAddress; null until the first call.
     */
    public String mImageUrl;

    public FormAddressFieldView(Activity context, FormFragment viewController) {
        super(context, viewController);
    }



    @Override
    public void setupBottomLayout(LinearLayout bottomRootView) {
        super.setupBottomLayout(bottomRootView);
        // Centers the single column that this method adds to the bottom root.
        bottomRootView.setGravity(Gravity.CENTER);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        linearLayout.setLayoutParams(layoutParams);

        ImageView imageView = new ImageView(mContext);
        // The image has a fixed 150dp height across the full width, and FIT_XY stretches the
        // picture to that box without keeping its aspect ratio.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(mContext,150));
        layoutParams1.gravity = Gravity.CENTER;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(layoutParams1);

        TextView tvNoAddressTip = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.gravity = Gravity.CENTER;
        layoutParams4.bottomMargin = SizeUtils.dpToPx(mContext,7);
        tvNoAddressTip.setLayoutParams(layoutParams4);
        tvNoAddressTip.setTextColor(getResources().getColor(R.color.text_dark_gray));
        // GONE keeps the tip out of the layout so it takes no space; no code in this class makes
        // it visible.
        tvNoAddressTip.setVisibility(View.GONE);

        LinearLayout linearLayout1 = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams3.gravity = Gravity.CENTER_VERTICAL;
        linearLayout1.setLayoutParams(layoutParams3);
        // The strip draws over the bg_map drawable, which is why both the icon and the text below
        // are white.
        linearLayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_map));

        ImageView imageView1 = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        layoutParams2.leftMargin = SizeUtils.dpToPx(mContext,7);
        imageView1.setBackgroundResource(R.drawable.location_white);
        imageView1.setLayoutParams(layoutParams2);

        TextView tv = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.leftMargin = SizeUtils.dpToPx(mContext,7);
        tv.setLayoutParams(layoutParams5);
        tv.setHintTextColor(getResources().getColor(R.color.white));
        tv.setTextColor(getResources().getColor(R.color.white));

        // The order of addView sets the vertical stacking: map image on top, then the tip, then
        // the icon and text strip at the bottom.
        linearLayout1.addView(imageView1);
        linearLayout1.addView(tv);
        linearLayout.addView(imageView);
        linearLayout.addView(tvNoAddressTip);
        linearLayout.addView(linearLayout1);

        bottomRootView.addView(linearLayout);

        // Stored so setAddress and outside callers can reach the views created above.
        mIcon = imageView1;
        mLinearLayout = linearLayout;
        mImageView = imageView;
        mTvAddressStr = tv;
        mTvNoAddressTip = tvNoAddressTip;
        mAddressLayout = linearLayout1;
    }

    /**
     * Loads aMapUrl into the map image through ImageUtils.display, records that URL in mImageUrl,
     * and puts the address text in the strip.
     */
    public void setAddress(String address,String aMapUrl) {
        ImageUtils.display(getContext(),mImageView,aMapUrl);
        mImageUrl = aMapUrl;
        mTvAddressStr.setText(address);
    }

}
