/*
 * Contract for list entries that report an integer item type.
 */
package com.dalrinor.core.views.recycleview;

public interface MultiItemEntity {
    int getItemType();
}
