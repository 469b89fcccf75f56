/*
 * Shows task log entries, with each row giving the creation time, the log text rendered as HTML,
 * and an icon. Both the text and the icon come from Task2DataManager.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskLogList;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.common.utils.AppUtils;

import java.util.List;

public class TaskLogAdapter extends CommonAdapter<DBTaskLogList> {

    public TaskLogAdapter(Context context, List<DBTaskLogList> datas) {
        super(context, R.layout.item_task_rizhi_detail, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DBTaskLogList item, int position) {
        // The creation time is turned into a string by concatenation before AppUtils formats it
        // with the pattern "yyyy.MM.dd HH:mm".
        holder.setText(R.id.tv_task_log_time,AppUtils.formatTime(item.getCreate_time()+"","yyyy.MM.dd HH:mm"));
        ((TextView)holder.getView(R.id.tv_task_log_content)).setText(Html.fromHtml(Task2DataManager.getLog(item)));
        // The icon resource is chosen per log entry by Task2DataManager.getLogIcon.
        holder.setImageResource(R.id.iv_task_img,Task2DataManager.getLogIcon(item));
    }

}
