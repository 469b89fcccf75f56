/*
 * Subclassing TypeToken keeps the generic type CollectTypeBean.AudioContent at runtime for Gson;
 * the activity field is never read here.
 */
package com.dalrinor.collect.controller.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

class CollectionDetailAudioContentTypeToken extends TypeToken<CollectTypeBean.AudioContent> {
    final CollectionDetailActivity activity;

    CollectionDetailAudioContentTypeToken(CollectionDetailActivity activity) {
        this.activity = activity;
    }
}
