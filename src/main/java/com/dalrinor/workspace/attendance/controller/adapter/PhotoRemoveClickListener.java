/*
 * Removes the photo at the captured position from the adapter's photos list and redraws the
 * adapter.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.view.View;

class PhotoRemoveClickListener implements View.OnClickListener {

    final PhotoAdapter adapter;
    final int position;

    PhotoRemoveClickListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.photos.remove(this.position);
        // Redrawing rebinds every row, so later photos receive listeners with their shifted
        // positions.
        this.adapter.notifyDataSetChanged();
    }
}
