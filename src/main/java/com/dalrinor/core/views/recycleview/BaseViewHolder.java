package com.dalrinor.core.views.recycleview;

import android.view.View;

/** The row holder of the app's quick adapters. */
public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
