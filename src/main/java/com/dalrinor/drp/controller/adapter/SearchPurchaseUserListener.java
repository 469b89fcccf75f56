/*
 * Keeps a label view and a user id. When the user lookup finishes, it passes both, with the result
 * cast to DBUserInfo, to DRPSearchPurchaseAdapter.access$6500. Errors are reported through
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.drp.controller.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class SearchPurchaseUserListener implements DMListener {

    private final TextView view;
    private final long userId;

    public SearchPurchaseUserListener(final TextView view, final long userId) {
        this.view = view;
        this.userId = userId;
    }

    @Override
    public void onError(final String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(final Object object) {
        // A result that is not a DBUserInfo throws ClassCastException at this cast, while null is
        // passed on.
        DRPSearchPurchaseAdapter.access$6500(this.view, this.userId, (DBUserInfo) object);
    }
}
