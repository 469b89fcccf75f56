/*
 * Takes the result of an asynchronous permission lookup and shows or hides the broadcast
 * activity's permission view. Errors are passed to DatabaseCallbackUtils and the view is left as
 * it was.
 */
package com.dalrinor.workspace.broadcast.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.permission.data.PermissionDataManager;

class PermissionVisibilityListener implements DMListener<Integer>
{
    final CompanyBroadCastActivity activity;

    PermissionVisibilityListener(CompanyBroadCastActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(String errMsg)
    {
        DatabaseCallbackUtils.notifyError(this, errMsg);
    }

    @Override
    public void onFinish(Integer per)
    {
        // Only a value equal to sPermissionAllow makes the view visible. Any other value hides it
        // with GONE, so it takes no layout space. per must be non-null, since equals is called on
        // it.
        if (per.equals(PermissionDataManager.sPermissionAllow))
            activity.permissionView.setVisibility(View.VISIBLE);
        else
            activity.permissionView.setVisibility(View.GONE);
    }
}
