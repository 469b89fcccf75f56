/*
 * Renders catalog entries as rows of icon, name and description, taking all three from the entry's
 * getters.
 */
package com.dalrinor.workspace.track.controller.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.adapter.ConvertViewHolder;
import com.dalrinor.adapter.ItemEnabledAdapter;
import com.dalrinor.workspace.track.model.http.response.TrackCatalogModel;

import java.util.List;

public class TrackCatalogAdapter extends ItemEnabledAdapter<TrackCatalogModel.TrackCatalogDetail> {

    public TrackCatalogAdapter(List<TrackCatalogModel.TrackCatalogDetail> data, Activity context) {
        super(data, context, R.layout.item_track_catalog);
    }

    @Override
    public void convert(ConvertViewHolder holder, int position, TrackCatalogModel.TrackCatalogDetail data) {
        // The icon comes as a drawable resource id from getCatalogResId, so the entry, not the
        // adapter, decides which image each catalog shows.
        ImageView imageView = (ImageView) holder.findView(R.id.catalog_icon);
        imageView.setImageResource(data.getCatalogResId());
        holder.setText3(R.id.catalog_label, data.getCatalogName());
        holder.setText3(R.id.catalog_desc,data.getCatalogDesc());
    }
}
