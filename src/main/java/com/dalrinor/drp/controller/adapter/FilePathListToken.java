/*
 * Gson TypeToken subclass capturing List<FilePath>, so a JSON array can be deserialized into
 * FilePath objects despite generic type erasure.
 */
package com.dalrinor.drp.controller.adapter;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.bean.FilePath;

import java.util.List;

class FilePathListToken extends TypeToken<List<FilePath>> {
    final DRPInventorySearchAdapter adapter;

    FilePathListToken(DRPInventorySearchAdapter adapter) {
        this.adapter = adapter;
    }
}
