/*
 * Gson TypeToken capturing CollectTypeBean.LocationContent as a runtime Type for deserialization.
 */
package com.dalrinor.collect.convert;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

final class LocationContentTypeToken extends TypeToken<CollectTypeBean.LocationContent> { }
