/*
 * Multi-type recycler adapter with no context or data, built only by subclasses through its
 * protected constructor.
 */
package com.dalrinor.workspace.track.controller.adapter;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class TrackMainAdapter extends MultiItemTypeAdapter<Object> {

    protected TrackMainAdapter() {
        super(null, null);
    }
}
