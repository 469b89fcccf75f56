/*
 * Shows the group members picked so far as a horizontal strip, with a confirm button whose label
 * carries the count. The list changes through addItem and removeItem. Each one updates the
 * adapter, notifies the UserCheckedListener and then relabels the button. Tapping a member in the
 * strip removes it, and tapping confirm hands the adapter's current list to the listener's
 * onComplete. The listener is called without a null check, so setListener must run before any add,
 * remove or confirm tap.
 */
package com.dalrinor.im2.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrinor.core.views.recycleview.OnItemClickListener;
import com.dalrinor.im2.controller.adapter.GroupMemberCheckedAdapter;
import com.dalrinor.im2.controller.bean.GroupMember;
import com.dalrinor.im2.controller.interfaces.UserCheckedListener;
import com.dalrinor.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 群成员
 */

public class GroupMemberCheckedView extends RelativeLayout {

    private RecyclerView userView;
    private GroupMemberCheckedAdapter adapter;
    private TextView confirm;
    private UserCheckedListener listener;

    public GroupMemberCheckedView(Context context) {
        super(context);
        init();
    }

    public GroupMemberCheckedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupMemberCheckedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_user_checked_view, this);
        confirm = (TextView) findViewById(R.id.tv_confirm);
        userView = (RecyclerView) findViewById(R.id.rv_circle_image_group);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        userView.setLayoutManager(linearLayoutManager);
        // Starts with an empty mutable list; addItem and removeItem edit the same list returned by
        // getData and hand it back through setNewData.
        adapter = new GroupMemberCheckedAdapter(new ArrayList<GroupMember>());
        userView.setAdapter(adapter);
        userView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        confirm.setOnClickListener((v) -> listener.onComplete(adapter.getData()));

        // The tap position is checked against the list size before indexing, so a position past
        // the end is ignored instead of throwing.
        userView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<GroupMember> list = adapter.getData();
                if (list.size() > position) {
                    removeItem(list.get(position));
                }
            }
        });
    }

    public void setListener(UserCheckedListener listener) {
        this.listener = listener;
    }

    public void addItem(GroupMember groupMember) {
        List<GroupMember> list = adapter.getData();
        // Duplicates are found with contains, so equality follows GroupMember.equals. A repeated
        // add leaves the list and listener untouched but still refreshes the label.
        if (!list.contains(groupMember)) {
            list.add(groupMember);
            adapter.setNewData(list);
            // Scrolls toward the end of the strip so the newly appended member comes into view.
            userView.smoothScrollToPosition(adapter.getData().size());
            listener.onAddItem(groupMember);
        }
        initConfirmBtnVal();
    }

    public void removeItem(GroupMember groupMember) {
        List<GroupMember> list = adapter.getData();
        // Removing a member that is not present changes nothing and does not notify the listener,
        // but the label is still refreshed below.
        if (list.contains(groupMember)) {
            list.remove(groupMember);
            adapter.setNewData(list);
            listener.onRemoveItem(groupMember);
        }
        initConfirmBtnVal();
    }


    private void initConfirmBtnVal() {
        List<GroupMember> list = adapter.getData();
        if (list != null && list.size() > 0) {
            // With three members the label reads 确定(3); an empty list falls back to plain 确定.
            confirm.setText("确定(" + list.size() + ")");
        } else {
            confirm.setText("确定");
        }
    }


}
