/*
 * Gson TypeToken capturing CollectIMBean.ContentBean, the same type as IMContentTypeTokenB.
 */
package com.dalrinor.collect.convert;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectIMBean;

final class IMContentTypeTokenA extends TypeToken<CollectIMBean.ContentBean>{
}
