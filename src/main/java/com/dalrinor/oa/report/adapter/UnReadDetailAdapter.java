/*
 * Binds a list of user-id strings into rows of the read-detail layout. Each row shows the user's
 * avatar from UserInfoManager and their name and organisation from OAUtils. The caller replaces
 * the list and flag through updateListView, which redraws the list. Binding here never writes the
 * check-date view, so that view keeps whatever the layout gives it.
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
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.oa.utils.OAUtils;

import java.util.ArrayList;
import java.util.List;

public class UnReadDetailAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so getCount returns 0 when the one-argument constructor is used.
     */
    private List<String> list=new ArrayList<>();
    private ListView listView;
    private DBMember dbMember;
    private int flag=1;


    public UnReadDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public UnReadDetailAdapter(Context mContext, List<String> list,int flag) {
        this.mContext = mContext;
        this.listView = listView;
        this.list = list;
        this.flag=flag;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then notifies so the ListView asks for
     * count and views again.
     */
    public void updateListView(List<String> list,int flag){
        this.list = list;
        this.flag=flag;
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
        // The position doubles as the item id.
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

            // Each item is a user id, used unchanged for the avatar, name and organisation
            // lookups.
            String readid= list.get(position);
            UserInfoManager.getInstance().displayFaceImage(viewHolder.circleView,readid);
            viewHolder.tvUserName.setText(OAUtils.getUserName(readid));
            viewHolder.tvDepartment.setText(OAUtils.getOrgName(readid));

        return convertView;
    }
    final static class ViewHolder{
        TextView tvCheckDate;
        TextView tvUserName,tvDepartment,tvCheckTime;
        View circleView;
    }
}
