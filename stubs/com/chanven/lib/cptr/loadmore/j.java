// Stands in for the Cube pull-to-refresh library's OnLoadMoreListener under an obfuscated name
// (com.chanven.lib:cptr, not served): c() is loadMore.
package com.chanven.lib.cptr.loadmore;

public interface j extends OnLoadMoreListener {
    void c();

    @Override
    default void loadMore() {
        c();
    }
}
