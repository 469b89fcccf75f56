/*
 * Lists the users tied to a report. Each item is either a CommentLikeBean or a uid string, and
 * each row shows an avatar, a username and a first department, both loaded asynchronously through
 * ReportUtils. When flag is 1, CommentLikeBean rows also show their insert time as the check date,
 * and every other case clears it. ViewHolder.bound marks which item a recycled row currently
 * shows, so late callbacks for an earlier item are dropped.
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
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.Utils;
import com.dalrinor.workspace.report.model.response.CommentLikeBean;
import com.dalrinor.workspace.report.utils.ReportUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * T is not checked: only CommentLikeBean and String items are drawn, and a row for any other type
 * keeps the views it had from its previous item.
 */
public class ReportReadAdapter<T> extends BaseAdapter {
    private Context mContext;
    /**
     * Starts as an empty list so getCount returns 0 with the one-argument constructor until
     * updateListView supplies data.
     */
    private List<T> list = new ArrayList<>();
    private ListView listView;
    /**
     * flag 1 also fills the check time. Any other value clears tvCheckDate.
     */
    private int flag = 1;

    public ReportReadAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The given list is held as is, so later changes to it show after notifyDataSetChanged.
     */
    public ReportReadAdapter(Context mContext, List<T> list, int flag) {
        this.mContext = mContext;
        this.listView = listView;
        this.list = list;
        this.flag = flag;
    }

    /**
     * Replaces both the items and the flag at once, then redraws every visible row.
     */
    public void updateListView(List<T> list, int flag) {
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
        // Ids are simply positions, so they change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflates with a null parent, so the root layout params from the item layout are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_oa_report_read_detail, null);
            viewHolder.tvUserName = (TextView) view
                    .findViewById(R.id.tv_username);
            viewHolder.tvCheckDate = (TextView) view
                    .findViewById(R.id.tv_check_date);
            viewHolder.tvDepartment = (TextView) view
                    .findViewById(R.id.tv_department);
            viewHolder.circleView = (UserIconImageView) view
                    .findViewById(R.id.circle_image_head_commen);

            view.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) view.getTag();
        }
        final Object item = list.get(position);
        // Set before any lookup starts; each callback compares this field with its own item and
        // returns if the row was rebound in the meantime.
        viewHolder.bound = item;
        CommentLikeBean readBean = null;
        if (list.get(position) instanceof CommentLikeBean) {
            readBean = (CommentLikeBean) list.get(position);

            // Avatar loading runs for CommentLikeBean items in both flag branches.
            ReportUtils.displayHeadImage(viewHolder.circleView, readBean.getUid());
            if (flag == 1) {
                final ViewHolder finalViewHolder = viewHolder;
                // The uid goes through its string form to become a long. The callback writes into
                // the holder only while it is still bound to this item.
                ReportUtils.getMember(Long.parseLong(String.valueOf(readBean.getUid())), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo data) {
                        if (finalViewHolder.bound != item) {
                            return;
                        }
                        finalViewHolder.tvUserName.setText(data.getUsername());
                    }
                });
                // The check time is formatted from the bean's insert_time by Utils.getDateTime.
                viewHolder.tvCheckDate
                        .setText(Utils.getDateTime(readBean.getInsert_time()));
                final ViewHolder finalViewHolder1 = viewHolder;
                ReportUtils.getDeptByUid(Long.parseLong(String.valueOf(readBean.getUid())), new DMListener<List<DBDepartment>>() {
                    @Override
                    public void onFinish(List<DBDepartment> data) {
                        // Only the first department is shown. An empty result clears the text.
                        if (finalViewHolder1.bound != item) {
                            return;
                        }
                        if (data.size()>0) {
                            finalViewHolder1.tvDepartment.setText(data.get(0).getDept_name());
                        } else {
                            finalViewHolder1.tvDepartment.setText("");
                        }
                    }
                });
            } else {
                // With any other flag the check date is cleared, but the name and department are
                // still loaded the same way.
                viewHolder.tvCheckDate.setText("");
                final ViewHolder finalViewHolder = viewHolder;
                ReportUtils.getMember(Long.parseLong(String.valueOf(readBean.getUid())), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo data) {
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
                        if (data.size()>0) {
                            finalViewHolder1.tvDepartment.setText(data.get(0).getDept_name());
                        } else {
                            finalViewHolder1.tvDepartment.setText("");
                        }
                    }
                });
            }
        } else if (list.get(position) instanceof String) {
            // String items are uid strings: each is parsed to a long for the avatar, name and
            // department, and a non-numeric string throws NumberFormatException.
            String readid = (String) list.get(position);
            ReportUtils.displayHeadImage(viewHolder.circleView, Long.parseLong(readid));
            // String items never show a check date, whatever the flag holds.
            viewHolder.tvCheckDate.setText("");
            final ViewHolder finalViewHolder = viewHolder;
            ReportUtils.getMember(Long.parseLong(String.valueOf(readid)), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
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
                    if (data.size()>0) {
                        finalViewHolder1.tvDepartment.setText(data.get(0).getDept_name());
                    } else {
                        finalViewHolder1.tvDepartment.setText("");
                    }
                }
            });
        }

        return view;
    }

    final static class ViewHolder {
        TextView tvUserName;   // 名字

        TextView tvCheckDate;  // 查看时间

        TextView tvDepartment; // 部门

        UserIconImageView circleView; //头像

        /**
         * The item most recently bound to this row, compared by identity in the async callbacks.
         */
        Object bound;
    }

}
