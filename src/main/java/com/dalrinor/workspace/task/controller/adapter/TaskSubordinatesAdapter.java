/*
 * Shows one row per subordinate with avatar, name, total, finished and unfinished task counts and
 * a completion percentage, and reuses row views through a ViewHolder stored as the view's tag. The
 * name is fetched asynchronously per uid. A tag on the name view ties each answer to the row that
 * asked for it. Tapping a row opens TaskSubordinatesListActivity for that subordinate's uid and
 * done count, passing along the class name given to the constructor.
 */
package com.dalrinor.workspace.task.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.task.controller.activity.TaskSubordinatesListActivity;
import com.dalrinor.common.http.response.task.TaskSubordinatesResponseModel;
import com.dalrinor.workspace.task.utils.TaskUtils;

import java.util.List;

public class TaskSubordinatesAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is held by reference; a null list is treated as empty by getCount.
     */
    private List<TaskSubordinatesResponseModel> data;
    private String className;

    public TaskSubordinatesAdapter(Context mContext, List<TaskSubordinatesResponseModel> data, String className) {
        this.mContext = mContext;
        this.data = data;
        this.className = className;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Rows are read straight from data by position, so neither getItem nor getItemId carries a
        // real value here.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_subordinates, null);
            viewHolder.circle_image_head = (UserIconImageView) convertView.findViewById(R.id.circle_image_head);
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
        // Odd rows are white and even rows after the first get #f3f5f7, e.g. rows 1 and 3 white,
        // rows 2 and 4 tinted. Every branch sets the background, so a recycled view never keeps an
        // earlier row's color.
        if (position % 2 == 1) {
            viewHolder.child.setBackgroundColor(Color.WHITE);
        } else if (position != 0) {
            viewHolder.child.setBackgroundColor(Color.parseColor("#f3f5f7"));
        } else {
            // Row 0 keeps the layout's own background, which is none.
            viewHolder.child.setBackgroundResource(0);
        }
        // The title header is hidden on every row.
        viewHolder.title.setVisibility(View.GONE);
        //显示头像和用户名
        TaskUtils.displayHeadImage(viewHolder.circle_image_head,data.get(position).getUid());
        final Object rowUid = data.get(position).getUid();
        // Cleared first so a recycled view does not show the previous row's name while the lookup
        // runs.
        viewHolder.tv_username.setText("");
        viewHolder.tv_username.setTag(rowUid);
        TaskUtils.getMember(data.get(position).getUid(),new DMListener<DBUserInfo>(){
            @Override
            public void onFinish(DBUserInfo mmber) {
                // The callback may finish after this view was reused for another row, so it writes
                // only if the tag still holds this row's uid.
                if(mmber!=null&&mmber.getUsername()!=null&&rowUid.equals(viewHolder.tv_username.getTag())){
                    viewHolder.tv_username.setText(mmber.getUsername());
                }
            }
        });
        viewHolder.tv_count.setText(data.get(position).getTotal() + "");
        viewHolder.tv_finished.setText(data.get(position).getDone() + "");
        viewHolder.tv_unfinished.setText(data.get(position).getUndone() + "");
        // done / total as a double, scaled by 100 and truncated: 3 of 8 gives 37.5, shown as
        // "37%". A total of 0 with done 0 gives NaN, which casts to 0, so "0%".
        viewHolder.tv_wanchenglv.setText((int) ((data.get(position).getDone() / (double) data.get(position).getTotal()) * 100) + "%");
        // Set on every bind so a recycled view opens the row it now shows. The uid is turned into
        // text and parsed back to int, so a uid beyond int range makes parseInt throw
        // NumberFormatException.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳入下级的任务列表页面
                TaskSubordinatesListActivity.start(mContext, className, Integer.parseInt(data.get(position).getUid() + ""), data.get(position).getDone());
            }
        });
        return convertView;
    }


    /**
     * Keeps the views found once per inflated row so later binds skip findViewById.
     */
    static final class ViewHolder {
        UserIconImageView circle_image_head;
        TextView tv_username;           // 用户姓名
        TextView tv_count;              // 总数
        TextView tv_finished;           // 完成
        TextView tv_unfinished;         // 未完成
        TextView tv_wanchenglv;         // 完成率
        RelativeLayout title;
        RelativeLayout child;
    }

}
