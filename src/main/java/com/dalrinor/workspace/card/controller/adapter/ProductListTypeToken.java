/*
 * Captures the generic type List<FilePath> so Gson can parse a JSON image list into that type.
 */
package com.dalrinor.workspace.card.controller.adapter;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.bean.FilePath;

import java.util.List;

// 解析图片列表
class ProductListTypeToken extends TypeToken<List<FilePath>> {
    final MyProductAdapter adapter;
 
    ProductListTypeToken(MyProductAdapter adapter) {
        this.adapter = adapter;
    }
}
