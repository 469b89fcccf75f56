/*
 * Gson TypeToken subclass capturing CollectTypeBean.AudioContent as a runtime Type; it also keeps
 * the creating CollectIMDelegate.
 */
package com.dalrinor.collect.adapter;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

class AudioContentTypeToken
        extends TypeToken<CollectTypeBean.AudioContent> {
    final CollectIMDelegate owner;

    AudioContentTypeToken(CollectIMDelegate collectIMDelegate) {
        this.owner = collectIMDelegate;
    }
}
