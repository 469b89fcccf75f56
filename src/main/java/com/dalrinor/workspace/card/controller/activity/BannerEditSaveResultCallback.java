/*
 * Handles the outcome of a Boolean save request for the banner editor: success finishes the
 * activity, and failure keeps it open and shows the message in a long toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class BannerEditSaveResultCallback implements HttpInterface<Boolean> {
    final CardWebsiteBannerEditActivity activity;

    BannerEditSaveResultCallback(CardWebsiteBannerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        activity.finish();
    }

    @Override
    public void onFail(String str) {
        ToastUtils.showLongToast(str);
    }

}
