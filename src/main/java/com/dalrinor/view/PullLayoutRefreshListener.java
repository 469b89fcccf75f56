/*
 * Forwards the overscroll layout's load-more and refresh callbacks to the view's pullListener,
 * passing the view; that listener must be set before either one fires.
 */
package com.dalrinor.view;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class PullLayoutRefreshListener
    implements OverScrollLayout.OnRefreshListener
{

    final PullLayoutView view;

    PullLayoutRefreshListener(PullLayoutView Container)
    {
        view = Container;
    }

    public void onLoading()
    {
        view.pullListener.onLoadMore(view);
    }

    public void onRefresh()
    {
        view.pullListener.onRefresh(view);
    }
}
