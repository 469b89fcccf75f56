/*
 * Reports the result of sharing selected entries with users. A failure shows the server message.
 * Success shows a confirmation, then clears the activity's selection and reloads its list, in that
 * order.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class ShareResultCallback implements HttpInterface<Object> {
    final UserCheckedShareListener parent;

    public void onFail(String s) {
        ToastUtils.showToast(s);
    }

    public void onSuccess(Object obj) {
        ToastUtils.showToast("分享成功");
        parent.activity.resetSelectionState();
        parent.activity.refreshList();
    }

    ShareResultCallback(UserCheckedShareListener usercheckedsharelistener) {
        super();
        parent = usercheckedsharelistener;
    }
}
