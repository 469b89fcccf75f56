/*
 * Database listener for the header fetch: errors go to DatabaseCallbackUtils.notifyError, and a
 * finished result is cast to HeadData and handed to setHeadData, which fills the header views.
 */
package com.dalrinor.common.activity.other.formMulitDetail;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class HeadDataCallback implements DMListener {
    private final FormMultipleFragment fragment;

    public HeadDataCallback(FormMultipleFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

    @Override public final void onFinish(Object object) {
        this.fragment.setHeadData((HeadData) object);
    }
}
