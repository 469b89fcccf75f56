/*
 * Gson type token that captures the generic List<FilePath> type for deserializing a JSON array;
 * the owner is only stored.
 */
package com.dalrinor.product.controller.itemtype;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.bean.FilePath;

import java.util.List;

class FilePathListToken extends TypeToken<List<FilePath>> {
    final ProductSelectItemType owner;

    FilePathListToken(ProductSelectItemType owner) {
        this.owner = owner;
    }
}
