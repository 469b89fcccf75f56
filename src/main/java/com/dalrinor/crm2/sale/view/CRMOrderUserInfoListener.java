/*
 * Passes a loaded DBUserInfo straight to CRMOrderView.setCreator, the counterpart of
 * CRMOrderUserArgsListener without mode or keyword. Database errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.crm2.sale.view;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class CRMOrderUserInfoListener implements DMListener {
    private final CRMOrderView orderView;

    public CRMOrderUserInfoListener(CRMOrderView orderView) {
        this.orderView = orderView;
    }

    /**
     * 发生错误的监听
     *
     * @param msg 错误信息
     */
    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }

    @Override
    public final void onFinish(Object o) {
        // The cast throws for a result that is not a DBUserInfo; null is forwarded unchanged.
        orderView.setCreator((DBUserInfo) o);
    }
}
