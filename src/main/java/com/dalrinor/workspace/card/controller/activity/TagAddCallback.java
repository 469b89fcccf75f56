/*
 * Puts a newly created tag into the tag activity's list after a successful add request, then
 * refreshes the adapter and rebuilds the activity's result.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.TagBean;

class TagAddCallback implements HttpInterface<TagBean> {
    private final TagAddSubmitListener outer;

    TagAddCallback(TagAddSubmitListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(TagBean tagBean) {
        CardWCTagActivity parent = outer.clickListener.activity;
        // The new tag is inserted before the last entry. Example: with 10 entries the tag goes to
        // index 9 and the size becomes 11. The last entry is then removed, which keeps the list at
        // 10.
        parent.tags.add(parent.tags.size() - 1, tagBean);

        if (parent.tags.size() == 11) {
            parent.tags.remove(parent.tags.size() - 1);
        }
        parent.tagAdapter.notifyDataChanged();
        parent.buildResult();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
