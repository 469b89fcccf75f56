/*
 * Shows one follow-up record per row: the customer name, the content, and a line joining the
 * follower's name, the record's timer text and a fixed follow-up label. Taps and long presses go
 * to the item listeners of BaseItemViewType. setEnabled can switch the type off entirely.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

public class FollowedItemType extends BaseItemViewType implements ItemViewDelegate<Object> {
    private boolean enabled = true;

    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        FollowedModel item = (FollowedModel) o;
        DBUserInfo userInfo = UserDataManager.getInstance().getUserInfo(item.userId);
        String user = userInfo != null ? userInfo.getUsername() : "";
        // An unknown user leaves the name empty, so the line starts with a space before the timer
        // text.
        String updateInfo = String.format("%s %s %s", user, item.getTimer(), "跟进");
        holder.setText(R.id.tv_item_crm2_active_title, item.customerName);
        holder.setText(R.id.tv_item_crm2_active_content, item.content);
        holder.setText(R.id.tv_item_crm2_active_update_info, updateInfo);
        // The listener is checked at tap time, so a null listener makes the tap do nothing.
        holder.getConvertView().setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemViewClick(item, position);
            }
        });
        holder.getConvertView().setOnLongClickListener(new FollowedLongClickListener(this, item, position));
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        // When disabled, this type claims no FollowedModel at all, so another delegate has to
        // accept those rows.
        return o instanceof FollowedModel && enabled;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_mine_followed;
    }
}
