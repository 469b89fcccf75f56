/*
 * Lists who has read a report, one CommentLikeBean per row, showing avatar, formatted insert time,
 * username and department. The username and department are fetched by uid through ReportUtils
 * callbacks, so they fill in after the row is returned.
 */
package com.dalrinor.oa.report.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.report.model.response.CommentLikeBean;
import com.dalrinor.oa.report.utils.ReportUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇报已读详情列表的适配器
 */
public class ReadDetailAdapter extends BaseAdapter {

    /**
     * Starts empty, so an adapter built with the Context-only constructor reports 0 rows until
     * updateListView supplies data.
     */
    private List<CommentLikeBean> list = new ArrayList<>();
    private Context mContext;
    private int flag = 1;
    private ListView listView;

    /**
     * Stores the caller's list reference, so it must not be null, since getCount calls size on it.
     */
    public ReadDetailAdapter(Context mContext, List<CommentLikeBean> list, int flag) {
        this.mContext = mContext;
        this.listView = listView;
        this.list = list;
        this.flag = flag;
    }

    public ReadDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the rows and flag together and redraws the list.
     */
    public void updateListView(List<CommentLikeBean> list, int flag) {
        this.list = list;
        this.flag = flag;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids change when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflates with a null parent and reuses the ViewHolder kept in the tag when a row is
            // recycled.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_oa_report_read_detail, null);

            viewHolder.tvUserName = (TextView) view.findViewById(R.id.tv_username);
            viewHolder.tvCheckDate = (TextView) view.findViewById(R.id.tv_check_date);
            viewHolder.tvDepartment = (TextView) view.findViewById(R.id.tv_department);
            viewHolder.circleView = (RoundImageView) view.findViewById(R.id.circle_image_head_commen);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        final CommentLikeBean readBean = list.get(position);

        ReportUtils.displayHeadImage(viewHolder.circleView, readBean.getUid());
        final ViewHolder finalViewHolder = viewHolder;
        // Tags the name view with this position, so the name callback only writes when the row
        // still shows the same position. For example, if the row is reused for position 7 before
        // position 2's lookup returns, the tag 7 does not match 2 and the name is skipped.
        viewHolder.tvUserName.setTag(position);
        // The uid is converted through a string to long before the lookup.
        ReportUtils.getMember(Long.parseLong(String.valueOf(readBean.getUid())), new DMListener<DBUserInfo>() {

            @Override
            public void onFinish(final DBUserInfo data) {
                if (Integer.valueOf(position).equals(finalViewHolder.tvUserName.getTag())) {
                    finalViewHolder.tvUserName.setText(data.getUsername());
                }
            }
        });

        viewHolder.tvCheckDate.setText(Utils.getDateTime(readBean.getInsert_time()));

        final ViewHolder finalViewHolder1 = viewHolder;
        ReportUtils.getDeptByUid(Long.parseLong(String.valueOf(readBean.getUid())), new DMListener<List<DBDepartment>>() {
            @Override
            public void onFinish(List<DBDepartment> data) {
                // Only the first department is shown, and an empty result clears the department
                // text.
                if (data.size() > 0) {
                    finalViewHolder1.tvDepartment.setText(data.get(0).getDept_name());
                } else {
                    finalViewHolder1.tvDepartment.setText("");
                }
            }
        });
        return view;
    }

    /**
     * Holds the four row views so each recycled row skips repeated findViewById calls.
     */
    static final class ViewHolder {

        TextView tvUserName;
        TextView tvCheckDate;
        TextView tvDepartment;
        RoundImageView circleView;
    }

}
