/*
 * List delegate that claims chat setting items of type 4 and returns 0 as its layout id. Its
 * convert binds nothing, so these rows get no content from it.
 */
package com.dalrinor.im2.controller.delegate;

import com.dalrinor.im2.controller.bean.BaseChatItem;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ChatSettingEmptyDelegate implements ItemViewDelegate<BaseChatItem> {

    @Override
    public int getItemViewLayoutId() {
        return 0;
    }

    @Override
    public boolean isForViewType(BaseChatItem item, int position) {
        return item.getType() == 4;
    }

    @Override
    public void convert(ViewHolder holder, BaseChatItem item, int position) {

    }
}
