/*
 * Database listener for the praise fetch: errors go to DatabaseCallbackUtils.notifyError, and a
 * finished result is cast to a raw List and handed to setPraises, which refreshes the praise
 * views.
 */
package com.dalrinor.common.activity.other.formMulitDetail;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class PraiseListCallback implements DMListener {
    private final FormMultipleFragment fragment;

    public PraiseListCallback(FormMultipleFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

    @Override public final void onFinish(Object object) {
        this.fragment.setPraises((List) object);
    }
}
