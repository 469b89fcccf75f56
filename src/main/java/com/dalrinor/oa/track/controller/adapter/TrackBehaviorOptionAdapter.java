/*
 * Binds each TotalDetail of a track behavior list into one row: the time goes into a text field,
 * and the locations and detail items are expanded into two panels built by hand in code. The
 * address panel gets one inflated text view per location. The detail panel gets one inflated block
 * per item, and each block's child panel is filled with one name/count line per key-value pair.
 * Both panels are hidden when their list is null or empty. Each builder catches its own
 * exceptions, so a bad entry leaves a row partly filled instead of failing the whole list.
 */
package com.dalrinor.oa.track.controller.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperAdapter;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperHolder;
import com.dalrinor.oa.track.model.http.response.TrackBehaviorModel;
import com.dalrinor.oa.track.model.http.response.TrackKeyValueModel;
import com.dalrinor.oa.track.model.http.response.TrackLocationModel;
import com.dalrinor.oa.track.utils.TrackConst;

import java.util.List;

public class TrackBehaviorOptionAdapter extends HelperAdapter<TrackBehaviorModel.TotalDetail> {

    public TrackBehaviorOptionAdapter(List<TrackBehaviorModel.TotalDetail> mList, Activity context) {
        super(mList, context, R.layout.item_track_behavior_option);
    }

    @Override
    public void convert(HelperHolder viewHolder, int position, TrackBehaviorModel.TotalDetail detail) {
        // Both panels are rebuilt from scratch on every bind, so nothing from a previous item
        // survives in a reused row.
        viewHolder.setText(R.id.track_time, detail.time);

        //地址信息
        initOptionAddressView(viewHolder, detail.locations);

        //动态信息
        initOptionItemView(viewHolder, detail.values);
    }

    /**
     * 初始化轨迹行为地址信息
     */
    private void initOptionAddressView(HelperHolder viewHolder, List<TrackLocationModel> locations) {
        try {
            LinearLayout behavior_address_panel = (LinearLayout) viewHolder.getView(R.id.address_panel);
            if (locations != null && locations.size() > 0) {
                behavior_address_panel.setVisibility(View.VISIBLE);
                behavior_address_panel.removeAllViews();

                for (TrackLocationModel locationModel : locations) {
                    // The view is inflated without a parent, so the root layout attributes of the
                    // item layout are dropped and the panel's addView supplies default params.
                    TextView addressTxt = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_track_option_address, null);
                    // Two trailing spaces pad each address from whatever follows it.
                    addressTxt.setText(locationModel.address + "  ");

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
    private void initOptionItemView(HelperHolder viewHolder, List<TrackBehaviorModel.TotalDetailItem> detailItemList) {
        try {
            LinearLayout behavior_detail_panel = (LinearLayout) viewHolder.getView(R.id.detail_panel);
            if (detailItemList != null && detailItemList.size() > 0) {
                behavior_detail_panel.setVisibility(View.VISIBLE);
                behavior_detail_panel.removeAllViews();

                for (TrackBehaviorModel.TotalDetailItem detailItem : detailItemList) {
                    View detailItemView = LayoutInflater.from(mContext).inflate(R.layout.item_track_behavior_option_detail, null);
                    // Explicit params are needed because the block was inflated with no parent.
                    // They make it full width with 12 pixels of margin above and below.
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lparams.setMargins(0, 12, 0, 12);
                    detailItemView.setLayoutParams(lparams);

                    ImageView icon_type = (ImageView) detailItemView.findViewById(R.id.icon_type);
                    icon_type.setImageResource(TrackConst.getDetailItemResId(detailItem.module));

                    LinearLayout behavior_item_child_panel = (LinearLayout) detailItemView.findViewById(R.id.behavior_item_child_panel);
                    // The child panel is filled before the block is added to the detail panel.
                    initOptionItemChildView(behavior_item_child_panel, detailItem.values);

                    behavior_detail_panel.addView(detailItemView);
                }
            } else {
                behavior_detail_panel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化轨迹行为信息的二级详情
     */
    private void initOptionItemChildView(LinearLayout behavior_item_child_panel, List<TrackKeyValueModel> itemChildList) {
        try {
            if (itemChildList != null && itemChildList.size() > 0) {
                behavior_item_child_panel.removeAllViews();
                for (TrackKeyValueModel keyVal : itemChildList) {
                    View detailItemChildView = LayoutInflater.from(mContext).inflate(R.layout.item_track_behavior_option_child, null);

                    TextView name = (TextView) detailItemChildView.findViewById(R.id.name);
                    TextView count = (TextView) detailItemChildView.findViewById(R.id.count);
                    // The key becomes the label and the value the count, so a pair with key "Mail"
                    // and value "3" shows Mail next to 3.
                    name.setText(keyVal.key);
                    count.setText(keyVal.value);

                    behavior_item_child_panel.addView(detailItemChildView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
