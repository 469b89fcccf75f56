/*
 * Renders the heading rows of the same read-status list, setting the item's title text for every
 * item type other than 2.
 */
package com.dalrinor.im2.controller.delegate;

import com.dalrinor.R;
import com.dalrinor.im2.controller.bean.IMReadDetail;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class IMReadTitleDelegate implements ItemViewDelegate<IMReadDetail> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_read_title;
    }

    @Override
    public boolean isForViewType(IMReadDetail item, int position) {
        // Exact negation of the content delegate's test, so unexpected type values also fall back
        // to a title row.
        return !(item.getItemType() == 2);
    }

    @Override
    public void convert(ViewHolder holder, IMReadDetail dbUserInfo, int position) {
        holder.setText(R.id.isReadtv, dbUserInfo.getTitle());
    }
}
