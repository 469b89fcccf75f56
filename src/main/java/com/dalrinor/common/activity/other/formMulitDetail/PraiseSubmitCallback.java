/*
 * Result handler for posting a praise: a failure shows the message as a long toast, and success
 * reloads the praise list through the fragment.
 */
package com.dalrinor.common.activity.other.formMulitDetail;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class PraiseSubmitCallback implements HttpInterface {
    final FormMultipleFragment fragment;

    PraiseSubmitCallback(FormMultipleFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onFail(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override public void onSuccess(Object object) {
        this.fragment.loadPraises();
    }
}
