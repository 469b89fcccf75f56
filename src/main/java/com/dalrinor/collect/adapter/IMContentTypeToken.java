/*
 * Subclasses Gson's TypeToken to capture CollectIMBean.ContentBean as a runtime Type for
 * deserializing, and holds its host delegate.
 */
package com.dalrinor.collect.adapter;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectIMBean;

class IMContentTypeToken extends TypeToken<CollectIMBean.ContentBean> {
    final CollectIMDelegate host;

    IMContentTypeToken(CollectIMDelegate host) {
        this.host = host;
    }
}
