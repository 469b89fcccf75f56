/*
 * Gson TypeToken subclass capturing CollectTypeBean.PicContent as a runtime Type; it also keeps
 * the creating CollectIMDelegate.
 */
package com.dalrinor.collect.adapter;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

class PicContentTypeToken
        extends TypeToken<CollectTypeBean.PicContent> {
    final CollectIMDelegate owner;

    PicContentTypeToken(CollectIMDelegate collectIMDelegate) {
        this.owner = collectIMDelegate;
    }
}
