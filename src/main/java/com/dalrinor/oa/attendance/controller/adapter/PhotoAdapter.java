/*
 * Shows photo thumbnails from a list of image URIs, where an entry equal to one fixed asset URI
 * acts as an add-photo tile instead of a picture. Tapping the add tile calls the OnAddPhoto
 * callback, and tapping a photo opens ShowBigPictureActivity at that position with the whole list.
 * When showDelete is set, each real photo shows a delete icon that removes it from both photoList
 * and fileMD5List. The two lists are kept index-aligned, and setOnAddPhoto must be called before
 * the add tile can be tapped.
 */
package com.dalrinor.oa.attendance.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.im2.oldcode.adapter.activity.ShowBigPictureActivity;
import com.dalrinor.utils.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.utils.FileUtils;

public class PhotoAdapter extends BaseAdapter {
    private Context context;
    private List<String> photoList = new ArrayList<>();

    /**
     * Request code passed with the camera intent that openCamera starts.
     */
    private static final int REQUEST_TAKE_PHOTO = 257;

    public File mTmpFile;
    private OnAddPhoto onAddPhoto;

    private boolean showDelete;
    /**
     * Removed in step with photoList, so index i in both lists must refer to the same photo.
     */
    private List<String> fileMD5List;
    public PhotoAdapter(Context context, List<String> photoList,List<String> fileMD5List, boolean showDelete) {
        this.context = context;
        this.photoList = photoList;
        this.showDelete = showDelete;
        this.fileMD5List = fileMD5List;
    }

    public class Holder {
        ImageView iv_photo, iv_image_delete;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(final int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder h;
        if (view == null) {
            h = new Holder();
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_photo, viewGroup, false);
            h.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            h.iv_image_delete = (ImageView) view.findViewById(R.id.iv_delete);
            view.setTag(h);
        } else {
            h = (Holder) view.getTag();
        }
        // The add tile never gets a delete icon, even when deletion is enabled.
        if (showDelete) {
            if (isCamera(i)) {
                h.iv_image_delete.setVisibility(View.GONE);
            } else {
                h.iv_image_delete.setVisibility(View.VISIBLE);

                h.iv_image_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing the same index from both lists keeps them aligned, and
                        // notifyDataSetChanged rebinds every tile with its new position.
                        photoList.remove(i);
                        fileMD5List.remove(i);
                        notifyDataSetChanged();
                    }
                });
            }
        } else {
            h.iv_image_delete.setVisibility(View.GONE);
        }
        Utils.displayImage(photoList.get(i), h.iv_photo);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add tile goes to the callback; any other entry opens the full-size viewer.
                if (isCamera(i)) {
                    onAddPhoto.Add();
                } else {
                    Intent it = new Intent(context, ShowBigPictureActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag_image_list_position", i);
                    // The list itself is cast to Serializable, so it must be a serializable
                    // implementation such as ArrayList.
                    bundle.putSerializable("tag_image_list", (Serializable) photoList);
                    it.putExtras(bundle);
                    context.startActivity(it);
                }
            }
        });
        return view;
    }

    /**
     * An entry counts as the add tile only when its URI exactly matches the asset image used for
     * that tile.
     */
    private boolean isCamera(int position) {
        return photoList.get(position).equals("file:///android_asset/add_5_normal.png");
    }

    /**
     * Creates a temporary file, keeps it in the public mTmpFile so the photo can be found after
     * the request returns, and starts the camera with REQUEST_TAKE_PHOTO.
     */
    private void openCamera() {
        mTmpFile = FileUtils.createTmpFile(context);
        Utils.toTakePhoto(REQUEST_TAKE_PHOTO, context, mTmpFile);
    }

    public void setOnAddPhoto(OnAddPhoto onAddPhoto) {
        this.onAddPhoto = onAddPhoto;
    }

    public interface OnAddPhoto {
        void Add();
    }
}
