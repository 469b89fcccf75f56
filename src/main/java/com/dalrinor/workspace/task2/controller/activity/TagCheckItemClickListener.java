package com.dalrinor.workspace.task2.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * Tapping a tag row flips its check: a checked tag is dropped from the selection, an unchecked one
 * is added unless maxSelectCount tags are already picked.
 */
class TagCheckItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    final TagCheckActivity activity;

    TagCheckItemClickListener(TagCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        DBTaskTag tag = activity.tagList.get(position);
        if (tag.getCheck()) {
            tag.setCheck(false);
            activity.checkedTags.remove(tag);
        } else {
            if (activity.checkedTags.size() >= TagCheckActivity.maxSelectCount) {
                ToastUtils.showToast("最多选择" + TagCheckActivity.maxSelectCount + "个标签");
                return;
            }
            tag.setCheck(true);
            activity.checkedTags.add(tag);
        }
        activity.tagAdapter.notifyItemChanged(position);
        activity.refreshSelection();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
