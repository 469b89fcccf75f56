/*
 * Result handler for a save call that returns a Boolean: success closes the banner edit activity,
 * and failure shows the returned message as a long toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class BannerEditSaveCallback implements HttpInterface<Boolean> {
    final CardWebsiteBannerEditActivity activity;

    BannerEditSaveCallback(CardWebsiteBannerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // The Boolean is not checked, so any successful response closes the screen.
        activity.finish();
    }

    @Override
    public void onFail(String str) {
        ToastUtils.showLongToast(str);
    }
}
