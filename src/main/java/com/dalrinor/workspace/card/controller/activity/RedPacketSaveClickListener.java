/*
 * On save, reads the edit fragment's values, converts them into a RedPacketEditRequestModel and
 * sends it through CardDataManager, with RedPacketEditCallback handling the reply.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.card.model.http.request.RedPacketEditRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.util.HashMap;

class RedPacketSaveClickListener implements View.OnClickListener {
    final RedPacketEditActivity activity;

    RedPacketSaveClickListener(RedPacketEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> values = activity.fragment.getValues();
        // A null map means no request is sent.
        if (values != null) {
            RedPacketEditRequestModel requestModel = (RedPacketEditRequestModel) ModelUtils.mapToObject(values, RedPacketEditRequestModel.class);
            // The id comes from the activity's redPacketId and is set after conversion, so it
            // replaces any id the map produced.
            requestModel.setId(activity.redPacketId);

            CardDataManager.getInstance().editRedPacket(requestModel, new RedPacketEditCallback(this));
        }
    }
}
