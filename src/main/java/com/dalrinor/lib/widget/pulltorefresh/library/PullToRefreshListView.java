package com.dalrinor.lib.widget.pulltorefresh.library;

public class PullToRefreshListView {
}
