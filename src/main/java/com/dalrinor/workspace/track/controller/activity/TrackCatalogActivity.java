package com.dalrinor.workspace.track.controller.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.workspace.track.TrackManager;
import com.dalrinor.workspace.track.controller.adapter.TrackCatalogAdapter;
import com.dalrinor.workspace.track.model.http.response.TrackCatalogModel;

import java.util.Date;
import java.util.List;

/**
 * Today's track catalog of a user: the behavior track and the outwork track, each opening its own
 * screen.
 */
public class TrackCatalogActivity extends TrackBasicActivity {

    ListView trackCatalogListview;

    List<TrackCatalogModel.TrackCatalogDetail> catalogList = TrackCatalogModel.initDefaultCatalogData();
    TrackCatalogAdapter adapter;
    private long userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_catalog;
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        userId = getIntent().getLongExtra("userId", 0);
    }

    @Override
    protected void initTitle() {
        setTitle("轨迹");
    }

    @Override
    protected void initListeners() {
        adapter = new TrackCatalogAdapter(catalogList, this);
        trackCatalogListview.setAdapter(adapter);
        trackCatalogListview.setOnItemClickListener((parent, view, position, id) -> {
            if (catalogList.get(position).isOutWorkTrack()) {
                TrackOutworkActivity.start(this, userId);
            } else {
                TrackBehaviorActivity.launch(this, userId);
            }
        });
    }

    @Override
    protected void afterCreate() {
        TrackManager.getInstance().getTrackDataManager().getTrackCatalogFromHttp(userId, new Date(), new TrackCatalogHttpCallBack(this));
    }
}
