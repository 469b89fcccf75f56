/*
 * Feeds a ListView with CommentLikeBean entries, one row per entry. Each row shows the avatar,
 * user name and department looked up from the entry's uid, and its insert time formatted as a
 * date-time. The list can be supplied in the constructor or replaced later through updateListView,
 * which also stores a flag and redraws.
 */
package com.dalrinor.oa.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.oa.report.model.response.CommentLikeBean;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.oa.utils.OAUtils;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇报已读人员列表
 */
public class ReadDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so an adapter built with the one-argument constructor shows no rows until
     * updateListView is called.
     */
    private List<CommentLikeBean> list = new ArrayList<>();
    private DBMember dbMember;
    private int flag = 1;
    private ListView listView;

    public ReadDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * The list given here must not be null, because getCount calls size on it directly.
     */
    public ReadDetailAdapter(Context mContext, List<CommentLikeBean> list,int flag) {
        this.mContext = mContext;
        this.listView = listView;
        this.list = list;
        this.flag = flag;
    }

    /**
     * Replaces the entries and the flag, then redraws the list.
     */
    public void updateListView(List<CommentLikeBean> list,int flag) {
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
        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Inflates and looks up the row views only for a new view. A recycled view reuses the
        // holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_oa_report_read_detail, null);
            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tvCheckDate = (TextView) convertView.findViewById(R.id.tv_check_date);
            viewHolder.tvDepartment = (TextView) convertView.findViewById(R.id.tv_department);
            viewHolder.circleView = convertView.findViewById(R.id.circle_image_head_commen);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CommentLikeBean readBean = list.get(position);
        // The numeric uid is turned into a string for each lookup: the avatar, the name through
        // OAUtils.getUserName and the department through OAUtils.getOrgName.
        UserInfoManager.getInstance().displayFaceImage(viewHolder.circleView,String.valueOf(readBean.getUid()));
        viewHolder.tvUserName.setText(OAUtils.getUserName(String.valueOf(readBean.getUid())));
        // insert_time is formatted through Utils.getDateTime.
        viewHolder.tvCheckDate.setText(Utils.getDateTime(readBean.getInsert_time()));
        viewHolder.tvDepartment.setText(OAUtils.getOrgName(String.valueOf(readBean.getUid())));
        return convertView;
    }

    /**
     * A static holder with no reference to the adapter, caching the four views of one row.
     */
    final static class ViewHolder {
        private TextView tvUserName;
        private TextView tvCheckDate;
        private TextView tvDepartment;
        private View circleView;
    }
}
