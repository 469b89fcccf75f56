/*
 * Subclassing TypeToken captures the generic type CollectTypeBean.TextContent at runtime for Gson;
 * the stored activity is never read here.
 */
package com.dalrinor.collect.controller.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

class CollectSearchTextContentTypeToken extends TypeToken<CollectTypeBean.TextContent> {
    final CollectSearchActivity activity;

    CollectSearchTextContentTypeToken(CollectSearchActivity activity) {
        this.activity = activity;
    }
}
