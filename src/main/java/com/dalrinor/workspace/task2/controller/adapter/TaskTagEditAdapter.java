/*
 * Lists task tags in swipeable rows for editing. Each row shows the tag's color dot and name, plus
 * delete and edit actions. When a swipe listener was supplied, the right-hand menu and the row
 * content also get click handlers. Each tap is handled by a small listener object built with this
 * adapter and the row's holder, item or position.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.content.Context;
import android.graphics.Color;

import com.dalrinor.R;
import com.dalrinor.core.views.CircleOverlapView;
import com.dalrinor.view.swipemenu.ItemTouchListener;
import com.dalrinor.view.swipemenu.SwipeItemLayout;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskTagEditAdapter extends CommonAdapter<DBTaskTag> {

    ItemTouchListener swipeListener ;
    Context context ;

    public TaskTagEditAdapter(Context context, List<DBTaskTag> data, ItemTouchListener swipeListener) {
        super(context, R.layout.item_task_tag_swipe, data);
        this.swipeListener = swipeListener ;
        this.context = context ;
    }

    @Override
    protected void convert(ViewHolder viewHolder, DBTaskTag item, int position) {
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor(item.getColor()));
        ((CircleOverlapView) viewHolder.getView(R.id.co_tag_color)).setColors(colors);
        viewHolder.setText(R.id.tv_tag_name, item.getName());

        ((SwipeItemLayout)viewHolder.getView(R.id.swipe_layout)).setSwipeEnable(true);
        ((SwipeItemLayout)viewHolder.getView(R.id.swipe_layout)).close();
        viewHolder.getView(R.id.iv_delete).setOnClickListener(new TagDeleteClickListener(this,viewHolder));

        viewHolder.getView(R.id.iv_tag_edit).setOnClickListener(new TagEditClickListener(this,item)) ;

        if (swipeListener != null) {
            viewHolder.getView(R.id.right_menu).setOnClickListener(new TagLeftMenuClickListener(this,position,viewHolder));
            viewHolder.getView(R.id.rl_content).setOnClickListener(new TagItemClickListener(this,position));
        }

    }
}
