/*
 * Gson TypeToken for CollectTypeBean.FileContent, the same type that FileContentTypeTokenB
 * captures.
 */
package com.dalrinor.collect.convert;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

final class FileContentTypeTokenA extends TypeToken<CollectTypeBean.FileContent> {
}
