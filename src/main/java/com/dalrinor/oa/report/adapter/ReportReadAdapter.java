/*
 * Binds a list of readers into rows of the read-detail layout, each showing an avatar, a user
 * name, a department and a check time. An item is either a CommentLikeBean, whose uid is turned
 * into a string for the lookups, or a plain user-id string. Names and organisations come from
 * OAUtils and avatars from UserInfoManager. The caller swaps the data through updateListView,
 * which also sets the flag that decides whether CommentLikeBean rows show their insert time.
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
 * T is left open so one adapter can hold bean rows or string rows; an item of any other type sets
 * nothing, so a recycled row keeps what it last showed.
 */
public class ReportReadAdapter<T> extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so getCount returns 0 when the one-argument constructor is used.
     */
    private List<T> list=new ArrayList<>();
    private ListView listView;
    private DBMember dbMember;
    /**
     * Defaults to 1, so with the one-argument constructor CommentLikeBean rows show their insert
     * time.
     */
    private int flag=1;

    public ReportReadAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public ReportReadAdapter(Context mContext, List<T> list,int flag) {
        this.mContext = mContext;
        this.listView = listView;
        this.list = list;
        this.flag=flag;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then notifies so the ListView asks for
     * count and views again.
     */
    public void updateListView(List<T> list,int flag){
        this.list = list;
        this.flag=flag;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null here, or this throws NullPointerException.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The layout is inflated only when there is no view to recycle; reused rows get their
        // holder back from the tag.
        if (convertView == null) {
            viewHolder=new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_oa_report_read_detail, null);
            viewHolder.tvUserName= (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tvCheckDate= (TextView) convertView.findViewById(R.id.tv_check_date);
            viewHolder.tvDepartment= (TextView) convertView.findViewById(R.id.tv_department);
            viewHolder.circleView= convertView.findViewById(R.id.circle_image_head_commen);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }

        if (list.get(position) instanceof CommentLikeBean){
            CommentLikeBean readBean= (CommentLikeBean) list.get(position);
            // Appending "" turns the uid into the string form the avatar lookup takes.
            UserInfoManager.getInstance().displayFaceImage(viewHolder.circleView,readBean.getUid()+"");
            // Only flag 1 fills the check date, from insert_time. Any other flag clears
            // tvCheckDate.
            if (flag==1){
                viewHolder.tvUserName.setText(OAUtils.getUserName(String.valueOf(readBean.getUid())));
                viewHolder.tvCheckDate.setText(Utils.getDateTime(readBean.getInsert_time()));
                viewHolder.tvDepartment.setText(OAUtils.getOrgName(String.valueOf(readBean.getUid())));
            }else {
                viewHolder.tvCheckDate.setText("");
                viewHolder.tvUserName.setText(OAUtils.getUserName(String.valueOf(readBean.getUid())));
                viewHolder.tvDepartment.setText(OAUtils.getOrgName(String.valueOf(readBean.getUid())));
            }
        }else if (list.get(position) instanceof String){
            // A String item is taken to be a user id and is passed unchanged to every lookup.
            String readid= (String) list.get(position);
            UserInfoManager.getInstance().displayFaceImage(viewHolder.circleView,readid);
            viewHolder.tvUserName.setText(OAUtils.getUserName(readid));
            viewHolder.tvDepartment.setText(OAUtils.getOrgName(readid));
            // Cleared so a recycled row that showed a bean's date does not keep it.
            viewHolder.tvCheckDate.setText("");
        }
        return convertView;
    }
    final static class ViewHolder{
        TextView tvCheckDate;
        TextView tvUserName,tvDepartment;
        View circleView;
    }
}
