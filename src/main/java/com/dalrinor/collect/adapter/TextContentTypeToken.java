/*
 * Subclasses Gson's TypeToken to capture CollectTypeBean.TextContent as a runtime Type for
 * deserializing, and holds its host delegate.
 */
package com.dalrinor.collect.adapter;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

class TextContentTypeToken extends TypeToken<CollectTypeBean.TextContent> {
    final CollectIMDelegate host;

    TextContentTypeToken(CollectIMDelegate host) {
        this.host = host;
    }
}
