/*
 * Subclassing TypeToken captures the generic type CollectIMBean.ContentBean at runtime for Gson;
 * the stored activity is never read here.
 */
package com.dalrinor.collect.controller.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectIMBean;

class CollectionDetailIMContentTypeToken extends TypeToken<CollectIMBean.ContentBean> {
    final CollectionDetailActivity activity;

    CollectionDetailIMContentTypeToken(CollectionDetailActivity activity) {
        this.activity = activity;
    }
}
