/*
 * Binds the collapsible header row of a sub-task list. It claims items whose view type equals the
 * finish or going constant, and fills the title and subtitle from the item's TaskSubHeadBean. The
 * arrow points up or down according to the item's expanded flag. Tapping the arrow hands the item
 * to mShrinkListener; nothing here changes the expanded flag, so the row must be bound again for
 * the arrow to flip.
 */
package com.dalrinor.workspace.task2.view.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.workspace.task2.model.bean.TaskShrinkBean;
import com.dalrinor.workspace.task2.model.bean.TaskSubHeadBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

/**
 * 子任务头部
 */
public class TaskMainItemType implements ItemViewDelegate<TaskShrinkBean>{

    /**
     * Public and optional. When it is null, arrow taps do nothing. It receives the whole
     * TaskShrinkBean through onFinish, not only the header data.
     */
    public DMListener<TaskShrinkBean> mShrinkListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_sub_task_head;
    }

    @Override
    public boolean isForViewType(TaskShrinkBean item, int position) {
        return item.getViewType().equals(TaskShrinkBean.sViewTypeFinish)
                || item.getViewType().equals(TaskShrinkBean.sViewTypeGoing);
    }

    @Override
    public void convert(ViewHolder holder, final TaskShrinkBean item, int position) {

        // Header items must carry a TaskSubHeadBean in getData; any other data type fails this
        // cast.
        TaskSubHeadBean data = (TaskSubHeadBean) item.getData();


        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_subTitle = holder.getView(R.id.tv_subTitle);
        ImageView iv_action = holder.getView(R.id.iv_action);

        // Missing text becomes an empty string, so a recycled row cannot keep the title or
        // subtitle of the item it showed before.
        tv_title.setText(StringUtils.isEmpty(data.getTitleString()) ? "" : data.getTitleString());
        tv_subTitle.setText(!StringUtils.isEmpty(data.getSubString()) ? data.getSubString() : "");

        // Rows that cannot shrink hide the arrow with GONE, so it takes no space at all.
        if (item.getNeedShrink()){
            iv_action.setVisibility(View.VISIBLE);
        }else {
            iv_action.setVisibility(View.GONE);
        }


        // A null expanded flag counts as collapsed and shows the down arrow.
        if (item.getIsExpanded() != null && item.getIsExpanded()){
            iv_action.setImageDrawable(holder.getConvertView().getResources().getDrawable(R.mipmap.arrow_up));
        }else {
            iv_action.setImageDrawable(holder.getConvertView().getResources().getDrawable(R.mipmap.arrow_down));
        }


        //设置title颜色
        if (item.getViewType().intValue() == 1){
            // A view type whose int value is 1 gets the dark title colour; every other value gets
            // grey.
            tv_title.setTextColor(holder.getConvertView().getResources().getColor(R.color.text_dark_color));
        }else {
            tv_title.setTextColor(holder.getConvertView().getResources().getColor(R.color.text_dark_gray));
        }

        // The listener field is read when the click happens, so it may be assigned after the row
        // is bound.
        iv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShrinkListener != null){
                    mShrinkListener.onFinish(item);
                }
            }
        });
    }

}
