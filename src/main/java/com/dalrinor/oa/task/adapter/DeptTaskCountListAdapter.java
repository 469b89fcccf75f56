/*
 * Lists members with their task counts. For each entry it shows the member's face image, looks up
 * the member's name in the local member store by uid, and fills in the total, finished and related
 * task counts. Tapping a row opens that member's task list and passes the uid. The adapter keeps
 * the caller's list without copying it, so changes to that list appear after notifyDataSetChanged.
 */
package com.dalrinor.oa.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.response.task.GetDeptTaskCountResponseModel;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.oa.task.activity.OtherTaskListActivity;

import java.util.ArrayList;

/**
 * @ClassName: DeptTaskCountListAdapter
 * @Description: 部门 成员 任务数量 adapter
 */
public class DeptTaskCountListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GetDeptTaskCountResponseModel.ResultBean> data;

    public DeptTaskCountListAdapter(Context context, ArrayList<GetDeptTaskCountResponseModel.ResultBean> mdata) {
        this.mContext = context;
        data = mdata;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_dept, null);
            holder.circle_image_head = convertView.findViewById(R.id.circle_image_head);
            holder.tv_task_dept_title = (TextView) convertView.findViewById(R.id.tv_task_dept_title);
            holder.tv_task_dept_today = (TextView) convertView.findViewById(R.id.tv_task_dept_today);
            holder.tv_task_dept_finish = (TextView) convertView.findViewById(R.id.tv_task_dept_finish);
            holder.tv_task_dept_aboutme = (TextView) convertView.findViewById(R.id.tv_task_dept_aboutme);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The numeric uid is turned into a string by appending an empty string, because both the
        // face display and the member lookup take string ids.
        UserInfoManager.getInstance().displayFaceImage(holder.circle_image_head, data.get(position).getUid()+"");
        DBBaseMember mmber = DBMemberModel.getInstance().getBaseMemberInfo(data.get(position).getUid()+"");
        // With no member or no name, the title is cleared.
        if (mmber != null && mmber.getName() != null) {
            holder.tv_task_dept_title.setText(mmber.getName());
        } else {
            // Clearing matters because convertView may be a recycled row that still holds another
            // member's name.
            holder.tv_task_dept_title.setText("");
        }
        // The counts are numbers, so each is concatenated with an empty string; passing an int
        // straight to setText would be read as a string resource id.
        holder.tv_task_dept_today.setText(data.get(position).getTaskCount() + "");
        holder.tv_task_dept_finish.setText(data.get(position).getFinishCount() + "");
        holder.tv_task_dept_aboutme.setText(data.get(position).getRelatedTask() + "");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 他的列表
                Intent intent = new Intent(mContext, OtherTaskListActivity.class);
                // The member's uid travels under the extra key taskId.
                intent.putExtra("taskId",data.get(position).getUid());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        View circle_image_head;
        TextView tv_task_dept_title;
        TextView tv_task_dept_today;
        TextView tv_task_dept_finish;
        TextView tv_task_dept_aboutme;
    }
}
