package com.dalrinor.workspace.card.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.card.model.bean.CardOrderListBean;

/**
 * Receives the async user lookup for one order row and writes the owner's name into the given
 * view.
 */
public final class OwnerNameListener implements DMListener {

    private final CardOrderListBean orderBean;
    private final TextView ownerView;

    public OwnerNameListener(CardOrderListBean orderBean, TextView ownerView) {
        this.orderBean = orderBean;
        this.ownerView = ownerView;
        this.ownerView.setTag(orderBean);
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(OwnerNameListener.this, msg);
    }

    @Override
    public final void onFinish(Object object) {
        DBUserInfo userInfo = (DBUserInfo) object;
        // A null result, a user other than this order's owner, or a view since bound to another
        // order, leaves the text as it was.
        if (userInfo != null && ownerView.getTag() == orderBean
                && userInfo.getId().equals(orderBean.getOwner_uid())) {
            ownerView.setText(userInfo.getUsername());
        }
    }


}
