// Stands in for BaseRecyclerViewAdapterHelper's AbstractExpandableItem under an obfuscated package (com.chad.library, not served).
package com.chad.library.adapter.base.b;

public abstract class AbstractExpandableItem<T> extends com.chad.library.adapter.base.entity.AbstractExpandableItem<T> {
}
