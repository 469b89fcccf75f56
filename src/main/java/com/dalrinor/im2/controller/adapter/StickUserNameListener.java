/*
 * Writes a stick comment author's username into a TextView, but only if that view is still tagged
 * with the same comment object. Lookup errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.adapter;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class StickUserNameListener implements DMListener<DBUserInfo> {

    final StickCommentAdapter adapter;

    final TextView textView;

    final Object comment;

    StickUserNameListener(StickCommentAdapter adapter, TextView textView, Object comment) {
        this.adapter = adapter;
        this.textView = textView;
        this.comment = comment;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        // The tag is compared by reference. If the view was tagged with another comment before the
        // lookup finished, this result is dropped, so the newer row keeps its own name.
        if (this.textView.getTag(R.id.tv_user_name) != this.comment) {
            return;
        }
        this.textView.setText(dbUserInfo.getUsername());
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
