/*
 * Shows to-do category boxes that have unread items and opens the matching pending list when one
 * is tapped. update keeps the full box list but refills the displayed list with only the boxes
 * whose unread count is above zero, then redraws. Each bound item is stored as its row's tag,
 * which onClick uses to choose a screen by box type.
 */
package com.dalrinor.secretary.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.oa.Approval.controller.activity.MyApprovalActivity;
import com.dalrinor.oa.attendance.activity.AttendancePendingActivity;
import com.dalrinor.workspace.report.controller.activity.PenddingReportActivity;
import com.dalrinor.oa.task.activity.MyTaskListActivity;
import com.dalrinor.oa.task.activity.TaskMainActivity;
import com.dalrinor.im2.model.bean.SecretaryBox;

import java.util.ArrayList;
import java.util.List;

public class ToDoAdapter extends RecyclerView.Adapter<ToDoAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * The list the rows are drawn from. After update it holds only boxes with unread items.
     */
    private List<SecretaryBox> list = new ArrayList<>();
    /**
     * The unfiltered boxes from the last update, kept for callers through getAllList.
     */
    private List<SecretaryBox> allList = new ArrayList<>();

    public List<SecretaryBox> getAllList() {
        return allList;
    }

    public ToDoAdapter(Context context, List<SecretaryBox> list) {
        this.context = context;
        // The constructor list is used unfiltered and is the same object that update later clears
        // and refills, so the caller's list changes too.
        this.list = list;
    }

    public List<SecretaryBox> getList() {
        return list;
    }

    public void update(List<SecretaryBox> allList) {
        this.allList = allList;
        this.list.clear();
        // With boxes whose unread counts are 0, 3 and 120, two rows remain, with badges "3" and
        // "99+".
        for (SecretaryBox box : allList) {
            if (box.getUnread() > 0)
                list.add(box);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_secetary_box, null);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SecretaryBox item = getItem(position);
        holder.tv_title.setText(item.getTitle());
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(this);

        holder.tv_describe.setText(item.getDescribe());
        // The icon is looked up by drawable name at run time; a name with no matching drawable
        // resolves to resource id 0.
        holder.img_box.setImageResource(context.getResources().getIdentifier("drawable/" + item.getIcon(), null, context.getPackageName()));

        // After an update every row has unread items, so the hidden badge is reached only by rows
        // from the unfiltered constructor list.
        if (item.getUnread() > 0) {
            holder.tv_number.setVisibility(View.VISIBLE);
            setUnread(holder.tv_number, item.getUnread());
        } else {
            holder.tv_number.setVisibility(View.GONE);
        }

        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(this);
    }

    private void setUnread(TextView textView, int count) {
        // Counts above 99 are capped in the badge text; 100 shows "99+" and 99 shows "99".
        if (count > 99) {
            textView.setText("99+");
        } else {
            textView.setText(String.valueOf(count));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public SecretaryBox getItem(int position) {
        return list.get(position);
    }

    @Override
    public void onClick(View v) {
        SecretaryBox box = (SecretaryBox) v.getTag();

        // Box types 1 to 4 open the task, approval, attendance and report pending screens. Any
        // other type does nothing.
        switch (box.getType()) {
            //待办任务
            case 1:
                Intent intent1 = new Intent(context, MyTaskListActivity.class);
                intent1.putExtra("title","待办任务");
                // Opens the task list in the WOFUZE mode with needFinish set to false.
                intent1.putExtra("type", TaskMainActivity.WOFUZE);
                intent1.putExtra("needFinish", false);
                context.startActivity(intent1);
                break;
            //待办审批
            case 2:
                Intent intent2 = new Intent(context,MyApprovalActivity.class);
                intent2.setFlags(1);
                intent2.putExtra("needFinish", false);
                context.startActivity(intent2);
                break;
            //待办考勤
            case 3:
                Intent intent3 = new Intent(context, AttendancePendingActivity.class);
                context.startActivity(intent3);
                break;
            //待办汇报
            case 4:
                Intent intent4 = new Intent(context, PenddingReportActivity.class);
                context.startActivity(intent4);
                break;
        }
    }

    /**
     * Looks up the four row views once per holder, so binding does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_box;
        private TextView tv_title, tv_describe, tv_number;

        public ViewHolder(View itemView) {
            super(itemView);

            img_box = (ImageView) itemView.findViewById(R.id.img_box);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
        }
    }
}
