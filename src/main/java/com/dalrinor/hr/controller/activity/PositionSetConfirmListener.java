/*
 * Click handler for the confirm button of PositionSetProcessActivity. It reads the process ids
 * from the activity's processFragment, returns them to the caller as a result extra and closes the
 * screen. With no ids it shows a warning toast and the screen stays open.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Intent;
import android.view.View;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;

class PositionSetConfirmListener implements View.OnClickListener {
    final PositionSetProcessActivity activity;
    PositionSetConfirmListener(PositionSetProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Raw cast, so getProcessIds must return an ArrayList at runtime or this line throws
        // ClassCastException.
        ArrayList<Long> ids = (ArrayList) activity.processFragment.getProcessIds();
        if (!ListUtils.isEmpty(ids)) {
            Intent intent = new Intent();
            intent.putExtra(PositionSetProcessActivity.EXTRA_PROCESS_LIST, ids);
            activity.setResult(PositionSetProcessActivity.REQUEST_CODE, intent);
            activity.finish();
        } else {
            ToastUtils.showToast("请至少设置一个面试官");
        }
    }
}
