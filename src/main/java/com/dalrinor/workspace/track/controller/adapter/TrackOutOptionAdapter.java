/*
 * Renders each outwork detail as a list row showing its tags, its time and a timeline icon, plus
 * two panels that are rebuilt on every bind: the detail's addresses and its linked items. The row
 * whose detail id matches `markerOutTrackDetail` gets the highlighted icon. Clicking an address
 * makes that detail the highlighted one and, when the host is a `TrackOutworkActivity`, asks the
 * activity to find and show the matching map marker. Clicking an item hands it to `TrackConst` to
 * open its module. Both setters rebind the whole list.
 */
package com.dalrinor.workspace.track.controller.adapter;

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
import com.dalrinor.workspace.track.controller.activity.TrackOutworkActivity;
import com.dalrinor.workspace.track.model.http.response.TrackLocationModel;
import com.dalrinor.workspace.track.model.http.response.TrackOutworkModel;
import com.dalrinor.workspace.track.utils.TrackConst;

import java.util.List;

/**
 * 我的足迹-外勤类型-选项对应的adapter
 *
 */
public class TrackOutOptionAdapter extends HelperAdapter<TrackOutworkModel.OutTrackDetail> {

    /**
     * The detail whose row gets `lab_timeline`; null leaves every row with `lab_timeline_1`.
     */
    private TrackOutworkModel.OutTrackDetail markerOutTrackDetail;
    private TrackLocationModel markerLocation;

    /**
     * Used both from outside and by the address click below; `notifyDataSetChanged` rebinds every
     * visible row, so the old highlight clears and the new one is drawn.
     */
    public void setMarkerOutTrackDetail(TrackOutworkModel.OutTrackDetail outTrackDetail){
        this.markerOutTrackDetail = outTrackDetail;
        notifyDataSetChanged();
    }

    /**
     * Stores the location and, like the setter above, forces a full rebind.
     */
    public void setMarkerLocation(TrackLocationModel locationModel){
        this.markerLocation = locationModel;
        notifyDataSetChanged();
    }

    /**
     * The base adapter inflates every row from `item_track_out_option` and passes each item to
     * `convert`.
     */
    public TrackOutOptionAdapter(List<TrackOutworkModel.OutTrackDetail> mList, Activity context) {
        super(mList, context, R.layout.item_track_out_option);
    }

    @Override
    public void convert(HelperHolder viewHolder, int position, TrackOutworkModel.OutTrackDetail detail) {
        viewHolder.setText(R.id.track_name, detail.getTags());
        viewHolder.setText(R.id.track_time,detail.getTime());

        ImageView timeline_icon = (ImageView) viewHolder.getView(R.id.timeline_icon);
        // Both sides go through `getId`, which turns null or empty into "", so two details with
        // missing ids also match; with marker id "3" only the row with id "3" is highlighted.
        if(markerOutTrackDetail != null && markerOutTrackDetail.getId().equals(detail.getId())){
            timeline_icon.setImageResource(R.drawable.lab_timeline);
        }else{
            timeline_icon.setImageResource(R.drawable.lab_timeline_1);
        }

        // Panels are rebuilt on each bind because list rows are recycled and may still hold
        // another detail's views.
        initOptionAddressView(viewHolder,detail.locations,detail);
        initOptionItemView(viewHolder,detail.values);
    }

    /**
     * 获取外勤列表中地址列表
     * @param viewHolder
     * @param locations
     */
    private void initOptionAddressView(HelperHolder viewHolder, List<TrackLocationModel> locations,final TrackOutworkModel.OutTrackDetail detail){
        try {
            LinearLayout behavior_address_panel = (LinearLayout) viewHolder.getView(R.id.address_panel);
            // A null or empty list hides the panel instead of leaving an empty gap.
            if(locations!=null && locations.size() > 0){
                behavior_address_panel.setVisibility(View.VISIBLE);
                // Without clearing, a recycled row would keep the previous detail's addresses and
                // append the new ones after them.
                behavior_address_panel.removeAllViews();
                for(TrackLocationModel locationModel : locations){
                    // Inflated with a null parent, so the layout's root layout params are ignored
                    // and the panel's defaults apply.
                    TextView addressTxt = (TextView)LayoutInflater.from(mContext).inflate(R.layout.item_track_option_address,null);
                    addressTxt.setText(locationModel.address + "  ");
                    addressTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // `detail` is captured (hence `final`), so every address in a row
                            // highlights that same row's detail before the marker lookup.
                            setMarkerOutTrackDetail(detail);
                            // Outside `TrackOutworkActivity` the click only changes the highlight.
                            if(mContext instanceof TrackOutworkActivity){
                                Marker targetMarker = ((TrackOutworkActivity)mContext).getMarkerViewByClickAddress(detail);
                                ((TrackOutworkActivity)mContext).showMarkerView(targetMarker,detail);
                            }
                        }
                    });
                    behavior_address_panel.addView(addressTxt);
                }
            }else{
                behavior_address_panel.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // Exceptions are printed and not rethrown, so a failure in one row does not stop the
            // list from binding.
            e.printStackTrace();
        }
    }

    //获取外勤中列表的项数据
    private void initOptionItemView(HelperHolder viewHolder, List<TrackOutworkModel.OutTrackItem> detailItemList){
        try {
            LinearLayout behavior_detail_panel = (LinearLayout) viewHolder.getView(R.id.detail_panel);
            if(detailItemList!=null && detailItemList.size()>0){
                behavior_detail_panel.setVisibility(View.VISIBLE);
                // Cleared for the same recycling reason as the address panel.
                behavior_detail_panel.removeAllViews();
                for(final TrackOutworkModel.OutTrackItem detailItem : detailItemList){
                    View detailItemView = LayoutInflater.from(mContext).inflate(R.layout.item_track_out_option_detail,null);
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // `setMargins` takes pixels, so the 12 above and below each item are not
                    // scaled by screen density.
                    lparams.setMargins(0,12,0,12);
                    detailItemView.setLayoutParams(lparams);
                    ImageView icon_type = (ImageView) detailItemView.findViewById(R.id.icon_type);
                    // The icon is chosen from the module string; a missing module reaches
                    // `TrackConst` as "".
                    icon_type.setImageResource(TrackConst.getDetailItemResId(detailItem.getModule()));

                    TextView item_title = (TextView)detailItemView.findViewById(R.id.item_title);
                    item_title.setText(detailItem.getModuleName());

                    TextView item_desc = (TextView)detailItemView.findViewById(R.id.item_desc);
                    item_desc.setText(detailItem.getKey()+"  ");

                    detailItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each listener captures its own `detailItem`, so every item row opens
                            // its own target.
                            TrackConst.doStartToTargetModule(mContext,detailItem);
                        }
                    });
                    behavior_detail_panel.addView(detailItemView);
                }
            }else{
                behavior_detail_panel.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
