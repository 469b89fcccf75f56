/*
 * Handles taps in the location search results. The tapped BDSearchResult is put into the
 * activity's own launch intent as search_result and returned with RESULT_OK, then the activity
 * finishes. Long clicks are not consumed.
 */
package com.dalrinor.im2.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.log.LogUtil2;

import com.dalrinor.im2.model.bean.BDSearchResult;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class LocationSearchItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    final LocationSearchResultListActivity activity;

    LocationSearchItemClickListener(LocationSearchResultListActivity locationSearchResultListActivity) {
        this.activity = locationSearchResultListActivity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes activity.results directly, so the adapter must be backed by that same
        // list.
        LogUtil2.logWarning( " resultList position ==>  " + activity.results.get(position));
        BDSearchResult result = activity.results.get(position);
        // A null entry leaves the screen open and returns nothing.
        if (result != null){
            Intent intent = activity.getIntent();
            intent.putExtra("search_result",result);
            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
