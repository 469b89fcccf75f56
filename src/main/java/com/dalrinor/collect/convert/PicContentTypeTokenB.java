/*
 * Gson TypeToken capturing CollectTypeBean.PicContent, the same type as PicContentTypeTokenA.
 */
package com.dalrinor.collect.convert;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

final class PicContentTypeTokenB extends TypeToken<CollectTypeBean.PicContent> {
}
