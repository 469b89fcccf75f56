/*
 * Gson type token that lets JSON be parsed into CollectTypeBean.PicAndTextContent, built with a
 * CollectSearchActivity reference.
 */
package com.dalrinor.collect.controller.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.collect.model.bean.CollectTypeBean;

class PicAndTextTypeToken extends TypeToken<CollectTypeBean.PicAndTextContent>{

    final CollectSearchActivity activity;

    PicAndTextTypeToken(CollectSearchActivity activity) {
        this.activity = activity;
    }

}
