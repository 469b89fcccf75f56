/*
 * Gson TypeToken capturing CollectTypeBean.AudioContent as a runtime Type for deserialization.
 */
package com.dalrinor.collect.convert;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

final class AudioContentTypeToken extends TypeToken<CollectTypeBean.AudioContent> { }
