/*
 * Binds a RedPacketBean into a red-packet row: the title with the search keyword highlighted when
 * one is set, the state text and colour, the start and end times, and the remaining, total and
 * per-customer amounts. The keyword is read only inside convert, so setKeyword affects rows as
 * they are bound next. Rows already on screen keep their old title until the adapter rebinds them.
 * Each bind attaches a new click listener that reports the bean and position.
 */
package com.dalrinor.workspace.card.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.utils.DateUtils2;
import com.dalrinor.utils.HighlightUtils;
import com.dalrinor.workspace.card.helper.CardStatusFormatter;
import com.dalrinor.workspace.card.model.bean.RedPacketBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class RedPacketItemDelegate extends BaseItemViewType implements ItemViewDelegate<Object> {
    /**
     * Null or empty means no highlighting, and the title is then set as plain text.
     */
    private String keyword;
    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        RedPacketBean bean = (RedPacketBean) item;
        Context context = holder.getConvertView().getContext();

        if (!TextUtils.isEmpty(keyword)) {
            // Two case forms of the keyword are passed as the terms to highlight; for example,
            // "Red" yields "red" and "RED", both built with the default locale.
            SpannableString spn  = HighlightUtils.highlight(context.getResources().getColor(R.color.crm_tag_text_red),
                    bean.getTitle(), new String[]{keyword.toLowerCase(), keyword.toUpperCase()});
            TextView title = (TextView) holder.getView(R.id.tv_red_title);
            title.setText(spn);
        } else {
            holder.setText(R.id.tv_red_title, bean.getTitle());
        }

        holder.setText(R.id.tv_state, CardStatusFormatter.getStatusText(bean.getState()));
        // The formatter's colour string goes through Color.parseColor, which throws
        // IllegalArgumentException on a value it cannot parse.
        holder.setTextColor(R.id.tv_state, Color.parseColor(CardStatusFormatter.getStatusColor(bean.getState())));
        // The label ends with a space and the date pattern also begins with one.
        holder.setText(R.id.tv_start_time, "开始时间 " + DateUtils2.formatTime(bean.getStart_time(), " yyyy.MM.dd HH:mm"));
        holder.setText(R.id.tv_end_time, "结束时间 " + DateUtils2.formatTime(bean.getDead_time(), " yyyy.MM.dd HH:mm"));
        holder.setText(R.id.tv_surplus_amount, StringUtils.decimal(bean.getSurplus()));
        holder.setText(R.id.tv_all_amount, StringUtils.decimal(bean.getAmount()));
        // The per-customer range is shown as lowest~max, each side formatted by
        // StringUtils.decimal.
        holder.setText(R.id.tv_customer_amount, StringUtils.decimal(bean.getLowest()) + "~" + StringUtils.decimal(bean.getMax()));

        holder.getConvertView().setOnClickListener(new RedPacketClickListener(this, bean, position));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof RedPacketBean;
    }

    /**
     * Takes effect only on later convert calls; the caller must have the adapter rebind for
     * visible rows to change.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_red_packet;
    }
}
