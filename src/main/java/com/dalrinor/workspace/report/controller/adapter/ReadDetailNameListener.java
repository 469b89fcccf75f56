/*
 * Fills a reader's name into a ReadDetailAdapter row after a user lookup, writing the username
 * into the given TextView only while the view still belongs to the same uid. Lookup errors are
 * passed to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.report.controller.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.report.model.response.CommentsReadDetailBean;

class ReadDetailNameListener implements DMListener<DBUserInfo> {
    final ReadDetailAdapter adapter;
    final CommentsReadDetailBean bean;
    /**
     * Row view whose tag is expected to hold an Integer uid; onFinish compares it with the bean's
     * uid because the row may be rebound to another reader before the lookup returns.
     */
    final TextView nameView;

    ReadDetailNameListener(ReadDetailAdapter adapter, TextView textView, CommentsReadDetailBean commentsReadDetailBean) {
        this.adapter = adapter;
        this.nameView = textView;
        this.bean = commentsReadDetailBean;
    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        // Only set the name if the view still shows the same user
        if (((Integer) this.nameView.getTag()).intValue() == this.bean.getUid()) {
            this.nameView.setText(userInfo.getUsername());
        }
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
