/*
 * Draws a parcel tracking timeline with one row per logistics event, where each row's label,
 * marker drawable and enabled state depend on both the adapter-wide status and the row's position.
 * The status is given at construction and can be replaced through setStatus, which redraws every
 * row. Each row's date and time come from splitting the event's time string on spaces. Only
 * statuses -1, 2 and 3 choose a label and a marker; rows under other statuses get only their date
 * and time.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.workspace.card.model.http.response.CardOrderLogisticsDetail;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CardOrderLogisticsDetailAdapter extends CommonAdapter<CardOrderLogisticsDetail.DataBean> {
    private Context context;
    /**
     * Shipment state shared by all rows; convert reads it on every bind, so it decides which
     * branch each row takes.
     */
    private int status;

    public CardOrderLogisticsDetailAdapter(Context context, List<CardOrderLogisticsDetail.DataBean> datas, int status) {
        super(context, R.layout.item_order_logistics_detail, datas);
        this.context = context;
        this.status = status;
    }

    /**
     * Rows are styled from status at bind time, so the whole list is notified as changed, which
     * rebinds the visible rows with the new value.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, CardOrderLogisticsDetail.DataBean bean, int position) {
        // A time such as "D T" splits into "D" for the date view and "T" for the time view. Parts
        // after the second are ignored, and a value with no space sets neither view.
        String[] split = bean.getTime().split(" ");
        if (split.length >= 2) {
            holder.setText(R.id.tv_order_date, split[0]);
            holder.setText(R.id.tv_order_time, split[1]);
        }
        // At status -1 every row gets the same fixed waiting label, with the marker and the text
        // disabled. The content text is set, but its view is hidden, so only the label shows.
        if (status == -1) {
            holder.setVisible(R.id.tv_order_person, true);
            holder.setVisible(R.id.tv_order_log_content, false);
            holder.setText(R.id.tv_order_person, "等待揽收");
            holder.setText(R.id.tv_order_log_content, "包裹正在等待揽收");
            holder.setImageResource(R.id.view_point, R.drawable.selector_order_logistics_lanshou);
            holder.getView(R.id.view_point).setEnabled(false);
            holder.getView(R.id.tv_order_person).setEnabled(false);
            holder.getView(R.id.tv_order_log_content).setEnabled(false);
        } else if (status == 2) {
            if (getDatas().size() - 1 == position) {
                holder.setVisible(R.id.tv_order_person, true);
                holder.setVisible(R.id.tv_order_log_content, true);
                holder.setText(R.id.tv_order_person, "已揽收");
                holder.setText(R.id.tv_order_log_content, bean.getContext());
                holder.setImageResource(R.id.view_point, R.drawable.selector_order_logistics_lanshou);
                holder.getView(R.id.view_point).setEnabled(false);
                holder.getView(R.id.tv_order_person).setEnabled(false);
                holder.getView(R.id.tv_order_log_content).setEnabled(false);
            } else if (position == 0) {
                holder.setVisible(R.id.tv_order_person, false);
                holder.setVisible(R.id.tv_order_log_content, true);
                holder.setText(R.id.tv_order_person, "");
                holder.setText(R.id.tv_order_log_content, bean.getContext());
                holder.setImageResource(R.id.view_point, R.drawable.selector_order_logistics_shou);
                holder.getView(R.id.view_point).setEnabled(false);
                holder.getView(R.id.tv_order_person).setEnabled(false);
                holder.getView(R.id.tv_order_log_content).setEnabled(false);
            } else if (position == 1) {
                holder.setVisible(R.id.tv_order_person, true);
                holder.setVisible(R.id.tv_order_log_content, true);
                holder.setText(R.id.tv_order_person, "运输中");
                holder.setText(R.id.tv_order_log_content, bean.getContext());
                holder.setImageResource(R.id.view_point, R.drawable.selector_order_logistics_yunshu);
                // Only this row is enabled, so state-dependent drawables such as the selector
                // marker render in their enabled state here.
                holder.getView(R.id.view_point).setEnabled(true);
                holder.getView(R.id.tv_order_person).setEnabled(true);
                holder.getView(R.id.tv_order_log_content).setEnabled(true);
            } else {
                // Middle rows hide the label view and use the plain shape_order_log dot.
                holder.setVisible(R.id.tv_order_person, false);
                holder.setVisible(R.id.tv_order_log_content, true);
                holder.setText(R.id.tv_order_person, "");
                holder.setText(R.id.tv_order_log_content, bean.getContext());
                holder.setImageResource(R.id.view_point, R.drawable.shape_order_log);
                holder.getView(R.id.view_point).setEnabled(false);
                holder.getView(R.id.tv_order_person).setEnabled(false);
                holder.getView(R.id.tv_order_log_content).setEnabled(false);
            }
        } else if (status == 3) {
            // Under status 3, positions 0 and 1 are tested before the last position. In a two-row
            // list, position 1 therefore shows the signed label, not the collected one, and the
            // collected label appears only from three rows on.
            if (position == 0) {
                holder.setVisible(R.id.tv_order_person, false);
                holder.setVisible(R.id.tv_order_log_content, true);
                holder.setText(R.id.tv_order_person, "");
                holder.setText(R.id.tv_order_log_content, bean.getContext());
                ((ImageView) holder.getView(R.id.view_point)).setImageResource(R.drawable.selector_order_logistics_shou);
                ((ImageView) holder.getView(R.id.view_point)).setEnabled(true);
                holder.getView(R.id.tv_order_person).setEnabled(true);
                holder.getView(R.id.tv_order_log_content).setEnabled(true);
            } else if (position == 1) {
                holder.setVisible(R.id.tv_order_person, true);
                holder.setVisible(R.id.tv_order_log_content, true);
                holder.setText(R.id.tv_order_person, "已签收");
                holder.setText(R.id.tv_order_log_content, bean.getContext());
                holder.setImageResource(R.id.view_point, R.drawable.selector_order_logistics_shou);
                holder.getView(R.id.view_point).setEnabled(true);
                holder.getView(R.id.tv_order_person).setEnabled(true);
                holder.getView(R.id.tv_order_log_content).setEnabled(true);
            } else if (getDatas().size() - 1 == position) {
                holder.setVisible(R.id.tv_order_person, true);
                holder.setVisible(R.id.tv_order_log_content, true);
                holder.setText(R.id.tv_order_person, "已揽收");
                holder.setText(R.id.tv_order_log_content, bean.getContext());
                holder.setImageResource(R.id.view_point, R.drawable.selector_order_logistics_lanshou);
                holder.getView(R.id.view_point).setEnabled(false);
                holder.getView(R.id.tv_order_person).setEnabled(false);
                holder.getView(R.id.tv_order_log_content).setEnabled(false);
            } else {
                // Any row between position 1 and the last gets the plain dot and no label.
                holder.setVisible(R.id.tv_order_person, false);
                holder.setVisible(R.id.tv_order_log_content, true);
                holder.setText(R.id.tv_order_person, "");
                holder.setText(R.id.tv_order_log_content, bean.getContext());
                holder.setImageResource(R.id.view_point, R.drawable.shape_order_log);
                holder.getView(R.id.view_point).setEnabled(false);
                holder.getView(R.id.tv_order_person).setEnabled(false);
                holder.getView(R.id.tv_order_log_content).setEnabled(false);
            }
        }
    }
}
