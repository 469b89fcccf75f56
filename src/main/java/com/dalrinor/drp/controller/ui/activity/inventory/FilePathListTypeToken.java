/*
 * Holds the generic type List<FilePath> as a Gson TypeToken, so JSON can be read into that list
 * type; the activity reference is only stored.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.bean.FilePath;

import java.util.List;

class FilePathListTypeToken extends TypeToken<List<FilePath>> {
    final DRPInventoryDetailActivity activity;

    FilePathListTypeToken(DRPInventoryDetailActivity activity) {
        this.activity = activity;
    }
}
