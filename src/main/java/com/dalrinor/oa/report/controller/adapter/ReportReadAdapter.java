/*
 * Lists the people who read a report, where each item is either a CommentLikeBean or a user id
 * String. Both kinds fill a row with avatar, username and department through ReportUtils
 * callbacks. For beans, flag 1 also shows the formatted insert time, and any other flag clears it;
 * String items always clear it. Every callback first checks that the holder is still bound to the
 * same item, so a recycled row ignores results that arrive late.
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
 * 汇报已读人员列表的适配器，条目可为 CommentLikeBean 或用户 id 字符串
 */
public class ReportReadAdapter<T> extends BaseAdapter {

    /**
     * Starts empty, so the Context-only constructor yields 0 rows until updateListView is called.
     */
    private List<T> list = new ArrayList<>();
    private Context mContext;
    private int flag = 1;
    private ListView listView;

    /**
     * Stores the caller's list reference; a null list would fail in getCount.
     */
    public ReportReadAdapter(Context mContext, List<T> list, int flag) {
        this.mContext = mContext;
        this.listView = listView;
        this.list = list;
        this.flag = flag;
    }

    public ReportReadAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Replaces the items and flag, then redraws so every visible row re-binds.
     */
    public void updateListView(List<T> list, int flag) {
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
        // The position doubles as the id, so ids are not stable across updates.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        // Row views are inflated and cached only for new rows; recycled rows read the holder from
        // their tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_oa_report_read_detail, null);

            viewHolder.tvUserName = (TextView) view.findViewById(R.id.tv_username);
            viewHolder.tvCheckDate = (TextView) view.findViewById(R.id.tv_check_date);
            viewHolder.tvDepartment = (TextView) view.findViewById(R.id.tv_department);
            viewHolder.circleView = (RoundImageView) view.findViewById(R.id.circle_image_head_commen);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Recording the item on the holder before any lookup starts lets each callback compare by
        // reference. For example, if this row is reused for item B while item A's lookup is
        // pending, bound is B and A's result is dropped.
        final Object item = list.get(position);
        viewHolder.bound = item;

        // Items that are neither a CommentLikeBean nor a String get no binding, so a recycled row
        // keeps what it last showed.
        if (list.get(position) instanceof CommentLikeBean){
            CommentLikeBean readBean = (CommentLikeBean)list.get(position);
            ReportUtils.displayHeadImage(viewHolder.circleView, readBean.getUid());
            // Flag 1 is the only case that shows the bean's insert time; the two branches
            // otherwise run the same name and department lookups.
            if (flag == 1){
                final ViewHolder finalViewHolder = viewHolder;
                ReportUtils.getMember(Long.parseLong(String.valueOf(readBean.getUid())), new DMListener<DBUserInfo>() {

                    @Override
                    public void onFinish(final DBUserInfo data) {
                        if (finalViewHolder.bound != item) {
                            return;
                        }
                        finalViewHolder.tvUserName.setText(data.getUsername());
                    }
                });

                viewHolder.tvCheckDate.setText(Utils.getDateTime(readBean.getInsert_time()));

                final ViewHolder finalViewHolder1 = viewHolder;
                // Only the first department is shown, and an empty result clears the department
                // text.
                ReportUtils.getDeptByUid(Long.parseLong(String.valueOf(readBean.getUid())), new DMListener<List<DBDepartment>>() {
                    @Override
                    public void onFinish(List<DBDepartment> data) {
                        if (finalViewHolder1.bound != item) {
                            return;
                        }
                        if (data.size() > 0) {
                            finalViewHolder1.tvDepartment.setText(data.get(0).getDept_name());
                        } else {
                            finalViewHolder1.tvDepartment.setText("");
                        }
                    }
                });
            }else{
                // Clears the time so a recycled row from a flag 1 binding does not keep an old
                // date.
                viewHolder.tvCheckDate.setText("");
                final ViewHolder finalViewHolder = viewHolder;
                ReportUtils.getMember(Long.parseLong(String.valueOf(readBean.getUid())), new DMListener<DBUserInfo>() {

                    @Override
                    public void onFinish(final DBUserInfo data) {
                        if (finalViewHolder.bound != item) {
                            return;
                        }
                        finalViewHolder.tvUserName.setText(data.getUsername());
                    }
                });
                final ViewHolder finalViewHolder1 = viewHolder;
                ReportUtils.getDeptByUid(Long.parseLong(String.valueOf(readBean.getUid())), new DMListener<List<DBDepartment>>() {
                    @Override
                    public void onFinish(List<DBDepartment> data) {
                        if (finalViewHolder1.bound != item) {
                            return;
                        }
                        if (data.size() > 0) {
                            finalViewHolder1.tvDepartment.setText(data.get(0).getDept_name());
                        } else {
                            finalViewHolder1.tvDepartment.setText("");
                        }
                    }
                });
            }
        }else if (list.get(position) instanceof String){
            // The String must be a numeric user id, or Long.parseLong throws
            // NumberFormatException.
            String readid = (String) list.get(position);
            ReportUtils.displayHeadImage(viewHolder.circleView,Long.parseLong(readid));
            // String items carry no time, so the time field is always cleared.
            viewHolder.tvCheckDate.setText("");

            final ViewHolder finalViewHolder = viewHolder;
            // Same name lookup as for beans, keyed by the parsed id and guarded by the bound
            // check.
            ReportUtils.getMember(Long.parseLong(String.valueOf(readid)), new DMListener<DBUserInfo>() {

                @Override
                public void onFinish(final DBUserInfo data) {
                    if (finalViewHolder.bound != item) {
                        return;
                    }
                    finalViewHolder.tvUserName.setText(data.getUsername());
                }
            });
            final ViewHolder finalViewHolder1 = viewHolder;
           ReportUtils.getDeptByUid(Long.parseLong(String.valueOf(readid)), new DMListener<List<DBDepartment>>() {
               @Override
               public void onFinish(List<DBDepartment> data) {
                   if (finalViewHolder1.bound != item) {
                       return;
                   }
                   if (data.size() > 0) {
                       finalViewHolder1.tvDepartment.setText(data.get(0).getDept_name());
                   } else {
                       finalViewHolder1.tvDepartment.setText("");
                   }
               }
           });

        }
        return view;
    }

    /**
     * bound holds the item this row is showing, and the callbacks compare against it by identity.
     */
    static final class ViewHolder {

        TextView tvUserName;
        TextView tvCheckDate;
        TextView tvDepartment;
        RoundImageView circleView;
        Object bound;
    }

}
