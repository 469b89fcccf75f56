/*
 * Binds a profile header showing name, department names and an availability check box. Check
 * changes go through TrackAvailableCheckListener to checkListener, which has to be set with
 * setCheckListener before the box is toggled.
 */
package com.dalrinor.workspace.track.controller.adapter;

import android.widget.CheckBox;

import com.dalrinor.R;
import com.dalrinor.workspace.track.model.vo.TrackOutWorkModel;
import com.dalrinor.workspace.track.utils.TrackOutUserUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TrackTopDesType implements ItemViewDelegate<Object> {

    OnAvailableCheckListener checkListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_track_top_des;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof TrackOutWorkModel;
    }

    @Override
    public void convert(ViewHolder holder, Object t, int position) {
        TrackOutWorkModel trackOutWorkModel = (TrackOutWorkModel) t;
        holder.setText(R.id.tv_profile_name, trackOutWorkModel.getUserInfo().getUsername());
        holder.setText(R.id.tv_profile_department, TrackOutUserUtils.joinDepartmentNames(trackOutWorkModel.getDBDepartment()));

        ((CheckBox) holder.getView(R.id.cb_available)).setOnCheckedChangeListener(new TrackAvailableCheckListener(this));
    }

    public void setCheckListener(OnAvailableCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface OnAvailableCheckListener {
        void OnCheck(boolean isChecked);
    }
}
