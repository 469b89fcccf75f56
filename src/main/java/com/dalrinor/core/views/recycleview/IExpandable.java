/*
 * Contract for list items that expand or collapse to show their sub-items.
 */
package com.dalrinor.core.views.recycleview;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();
    void setExpanded(boolean expanded);
    List<T> getSubItems();
}
