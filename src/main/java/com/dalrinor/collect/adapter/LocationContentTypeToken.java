/*
 * Gson TypeToken subclass capturing CollectTypeBean.LocationContent as a runtime Type; it also
 * keeps the creating CollectIMDelegate.
 */
package com.dalrinor.collect.adapter;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

class LocationContentTypeToken
        extends TypeToken<CollectTypeBean.LocationContent> {
    final CollectIMDelegate owner;

    LocationContentTypeToken(CollectIMDelegate collectIMDelegate) {
        this.owner = collectIMDelegate;
    }
}
