/*
 * Database listener that hands a loaded user record to CRMOrderView.setCreatorWithKeyword,
 * together with the mode and keyword captured at construction. Errors are routed through
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.crm2.sale.view;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public final class CRMOrderUserArgsListener implements DMListener {
    private final int mode;
    private final String keyword;
    private final CRMOrderView orderView;

    public CRMOrderUserArgsListener(CRMOrderView orderView, int mode, String keyword) {
        this.orderView = orderView;
        this.mode = mode;
        this.keyword = keyword;
    }

    /**
     * 发生错误的监听
     *
     * @param msg 错误信息
     */
    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }

    @Override
    public final void onFinish(Object o) {
        // The raw result is cast to DBUserInfo, so a result of another type throws
        // ClassCastException, while null passes through to the view.
        orderView.setCreatorWithKeyword(mode, keyword, (DBUserInfo) o);
    }
}
