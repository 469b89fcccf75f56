/*
 * Hands one track item, together with the tapped view's context, to
 * TrackModuleUtils.openModuleDetail when its cell is tapped.
 */
package com.dalrinor.workspace.track.controller.adapter;

import android.view.View;

import com.dalrinor.workspace.track.model.http.response.TrackOutDetailModel;
import com.dalrinor.workspace.track.utils.TrackModuleUtils;

class TrackItemDetailClickListener implements View.OnClickListener {

    final TrackItemType owner;
    final TrackOutDetailModel.OutTrackItem item;

    TrackItemDetailClickListener(TrackItemType owner, TrackOutDetailModel.OutTrackItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        TrackModuleUtils.openModuleDetail(view.getContext(), item);
    }
}
