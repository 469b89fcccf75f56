/*
 * Opens TagListEditActivity and passes the activity's current tag list as the "tag_list" extra.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class TagCheckEditClickListener implements View.OnClickListener {

    final TagCheckActivity activity;

    TagCheckEditClickListener(TagCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TagListEditActivity.class);
        // The cast needs tagList's runtime list type to be Serializable. The Intent marshals the
        // list, so the edit screen works on its own copy.
        intent.putExtra("tag_list", (Serializable) activity.tagList);
        activity.startActivity(intent);
    }
}
