/*
 * After the server deletes a tag, removes it from the activity's tag list and makes sure the
 * add-tag item ends the list. It then redraws the tag adapter and rebuilds the activity's result.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.TagBean;

class TagDeleteCallback implements HttpInterface<Object> {
    final TagDeleteConfirmListener callback;

    TagDeleteCallback(TagDeleteConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(String str) {
        ToastUtils.showToast(str);
    }

    @Override
    public void onSuccess(Object o) {
        callback.tagClick.activity.tags.remove(callback.tagClick.tag);
        // The add item is recognised by id -1. If the last entry has any other id, the add item is
        // appended so it stays at the end.
        TagBean last = callback.tagClick.activity.tags.get(callback.tagClick.activity.tags.size() - 1);
        if (last.getId() != -1) {
            callback.tagClick.activity.tags.add(callback.tagClick.activity.addTagItem);
        }
        callback.tagClick.activity.tagAdapter.notifyDataChanged();
        callback.tagClick.activity.buildResult();
    }
}
