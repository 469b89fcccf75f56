/*
 * Row view for the head image field. The base form view builds the row, then a square user icon is
 * appended to its content layout. FormUserImageField later fills the icon and the uid.
 */
package com.dalrinor.more.form.itemview;

import android.app.Activity;
import android.widget.LinearLayout;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.user.view.UserIconImageView;

public class FormUserImageFieldView extends BaseFormFieldView {

    public UserIconImageView userIconImageView;
    public long uid;

    public FormUserImageFieldView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
    }

    @Override
    public void setupContentLayout(LinearLayout contentLayout) {
        super.setupContentLayout(contentLayout);

        // 35dp is converted to pixels for the screen density and used for both width and height,
        // so the icon stays square.
        int w_h = SizeUtils.dp2px(contentLayout.getContext(), 35.0F);
        UserIconImageView imageView = new UserIconImageView(mContext);
        contentLayout.addView(imageView, w_h, w_h);

        userIconImageView = imageView;
    }

    @Override
    public int defaultTopContentHeight() {
        return 50;
    }

}
