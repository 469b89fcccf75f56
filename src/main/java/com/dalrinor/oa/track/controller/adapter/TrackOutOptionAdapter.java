/*
 * Binds each OutTrackDetail of an outwork track into a timeline row and ties the rows to a map in
 * TrackOutworkActivity. A row shows tags and time, a timeline icon highlighted only for the
 * currently selected detail, a panel of clickable addresses and a panel of clickable detail items.
 * Clicking an address makes its detail the selected one, which rebinds the rows. When the context
 * is TrackOutworkActivity, the click also asks the activity for the matching marker and shows it.
 * Clicking a detail item hands it to TrackConst to open its target module.
 */
package com.dalrinor.oa.track.controller.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.dalrinor.R;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperAdapter;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperHolder;
import com.dalrinor.oa.track.controller.activity.TrackOutworkActivity;
import com.dalrinor.oa.track.model.http.response.TrackLocationModel;
import com.dalrinor.oa.track.model.http.response.TrackOutworkModel;
import com.dalrinor.oa.track.utils.TrackConst;

import java.util.List;

public class TrackOutOptionAdapter extends HelperAdapter<TrackOutworkModel.OutTrackDetail> {

    /**
     * Holds the detail chosen by the last address click or by a direct call to its setter; null
     * means no row is highlighted.
     */
    private TrackOutworkModel.OutTrackDetail markerOutTrackDetail;
    private TrackLocationModel markerLocation;

    /**
     * Stores the selection and notifies the adapter, so visible rows are bound again and their
     * timeline icons are re-evaluated.
     */
    public void setMarkerOutTrackDetail(TrackOutworkModel.OutTrackDetail outTrackDetail) {
        this.markerOutTrackDetail = outTrackDetail;
        notifyDataSetChanged();
    }

    public void setMarkerLocation(TrackLocationModel locationModel) {
        this.markerLocation = locationModel;
        notifyDataSetChanged();
    }

    public TrackOutOptionAdapter(List<TrackOutworkModel.OutTrackDetail> mList, Activity context) {
        super(mList, context, R.layout.item_track_out_option);
    }

    @Override
    public void convert(HelperHolder viewHolder, int position, TrackOutworkModel.OutTrackDetail detail) {
        viewHolder.setText(R.id.track_name, detail.getTags());
        viewHolder.setText(R.id.track_time, detail.getTime());

        ImageView timeline_icon = (ImageView) viewHolder.getView(R.id.timeline_icon);
        // Rows are matched by id, not by reference. With selected id 7, the row with id 7 gets
        // lab_timeline and every other row gets lab_timeline_1. The else branch resets a reused
        // row that was highlighted before.
        if (markerOutTrackDetail != null && markerOutTrackDetail.getId().equals(detail.getId())) {
            timeline_icon.setImageResource(R.drawable.lab_timeline);
        } else {
            timeline_icon.setImageResource(R.drawable.lab_timeline_1);
        }

        //地址信息
        initOptionAddressView(viewHolder, detail.locations, detail);

        //动态信息
        initOptionItemView(viewHolder, detail.values);
    }

    /**
     * 初始化轨迹行为地址信息
     */
    private void initOptionAddressView(HelperHolder viewHolder, List<TrackLocationModel> locations, final TrackOutworkModel.OutTrackDetail detail) {
        try {
            LinearLayout behavior_address_panel = (LinearLayout) viewHolder.getView(R.id.address_panel);
            if (locations != null && locations.size() > 0) {
                behavior_address_panel.setVisibility(View.VISIBLE);
                behavior_address_panel.removeAllViews();

                for (TrackLocationModel locationModel : locations) {
                    TextView addressTxt = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_track_option_address, null);
                    addressTxt.setText(locationModel.address + "  ");
                    // Every address in one row selects the same detail; which address was clicked
                    // is not passed on.
                    addressTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The selection, and with it the highlight, is updated before the
                            // activity is asked to show the marker.
                            setMarkerOutTrackDetail(detail);

                            // The cast is guarded, so in any other activity a click only changes
                            // the highlight.
                            if (mContext instanceof TrackOutworkActivity) {
                                Marker targetMarker = ((TrackOutworkActivity) mContext).getMarkerViewByClickAddress(detail);
                                ((TrackOutworkActivity) mContext).showMarkerView(targetMarker, detail);
                            }
                        }
                    });

                    behavior_address_panel.addView(addressTxt);
                }
            } else {
                behavior_address_panel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化轨迹行为信息
     */
    private void initOptionItemView(HelperHolder viewHolder, List<TrackOutworkModel.OutTrackItem> detailItemList) {
        try {
            LinearLayout behavior_detail_panel = (LinearLayout) viewHolder.getView(R.id.detail_panel);
            if (detailItemList != null && detailItemList.size() > 0) {
                behavior_detail_panel.setVisibility(View.VISIBLE);
                behavior_detail_panel.removeAllViews();

                for (final TrackOutworkModel.OutTrackItem detailItem : detailItemList) {
                    View detailItemView = LayoutInflater.from(mContext).inflate(R.layout.item_track_out_option_detail, null);
                    // Explicit params are needed because the block has no parent at inflation.
                    // They give it full width with 12 pixels of margin above and below.
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lparams.setMargins(0, 12, 0, 12);
                    detailItemView.setLayoutParams(lparams);

                    ImageView icon_type = (ImageView) detailItemView.findViewById(R.id.icon_type);
                    icon_type.setImageResource(TrackConst.getDetailItemResId(detailItem.getModule()));

                    TextView item_title = (TextView) detailItemView.findViewById(R.id.item_title);
                    item_title.setText(detailItem.getModuleName());

                    TextView item_desc = (TextView) detailItemView.findViewById(R.id.item_desc);
                    // Only the item's key is shown as its description, padded with two trailing
                    // spaces.
                    item_desc.setText(detailItem.getKey() + "  ");

                    // The loop variable is final, so each block's listener opens its own item and
                    // not the last one in the list.
                    detailItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TrackConst.doStartToTargetModule(mContext, detailItem);
                        }
                    });

                    behavior_detail_panel.addView(detailItemView);
                }
            } else {
                behavior_detail_panel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
