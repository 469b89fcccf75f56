/*
 * Renders follow-up records as a multi-select list, keeping selected records in a map keyed by
 * record id. Tapping a row adds or removes it, notifies the item listener, then redraws all rows
 * through the adapter given at construction. The map can be read or replaced from outside, and
 * setEnabled lets this type decline FollowedModel rows.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.HashMap;
import java.util.Map;

public class FollowedSelectItemType extends BaseItemViewType implements ItemViewDelegate<Object> {

    /**
     * Holds the selected records themselves, not just ids, so getFollowedMap returns the full
     * models.
     */
    private Map<Long, FollowedModel> followedMap = new HashMap<>();
    private boolean enabled = true;

    public FollowedSelectItemType(MultiItemTypeAdapter mAdapter) {
        this.mMultiItemTypeAdapter = mAdapter;
    }

    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        FollowedModel item = (FollowedModel) o;
        DBUserInfo userInfo = UserDataManager.getInstance().getUserInfo(item.userId);
        String user = userInfo != null ? userInfo.getUsername() : "";
        String updateInfo = String.format("%s %s %s", user, item.getTimer(), "跟进");
        holder.setText(R.id.tv_item_crm2_active_title, item.customerName);
        holder.setText(R.id.tv_item_crm2_active_content, item.content);
        holder.setText(R.id.tv_item_crm2_active_update_info, updateInfo);
        holder.setVisible(R.id.active_iv_select, true);
        // The check state is set again on every bind, so a recycled row view does not keep another
        // record's selection.
        holder.getView(R.id.active_iv_select).setSelected(followedMap.containsKey(item.getId()));

        holder.getConvertView().setOnClickListener(view -> {
            if (followedMap.containsKey(item.getId())) {
                followedMap.remove(item.getId());
            } else {
                followedMap.put(item.getId(), item);
            }
            // The listener runs after the map is updated, so it sees the new selection.
            if (onItemClickListener != null) {
                onItemClickListener.OnItemViewClick(o, position);
            }
            mMultiItemTypeAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        return o instanceof FollowedModel && enabled;
    }

    public Map<Long, FollowedModel> getFollowedMap() {
        return followedMap;
    }

    /**
     * A null map becomes an empty one, so the containsKey calls in convert never see null. A
     * non-null map is kept as the same object, so outside changes to it show here.
     */
    public void setFollowedMap(Map<Long, FollowedModel> map) {
        if (map == null) {
            followedMap = new HashMap<>();
        } else {
            this.followedMap = map;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_mine_followed;
    }
}
