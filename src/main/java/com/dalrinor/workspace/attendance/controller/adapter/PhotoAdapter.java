/*
 * Shows a list of photo paths, each loaded through ImageUtils. In editable mode, every entry
 * except the add placeholder, identified by the ResImage asset path, shows a delete button wired
 * to PhotoRemoveClickListener; otherwise every delete button is hidden. Tapping any entry goes to
 * PhotoPreviewClickListener along with its holder.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片适配器
 */
public class PhotoAdapter extends BaseAdapter{

    /** 添加显示图片 ， 例如：设为assets目录下图片地址 （固定不可修改）  */
    private static final String ResImage = "file:///android_asset/add_5_normal.png";
    Context context;
    /**
     * The constructor replaces this list with the caller's list, held by reference, so entries the
     * caller adds or removes show once the adapter is refreshed.
     */
    List<String> photos = new ArrayList<String>();
    public File file;
    boolean editable;
    /**
     * Stored by setOnAddPhotoListener; null until it is set.
     */
    OnAddPhoto onAddPhotoListener;

    public PhotoAdapter(Context context, List<String> list, boolean editable) {
        this.context = context;
        this.photos = list;
        this.editable = editable;
    }

    public void setOnAddPhotoListener(OnAddPhoto listener) {
        this.onAddPhotoListener = listener;
    }

    @Override
    public int getCount() {
        // The count includes the add placeholder when the list holds it.
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup pirent) {
        PhotoViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new PhotoViewHolder();

            convertView = ((LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_photo, pirent, false);

            viewHolder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            viewHolder.delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
        }

        if(editable) {
            // The add placeholder never shows a delete button; every other photo gets one, whose
            // listener captures this position.
            if(isAddButton(position)) {
                //如果是添加图片按钮，则显示添加图片layout
                viewHolder.delete.setVisibility(View.GONE);
            } else {
                //显示图片，并且能够移除
                viewHolder.delete.setVisibility(View.VISIBLE);

                viewHolder.delete.setOnClickListener(new PhotoRemoveClickListener(this, position));
            }
        } else {
            viewHolder.delete.setVisibility(View.GONE);
        }

        // The placeholder entry is loaded through the same call, using its asset path.
        ImageUtils.display(context, viewHolder.photo, photos.get(position));

        // Set on every entry, placeholder included, with the position and the holder.
        convertView.setOnClickListener(new PhotoPreviewClickListener(this, position, viewHolder));

        return convertView;
    }

    boolean isAddButton(int position) {
        // An exact string match against ResImage; a null entry throws NullPointerException.
        return photos.get(position).equals(ResImage);
    }



    /**
     * Callback with a single Add method, registered through setOnAddPhotoListener.
     */
    public interface OnAddPhoto {
        public void Add();
    }

    public class PhotoViewHolder {
        ImageView photo;
        ImageView delete;
    }
}
