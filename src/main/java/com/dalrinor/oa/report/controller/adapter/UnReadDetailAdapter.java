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
import com.dalrinor.oa.report.utils.ReportUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class UnReadDetailAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so the one-argument constructor still gives a count of zero.
     */
    private List<String> list = new ArrayList<>();
    private Context mContext;
    private ListView listView;
    private int flag = 1;

    public UnReadDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public UnReadDetailAdapter(Context mContext, List<String> list, int flag) {
        this.mContext = mContext;
        listView = listView;
        this.list = list;
        this.flag = flag;
    }

    /**
     * Replaces the list reference and the flag, then redraws.
     */
    public void updateListView(List<String> list, int flag) {
        this.list = list;
        this.flag = flag;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent drops the root's layout params from the XML.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_oa_report_read_detail, null);
            viewHolder.tvUserName = (TextView) view.findViewById(R.id.tv_username);
            viewHolder.tvCheckDate = (TextView) view.findViewById(R.id.tv_check_date);
            viewHolder.tvDepartment = (TextView) view.findViewById(R.id.tv_department);
            viewHolder.circleView = (RoundImageView) view.findViewById(R.id.circle_image_head_commen);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every entry must be a user id that parses as a long. Anything else throws
        // NumberFormatException.
        String readid = list.get(position);

        ReportUtils.displayHeadImage(viewHolder.circleView, Long.parseLong(readid));

        final ViewHolder finalViewHolder = viewHolder;
        ReportUtils.getMember(Long.parseLong(String.valueOf(readid)), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                // This writes into the holder captured for this bind, so a late callback lands on
                // whatever row the view now shows.
                finalViewHolder.tvUserName.setText(data.getUsername());
            }
        });

        final ViewHolder finalViewHolder1 = viewHolder;
        ReportUtils.getDeptByUid(Long.parseLong(String.valueOf(readid)), new DMListener<List<DBDepartment>>() {
            @Override
            public void onFinish(List<DBDepartment> data) {
                // Only the first department is shown. An empty result leaves the text from the row
                // this view showed before.
                if (data.size() > 0) {
                    finalViewHolder1.tvDepartment.setText(data.get(0).getDept_name());
                }
            }
        });


        return view;
    }

    static final class ViewHolder {
        RoundImageView circleView;
        TextView tvUserName;
        TextView tvCheckTime;
        TextView tvCheckDate;
        TextView tvDepartment;
    }
}
