/*
 * Fills MyCardActivity's card view from a MyCardResponse. The response is stored as the activity's
 * myCard, and every text field is set from it. The address JSON is parsed for display, and the tag
 * flow layout gets a new adapter. The tag and introduction sections are shown or hidden by whether
 * they have content, and failures only show the message as a toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.form.model.FormAddressFieldModel;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.http.response.MyCardResponse;

class MyCardResponseCallback implements HttpInterface<MyCardResponse> {

    final MyCardActivity activity;

    MyCardResponseCallback(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyCardResponse o) {
        // A null response or a finishing activity skips all updates, so no views of a closing
        // screen are touched.
        if (o == null || activity.isFinishing()) return;
        activity.myCard = o;
        // The first avatar entry is shown; with a null or empty avatar list, the same call gets an
        // empty string instead.
        if (activity.myCard.getAvatar() != null && activity.myCard.getAvatar().size() > 0) {
            ImageUtils.displayCircleMd5(activity, activity.ivUserHead, activity.myCard.getAvatar().get(0));
        } else {
            ImageUtils.displayCircleMd5(activity, activity.ivUserHead, "");
        }
        activity.tvCardName.setText(activity.myCard.getName());
        activity.tvCardPosition.setText(activity.myCard.getPosition());
        activity.tvCardPhone.setText(activity.myCard.getMobile());
        activity.tvCompany.setText(activity.myCard.getCompany_name());
        activity.tvIntroduction.setText(activity.myCard.getIntroduction());
        activity.tvMobile.setText(activity.myCard.getMobile());
        activity.tvWechat.setText(activity.myCard.getWechat());
        activity.tvEmail.setText(activity.myCard.getEmail());
        // The stored address is JSON; only its address text is shown, and an empty value clears
        // the field.
        if (!TextUtils.isEmpty(activity.myCard.getAddress())) {
            FormAddressFieldModel addressFieldModel = JSONUtils.fromJson(activity.myCard.getAddress(), FormAddressFieldModel.class);
            activity.tvAddress.setText(addressFieldModel.getAddress());
        } else {
            activity.tvAddress.setText("");
        }
        // The adapter is rebuilt on each response, with this callback supplying the activity used
        // as the tags' context.
        activity.flMyTag.setAdapter(new CardTagFlowAdapter(this, activity.myCard.getTags()));
        // These sections are hidden when empty, and a later response with tags or an introduction
        // shows them again.
        if (activity.myCard.getTags() == null || activity.myCard.getTags().size() == 0) {
            activity.llTag.setVisibility(View.GONE);
        } else {
            activity.llTag.setVisibility(View.VISIBLE);
        }
        if (activity.myCard.getIntroduction() == null || activity.myCard.getIntroduction().equals("")) {
            activity.llIntroduction.setVisibility(View.GONE);
        } else {
            activity.llIntroduction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }
}
