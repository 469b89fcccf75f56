/*
 * A map-location field built on FormAddressFieldView that differs only in its bottom layout, where
 * the parent's icon and empty-address tip are hidden.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormMapFieldView extends FormAddressFieldView {

    public FormMapFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }

    /**
     * 去掉图标和"用户尚未选择地理位置"的文字
     */
    @Override
    public void setupBottomLayout(LinearLayout bottomLayout) {
        // The hiding is done after the parent has built its bottom layout.
        super.setupBottomLayout(bottomLayout);

        mIcon.setVisibility(View.GONE);
        mTvNoAddressTip.setVisibility(View.GONE);
    }
}
