/*
 * Handles taps on the share grid for one target id: in extended (group) mode it first fetches the
 * group info and hands the tapped position to GroupStatusListener, otherwise it passes the tapped
 * item's title straight to ShareGridAdapter.handleItemClick.
 */
package com.dalrinor.im2.controller.adapter;

import app.log.LogUtil2;

import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.im2.model.socket.IMGroupManager;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ShareGridAdapter adapter;
    final String groupId;

    ItemClickListener(ShareGridAdapter adapter, String groupId) {
        this.adapter = adapter;
        this.groupId = groupId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击事件
        LogUtil2.logInfo("点击了  ： " + position);
        // The early return keeps group-mode taps from reaching handleItemClick directly from this
        // method.
        if (adapter.extended) { // 群聊
            IMGroupManager.getInstance().getGroupInfo(groupId, new GroupStatusListener(this, position));
            return;
        }
        adapter.handleItemClick(adapter.items.get(position).getTitle(), groupId);
    }
}
