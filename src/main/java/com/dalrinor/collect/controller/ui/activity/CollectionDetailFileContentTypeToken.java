/*
 * Subclassing TypeToken keeps the generic type CollectTypeBean.FileContent at runtime for Gson;
 * the activity field is never read here.
 */
package com.dalrinor.collect.controller.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

class CollectionDetailFileContentTypeToken extends TypeToken<CollectTypeBean.FileContent> {
    final CollectionDetailActivity activity;

    CollectionDetailFileContentTypeToken(CollectionDetailActivity activity) {
        this.activity = activity;
    }
}
