/*
 * Binds stored brief-report messages into rows of a RecyclerView and opens a detail screen when a
 * row is tapped. convert parses each message's JSON extra into BriefReportData and fills the time,
 * title, period icon, unread marker and up to three summary counts from it. Rows whose extra
 * parses are given a BriefReportClickListener, which calls onItemClick with the bound position.
 * onItemClick parses the extra again, starts BriefReportDetailActivity with the result and asks
 * IMBriefReportManager to mark the message read.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.im2.controller.activity.BriefReportDetailActivity;
import com.dalrinor.im2.model.bean.BRKeyValueBean;
import com.dalrinor.im2.model.bean.BRTextBean;
import com.dalrinor.im2.model.bean.BriefReportData;
import com.dalrinor.im2.model.database.secretary.entity.DBBriefReportMessage;
import com.dalrinor.im2.model.socket.IMBriefReportManager;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IMBriefReportAdapter extends CommonAdapter<DBBriefReportMessage> {

    public IMBriefReportAdapter(Context context, List<DBBriefReportMessage> datas) {
        super(context, R.layout.item_brief_report, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DBBriefReportMessage dbBriefReportMessage, int position) {
        TextView tvBroadcastTime = (TextView) holder.getView(R.id.tv_broadcast_time);
        TextView tv_brief_report_title = (TextView) holder.getView(R.id.tv_brief_report_title);
        ImageView img_time_tab = (ImageView) holder.getView(R.id.img_time_tab);
        ImageView img_not_read = (ImageView) holder.getView(R.id.img_not_read);
        TextView tvCount1 = (TextView) holder.getView(R.id.tv_count_1);
        TextView tvCount2 = (TextView) holder.getView(R.id.tv_count_2);
        TextView tvCount3 = (TextView) holder.getView(R.id.tv_count_3);
        TextView tvCountDescribe1 = (TextView) holder.getView(R.id.tv_count_describe_1);
        TextView tvCountDescribe2 = (TextView) holder.getView(R.id.tv_count_describe_2);
        TextView tvCountDescribe3 = (TextView) holder.getView(R.id.tv_count_describe_3);
        TextView tv_to_detail = (TextView) holder.getView(R.id.tv_to_detail);

        // The count slots are cleared first. When parsing yields null, the row's other texts are
        // cleared too and the click listener is removed.
        tvCount1.setText("");
        tvCount2.setText("");
        tvCount3.setText("");
        tvCountDescribe1.setText("");
        tvCountDescribe2.setText("");
        tvCountDescribe3.setText("");
        // The same extra is parsed a second time in onItemClick when the row is tapped.
        BriefReportData data = JSONUtils.fromJson(dbBriefReportMessage.getExtra(), BriefReportData.class);
        if(data != null){
            //------------------------------日报组件-----------------------------------//
            tvBroadcastTime.setText(TimeUtils2.formatChatTime(dbBriefReportMessage.getInsertTime()));
            // 标题
            tv_brief_report_title.setText(data.getTitle());
            // 汇报类型图标
            switch (data.getTimeType()){
                // Time types other than 1, 2 and 3 match no case, so the icon and detail text keep
                // whatever the reused row showed before.
                case 1://日报
                    img_time_tab.setBackgroundResource(R.drawable.lab_today);
                    tv_to_detail.setText("查看本日汇总详细数据");
                    break;
                case 2://周报
                    img_time_tab.setBackgroundResource(R.drawable.lab_week);
                    tv_to_detail.setText("查看本周汇总详细数据");
                    break;
                case 3://月报
                    img_time_tab.setBackgroundResource(R.drawable.lab_month);
                    tv_to_detail.setText("查看本月汇总详细数据");
                    break;
            }
            // Only an isRead value of exactly 1 hides the unread marker; any other value shows it.
            if (dbBriefReportMessage.getIsRead() == 1) {
                img_not_read.setVisibility(View.GONE);
            } else {
                img_not_read.setVisibility(View.VISIBLE);
            }
            // getText must be non-null. The first three groups fill the three count slots, and
            // each slot uses only the first name and value pair of its group. An empty pair list
            // gives empty text. With 2 groups, slots 1 and 2 are set and slot 3 stays empty.
            // Groups past the third are ignored.
            List<BRTextBean> briefReportText = data.getText();
            // Example: groups [{values: [{name: sales, value: 12}]}, {values: []}] put 12 and
            // sales in slot 1 and leave slot 2 and slot 3 empty.
            if(briefReportText.size() > 0){
                List<BRKeyValueBean> briefReportTextValues = briefReportText.get(0).getValues();
                tvCount1.setText(briefReportTextValues.size() > 0 ? briefReportTextValues.get(0).getValue() : "");//汇总数据
                tvCountDescribe1.setText(briefReportTextValues.size() > 0 ? briefReportTextValues.get(0).getName() : "");
            }
            if(briefReportText.size() > 1){
                List<BRKeyValueBean> briefReportTextValues = briefReportText.get(1).getValues();
                tvCount2.setText(briefReportTextValues.size() > 0 ? briefReportTextValues.get(0).getValue() : "");//汇总数据
                tvCountDescribe2.setText(briefReportTextValues.size() > 0 ? briefReportTextValues.get(0).getName() : "");
            }
            if(briefReportText.size() > 2){
                List<BRKeyValueBean> briefReportTextValues = briefReportText.get(2).getValues();
                tvCount3.setText(briefReportTextValues.size() > 0 ? briefReportTextValues.get(0).getValue() : "");//汇总数据
                tvCountDescribe3.setText(briefReportTextValues.size() > 0 ? briefReportTextValues.get(0).getName() : "");
            }

            // The position is captured at bind time; onItemClick reads mDatas at that index.
            holder.getConvertView().setOnClickListener(new BriefReportClickListener(this, holder, position));
        } else {
            // The period icon and unread marker are not reset here, so they keep the reused row's
            // previous state.
            tvBroadcastTime.setText("");
            tv_brief_report_title.setText("");
            tv_to_detail.setText("");
            holder.getConvertView().setOnClickListener(null);
        }
    }

    /**
     * view and holder are not used; only position selects the message.
     */
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position){
        // position must still be a valid index into mDatas when the click happens; a list
        // shortened after binding makes get throw.
        DBBriefReportMessage dbBriefReportMessage = mDatas.get(position);
        // A null entry in the list is ignored without opening anything.
        if(dbBriefReportMessage != null){
            // A failed parse still opens the detail screen, with a null briefReportData extra.
            BriefReportData briefReportData = JSONUtils.fromJson(dbBriefReportMessage.getExtra(), BriefReportData.class);
            Intent intent = new Intent(mContext, BriefReportDetailActivity.class);
            intent.putExtra("briefReportData", briefReportData);
            mContext.startActivity(intent);
            // Marking read goes through IMBriefReportManager with a null callback; this method
            // neither changes mDatas nor refreshes the row itself.
            if(!dbBriefReportMessage.isRead()){
                IMBriefReportManager.getInstance().setMessageRead(dbBriefReportMessage.getBriefreportId(), null);
            }
        }
    }
}
