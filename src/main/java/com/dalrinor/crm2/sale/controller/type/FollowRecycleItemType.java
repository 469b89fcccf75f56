/*
 * Renders one FollowModel4Recycle in the follow-up recycle bin: the customer name as title, a line
 * with the deleter's name, the time and 删除, and the follow-up content. Like the contact recycle
 * type, it reads enabled, the adapter and the listener fields from CustomerDetailTypeHelper. It
 * also tags the row view with its model for the click handler and attaches long-press, row-click
 * and recover handlers on each bind.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.FollowModel4Recycle;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 跟进回收站的ItemType
 */

public class FollowRecycleItemType extends CustomerDetailTypeHelper implements ItemViewDelegate<Object> {
    public FollowRecycleItemType(MultiItemTypeAdapter adapter, int crmType) {
        super(adapter, crmType);
    }

    @Override
    public void convert(ViewHolder holder, Object model, final int position) {
        final FollowModel4Recycle recycle = (FollowModel4Recycle)model;
        // Set before the handlers so FollowRecycleItemClickListener can read the model back when
        // toggling its status.
        holder.itemView.setTag(recycle);
        ImageView img_select = (ImageView) holder.getView(R.id.img_select);
        LinearLayout layout_recover = (LinearLayout) holder.getView(R.id.layout_follow_recover);
        //删除和恢复的可见性
        img_select.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // A status of 1 shows the row as checked; any other value shows it unchecked.
        img_select.setSelected(recycle.status == 1);
        // Recover is visible only for a matching type and only while selection mode is off.
        layout_recover.setVisibility(isTypeMatched() ? (enabled ? View.GONE : View.VISIBLE) : View.GONE);

        // A null userInfo is allowed: the name becomes an empty string, so with timer T the line
        // reads " T 删除" with a leading space.
        final DBUserInfo userInfo = UserDataManager.getInstance().getUserInfo(recycle.getUserId());
        String info = String.format("%s %s %s", userInfo == null ? "" : userInfo.getUsername(), recycle.getTimer(), "删除");
        holder.setText(R.id.tv_item_crm2_active_title, recycle.customerName);
        holder.setText(R.id.tv_item_crm2_active_update_info, info);
        holder.setText(R.id.tv_item_crm2_active_content, recycle.content);

        //设置点击事件
        if (isTypeSupported()) {
            // A long-press handler is set only when isTypeSupported() holds.
            holder.itemView.setOnLongClickListener(new RecycleLongClickListener(this));
        }
        // Both listeners capture this bind's position and model, so they are rebuilt whenever the
        // holder is reused.
        holder.itemView.setOnClickListener(new FollowRecycleItemClickListener(this, position, recycle));
        layout_recover.setOnClickListener(new FollowRecycleRecoverClickListener(this, recycle));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof FollowModel4Recycle;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_follow_recycle;
    }
}
