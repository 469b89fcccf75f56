package com.dalrinor.lib.widget.pulltorefresh.expand;

public class PullToRefreshBaseListFragment {
}
