/*
 * Subclassing TypeToken keeps the generic type CollectIMBean.ContentBean available at runtime for
 * Gson; the activity field is only stored.
 */
package com.dalrinor.collect.controller.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectIMBean;

class CollectSearchIMContentTypeToken extends TypeToken<CollectIMBean.ContentBean> {
    final CollectSearchActivity activity;

    CollectSearchIMContentTypeToken(CollectSearchActivity activity) {
        this.activity = activity;
    }
}
