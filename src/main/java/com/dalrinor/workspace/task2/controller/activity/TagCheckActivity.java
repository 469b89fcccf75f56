/*
 * Shows the task tags stored on the device in a list, keeps a list of checked tags seeded from ids
 * in the starting intent, and returns that list as the activity result when the commit button is
 * tapped. The activity is registered with the task data manager for tag-add and tag-increment
 * notifications from onCreate until onDestroy. Each increment refreshes the selection labels and
 * reloads the tags from the database. The add button opens TagCreateActivity.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.controller.adapter.TaskTagAdapter;
import com.dalrinor.workspace.task2.interfaces.notify.OnTaskTagAddListener;
import com.dalrinor.workspace.task2.interfaces.notify.OnTaskTagIncrementListener;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagCheckActivity extends BasicBarActivity implements OnTaskTagIncrementListener, OnTaskTagAddListener {
    TextView tvTagAdd;
    RecyclerView rvTag;
    TextView tvTagCount;
    TextView tvTagCommit;
    LinearLayout llTagCheck;

    TaskTagAdapter tagAdapter;
    List<DBTaskTag> tagList;
    /**
     * Tags already chosen. The list starts from the ids in the checkData extra and is returned
     * under tagCheckedKey.
     */
    List<DBTaskTag> checkedTags;

    public static String checkDataKey = "checkData";
    public static String tagCheckedKey = "tag_checked";
    public static int maxSelectCount = 1000;

    public TagCheckActivity(){
        tagList = new ArrayList<>();
        checkedTags = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_check);
        ButterKnife.bind(this);
        setBarShadowVisible(false);
        // Registration comes before the increment request at the end of onCreate, so this activity
        // is already a listener when that request is sent.
        TaskWorkspaceManager.getInstance().getDataManager().register(this);
        // initIntent and initView both end in refreshSelection. ButterKnife.bind has already
        // filled the view fields, so the labels can be set this early.
        initIntent();
        initView();
        loadTags();
        TaskWorkspaceManager.getInstance().getDataManager().getTaskTagIncrement(null);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskWorkspaceManager.getInstance().getDataManager().unregister(this);
    }

    @Override
    public void onTaskTagAdd() {
        // Sends the same increment request that onCreate sends.
        TaskWorkspaceManager.getInstance().getDataManager().getTaskTagIncrement(null);//重载数据
    }
    @Override
    public void onTaskTagIncrement() {
        refreshSelection();
        loadTags();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tag_add:
                Intent addIntent = new Intent(this, TagCreateActivity.class);
                startActivity(addIntent);
                break;
            case R.id.tv_tag_commit:
                Intent backIntent = new Intent();
                // checkedTags is an ArrayList, which is Serializable, so the cast lets it travel
                // as an intent extra.
                backIntent.putExtra(tagCheckedKey, (Serializable) checkedTags);
                setResult(RESULT_OK, backIntent);
                finish();
                break;
        }
    }

    /**
     * Rebuilds the commit button and the count label from checkedTags.size(). With 3 checked, the
     * button reads 确定(3) and the label shows 3 in #0AA0FF between two #1D1D25 parts. With 0
     * checked, the button reads plain 确定.
     */
    final void refreshSelection() {
        int checkSize = checkedTags.size();
        if (checkSize == 0) {
            tvTagCommit.setText("确定");
        } else {
            tvTagCommit.setText("确定(" + checkSize + ")");
        }
        tvTagCount.setText(Html.fromHtml("<font color=\"#1D1D25\">已选择:</font><font color=\"#0AA0FF\">" + checkSize + "</font><font color=\"#1D1D25\">个标签</font>"));
    }
    private void loadTags() {
        // Reads the tags from the local database. The result goes to TagCheckTagsLoadListener,
        // which holds this activity.
        TaskWorkspaceManager.getInstance().getDataManager().getTaskTagByDB(new TagCheckTagsLoadListener(this));
    }
    private void initIntent() {
        // Each id may arrive as any numeric object, so FormUtils.typeObjectToLong turns it into a
        // long before the tag is looked up and added. Without the extra, the selection stays
        // empty.
        List<Object> checkedIds = (List<Object>) getIntent().getSerializableExtra(checkDataKey);
        if (checkedIds != null) {
            for (Object id : checkedIds) { // ids the server gave back in custom_fields read as JSON numbers
                DBTaskTag tag = TaskWorkspaceManager.getInstance().getDataManager().fetchTaskTagForId(FormUtils.typeObjectToLong(id));
                checkedTags.add(tag);
                refreshSelection();
            }
        }
    }
    private void initView() {
        setTitle("选择标签");
        addRightItemText("编辑", new TagCheckEditClickListener(this));
        tagAdapter = new TaskTagAdapter(this, tagList);
        tagAdapter.setOnItemClickListener(new TagCheckItemClickListener(this));
        rvTag.setLayoutManager(new LinearLayoutManager(this));
        rvTag.addItemDecoration(new DividerItemDecoration(this, 0, 2, Color.parseColor("#EEEEEE")));
        rvTag.setAdapter(tagAdapter);
        refreshSelection();
    }
}
