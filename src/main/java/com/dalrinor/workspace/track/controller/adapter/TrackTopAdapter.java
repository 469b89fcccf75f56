/*
 * Hosts the horizontal profile strip as a single row of the header list, taking any List item as
 * the profiles to show. convert builds a fresh layout manager and TrackUserPofileAdapter each time
 * and keeps the recycler view and adapter in fields. refreshAndScroll then uses those fields to
 * redraw the strip and scroll it.
 */
package com.dalrinor.workspace.track.controller.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrinor.R;
import com.dalrinor.workspace.track.model.vo.TrackOutWorkModel;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TrackTopAdapter implements ItemViewDelegate<Object> {
    private TrackHeadAdapter.ChangeSeleted listener;
    private RecyclerView recyclerView;
    private TrackUserPofileAdapter profileAdapter;

    public TrackTopAdapter(TrackHeadAdapter.ChangeSeleted listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until convert has run. A position of -1 refreshes without scrolling; any other
     * value also scrolls the strip so that index is visible.
     */
    public void refreshAndScroll(int position) {
        if (profileAdapter == null) {
            return;
        }
        profileAdapter.notifyDataSetChanged();
        if (position == -1) {
            return;
        }
        LinearLayoutManager mLayoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        mLayoutManager.scrollToPosition(position);
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_track_top;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof List;
    }

    @Override
    public void convert(ViewHolder holder, Object t, int position) {

        // Unchecked cast: the items are taken to be TrackOutWorkModel, since isForViewType accepts
        // any List.
        List<TrackOutWorkModel> datas = (List<TrackOutWorkModel>) t;

        recyclerView = (RecyclerView) holder.getView(R.id.rv_track_profile);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(holder.itemView.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        profileAdapter = new TrackUserPofileAdapter(holder.itemView.getContext(), datas, listener);
        recyclerView.setAdapter(profileAdapter);

    }
}
