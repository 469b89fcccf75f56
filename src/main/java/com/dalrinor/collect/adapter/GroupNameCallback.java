/*
 * Sets a list row's name text once a database lookup for a group returns. The group's name is used
 * when one is found. A null group and a lookup error both give the same unknown-group label, so
 * the row gets text in every outcome.
 */
package com.dalrinor.collect.adapter;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class GroupNameCallback implements DMListener<DBGroup> {
    final CollectIMDelegate host;
    final ViewHolder holder;

    GroupNameCallback(CollectIMDelegate collectIMDelegate, ViewHolder viewHolder) {
        host = collectIMDelegate;
        holder = viewHolder;
    }

    @Override
    public void onFinish(DBGroup group) {
        if (group != null) {
            holder.setText(R.id.name, group.getGName());
        } else {
            holder.setText(R.id.name, "未知群组");
        }
    }

    @Override
    public void onError(String str) {
        holder.setText(R.id.name, "未知群组");
    }
}
