/*
 * Gson TypeToken subclass capturing CollectTypeBean.PicAndTextContent as a runtime Type; it also
 * keeps the creating CollectIMDelegate.
 */
package com.dalrinor.collect.adapter;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

class PicAndTextContentTypeToken
        extends TypeToken<CollectTypeBean.PicAndTextContent> {
    final CollectIMDelegate owner;

    PicAndTextContentTypeToken(CollectIMDelegate collectIMDelegate) {
        owner = collectIMDelegate;
    }
}
