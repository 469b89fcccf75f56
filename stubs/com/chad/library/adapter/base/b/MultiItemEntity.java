// Stands in for BaseRecyclerViewAdapterHelper's MultiItemEntity under an obfuscated package (com.chad.library, not served).
package com.chad.library.adapter.base.b;

public interface MultiItemEntity extends com.chad.library.adapter.base.entity.MultiItemEntity {
}
