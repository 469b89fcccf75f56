/*
 * Closes the website item edit screen once the save request succeeds; on failure the screen stays
 * open and the server message appears as a long toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class WebsiteItemEditCallback implements HttpInterface<Boolean> {
    final CardWebsiteItemEditActivity activity;

    WebsiteItemEditCallback(CardWebsiteItemEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean result) {
        activity.finish();
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showLongToast(message);
    }
}
