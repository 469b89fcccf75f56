/*
 * Subclassing TypeToken keeps the generic type CollectTypeBean.LocationContent at runtime for
 * Gson; the activity field is never read here.
 */
package com.dalrinor.collect.controller.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

class CollectionDetailLocationContentTypeToken extends TypeToken<CollectTypeBean.LocationContent> {
    final CollectionDetailActivity activity;

    CollectionDetailLocationContentTypeToken(CollectionDetailActivity activity) {
        this.activity = activity;
    }
}
