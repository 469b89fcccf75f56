/*
 * Behavior track screen for one user and one day. It sets up a horizontal type list and an option
 * list, each backed by a new empty list. It then asks TrackDataManager for the behavior track data
 * of the current userId and date, and the results go to a TrackBehaviorHttpCallBack that holds
 * this activity. launch() passes the user id under the userId extra, which the parent reads back.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.TextViewDrawableUtils;
import com.dalrinor.workspace.track.TrackManager;
import com.dalrinor.workspace.track.controller.adapter.TrackBehaviorOptionAdapter;
import com.dalrinor.workspace.track.controller.adapter.TrackBehaviorTypeAdapter;
import com.dalrinor.workspace.track.model.http.response.TrackBehaviorModel;
import com.dalrinor.workspace.track.model.http.response.TrackKeyValueModel;

import java.util.ArrayList;
import java.util.List;

public class TrackBehaviorActivity extends TrackGeneralActivity {

    List<TrackKeyValueModel> keyValueList ;

    TrackBehaviorTypeAdapter typeAdapter;

    List<TrackBehaviorModel.TotalDetail> detailList;
    TrackBehaviorOptionAdapter optionAdapter;

    /**
     * These view fields carry no annotations here; TrackBehaviorActivity_ViewBinding fills them
     * during ButterKnife.bind in onCreate.
     */
    RecyclerView behaviorTypeRecycler;
    ImageView moreTypeImg;
    ListView behaviorOptionListview;
    View behavior_typelayout;
    TextView promptDescTv;
    LinearLayout commonPromptLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_behavior;
    }

    @Override
    protected void initListeners() {
        // super attaches the date selector listener, so dropping this call would leave date
        // selection unwired.
        super.initListeners();
        moreTypeImg.setOnClickListener(new TrackBehaviorScrollClickListener(this));
    }

    @Override
    protected void loadData() {
        showLoading();
        TrackManager.getInstance().getTrackDataManager().getBehaviorTrackDataFromHttp(userId, date, new TrackBehaviorHttpCallBack(this));
    }

    @Override
    protected void initTitle() {
        // applyTitle also runs the subordinate check with userId, which is already read because
        // onCreate calls parseArguments before initTitle.
        applyTitle("行为轨迹");
    }

    public static void launch(Activity activity, long userId){
        Intent intent = new Intent(activity, TrackBehaviorActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        // super must run first: it reads userId and sets the date that loadData sends with the
        // request.
        super.parseArguments(savedInstanceState);
        promptDescTv.setText("今日无轨迹记录");
        TextViewDrawableUtils.setPromptTextDrawable(this, promptDescTv, R.drawable.notrail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        behaviorTypeRecycler.setLayoutManager(linearLayoutManager);
        keyValueList = new ArrayList<>();
        typeAdapter = new TrackBehaviorTypeAdapter(keyValueList, this);
        behaviorTypeRecycler.setAdapter(typeAdapter);

        detailList = new ArrayList<>();
        optionAdapter = new TrackBehaviorOptionAdapter(detailList, this);
        behaviorOptionListview.setAdapter(optionAdapter);
        // The request starts here, before initTitle and initListeners run in the onCreate order.
        loadData();
    }
}
