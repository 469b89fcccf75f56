/*
 * Passes the list from a finished database lookup to the fragment's setupRootData. A failed lookup
 * goes to DatabaseCallbackUtils.notifyError and never reaches the fragment.
 */
package com.dalrinor.user.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class RootDataListener implements DMListener {
    private final UserMainBasicFragment fragment;

    public RootDataListener(UserMainBasicFragment userMainBasicFragment) {
        this.fragment = userMainBasicFragment;
    }

    @Override // com.dalrinor.core.model.database.callback.DMListener
    public void onError(String str) {
        DatabaseCallbackUtils.notifyError(this, str);
    }

    @Override // com.dalrinor.core.model.database.callback.DMListener
    public final void onFinish(Object obj) {
        // The result is cast to List without a check, so onFinish needs a List or null.
        this.fragment.setupRootData((List) obj);
    }
}
