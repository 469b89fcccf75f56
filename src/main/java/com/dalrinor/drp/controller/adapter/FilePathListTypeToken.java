/*
 * Gson type token that captures List<FilePath> at runtime, so product image JSON can be parsed
 * into file entries.
 */
package com.dalrinor.drp.controller.adapter;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.bean.FilePath;

import java.util.List;

class FilePathListTypeToken extends TypeToken<List<FilePath>> {
    final DRPInventoryAdapter adapter;

    FilePathListTypeToken(DRPInventoryAdapter adapter){
        this.adapter = adapter;
    }
}
