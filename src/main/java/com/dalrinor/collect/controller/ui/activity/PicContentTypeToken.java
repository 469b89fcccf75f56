package com.dalrinor.collect.controller.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

/**
 * Gson TypeToken subclass that captures CollectTypeBean.PicContent, so getType() yields that type
 * when picture messages are parsed.
 */
class PicContentTypeToken extends TypeToken<CollectTypeBean.PicContent> {
  final CollectSearchActivity activity;
  PicContentTypeToken(CollectSearchActivity activity) {
    this.activity = activity;
  }
}
