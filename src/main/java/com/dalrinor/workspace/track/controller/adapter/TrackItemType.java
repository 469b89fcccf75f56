/*
 * Binds one outing track record as a timeline row: tag, first address, update time, automatic or
 * manual source, and a panel of module cells. The layout's panel holds a fixed set of placeholder
 * cells. bindTypePanel fills them, and when the row is toggled open, expandTypePanel appends
 * tagged extra cells for the rest. The click listeners are created on each bind and share this
 * object's selectedItem and listener. Selection and expand state therefore live in the models and
 * the owner, not in the recycled views.
 */
package com.dalrinor.workspace.track.controller.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.track.model.http.response.TrackOutDetailModel;
import com.dalrinor.workspace.track.model.vo.TrackOutItemModelModel;
import com.dalrinor.workspace.track.utils.TrackModuleUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TrackItemType implements ItemViewDelegate<Object> {

    /**
     * Identity tag that marks cells added by expandTypePanel, so a reused view can tell them apart
     * from the layout's own placeholders.
     */
    private static final Object APPENDED_CELL = new Object();

    /**
     * The one model currently selected, kept so the address listener can deselect it before
     * selecting another.
     */
    TrackOutItemModelModel selectedItem;
    TrackItemListener listener;

    public TrackItemType(TrackItemListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_track_out_detail;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof TrackOutItemModelModel;
    }

    @Override
    public void convert(ViewHolder holder, Object t, int position) {
        final TrackOutItemModelModel model = (TrackOutItemModelModel) t;

        holder.setText(R.id.tv_track_tag, model.getTags());
        // Only the first location is shown, so locations must hold at least one entry.
        holder.setText(R.id.tv_track_address, model.locations.get(0).address);
        holder.setText(R.id.tv_update_time, model.getRealtime() != null ? model.getRealtime() : "");

        // A name of outwork_tracelogs marks the record as automatic; any other name, including
        // null, shows the manual label.
        holder.setText(R.id.tv_track_auto, "outwork_tracelogs".equals(model.getName()) ? "自动" : "手动");
        holder.setVisible(R.id.empty_view, model.values.size() <= 0);
        //展开项
        bindToggleState(holder, model);

        //仅作时间轴状态展示,不作唯一性使用
        holder.getView(R.id.tv_track_timestamp).setSelected(model.isSelected());

        //查看更多
        holder.getView(R.id.tv_track_more).setOnClickListener(new TrackItemMoreClickListener(this, model));
        //查看地址详情
        holder.getView(R.id.ll_address_panel).setOnClickListener(new TrackItemAddressClickListener(this, model));
    }

    private void bindToggleState(ViewHolder holder, TrackOutItemModelModel model) {
        if (!model.isToggle()) {
            //默认收缩状态
            bindTypePanel(holder, model);
        } else {
            //展开状态
            expandTypePanel(holder, model);
        }
    }

    //默认显示
    private void bindTypePanel(ViewHolder holder, TrackOutItemModelModel model) {
        // Appended cells are removed back to front, so each removal leaves the indices still to
        // visit unchanged. Without this step a reused view would keep another row's extra cells.
        LinearLayout typePanel = holder.getView(R.id.ll_track_type_panel);
        for (int i = typePanel.getChildCount() - 1; i >= 0; i--) {
            if (typePanel.getChildAt(i).getTag() == APPENDED_CELL) {
                typePanel.removeViewAt(i);
            }
        }
        // What remains is the placeholder count. With 3 placeholders and 5 values, all 3 are bound
        // and more is shown. With 2 values, the third is hidden and more is hidden.
        int index = typePanel.getChildCount();
        boolean isHasMore = false;
        for (int i = 0; i < index; i++) {
            if (model.values.size() > i) {
                TrackOutDetailModel.OutTrackItem trackItem = model.values.get(i);
                View itemView = ((LinearLayout) holder.getView(R.id.ll_track_type_panel)).getChildAt(i);
                itemView.setVisibility(View.VISIBLE);
                bindTrackItem(itemView, trackItem);
            } else {
                //隐藏占位的
                ((LinearLayout) holder.getView(R.id.ll_track_type_panel)).getChildAt(i).setVisibility(View.GONE);
            }
        }
        if (model.values.size() > index) {
            isHasMore = true;
        }
        holder.setVisible(R.id.tv_track_more, isHasMore);
    }

    //展开所有
    private void expandTypePanel(ViewHolder holder, TrackOutItemModelModel t) {
        // Binds the placeholders first, which also drops old appended cells, then inflates one
        // tagged cell per value past the placeholder count. With 3 placeholders and 5 values,
        // cells for indices 3 and 4 are added and the more control is hidden.
        bindTypePanel(holder, t);
        int size = ((LinearLayout) holder.getView(R.id.ll_track_type_panel)).getChildCount();
        if (t.values.size() > size) {
            LinearLayout panel = holder.getView(R.id.ll_track_type_panel);
            for (int i = size; i < t.values.size(); i++) {
                View itemView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.view_track4outwork_cell, null);
                bindTrackItem(itemView, t.values.get(i));
                itemView.setTag(APPENDED_CELL);
                panel.addView(itemView);
            }
        }
        holder.setVisible(R.id.tv_track_more,false);

    }

    //绑定显示
    private void bindTrackItem(View itemView, TrackOutDetailModel.OutTrackItem item) {
        ImageView imageView = itemView.findViewById(R.id.iv_track_icon);
        imageView.setImageResource(TrackModuleUtils.getModuleIcon(item.getModule()));
        TextView tv_title = itemView.findViewById(R.id.tv_trackitem_title);
        tv_title.setText(item.getModuleName());
        TextView tv_des = itemView.findViewById(R.id.tv_trackitem_desc);
        tv_des.setText(item.getKey());

        // Each cell gets its own listener bound to its item, so tapping opens that item's detail.
        itemView.setOnClickListener(new TrackItemDetailClickListener(this, item));
    }

    public interface TrackItemListener {

        void clickShowMore(TrackOutItemModelModel trackOutItemModelModel);

        void clickAddress(TrackOutItemModelModel trackOutItemModelModel);
    }
}
