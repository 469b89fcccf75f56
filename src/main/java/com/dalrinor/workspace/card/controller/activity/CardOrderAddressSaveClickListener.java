/*
 * Turns a click on the save button into an order-info edit request. The address fragment's current
 * values are mapped onto a CardOrderInfoEditRequest and tagged with the order's id. The request is
 * then sent behind a loading indicator, which CardOrderAddressSaveCallback later dismisses.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.card.model.http.request.CardOrderInfoEditRequest;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

class CardOrderAddressSaveClickListener implements View.OnClickListener {

    final CardOrderEditAddressActivity activity;

    CardOrderAddressSaveClickListener(CardOrderEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The request is built and sent only when verifyCurrentValue() returns false; otherwise
        // the click does nothing.
        if (!activity.addressFragment.verifyCurrentValue()) {
            CardOrderInfoEditRequest request = (CardOrderInfoEditRequest) ModelUtils
                    .mapToObject(activity.addressFragment.fetchCurrentValues(), CardOrderInfoEditRequest.class);
            request.setId(activity.orderBean.getId());
            activity.showLoading();
            CardDataManager.getInstance().editCardOrderInfo(request, new CardOrderAddressSaveCallback(this));
        }
    }
}
