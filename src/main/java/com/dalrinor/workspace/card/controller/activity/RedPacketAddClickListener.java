/*
 * Submits the red packet form. It reads the field values from the activity's fragment, maps them
 * onto a RedPacketAddRequestModel and sends that through CardDataManager, with
 * RedPacketAddSubmitCallback handling the reply.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.card.model.http.request.RedPacketAddRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.util.HashMap;

class RedPacketAddClickListener implements View.OnClickListener {
    final RedPacketAddActivity activity;

    RedPacketAddClickListener(RedPacketAddActivity redPacketAddActivity) {
        this.activity = redPacketAddActivity;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, Object> values = this.activity.fragment.getValues();
        // A null map from getValues stops the submit, so no request is sent.
        if (values != null) {
            RedPacketAddRequestModel redPacketAddRequestModel = (RedPacketAddRequestModel) ModelUtils.mapToObject(values, RedPacketAddRequestModel.class);
            CardDataManager.getInstance().addRedPacket(redPacketAddRequestModel, new RedPacketAddSubmitCallback(this));
        }
    }
}
