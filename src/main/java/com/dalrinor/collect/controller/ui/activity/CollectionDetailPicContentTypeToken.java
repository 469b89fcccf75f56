/*
 * Subclassing TypeToken captures the generic type CollectTypeBean.PicContent at runtime for Gson;
 * the stored activity is never read here.
 */
package com.dalrinor.collect.controller.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

class CollectionDetailPicContentTypeToken extends TypeToken<CollectTypeBean.PicContent> {
    final CollectionDetailActivity activity;

    CollectionDetailPicContentTypeToken(CollectionDetailActivity activity) {
        this.activity = activity;
    }
}
