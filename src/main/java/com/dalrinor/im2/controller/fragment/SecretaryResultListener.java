/*
 * Ends SecretaryFragment's loading indicator when an IM operation reports back; a failure also
 * shows its message as a long toast, while a success shows nothing else.
 */
package com.dalrinor.im2.controller.fragment;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.core.IMResultListener;

class SecretaryResultListener implements IMResultListener {
    final SecretaryFragment fragment;

    SecretaryResultListener(SecretaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String msg) {
        fragment.dismissLoading();
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void onSuccess() {
        fragment.dismissLoading();
    }
}
