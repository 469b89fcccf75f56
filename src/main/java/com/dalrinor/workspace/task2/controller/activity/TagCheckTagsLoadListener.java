/*
 * Replaces TagCheckActivity's tag list with freshly loaded tags while keeping the user's
 * selection. It matches tags by id, sets each loaded tag's check flag, then rebuilds checkedTags
 * from the loaded objects and redraws the list.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;

import java.util.ArrayList;
import java.util.List;

class TagCheckTagsLoadListener implements DMListener<List<DBTaskTag>> {

    final TagCheckActivity activity;

    TagCheckTagsLoadListener(TagCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBTaskTag> dbTaskTags) {
        activity.tagList.clear();
        activity.tagList.addAll(dbTaskTags);
        // Tags are matched by id rather than by object, so a selection survives a reload even when
        // the loaded beans are different instances.
        List<Long> tagIds = new ArrayList<>();
        for (DBTaskTag tag : activity.checkedTags) {
            tagIds.add(tag.getId());
        }
        // Every loaded tag gets its flag set explicitly, so a flag carried in from the database
        // cannot leave an unselected tag checked.
        for (DBTaskTag tag : activity.tagList) {
            if (tagIds.contains(tag.getId())) {
                tag.setCheck(true);
            } else {
                tag.setCheck(false);
            }
        }
        // checkedTags is refilled with the loaded objects, and a checked id missing from the load
        // drops out. For example, checked ids {3, 7} with loaded tags 3 and 5 leave only tag 3
        // checked.
        activity.checkedTags.clear();
        for (DBTaskTag tag : activity.tagList) {
            if (tag.getCheck()) {
                activity.checkedTags.add(tag);
            }
        }
        activity.tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
