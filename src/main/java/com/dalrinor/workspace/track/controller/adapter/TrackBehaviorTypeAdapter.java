/*
 * Shows each behaviour type in a recycler list as a count with its label, one key/value pair per
 * row.
 */
package com.dalrinor.workspace.track.controller.adapter;

import android.app.Activity;

import com.dalrinor.R;
import com.dalrinor.mail2.common.basic.adapter.recyclerView.BaseRecyclerViewAdapter;
import com.dalrinor.mail2.common.basic.adapter.recyclerView.BaseRecyclerViewHolder;
import com.dalrinor.workspace.track.model.http.response.TrackKeyValueModel;

import java.util.List;

public class TrackBehaviorTypeAdapter extends BaseRecyclerViewAdapter<TrackKeyValueModel> {

    public TrackBehaviorTypeAdapter(List<TrackKeyValueModel> data, Activity context) {
        super(data, context, R.layout.item_track_behavior_type);
    }

    @Override
    protected void onBindData(BaseRecyclerViewHolder holder, int position, TrackKeyValueModel model) {
        // value fills the number view and key fills the label.
        holder.setText(R.id.type_number,model.value);
        holder.setText(R.id.type_label,model.key);
    }
}
