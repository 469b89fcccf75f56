/*
 * Lets the user edit a list of tags handed over in the tag_list intent extra, shown in a
 * swipe-menu list. Tapping a row's left menu removes that tag from the local list. A result for
 * request 201 merges an edited tag back in by id. The 完成 action goes to
 * TagListEditSaveClickListener.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.swipemenu.ItemTouchListener;
import com.dalrinor.view.swipemenu.SwipeMenuRecyclerView;
import com.dalrinor.workspace.task2.controller.adapter.TaskTagEditAdapter;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;

import java.util.ArrayList;
import java.util.List;

public class TagListEditActivity extends BasicBarActivity implements ItemTouchListener {
    SwipeMenuRecyclerView srTag;
    private TaskTagEditAdapter tagEditAdapter;
    List<DBTaskTag> tagList;

    public TagListEditActivity() {
        tagList = new ArrayList<>();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_list_edit);
        ButterKnife.bind(this);
        setBarShadowVisible(false);

        initView();
        // initView must run first, because loadTags notifies tagEditAdapter, which initView
        // creates.
        loadTags();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 201 carries an edited tag under tag_edit_data. Other request codes and a
        // missing result are ignored.
        if (requestCode == 201) {
            if (data != null) {
                DBTaskTag newTag = (DBTaskTag) data.getSerializableExtra("tag_edit_data");
                if (newTag != null) {
                    for (DBTaskTag tag : tagList) {
                        // equals compares the id values. Every tag with a matching id gets the new
                        // color id, color and name, and the adapter redraws once after the loop.
                        if (tag.getId().equals(newTag.getId())) {
                            tag.setColor_id(newTag.getColor_id());
                            tag.setColor(newTag.getColor());
                            tag.setName(newTag.getName());
                        }
                    }
                    tagEditAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemClick(int adapterPosition) {

    }

    @Override
    public void onRightMenuClick(int adapterPosition) {

    }

    @Override
    public void onMiddleMenuClick(int adapterPosition) {

    }

    @Override
    public void onLeftMenuClick(int adapterPosition) {
        // The position comes from the adapter, which is backed by tagList, so it indexes that list
        // directly.
        tagList.remove(adapterPosition);
        tagEditAdapter.notifyDataSetChanged();
    }

    private void loadTags() {
        tagList.clear();
        List<DBTaskTag> tagsFromIntent = (List<DBTaskTag>) getIntent().getSerializableExtra("tag_list");
        // addAll throws on a null list, so this activity needs the tag_list extra.
        tagList.addAll(tagsFromIntent);
        tagEditAdapter.notifyDataSetChanged();
    }

    private void initView() {
        setTitle("编辑标签");
        addRightItemText("完成", new TagListEditSaveClickListener(this));
        tagEditAdapter = new TaskTagEditAdapter(this, tagList, this);
        srTag.setLayoutManager(new LinearLayoutManager(this));
        srTag.addItemDecoration(new DividerItemDecoration(this, 0, 2, Color.parseColor("#EEEEEE")));
        srTag.setAdapter(tagEditAdapter);
    }
}
