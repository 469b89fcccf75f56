/*
 * Completes a group-setting request. Both outcomes clear the loading state. A failure shows the
 * error, and a success returns groupIds as result_group_ids with RESULT_OK and closes the screen.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;

class WCGroupSetCallback implements HttpInterface<Object> {

    final WCGroupRelationActivity activity;

    WCGroupSetCallback(WCGroupRelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("用户分组设置成功");
        Intent intent = new Intent();
        // The cast needs groupIds to be an ArrayList at run time.
        intent.putExtra("result_group_ids", (ArrayList)activity.groupIds);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
