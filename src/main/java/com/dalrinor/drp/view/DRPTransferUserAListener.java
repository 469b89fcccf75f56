/*
 * Database callback for a transfer screen: a loaded DBUserInfo becomes the view's creator info
 * through setCreateInfo, and errors go to DatabaseCallbackUtils.notifyError along with this
 * listener.
 */
package com.dalrinor.drp.view;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class DRPTransferUserAListener implements DMListener {
    private final DRPTransferBaseView view;

    public DRPTransferUserAListener(DRPTransferBaseView view) {
        this.view = view;
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(Object obj) {
        // obj must be a DBUserInfo or null; any other type throws ClassCastException.
        this.view.setCreateInfo((DBUserInfo) obj);
    }
}
