// Stands in for the Cube pull-to-refresh library's OnLoadMoreListener (com.chanven.lib:cptr, not served).
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
