/*
 * Subclassing TypeToken keeps the generic type CollectTypeBean.PicAndTextContent at runtime for
 * Gson; the activity field is never read here.
 */
package com.dalrinor.collect.controller.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

class CollectionDetailPicAndTextContentTypeToken extends TypeToken<CollectTypeBean.PicAndTextContent> {
    final CollectionDetailActivity activity;

    CollectionDetailPicAndTextContentTypeToken(CollectionDetailActivity activity) {
        this.activity = activity;
    }
}
