/*
 * Gson TypeToken subclass capturing CollectTypeBean.FileContent as a runtime Type; it also keeps
 * the creating CollectIMDelegate.
 */
package com.dalrinor.collect.adapter;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

class FileContentTypeToken
        extends TypeToken<CollectTypeBean.FileContent> {
    final CollectIMDelegate owner;

    FileContentTypeToken(CollectIMDelegate collectIMDelegate) {
        this.owner = collectIMDelegate;
    }
}
