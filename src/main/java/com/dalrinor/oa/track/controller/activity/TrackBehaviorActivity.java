/*
 * Shows one user's behavior track for the selected date: a horizontal list of type summaries on
 * top and a detail list below. The inherited initCreate reads the user id and date. This class
 * then builds both adapters over lists it owns and sends the first request. The parent calls
 * doRequestTrackData again when the date or the viewed subordinate changes. Each response refills
 * both lists in place and switches between the detail list and the empty-state prompt.
 */
package com.dalrinor.oa.track.controller.activity;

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

import butterknife.BindView;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.utils.TextViewDrawableUtils;
import com.dalrinor.oa.track.TrackManager;
import com.dalrinor.oa.track.controller.adapter.TrackBehaviorOptionAdapter;
import com.dalrinor.oa.track.controller.adapter.TrackBehaviorTypeAdapter;
import com.dalrinor.oa.track.model.http.response.TrackBehaviorModel;
import com.dalrinor.oa.track.model.http.response.TrackKeyValueModel;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Function: 足迹--行为轨迹统计视图
 */
public class TrackBehaviorActivity extends TrackGeneralActivity {

    @BindView(R.id.behavior_type_recycler)
    RecyclerView behaviorTypeRecycler;
    @BindView(R.id.more_type_img)
    ImageView moreTypeImg;
    @BindView(R.id.behavior_option_listview)
    ListView behaviorOptionListview;
    @BindView(R.id.prompt_desc_tv)
    TextView promptDescTv;
    @BindView(R.id.common_prompt_layout)
    LinearLayout commonPromptLayout;

    /**
     * The adapters keep these exact list instances. That is why responses use clear and addAll
     * followed by notify, and never assign new lists.
     */
    private List<TrackKeyValueModel> behaviorTypeList;//上面RecyclerView的data
    private TrackBehaviorTypeAdapter behaviorTypeAdapter;
    private List<TrackBehaviorModel.TotalDetail> behaviorOptionList;//下面ListView的data
    private TrackBehaviorOptionAdapter behaviorOptionAdapter;

    /**
     * @param context
     * @param userId  用户id
     */
    public static void doStartActivity(Activity context, long userId) {
        Intent intent = new Intent(context, TrackBehaviorActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_behavior;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // super runs first so userId, date and the header are set up before doRequestTrackData
        // below reads them.
        super.initCreate(savedInstanceState);

        // The prompt text and icon are set once here. The prompt is only made visible when a
        // response has no detail rows.
        promptDescTv.setText("今日无轨迹记录");
        TextViewDrawableUtils.setPromptTextDrawable(TrackBehaviorActivity.this, promptDescTv, R.drawable.notrail);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        behaviorTypeRecycler.setLayoutManager(linearLayoutManager);
        behaviorTypeList = new ArrayList<>();
        behaviorTypeAdapter = new TrackBehaviorTypeAdapter(behaviorTypeList, this);
        behaviorTypeRecycler.setAdapter(behaviorTypeAdapter);

        // Both adapters must exist before the request below, because its callback writes into
        // these lists and notifies the adapters.
        behaviorOptionList = new ArrayList<>();
        behaviorOptionAdapter = new TrackBehaviorOptionAdapter(behaviorOptionList, this);
        behaviorOptionListview.setAdapter(behaviorOptionAdapter);

        doRequestTrackData();
    }

    @Override
    protected void initTitle() {
        // initTitleAction in the parent adds the subordinate action only if a lookup reports
        // subordinates for userId.
        initTitleAction("行为轨迹");//初始化标题视图
    }


    @Override
    protected void initViewEvent() {
        // super keeps the parent's date picker click handler, which reloads this screen.
        super.initViewEvent();

        this.moreTypeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 滚动到最后一项
                behaviorTypeRecycler.scrollToPosition(behaviorTypeList.size() - 1);
            }
        });
    }


    @Override
    protected void doRequestTrackData() {
        showLoading();
        // userId and date come from TrackGeneralActivity. Both callbacks dismiss the loading
        // dialog before doing anything else.
        TrackManager.getInstance().getTrackDataManager().getBehaviorTrackDataFromHttp(userId, date, new HttpCallBack<TrackBehaviorModel>() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                // On error the lists and visibility are left as they were, so the previous day's
                // data stays on screen.
                ToastView.toast(TrackBehaviorActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(TrackBehaviorModel target) {
                dismissLoading();
                // Emptiness depends only on the detail list. For example, a response with 3 totals
                // and no detail shows 3 type cards while the prompt replaces the list. A null
                // response also counts as empty.
                boolean isEmpty = true;
                if (target != null) {
                    {
                        // Cleared even when the new total is null or empty, so type cards from an
                        // earlier date do not linger.
                        behaviorTypeList.clear();
                        if (target.total != null && target.total.size() > 0) {
                            behaviorTypeList.addAll(target.total);
                        }
                        behaviorTypeAdapter.notifyDataSetChanged();
                    }
                    {
                        behaviorOptionList.clear();
                        if (target.detail != null && target.detail.size() > 0) {
                            isEmpty = false;
                            behaviorOptionList.addAll(target.detail);
                        }
                        behaviorOptionAdapter.notifyDataSetChanged();
                    }
                }
                if (isEmpty) {
                    commonPromptLayout.setVisibility(View.VISIBLE);
                    behaviorOptionListview.setVisibility(View.GONE);
                } else {
                    commonPromptLayout.setVisibility(View.GONE);
                    behaviorOptionListview.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
