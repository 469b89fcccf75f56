/*
 * Opens TagCreateActivity in edit mode for one tag from TaskTagEditAdapter. It passes "isEdit" as
 * true and the tag itself under "tag_data".
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.task2.controller.activity.TagCreateActivity;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;

class TagEditClickListener implements View.OnClickListener {
    final DBTaskTag tag;
    final TaskTagEditAdapter adapter;

    TagEditClickListener(TaskTagEditAdapter adapter, DBTaskTag tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        Intent inEditTag = new Intent(adapter.context, TagCreateActivity.class);
        inEditTag.putExtra("isEdit", true);
        // The next line casts the adapter's context to Activity, so the adapter must be built with
        // an Activity. The result comes back to that activity under request code 0xC9.
        inEditTag.putExtra("tag_data", tag);
        ((Activity) adapter.context).startActivityForResult(inEditTag, 0xC9);
    }
}
