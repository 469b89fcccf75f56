package com.dalrinor.oa.task.controller.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.oa.db.bean.DBTaskLogList;
import com.dalrinor.oa.task.model.TaskDataManager;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 任务日志列表：每条日志的时间、内容（HTML）和图标。
 */
public class TaskLogListAdapter extends CommonAdapter<DBTaskLogList> {

    public TaskLogListAdapter(Context context, List<DBTaskLogList> datas) {
        super(context, R.layout.item_task_rizhi_detail, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DBTaskLogList item, int position) {
        ((TextView) holder.getView(R.id.tv_task_log_time)).setText(com.telnozo.utils.Utils.diffTime(item.getInsert_time() + "", "MM.dd HH:mm"));
        ((TextView) holder.getView(R.id.tv_task_log_content)).setText(Html.fromHtml(TaskDataManager.getLog(mDatas, position)));
        ((ImageView) holder.getView(R.id.iv_task_img)).setImageResource(TaskDataManager.getLogIcon(mDatas, position));
    }
}
