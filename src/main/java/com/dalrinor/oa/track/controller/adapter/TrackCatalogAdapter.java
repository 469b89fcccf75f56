/*
 * Shows each catalog detail as one list row with an icon, a name and a description, all read from
 * the detail's own getters.
 */
package com.dalrinor.oa.track.controller.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperAdapter;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperHolder;
import com.dalrinor.oa.track.model.http.response.TrackCatalogModel;

import java.util.List;

public class TrackCatalogAdapter extends HelperAdapter<TrackCatalogModel.TrackCatalogDetail> {

    public TrackCatalogAdapter(List<TrackCatalogModel.TrackCatalogDetail> mList, Activity context) {
        super(mList, context, R.layout.item_track_catalog);
    }

    @Override
    public void convert(HelperHolder viewHolder, int position, TrackCatalogModel.TrackCatalogDetail catalogModel) {
        // The icon view is fetched from the holder and cast so that its image resource can be set.
        // The two text fields go through setText.
        ImageView catalog_icon = (ImageView) viewHolder.getView(R.id.catalog_icon);
        catalog_icon.setImageResource(catalogModel.getCatalogResId());
        viewHolder.setText(R.id.catalog_label, catalogModel.getCatalogName());
        viewHolder.setText(R.id.catalog_desc, catalogModel.getCatalogDesc());
    }

}
