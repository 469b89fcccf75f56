// Stands in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library, not served).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
