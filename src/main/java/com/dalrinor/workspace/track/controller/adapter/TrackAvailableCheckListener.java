/*
 * Forwards each check change of the availability box bound by TrackTopDesType to that owner's
 * checkListener. It reads the field at change time, so a later setCheckListener still takes
 * effect.
 */
package com.dalrinor.workspace.track.controller.adapter;

import android.widget.CompoundButton;

class TrackAvailableCheckListener implements CompoundButton.OnCheckedChangeListener{

    final TrackTopDesType owner;

    TrackAvailableCheckListener(TrackTopDesType owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        owner.checkListener.OnCheck(b);
    }
}
