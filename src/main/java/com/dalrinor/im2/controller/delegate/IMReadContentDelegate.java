/*
 * Renders one member row of a message read-status list, an avatar plus username, for items whose
 * type is 2, through the adapter's item-delegate contract.
 */
package com.dalrinor.im2.controller.delegate;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.controller.bean.IMReadDetail;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.user.view.UserIconImageView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class IMReadContentDelegate implements ItemViewDelegate<IMReadDetail> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_msgread_list;
    }

    @Override
    public boolean isForViewType(IMReadDetail item, int position) {
        // Only type 2 selects this row; IMReadTitleDelegate takes every other type, so each item
        // matches exactly one of the two.
        return item.getItemType() == 2;
    }

    @Override
    public void convert(ViewHolder viewHolder, IMReadDetail imReadDetail, int position) {
        UserIconImageView imageView = viewHolder.getView(R.id.round_image_view_send);
        TextView tvName = viewHolder.getView(R.id.tvMemberName);
        // Avatar lookup uses the bean's id, so type-2 items need a non-null bean.
        IMUserUtils.displayUserAvatar(imageView, imReadDetail.getBean().getId());
        tvName.setText(imReadDetail.getBean().getUsername());
    }
}
