/*
 * Binds a flat list of people who read, liked or commented on a report into rows showing avatar,
 * name, department and, in one case, a date. Items are either CommentLikeBean objects or strings
 * holding a numeric user id; any other item type leaves the recycled row as it was. Names and
 * departments load asynchronously through listener classes that each receive the adapter and the
 * row's holder.
 */
package com.dalrinor.workspace.report.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.report.model.response.CommentLikeBean;
import com.dalrinor.workspace.report.utils.ReportUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadDetailAdapter2<T> extends BaseAdapter {
    private Context context;
    private ListView listView;
    private List<T> items = new ArrayList();
    /**
     * A value of 1 selects the listeners for that case and also fills the date from insert_time;
     * any other value sets no date.
     */
    private int type = 1;

    public ReadDetailAdapter2(Context context, List<T> list, int type) {
        this.context = context;
        this.listView = listView;
        this.items = list;
        this.type = type;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public int getCount() {
        return this.items.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ReadDetailViewHolder holder;
        if (convertView == null) {
            holder = new ReadDetailViewHolder();
            // Inflated with a null parent, so the root's XML layout params are not applied.
            view = LayoutInflater.from(this.context).inflate(R.layout.item_oa_report_read_detail, null);
            holder.name = (TextView) view.findViewById(R.id.tv_username);
            holder.date = (TextView) view.findViewById(R.id.tv_check_date);
            holder.department = (TextView) view.findViewById(R.id.tv_department);
            holder.avatar = (UserIconImageView) view.findViewById(R.id.circle_image_head_commen);
            view.setTag(holder);
        } else {
            holder = (ReadDetailViewHolder) convertView.getTag();
            view = convertView;
        }

        // 根据类型设置数据
        if (items.get(position) instanceof CommentLikeBean) {
            CommentLikeBean bean = (CommentLikeBean) items.get(position);

            ReportUtils.displayHeadImage(holder.avatar, bean.getUid());

            if (this.type == 1) {
                // The uid is turned into a String and parsed back to a long, so a uid whose text
                // is not a plain number throws NumberFormatException.
                ReportUtils.getMember(Long.valueOf(Long.parseLong(String.valueOf(bean.getUid()))), new ReporterNameListener(this, holder));
                holder.date.setText(CommonUtils.formatDateTimeLong(bean.getInsert_time()));

                ReportUtils.getDeptByUid(Long.parseLong(String.valueOf(bean.getUid())), new DepartmentNameListener(this, holder));
            } else {
                // This branch and the string-item branch never write the date, so that text keeps
                // whatever the view held before.
                ReportUtils.getMember(Long.valueOf(Long.parseLong(String.valueOf(bean.getUid()))), new UserNameListener(this, holder));
                ReportUtils.getDeptByUid(Long.parseLong(String.valueOf(bean.getUid())), new DepartmentTextListener(this, holder));
            }
        } else if (items.get(position) instanceof String) {
            // A string item is a user id in decimal text; Long.parseLong throws on anything else.
            String s = (String) items.get(position);

            ReportUtils.displayHeadImage(holder.avatar, Long.parseLong(s));

            ReportUtils.getMember(Long.valueOf(Long.parseLong(String.valueOf(s))), new ViewerNameListener(this, holder));
            ReportUtils.getDeptByUid(Long.parseLong(String.valueOf(s)), new DepartmentNameCallback(this, holder));
        }

        return view;
    }

    /**
     * Shared with the listener classes, which write into its text views when their lookups finish.
     */
    static final class ReadDetailViewHolder {
        UserIconImageView avatar;
        TextView date;
        TextView department;
        TextView name;

        ReadDetailViewHolder() {
        }
    }
}
