/*
 * Lists reminders, optionally filtered by relation module, relation id and type read from the
 * intent. refresh resets to page 1 with a limit of 20 and fetches through
 * RemindListRefreshCallback. loadPage requests the current page, sending the identity from the
 * last list response, through RemindListLoadCallback. The activity is registered with
 * RemindDataManager from initListener until onDestroy, and add, delete and put events from source
 * 23 trigger a refresh.
 */
package com.dalrinor.remind.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.remind.controller.adapter.RemindListAdapter;
import com.dalrinor.remind.interfaces.RemindInterface;
import com.dalrinor.remind.model.bean.RemindBean;
import com.dalrinor.remind.model.bean.RemindListBean;
import com.dalrinor.remind.model.manager.RemindDataManager;
import com.dalrinor.remind.model.request.RemindListRequest;
import com.dalrinor.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class RemindListActivity extends EasyActionBarActivity implements RemindInterface{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.overscroll_layout)
    OverScrollLayout overscrollLayout;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * refresh sets this back to 1; loadPage sends whatever value it holds.
     */
    int page = 1;
    /**
     * Last list response; loadPage reads its identity, so it must be set before loadPage runs.
     */
    RemindListBean listInfo;

    private int relationModule, remindType;
    private long relationId;

    /**
     * The adapter is built on this list in initView.
     */
    List<RemindBean> remindList = new ArrayList<>();

    @Override
    public int onCreateView() {
        return R.layout.activity_remind_list;
    }


    @Override
    public void initView() {
        OverScrollHelper.init(overscrollLayout);
        setTitle("提醒列表");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RemindListAdapter(this, remindList));
        emptyView.showMessage("无提醒事件", R.drawable.file_no_results);
    }

    @Override
    public void initData() {
        // launch passes only module and id, so remind_type stays -1 unless another caller puts it
        // in.
        relationModule = getIntent().getIntExtra("relation_module", -1);
        relationId = getIntent().getLongExtra("relation_id", -1);
        remindType = getIntent().getIntExtra("remind_type", -1);
        refresh();
    }

    @Override
    public void initListener() {
        // Registration here is paired with the unregister in onDestroy.
        RemindDataManager.getInstance().register(this);
        overscrollLayout.setOnRefreshListener(new RemindListRefreshListener(this));
    }

    final void refresh() {
        RemindListRequest request = buildRequest();
        page = 1;
        // The page size is 20 both here and in loadPage.
        request.page_info.limit = 20;
        request.page_info.page = 1;
        RemindDataManager.getInstance().getRemindList(request, new RemindListRefreshCallback(this));
    }

    final void loadPage(){
        RemindListRequest request = buildRequest();
        // The identity from the last list response goes with the page number.
        request.page_info.identity = listInfo.getIdentity();
        request.page_info.page = page;
        request.page_info.limit = 20;
        RemindDataManager.getInstance().getRemindList(request, new RemindListLoadCallback(this));
    }

    // -1 marks a filter that was not passed in and is left out of the request
    private RemindListRequest buildRequest(){
        RemindListRequest request = new RemindListRequest();
        // For example relationId -1 gives a null relation_id, while 0 is sent as 0.
        request.relation_module = relationModule == -1 ? null : relationModule;
        request.relation_id = relationId == -1 ? null : relationId;
        request.remind_type = remindType == -1 ? null : remindType;
        return request;
    }

    @Override
    public void onRemindDataAdd(Integer from) {
        // Only events whose source is 23 refresh the list; all other sources are ignored.
        if(from.intValue() == 23){
            refresh();
        }
    }

    @Override
    public void onRemindDataDelete(Integer from, Long remind_id) {
        if(from.intValue() == 23){
            refresh();
        }
    }

    @Override
    public void onRemindDataPut(Integer from, Long remind_id) {
        if(from.intValue() == 23){
            refresh();
        }
    }

    final void showEmptyView(){
        emptyView.showMessage("无提醒事件", R.drawable.file_no_results);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no data event reaches the activity while it is
        // torn down.
        RemindDataManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Starts the list filtered by module and id; remind_type is not set, so it reads as -1 and is
     * left out of the request.
     */
    public static void launch(Context context, int relation_module, long relation_id){
        Intent intent = new Intent(context, RemindListActivity.class);
        intent.putExtra("relation_module", relation_module);
        intent.putExtra("relation_id", relation_id);
        context.startActivity(intent);
    }
}
