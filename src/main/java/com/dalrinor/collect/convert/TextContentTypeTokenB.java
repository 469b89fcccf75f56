/*
 * Gson TypeToken capturing CollectTypeBean.TextContent, the same type as TextContentTypeTokenA.
 */
package com.dalrinor.collect.convert;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

final class TextContentTypeTokenB extends TypeToken<CollectTypeBean.TextContent> {
}
