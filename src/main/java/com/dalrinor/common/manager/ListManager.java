/*
 * Holds a mutable list of items for subclasses. add accepts duplicates, and remove drops only the
 * first equal element, doing nothing when none is present.
 */
package com.dalrinor.common.manager;

import java.util.ArrayList;
import java.util.List;

public abstract class ListManager<T> {
    protected List<T> items = new ArrayList<>();

    public void add(T item) {
        items.add(item);
    }

    public void remove(T item) {
        if (items.contains(item)) {
            items.remove(item);
        }
    }

    /**
     * Returns the live list, so changes made by a caller show up here.
     */
    public List<T> getItems() {
        return items;
    }
}
