package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.BRKeyValueBean;
import com.dalrinor.im2.model.bean.BRTextBean;
import com.dalrinor.im2.model.bean.BriefReportData;
import com.dalrinor.im2.secretary.db.bean.BriefReportMessage;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.google.gson.Gson;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * List rows of the secretary's brief reports (daily, weekly, monthly summaries), in the same row
 * layout as {@link IMBriefReportAdapter}. The report body is the JSON in the message's extraJson.
 */
public class DataReportAdapter extends CommonAdapter<BriefReportMessage> {

    public DataReportAdapter(Context context, List<BriefReportMessage> datas) {
        super(context, R.layout.item_brief_report, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BriefReportMessage message, int position) {
        TextView tvBroadcastTime = holder.getView(R.id.tv_broadcast_time);
        TextView tvTitle = holder.getView(R.id.tv_brief_report_title);
        ImageView imgTimeTab = holder.getView(R.id.img_time_tab);
        ImageView imgNotRead = holder.getView(R.id.img_not_read);
        TextView[] counts = {holder.getView(R.id.tv_count_1), holder.getView(R.id.tv_count_2), holder.getView(R.id.tv_count_3)};
        TextView[] describes = {holder.getView(R.id.tv_count_describe_1), holder.getView(R.id.tv_count_describe_2), holder.getView(R.id.tv_count_describe_3)};
        TextView tvToDetail = holder.getView(R.id.tv_to_detail);

        tvTitle.setText("");
        tvBroadcastTime.setText("");
        for (int i = 0; i < counts.length; i++) {
            counts[i].setText("");
            describes[i].setText("");
        }
        BriefReportData data = new Gson().fromJson(message.getExtraJson(), BriefReportData.class);
        if (data == null) {
            return;
        }
        if (message.getInsertTime() != null) {
            tvBroadcastTime.setText(TimeUtils2.formatChatTime(message.getInsertTime()));
        }
        tvTitle.setText(data.getTitle());
        switch (data.getTimeType()) {
            case 1://日报
                imgTimeTab.setBackgroundResource(R.drawable.lab_today);
                tvToDetail.setText("查看本日汇总详细数据");
                break;
            case 2://周报
                imgTimeTab.setBackgroundResource(R.drawable.lab_week);
                tvToDetail.setText("查看本周汇总详细数据");
                break;
            case 3://月报
                imgTimeTab.setBackgroundResource(R.drawable.lab_month);
                tvToDetail.setText("查看本月汇总详细数据");
                break;
        }
        imgNotRead.setVisibility(message.getIsRead() != null && message.isRead() ? View.GONE : View.VISIBLE);
        List<BRTextBean> texts = data.getText();
        for (int i = 0; texts != null && i < texts.size() && i < counts.length; i++) {
            List<BRKeyValueBean> values = texts.get(i).getValues();
            counts[i].setText(values.size() > 0 ? values.get(0).getValue() : "");
            describes[i].setText(values.size() > 0 ? values.get(0).getName() : "");
        }
    }
}
