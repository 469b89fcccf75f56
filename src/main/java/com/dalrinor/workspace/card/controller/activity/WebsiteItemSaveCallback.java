/*
 * Result handler for saving a website item: success closes the edit activity, while failure keeps
 * it open and shows a long toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class WebsiteItemSaveCallback implements HttpInterface<Boolean> {
    final CardWebsiteItemEditActivity activity;

    WebsiteItemSaveCallback(CardWebsiteItemEditActivity activity) {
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
