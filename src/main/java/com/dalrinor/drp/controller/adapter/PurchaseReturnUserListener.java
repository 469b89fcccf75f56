/*
 * Receives a user lookup result and forwards it, with the label view and the purchase return bean,
 * to PurchaseReturnItemDelegate.access$6500. Lookup errors are reported through
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.drp.controller.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnBean;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class PurchaseReturnUserListener implements DMListener {

    private final TextView view;
    private final DRPPurchaseReturnBean bean;

    
    public PurchaseReturnUserListener(final TextView view, final DRPPurchaseReturnBean bean) {
        this.view = view;
        this.bean = bean;
    }


    @Override
    public void onError(final String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(final Object object) {
        // Only the view and the bean travel with the result, with no separate user id. The result
        // is cast to DBUserInfo, with null passed on as is.
        PurchaseReturnItemDelegate.access$6500(
                                   this.view,this.bean,
                                   (DBUserInfo)   object);
    }
}
