package com.telnozo.view.pulltorefresh;

/** The content of a PullToRefreshLayout tells whether it sits at its top or its bottom. */
public interface Pullable {

    boolean canPullDown();

    boolean canPullUp();
}
