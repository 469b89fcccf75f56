/*
 * Feeds one collected-image list to a GridView and leaves each cell's look and tap handling to
 * CollectImageDelegate.bindImage.
 */
package com.dalrinor.collect.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 *
 * 图片展示 gridView
 */

class ImageGridAdapter  extends BaseAdapter{
    final CollectImageDelegate owner;
    final List imageUrls;

    ImageGridAdapter(CollectImageDelegate collectImageDelegate, List imageUrls) {
        this.owner = collectImageDelegate;
        this.imageUrls = imageUrls;
    }


    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        // The grid uses only the count and the views here, so items and ids are not provided.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //view初始化
        ImageView imageView = new ImageView(owner.context);
        // A new ImageView is built on every call and convertView is ignored, so no cell keeps
        // state from an earlier position.
        owner.bindImage(position, imageView, imageUrls);
        return imageView;
    }
}
