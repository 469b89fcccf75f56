/*
 * Adds a tag-color filter to a drop-down sub menu and keeps the chosen tag ids as a List<Long>
 * under the sub menu's field key. On creation it registers with Task2DataManager, loads the tags
 * from the database and asks for a tag increment; each later increment notice loads from the
 * database again. The outer convert builds an inner RecyclerView whose adapter reads the shared
 * mTaskTags list, so refilling that list and notifying updates the rows. Call unregister when
 * done.
 */
package com.dalrinor.workspace.task2.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.views.CircleOverlapView;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.dropdownmenu.submenu.type.BaseMenuType;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.workspace.task2.interfaces.notify.OnTaskTagIncrementListener;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MenuTagColorType extends BaseMenuType implements ItemViewDelegate<Object>,
        OnTaskTagIncrementListener{

    /**
     * Reused and never replaced: the adapter keeps a reference to this instance, so reloads clear
     * and refill it in place.
     */
    List<DBTaskTag> mTaskTags = new ArrayList<>();
    /**
     * Stays null until the first bind, so a database load that finishes earlier only fills
     * mTaskTags.
     */
    private RecyclerView mRecyclerView;

    /**
     * Registration comes first, so an increment notice that arrives during the later steps is
     * still received.
     */
    public MenuTagColorType(MenuView menuView) {
        super(menuView);
        register();
        asyncFetchTagData();
        // The null argument asks for no direct callback; any change comes back through
        // onTaskTagIncrement.
        Task2DataManager.getInstance().getTaskTagIncrement(null);
    }

    /**
     * Builds a fresh adapter over mTaskTags for one field key; the key is captured so every row
     * and click reads and writes the same stored selection.
     */
    private MultiItemTypeAdapter fetchAdapter(Context context, final String fieldKey) {

        MultiItemTypeAdapter adapter = new CommonAdapter<DBTaskTag>(context, R.layout
                .tab_item_single_tag_color_menu, mTaskTags) {
            @Override
            protected void convert(ViewHolder viewHolder, final DBTaskTag taskTag, int position) {
                CircleOverlapView tagColorCircle = (CircleOverlapView) viewHolder.getView(R.id
                        .co_tag_color);
                List<Integer> integers = new ArrayList<>();
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // each tag color must be in a form it accepts, such as "#FF0000".
                integers.add(Color.parseColor(taskTag.getColor()));
                tagColorCircle.setColors(integers);
                TextView tagText = (TextView) viewHolder.getView(R.id.tv_tag_name);
                tagText.setText(taskTag.getName());
                final ImageView itemCheckIcon = (ImageView) viewHolder.getView(R.id.iv_tab_image);
                // Hidden first because views are recycled; without this, a mark from an earlier
                // row could stay on an unchecked tag.
                itemCheckIcon.setVisibility(View.INVISIBLE);
                List<Long> values = (List<Long>) getValueForKey(fieldKey);
                if (values != null && values.contains(taskTag.getId())) {
                    itemCheckIcon.setVisibility(View.VISIBLE);
                }
                // A tap toggles one tag. The stored list is copied, the id is removed if present
                // and added if not, and the copy is saved. For example, [3, 5] becomes [3] after
                // tapping tag 5, and [3, 5, 8] after tapping tag 8.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new list is built so the list held under the key is never changed in
                        // place.
                        List<Long> newValues = new ArrayList<>();
                        List<Long> values = (List<Long>) getValueForKey(fieldKey);
                        if (values != null) {
                            newValues.addAll(values);
                            if (newValues.contains(taskTag.getId())) {
                                newValues.remove(taskTag.getId());
                            } else {
                                newValues.add(taskTag.getId());
                            }
                        } else {
                            newValues.add(taskTag.getId());
                        }
                        saveValueForKey(fieldKey, newValues);
                        // The redraw is what shows the new check marks, since the stored selection
                        // is only read during binding.
                        reloadView();
                    }
                });
            }
        };
        return adapter;
    }

    /**
     * Loads every tag from the database and replaces the list contents. The adapter is notified
     * only when a RecyclerView has been bound; otherwise the next bind picks up the list.
     */
    protected void asyncFetchTagData() {
        Task2DataManager.getInstance().getTaskTagByDB(new DMListener<List<DBTaskTag>>() {
            @Override
            public void onFinish(List<DBTaskTag> data) {
                mTaskTags.clear();
                mTaskTags.addAll(data);
                if (mRecyclerView != null) {
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String info) {
                // The error goes to DatabaseCallbackUtils with this listener; the list and view
                // stay as they were.
                DatabaseCallbackUtils.notifyError(this, info);
            }
        });
    }

    /**
     * Binds the outer menu row. For a SubMenuBean it sets up the inner list for that bean's field
     * key and keeps the RecyclerView for later refreshes. The progress view is hidden in every
     * case.
     */
    @Override
    public void convert(ViewHolder viewHolder, Object data, int position) {
        if (data instanceof SubMenuBean) {
            SubMenuBean subMenuBean = (SubMenuBean) data;
            RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id
                    .tab_recycle_view);
            // A null layout manager marks the first bind of this view, so the divider is added
            // once and not again on rebinds.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.addItemDecoration(new DividerItemDecoration(viewHolder.getConvertView()
                        .getContext(), 1));
            }
            // A new layout manager and adapter are set on every bind, which also picks up a
            // changed field key.
            recyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.getConvertView()
                    .getContext()));
            String fieldKey = subMenuBean.getFieldKey();
            recyclerView.setAdapter(fetchAdapter(viewHolder.getConvertView()
                    .getContext(), fieldKey));
            recyclerView.setNestedScrollingEnabled(false);
            // Later database loads notify this view, so it must be the one most recently bound.
            mRecyclerView = recyclerView;
        }
        viewHolder.getView(R.id.pb_process).setVisibility(View.GONE);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.tab_item_tag_color_menu;
    }

    @Override
    public boolean isForViewType(Object data, int position) {
        // Claims only SubMenuBean rows whose filter input type equals the tag-color enum value's
        // string.
        return data instanceof SubMenuBean && ((SubMenuBean) data).getFilterInputType()
                .equals(MenuUtils.SubMenuFilterInputType
                        .FILTER_INPUT_TYPE_TAG_COLOR.toString());
    }

    @Override
    public void onTaskTagIncrement() {
        asyncFetchTagData();
    }

    public void register() {
        Task2DataManager.getInstance().register(this);
    }

    /**
     * Must be called to stop receiving tag notices; TaskSubMenuView forwards to it.
     */
    public void unregister() {
        Task2DataManager.getInstance().unregister(this);
    }

}
