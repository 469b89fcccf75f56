/*
 * Shows the outcome of a candidate request as a toast. On success it shows the message given at
 * construction and ignores the payload; on failure it shows the server's message.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class ShowMessageCallback implements HttpInterface<Object> {

    final CandidateListFragment fragment;
    final String message;

    ShowMessageCallback(CandidateListFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(Object entity) {
        ToastUtils.showToast(message);
    }
}
