/*
 * Shows a list of task tags. onCreate sets up the top bar, the list and an empty view, registers
 * for EventBus events and calls getData. The tag list arrives later through the subscriber tagged
 * oa.task.tag.list, and failures come through oa.task.tag.list.error. The activity holds one
 * dataList that the adapter was built over and that the add screen receives, so every refresh
 * edits that list in place. Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.dalrinor.oa.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.request.task.GetTagListRequestModel;
import com.dalrinor.workspace.task.model.response.GetTagListResponseModel;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.task.controller.adapter.TagAdapter;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.EmptyView;
import com.telnozo.utils.Utils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 任务标签列表
 */
public class TaskTagListActivity extends BaseActionBarActivity {
    private ListView lv_task_addtag;
    private NativePlugin plugin;
    private EmptyView mEmptyView;
    private TagAdapter adapter;
    /**
     * Shared with TagAdapter and handed to AddTagListActivity, it is filled and cleared in place
     * rather than replaced, so the adapter keeps seeing the current items.
     */
    private ArrayList<GetTagListResponseModel.TagInfo.TagBean> dataList=new ArrayList<GetTagListResponseModel.TagInfo.TagBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_tag_list);
        EventBus.getDefault().register(this);
        //设置顶部栏
        new ActionMenuManager()
                .setText("标签")
                .setBackText("返回")
                .setRightText("添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TaskTagListActivity.this, AddTagListActivity.class);
                        intent.putExtra("data",dataList);
                        startActivityForResult(intent,1);
                    }
                });
        lv_task_addtag = (ListView) findViewById(R.id.lv_task_addtag);
        adapter=new TagAdapter(this,dataList);
        mEmptyView=(EmptyView) findViewById(R.id.test_emptyview);
        mEmptyView.addExtraView(lv_task_addtag);
        // The retry target is given as a method-name string, so it has to stay in step with
        // getData's name.
        mEmptyView.setRetryListener(this,"getData");
        getData();
    }

    private void getData(){
        // The progress dialog opened here is closed at once when there is no network, or otherwise
        // by one of the two subscribers below.
        showProgressDialog();
        boolean flag= Utils.isNetworkAvailable(getBaseContext());
        if(flag){
            //请求网络
            GetTagListRequestModel getTagListRequestModel=new GetTagListRequestModel();
            getTagListRequestModel.setType(1);
        }else{
            dismissDialog();
            mEmptyView.updateTips();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //列表展示
    @Subscriber(tag = "oa.task.tag.list")
    private void addComment(GetTagListResponseModel.TagInfo data){
        dismissDialog();
        if(data == null || data.getTotal() == 0){
            mEmptyView.showMessage("暂时没有任务数据",R.drawable.no_task);
        }else{
            mEmptyView.hide();
        }
        // A non-null result whose total is 0 does not stop here, so its info list is still copied
        // in and the list shows whatever it holds behind the empty message.
        if(data == null) {
            return;
        }
        // The adapter is attached only when the list starts empty; later loads swap the contents
        // and notify. If the list was left empty, the next load attaches the adapter again.
        if(dataList.size()==0) {
            dataList.addAll(data.getInfo());
            lv_task_addtag.setAdapter(adapter);
        }else {
            dataList.clear();
            dataList.addAll(data.getInfo());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is the add-tag screen, and the list reloads on any result code,
            // cancel included.
            case 1:
                getData();
                break;
        }
    }

    @Subscriber(tag = "oa.task.tag.list.error")
    private void requestError(Integer id){
        dismissDialog();
        mEmptyView.updateTips();
    }
}
