/*
 * Handles a tap on a PhotoAdapter cell. On the add-button slot it asks the adapter's
 * onAddPhotoListener for a new photo, but only while the adapter is editable. On any other slot it
 * opens ShowBigPictureActivity with the whole photo list and the tapped position.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;

import java.io.Serializable;

class PhotoPreviewClickListener implements View.OnClickListener {

    final PhotoAdapter adapter;
    final int position;
    final PhotoAdapter.PhotoViewHolder holder;

    PhotoPreviewClickListener(PhotoAdapter adapter, int position, PhotoAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.isAddButton(this.position)) {
            if (this.adapter.editable) {
                this.adapter.onAddPhotoListener.Add();
            }

        } else {
            Intent intent = new Intent(this.adapter.context, ShowBigPictureActivity.class);
            // Passes the thumbnail's left and top screen coordinates and its pixel height and
            // width as extras.
            int[] location = new int[2];
            this.holder.photo.getLocationOnScreen(location);
            intent.putExtra("left", location[0]);
            intent.putExtra("top", location[1]);
            intent.putExtra("height", this.holder.photo.getHeight());
            intent.putExtra("width", this.holder.photo.getWidth());
            Bundle bundle = new Bundle();
            bundle.putInt("tag_image_list_position", this.position);
            // The adapter's photos list must also be Serializable, or this cast throws
            // ClassCastException.
            bundle.putSerializable("tag_image_list", (Serializable) this.adapter.photos);
            bundle.putBoolean("isMail", true);
            intent.putExtras(bundle);
            // After starting the viewer, the Activity's transition is set to 0, 0, so the context
            // must be an Activity.
            this.adapter.context.startActivity(intent);
            ((Activity) this.adapter.context).overridePendingTransition(0, 0);
        }
    }
}
