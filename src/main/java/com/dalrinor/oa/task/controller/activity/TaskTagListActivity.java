/*
 * Shows the task tag list. onCreate registers with EventBus, adds a right-hand button that opens
 * AddTagListActivity with the current tags for result code 1, wires up the empty view and calls
 * getData. Results arrive through the two subscriber methods tagged "oa.task.tag.list" and
 * "oa.task.tag.list.error", which fill the list or update the empty view. Coming back from the add
 * screen calls getData again, and onDestroy unregisters from EventBus.
 */
package com.dalrinor.oa.task.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.task.controller.adapter.TagAdapter;
import com.dalrinor.common.http.request.task.GetTagListRequestModel;
import com.dalrinor.workspace.task.model.response.GetTagListResponseModel;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.EmptyView;
import com.telnozo.utils.Utils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 标签
 */

public class TaskTagListActivity extends BaseActionBarActivity {
    private NativePlugin plugin;
    private ListView lv_task_addtag;
    private TagAdapter adapter;
    private ArrayList<GetTagListResponseModel.TagInfo.TagBean> dataList = new ArrayList<>();
    private EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_tag_list);

        // Must stay paired with the unregister in onDestroy, so that events are delivered to this
        // instance only while it is alive.
        EventBus.getDefault().register(this);

        ActionMenuManager manager = new ActionMenuManager();
        manager.setText("标签")
                .setBackText("返回")
                .setRightText("添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TaskTagListActivity.this, AddTagListActivity.class);
                        // The ArrayList goes through the Serializable overload of putExtra, so
                        // every TagBean in it must be serializable when the intent is sent.
                        intent.putExtra("data", dataList);
                        startActivityForResult(intent, 1);
                    }
                });

        lv_task_addtag = (ListView) findViewById(R.id.lv_task_addtag);


        adapter = new TagAdapter(this, dataList);
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        mEmptyView.addExtraView(lv_task_addtag);
        mEmptyView.setRetryListener(this, "getData");
        getData();
    }

    private void getData() {
        showProgressDialog();
        // With no network, the progress dialog is closed and the empty view shows its retry tips.
        if (Utils.isNetworkAvailable(getBaseContext())) {
            GetTagListRequestModel model = new GetTagListRequestModel();
            model.setType(1);
        } else {
            dismissDialog();
            mEmptyView.updateTips();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "oa.task.tag.list")
    private void addComment(GetTagListResponseModel.TagInfo data) {
        dismissDialog();
        if (data!=null&&data.getTotal()!=0){
            mEmptyView.hide();
        }else{
            mEmptyView.showMessage("暂时没有任务数据",R.drawable.no_task);
        }
        if (data == null) {
            return;
        }

        // The adapter is attached on the first fill; later results replace the contents in place
        // and only notify it.
        if (dataList.size() == 0) {
            dataList.addAll(data.getInfo());
            lv_task_addtag.setAdapter(adapter);
        } else {
            dataList.clear();
            dataList.addAll(data.getInfo());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "oa.task.tag.list.error")
    private void requestError(Integer code) {
        dismissDialog();
        mEmptyView.updateTips();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any return from the add screen, whatever the resultCode.
        if (requestCode == 1) {
            getData();

        }
    }
}
