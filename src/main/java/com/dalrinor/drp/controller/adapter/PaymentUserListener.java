/*
 * Receives the result of a user lookup and hands it on, together with the label view, the creator
 * id and the payment entry captured at construction, to SalesFundItemDelegate.access$6500. Lookup
 * errors go to DatabaseCallbackUtils.notifyError instead.
 */
package com.dalrinor.drp.controller.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class PaymentUserListener implements DMListener {

    private final TextView view;
    private final long insertUid;
    private final DRPPaymentListBean.DataBean bean;

    public PaymentUserListener(final TextView view, final long insertUid,final DRPPaymentListBean.DataBean bean) {
        this.view = view;
        this.insertUid = insertUid;
        this.bean = bean;
    }


    @Override
    public void onError(final String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(final Object object) {

        // The untyped result is cast to DBUserInfo, so a result of any other type throws
        // ClassCastException here, while null is passed on unchanged.
        SalesFundItemDelegate.access$6500(
                                   this.view,this.insertUid,this.bean,
                                   (DBUserInfo)   object);
    }
}
