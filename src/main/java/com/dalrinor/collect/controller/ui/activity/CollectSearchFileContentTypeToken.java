/*
 * Subclassing TypeToken captures the generic type CollectTypeBean.FileContent at runtime for Gson;
 * the stored activity is never read here.
 */
package com.dalrinor.collect.controller.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

class CollectSearchFileContentTypeToken extends TypeToken<CollectTypeBean.FileContent> {
    final CollectSearchActivity activity;

    CollectSearchFileContentTypeToken(CollectSearchActivity activity) {
        this.activity = activity;
    }
}
