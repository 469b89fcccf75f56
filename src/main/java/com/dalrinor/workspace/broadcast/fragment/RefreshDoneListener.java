/*
 * Ends the pull-to-refresh animation once a refresh-triggered load finishes. It reaches the
 * fragment's OverScrollLayout through the RefreshListener that created it. Errors are only
 * forwarded to DatabaseCallbackUtils.
 */
package com.dalrinor.workspace.broadcast.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class RefreshDoneListener implements DMListener
{
    final RefreshListener refreshListener;

    RefreshDoneListener(RefreshListener refreshListener)
    {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onFinish(Object obj)
    {
        refreshListener.fragment.overScrollLayout.finishRefresh();
    }

    @Override
    public void onError(String errMsg)
    {
        DatabaseCallbackUtils.notifyError(this, errMsg);
    }
}
