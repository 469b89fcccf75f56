/*
 * Shows the user's own track header: avatar, name, left and right totals, and joined department
 * names. It claims every TrackOutWorkModel item.
 */
package com.dalrinor.workspace.track.controller.adapter;

import com.dalrinor.R;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.track.model.vo.TrackOutWorkModel;
import com.dalrinor.workspace.track.utils.TrackOutUserUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TrackMyselfAdapter implements ItemViewDelegate<Object> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_track_myself;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof TrackOutWorkModel;
    }

    @Override
    public void convert(ViewHolder holder, Object t, int position) {
        TrackOutWorkModel trackOutWorkModel = (TrackOutWorkModel) t;

        ((UserIconImageView) holder.getView(R.id.iv_user_head)).setUserId(trackOutWorkModel.getUserInfo().getId());

        holder.setText(R.id.tv_profile_name, trackOutWorkModel.getUserInfo().getUsername());

        // The totals line is set only when the single track model and its total exist. Both the
        // "left" and "right" entries must then be present. Each side's value and name are joined,
        // so left 3 with name A and right 5 with name B give "3A 5B". Otherwise the text view is
        // left unchanged.
        if (trackOutWorkModel.getSingleTrackOutModel() != null && trackOutWorkModel.getSingleTrackOutModel().total != null) {
            holder.setText(R.id.tv_track_info, String.valueOf(new StringBuffer()
                    .append(trackOutWorkModel.getSingleTrackOutModel().total.get("left").getValue())
                    .append(trackOutWorkModel.getSingleTrackOutModel().total.get("left").getName())
                    .append(" ")
                    .append(trackOutWorkModel.getSingleTrackOutModel().total.get("right").getValue())
                    .append(trackOutWorkModel.getSingleTrackOutModel().total.get("right").getName())));
        }

        holder.setText(R.id.tv_profile_department, TrackOutUserUtils.joinDepartmentNames(trackOutWorkModel.getDBDepartment()));
    }
}
