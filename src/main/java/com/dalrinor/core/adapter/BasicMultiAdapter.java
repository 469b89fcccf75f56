/*
 * Abstract base for adapters whose items choose their view type through MultiItemEntity, running
 * initAdapter after the library constructor.
 */
package com.dalrinor.core.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BasicMultiAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {


    public BasicMultiAdapter(List<T> data) {
        super(data);
        initAdapter();
    }

    /**
     * Called from the constructor before subclass fields are initialized, so overrides must not
     * rely on them.
     */
    protected void initAdapter() {

    }
}
