/*
 * Tells AcceptMessageActivity's grid how many spans each row takes, based on the item type at that
 * position.
 */
package com.dalrinor.im2.controller.activity;

import android.support.v7.widget.GridLayoutManager;

import com.dalrinor.im2.controller.bean.ChatUserInfoItem;

class AcceptSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final AcceptMessageActivity activity;

    AcceptSpanSizeLookup(AcceptMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // Reads the adapter's own data, so position must be a valid index there; for example, a
        // type 2 user row returns 1.
        int type = activity.adapter.getDatas().get(position).getType();
        // team headers (0) and section titles (1) fill the whole row
        if(type != 0 && type != 1)
            return 1;
        else
            return 5;
    }
}
