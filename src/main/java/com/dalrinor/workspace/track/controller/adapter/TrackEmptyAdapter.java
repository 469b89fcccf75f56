/*
 * Supplies the empty-state row for a multi-type recycler list. It claims any EmptyModel item and
 * shows a no-track message naming the user held in that model.
 */
package com.dalrinor.workspace.track.controller.adapter;

import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.track.model.vo.EmptyModel;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TrackEmptyAdapter implements ItemViewDelegate<Object> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_track_empty;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof EmptyModel;
    }

    @Override
    public void convert(ViewHolder holder, Object t, int position) {
        EmptyModel model = (EmptyModel) t;

        RelativeLayout emptyPanel = (RelativeLayout) holder.getView(R.id.rl_empty_panel);
        // model.t must hold a DBUserInfo; its username is filled into the message format.
        holder.setText(R.id.tv_track_empty_name, String.format("暂无%s外出轨迹", ((DBUserInfo) model.t).getUsername()));
        //设置高度
        int width = ScreenUtils.getScreenWidth(holder.itemView.getContext());
        // The panel spans the full screen width and 40% of its height, truncated by the int cast;
        // on a 1080×1920 screen that is 1080 by 768 pixels.
        int height = (int) (ScreenUtils.getScreenHeight(holder.itemView.getContext()) * 0.4);
        emptyPanel.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }
}
