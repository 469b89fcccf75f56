/*
 * Screen for creating or editing a task tag, with a name field and a list of tag colors fetched
 * through the task data manager. When the isEdit extra is set, the tag passed under tag_data fills
 * the name field and the title changes. The 完成 action goes to TagCreateSaveClickListener.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.controller.adapter.TaskTagColorAdapter;
import com.dalrinor.workspace.task2.model.bean.TaskTagColor;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;

import java.util.ArrayList;
import java.util.List;

public class TagCreateActivity extends BasicBarActivity {

    SearchEditText etTagTitle;
    RecyclerView rvTag;

    List<TaskTagColor> colorList;
    TaskTagColorAdapter colorAdapter;
    /**
     * Set from the isEdit extra. editingTag is read only when this is true, so it stays null for a
     * new tag.
     */
    boolean isEdit;
    DBTaskTag editingTag;
    long tagId;
    String tagName;

    public TagCreateActivity() {
        colorList = new ArrayList<>();
        tagId = 0;
        isEdit = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_create);
        ButterKnife.bind(this);
        setBarShadowVisible(false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            // Read before initView, which uses it to prefill the name.
            editingTag = (DBTaskTag) getIntent().getSerializableExtra("tag_data");
        }

        initView();
        loadColors();
    }


    private void loadColors() {
        // The colors arrive through TagColorLoadCallback, which holds this activity.
        TaskWorkspaceManager.getInstance().getDataManager().getTaskTagColor(new TagColorLoadCallback(this));
    }

    private void initView() {
        setTitle(isEdit ? "修改标签" : "添加标签");
        if (editingTag != null) {
            etTagTitle.setText(editingTag.getName());
            // Puts the cursor after the last character, so a name of 6 characters places it at
            // index 6.
            etTagTitle.setSelection(editingTag.getName().length());
        }
        addRightItemText("完成", new TagCreateSaveClickListener(this));
        colorAdapter = new TaskTagColorAdapter(this, colorList);
        colorAdapter.setOnItemClickListener(new TagColorItemClickListener(this));
        rvTag.setLayoutManager(new LinearLayoutManager(this));
        rvTag.addItemDecoration(new DividerItemDecoration(this, 0, 2, Color.parseColor("#EEEEEE")));
        rvTag.setAdapter(colorAdapter);
    }
}
