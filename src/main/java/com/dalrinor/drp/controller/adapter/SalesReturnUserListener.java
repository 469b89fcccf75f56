/*
 * Once the user lookup finishes, fills a sales return card's header with the creator's username,
 * the return's insert time and a "created" (创建) suffix. Lookup errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.drp.controller.adapter;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.drp.model.bean.DRPSalesReturnListByIdBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class SalesReturnUserListener implements DMListener {

    private final TextView view;
    private final long insertUid;
    private final DRPSalesReturnListByIdBean bean;
    

    public SalesReturnUserListener(final TextView view, final long insertUid, final DRPSalesReturnListByIdBean bean) {
        this.view = view;
        this.insertUid = insertUid;
        this.bean = bean;
    }


    @Override
    public void onError(final String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public final void onFinish(final Object object) {
        DBUserInfo user = (DBUserInfo) object;
        // A null result leaves the label as it was.
        if (user != null) {
            // the view may have been recycled for another row meanwhile
            if (((Long) view.getTag()) == insertUid) {
                // The pattern yyyy.MM.dd HH.mm.ss uses dots in both the date and the time parts.
                // Two spaces separate the time from the username.
                view.setText(user.getUsername() +"  "+ TimeUtils2.formatTimeWithPattern(bean.getInsert_time(),"yyyy.MM.dd HH.mm.ss") + " 创建");
            }
        }
    }
}
