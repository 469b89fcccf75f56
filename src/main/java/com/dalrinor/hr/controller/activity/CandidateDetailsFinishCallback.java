/*
 * Result callback for a candidate details HTTP request: it shows a toast either way, and on
 * success it also closes the activity.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class CandidateDetailsFinishCallback implements HttpInterface<Object> {
    final CandidateDetailsActivity activity;
    final String message;

    CandidateDetailsFinishCallback(CandidateDetailsActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onFail(String message) {
        // The parameter shadows the field, so this shows the server's failure text, not the stored
        // message, and the screen stays open.
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(Object result) {
        // Shows the message fixed at construction, ignoring the result, then finishes.
        ToastUtils.showToast(message);
        activity.finish();
    }
}
