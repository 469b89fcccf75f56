package com.dalrinor.collect.controller.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectIMBean;

/**
 * Gson TypeToken subclass that captures CollectIMBean.ContentBean, so getType() yields that type
 * when JSON content is parsed.
 */
class ContentBeanTypeToken extends TypeToken<CollectIMBean.ContentBean> {
  final CollectSearchActivity activity;
  ContentBeanTypeToken(CollectSearchActivity activity) {
    this.activity = activity;
  }
}
