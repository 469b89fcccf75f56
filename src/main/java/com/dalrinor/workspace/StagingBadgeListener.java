/*
 * Database callback that casts a finished result to Integer and passes it to
 * StagingFragment.updateBadge, and hands errors to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class StagingBadgeListener implements DMListener {
    private final StagingFragment fragment;

    public StagingBadgeListener(StagingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

    @Override
    public final void onFinish(Object object) {
        // The cast throws ClassCastException for any result that is not an Integer.
        fragment.updateBadge((Integer) object);
    }
}
