package com.dalrinor.workspace.task.controller.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.task.model.TaskDataManager;
import com.dalrinor.workspace.task.model.db.bean.DBTaskLogList;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import app.common.utils.AppUtils;

import java.util.List;

/**
 * Task log list with time, text and icon for each entry.
 */
public class TaskLogAdapter extends CommonAdapter<DBTaskLogList> {

    public TaskLogAdapter(Context context, List<DBTaskLogList> datas) {
        super(context, R.layout.item_task_rizhi_detail, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DBTaskLogList item, int position) {
        ((TextView) holder.getView(R.id.tv_task_log_time)).setText(AppUtils.formatTime(item.getInsert_time() + "", "yyyy.MM.dd HH:mm"));
        ((TextView) holder.getView(R.id.tv_task_log_content)).setText(Html.fromHtml(TaskDataManager.getLog(mDatas, position)));
        ((ImageView) holder.getView(R.id.iv_task_img)).setImageResource(TaskDataManager.getLogIcon(mDatas, position));
    }
}
