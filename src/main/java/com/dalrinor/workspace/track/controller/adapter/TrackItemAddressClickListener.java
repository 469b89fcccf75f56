/*
 * Keeps a single selected track row across the list when a row's address panel is tapped, then
 * reports the tapped row through the owner's listener.
 */
package com.dalrinor.workspace.track.controller.adapter;

import android.view.View;

import com.dalrinor.workspace.track.model.vo.TrackOutItemModelModel;

/**
 * 地址展开
 */
class TrackItemAddressClickListener implements View.OnClickListener {

    final TrackItemType owner;
    final TrackOutItemModelModel model;

    TrackItemAddressClickListener(TrackItemType owner, TrackOutItemModelModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // Clears the previous selection first, so at most one model is marked selected; the owner
        // remembers it in selectedItem.
        if (owner.selectedItem != null) {
            owner.selectedItem.setSelected(false);
        }
        model.setSelected(true);
        owner.selectedItem = model;
        owner.listener.clickAddress(model);

    }
}
