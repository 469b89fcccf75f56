/*
 * Result callback for taking a red packet from the clickable "红包" span. The returned string goes
 * straight to ToastUtils.showToast, and any error message goes to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.delegate;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.foundation.utils.ToastUtils;

class RedPacketSpanTakeCallback implements DMListener<String>{
    RedPacketClickableSpan span;

    RedPacketSpanTakeCallback(RedPacketClickableSpan span) {
        super();
        this.span = span;
    }

    @Override
    public void onFinish(String model) {
        ToastUtils.showToast(model);
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }
}
