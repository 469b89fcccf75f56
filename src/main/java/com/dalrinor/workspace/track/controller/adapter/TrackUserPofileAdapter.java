/*
 * Drives the horizontal strip of subordinate profiles, where each model is either the add cell or
 * a user cell, and routes taps to the ChangeSeleted listener. For user cells the checked flag
 * decides selection, the empty placeholder, and whether the left/right totals or the no-data text
 * appear. TrackOutUserUtils supplies both the text tested for emptiness and the formatted text
 * shown.
 */
package com.dalrinor.workspace.track.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.track.model.vo.TrackOutWorkModel;
import com.dalrinor.workspace.track.utils.TrackOutUserUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TrackUserPofileAdapter extends CommonAdapter<TrackOutWorkModel> implements MultiItemTypeAdapter.OnItemClickListener {
    private TrackHeadAdapter.ChangeSeleted listener;


    public TrackUserPofileAdapter(Context context, List<TrackOutWorkModel> datas, TrackHeadAdapter.ChangeSeleted listener) {
        super(context, R.layout.item_track_profile, datas);
        setOnItemClickListener(this);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, TrackOutWorkModel trackOutWorkModel, final int position) {

        LinearLayout profilePanel = holder.getView(R.id.rl_track_profile_panel);
        // The add cell hides the user views and counts and is never drawn selected. Avatar and
        // name are made INVISIBLE rather than GONE, so the cell keeps the same space as a user
        // cell.
        if (trackOutWorkModel.isAddIcon()) {
            holder.getView(R.id.tv_untrack_datas).setVisibility(View.GONE);
            holder.getView(R.id.tv_track_left).setVisibility(View.GONE);
            holder.getView(R.id.tv_track_right).setVisibility(View.GONE);
            holder.getView(R.id.iv_user_head).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_track_name).setVisibility(View.INVISIBLE);

            holder.getView(R.id.iv_track_add).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_profile_empty).setVisibility(View.VISIBLE);

            profilePanel.setSelected(false);
        } else {
            UserIconImageView avter = holder.getView(R.id.iv_user_head);
            avter.setVisibility(View.VISIBLE);
            avter.setUserId(trackOutWorkModel.getUserInfo().getId());
            holder.getView(R.id.tv_track_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_track_name, trackOutWorkModel.getUserInfo().getUsername());
            profilePanel.setSelected(trackOutWorkModel.isChecked());

            //格式化数据格式类型
            String temLeft = TrackOutUserUtils.getTotalText(trackOutWorkModel,"left");
            String temRight = TrackOutUserUtils.getTotalText(trackOutWorkModel,"right");
            // Totals count only for a checked user. Checked with left empty and right non-empty:
            // both count views show and the no-data text hides. Checked with both empty: only the
            // no-data text shows. Unchecked: none of the three shows.
            boolean isLeftHasData = trackOutWorkModel.isChecked() && !TextUtils.isEmpty(temLeft);
            boolean isRightHasData = trackOutWorkModel.isChecked() && !TextUtils.isEmpty(temRight);

            holder.setVisible(R.id.tv_track_left, isLeftHasData || isRightHasData);
            holder.setVisible(R.id.tv_track_right, isLeftHasData || isRightHasData);

            holder.setVisible(R.id.tv_untrack_datas, !isLeftHasData && !isRightHasData && trackOutWorkModel.isChecked());

            //设置具体数字
            holder.setText(R.id.tv_track_left,TrackOutUserUtils.formatTotal(trackOutWorkModel,"left"));
            holder.setText(R.id.tv_track_right, TrackOutUserUtils.formatTotal(trackOutWorkModel,"right"));

            holder.getView(R.id.iv_track_add).setVisibility(View.INVISIBLE);
            // The empty placeholder marks an unchecked user; a checked user hides it.
            holder.getView(R.id.iv_profile_empty).setVisibility(
                    trackOutWorkModel.isChecked() ? View.GONE : View.VISIBLE);
        }


    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // With no listener set, taps do nothing. Otherwise the add cell asks for subordinates and
        // any other cell reports its model as the chosen profile.
        if (listener == null) {
            return;
        }
        TrackOutWorkModel dataVO = getDatas().get(position);
        if (dataVO.isAddIcon()) {
            //添加下属，获取下级真实员工，更新界面
            listener.clickAddSubordinateAction();
        } else {
            listener.clickProfile(dataVO);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
