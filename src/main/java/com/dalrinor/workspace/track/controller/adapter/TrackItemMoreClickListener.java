/*
 * Expands a collapsed track row when its more control is tapped.
 */
package com.dalrinor.workspace.track.controller.adapter;

import android.view.View;

import com.dalrinor.workspace.track.model.vo.TrackOutItemModelModel;

class TrackItemMoreClickListener implements View.OnClickListener {

    final TrackItemType owner;
    final TrackOutItemModelModel model;

    TrackItemMoreClickListener(TrackItemType owner, TrackOutItemModelModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // Sets the toggle flag that bindToggleState reads through isToggle, so the next bind of
        // this row appends every extra cell. The model is then passed to the owner's listener.
        model.setToggle(true);
        owner.listener.clickAddress(model);
    }
}
