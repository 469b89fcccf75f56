/*
 * Binds task statistics for each subordinate to list rows: the avatar and the member-database name
 * from the uid, the total, done and undone counts, and a completion percentage. Rows alternate
 * their background colour. Tapping a row opens TaskSubordinatesListActivity for that subordinate.
 */
package com.dalrinor.oa.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.response.task.TaskSubordinatesResponseModel;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.oa.task.activity.TaskSubordinatesListActivity;

import java.util.List;

public class TaskSubordinatesAdapter extends BaseAdapter {
    private Context mContext;

    private List<TaskSubordinatesResponseModel> data;

    public TaskSubordinatesAdapter(Context mContext, List<TaskSubordinatesResponseModel> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data!=null?data.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Every row returns no item and an id of 0. Data is read straight from the held list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row 0 always gets a freshly inflated view, even when a recycled one is offered. Other
        // rows reuse the holder stored in the view tag.
        if (convertView == null || position == 0) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_subordinates, null);
            viewHolder.circle_image_head = convertView.findViewById(R.id.circle_image_head);
            viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.tv_finished = (TextView) convertView.findViewById(R.id.tv_finished);
            viewHolder.tv_unfinished = (TextView) convertView.findViewById(R.id.tv_unfinished);
            viewHolder.tv_wanchenglv = (TextView) convertView.findViewById(R.id.tv_wanchenglv);
            viewHolder.title = (RelativeLayout) convertView.findViewById(R.id.title);
            viewHolder.child = (RelativeLayout) convertView.findViewById(R.id.child);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Odd rows turn white and even rows from 2 onward turn light grey, while row 0 keeps the
        // layout's own background. Every non-zero position takes one of the two branches, so a
        // recycled row is always recoloured.
        if (position % 2 == 1) {
            viewHolder.child.setBackgroundColor(Color.WHITE);
        }else{
            if(position!=0) {
                viewHolder.child.setBackgroundColor(Color.parseColor("#f3f5f7"));
            }
        }
        // The title section is hidden on every row.
        viewHolder.title.setVisibility(View.GONE);
        UserInfoManager.getInstance().displayFaceImage(viewHolder.circle_image_head,""+data.get(position).getUid());

        DBBaseMember mmber = DBMemberModel.getInstance().getBaseMemberInfo(""+data.get(position)
                .getUid());
        if(mmber!=null && mmber.getName()!=null) {
            viewHolder.tv_username.setText(mmber.getName());
        } else {
            viewHolder.tv_username.setText("");
        }
        viewHolder.tv_count.setText(""+data.get(position).getTotal());
        viewHolder.tv_finished.setText(""+data.get(position).getDone());
        viewHolder.tv_unfinished.setText(""+data.get(position).getUndone());
        // For example, 3 done of 4 total gives 0.75, and times 100 that shows "75%". The cast
        // truncates, so 2 of 3 shows "66%". With a total of 0, a done count of 0 gives NaN, which
        // casts to 0. A positive done count gives infinity, which casts to Integer.MAX_VALUE.
        viewHolder.tv_wanchenglv.setText((int)(((double)data.get(position).getDone()/(double)data.get(position).getTotal())*100)+"%");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent intent=new Intent(mContext, TaskSubordinatesListActivity.class);
              // The uid is parsed from its string form and sent as an int under taskId. The done
              // count goes as a string under finish_count.
              intent.putExtra("taskId",Integer.parseInt(""+data.get(position).getUid()));
              intent.putExtra("finish_count",""+data.get(position).getDone());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        View circle_image_head;
        TextView tv_username;
        TextView tv_count;
        TextView tv_finished;
        TextView tv_unfinished;
        TextView tv_wanchenglv;
        RelativeLayout title;
        RelativeLayout child;
    }

}
