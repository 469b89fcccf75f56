/*
 * Handles the server reply to a card edit: a failure shows the server's message as a short toast,
 * and success shows a confirmation toast and then closes the editing activity.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class CardEditSubmitCallback implements HttpInterface<Object> {

    final CardEditActivity activity;

    CardEditSubmitCallback(CardEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast("名片编辑成功");
        activity.finish();
    }
}
