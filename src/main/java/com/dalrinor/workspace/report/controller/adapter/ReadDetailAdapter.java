/*
 * Binds one row of a read/unread list for a report: avatar, read time and user name, with an
 * optional section header above the row. The item's firstItemType picks the header. The name goes
 * through ReportUtils.getMember with a ReadDetailNameListener that receives the name view and the
 * item.
 */
package com.dalrinor.workspace.report.controller.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.report.utils.ReportUtils;
import com.dalrinor.workspace.report.model.response.CommentsReadDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ReadDetailAdapter extends CommonAdapter<CommentsReadDetailBean> {
    private Context context;
    public ReadDetailAdapter(Context context, List<CommentsReadDetailBean> datas) {
        super(context, R.layout.item_oa_report_read_detail, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, CommentsReadDetailBean item, int position) {
        TextView tv_username = (TextView) holder.getView(R.id.tv_username);
        TextView tv_check_date = (TextView) holder.getView(R.id.tv_check_date);
        UserIconImageView iv_head = (UserIconImageView)holder.getView(R.id.circle_image_head_commen);
        TextView tv_read_title = (TextView)holder.getView(R.id.tv_read_title);

        // The uid tags record which user a recycled view was last bound to.
        tv_username.setTag(item.getUid());
        iv_head.setTag(item.getUid());
        if(item.getFirstItemType() == 0){
            tv_read_title.setVisibility(View.VISIBLE);
            tv_read_title.setText("已读人数(" + item.getReadCount() + ")");
        }else if(item.getFirstItemType() == 1){
            tv_read_title.setVisibility(View.VISIBLE);
            SpannableStringBuilder foregroundColorSpan = new SpannableStringBuilder("未读人数(" + item.getUnReadCount() + ")");
            // The span starts at index 4, just past the four-character label, so only the
            // bracketed count and what follows is colored. For an unread count of 3 the text is
            // 未读人数(3) and (3) is red.
            foregroundColorSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_light)), 4, foregroundColorSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_read_title.setText(foregroundColorSpan);
        }else{
            tv_read_title.setVisibility(View.GONE);
        }
        if ((Integer) iv_head.getTag() == item.getUid()) {
            ReportUtils.displayHeadImage(iv_head, item.getUid());
        }
        // A non-positive insert time clears the date, so a recycled row does not keep a previous
        // user's time.
        if (item.getInsert_time() > 0) {
            tv_check_date.setText(CommonUtils.formatDateTimeLong(item.getInsert_time()));
        } else {
            tv_check_date.setText("");
        }
        // The uid goes through a string to become a long for the member lookup.
        ReportUtils.getMember(Long.parseLong(String.valueOf(item.getUid())), new ReadDetailNameListener(this,tv_username, item));
    }
}
