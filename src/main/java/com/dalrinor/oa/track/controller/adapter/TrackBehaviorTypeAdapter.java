/*
 * Binds each key-value pair to one recycler row of the behavior type layout, showing the value as
 * a number and the key as its label.
 */
package com.dalrinor.oa.track.controller.adapter;

import android.app.Activity;

import com.dalrinor.R;
import com.dalrinor.mail2.common.basic.adapter.recyclerView.BaseRecyclerViewAdapter;
import com.dalrinor.mail2.common.basic.adapter.recyclerView.BaseRecyclerViewHolder;
import com.dalrinor.oa.track.model.http.response.TrackKeyValueModel;

import java.util.List;

public class TrackBehaviorTypeAdapter extends BaseRecyclerViewAdapter<TrackKeyValueModel> {

    public TrackBehaviorTypeAdapter(List<TrackKeyValueModel> mList, Activity context) {
        super(mList, context, R.layout.item_track_behavior_type);
    }

    @Override
    protected void onBindData(BaseRecyclerViewHolder viewHolder, int position, TrackKeyValueModel typeModel) {
        // The value fills type_number and the key fills type_label, so a pair with key "Visit" and
        // value "5" shows 5 labelled Visit.
        viewHolder.setText(R.id.type_number, typeModel.value);
        viewHolder.setText(R.id.type_label, typeModel.key);
    }

}
