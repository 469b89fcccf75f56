/*
 * Connects OverScrollLayout's pull-to-refresh to BroadcastFragment. Each refresh fetches the page
 * before the current head message and passes a RefreshDoneListener to end the animation, while
 * onLoading does nothing.
 */
package com.dalrinor.workspace.broadcast.fragment;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class RefreshListener implements OverScrollLayout.OnRefreshListener
{
    final BroadcastFragment fragment;

    RefreshListener(BroadcastFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.fetchBroadcasts(new RefreshDoneListener(this));
    }

    @Override
    public void onLoading()
    {
    }
}
