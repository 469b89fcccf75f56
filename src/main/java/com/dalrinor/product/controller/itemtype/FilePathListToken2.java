/*
 * Captures the generic type List of FilePath so JSON parsing can rebuild a typed list of image
 * paths.
 */
package com.dalrinor.product.controller.itemtype;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.bean.FilePath;

import java.util.List;

class FilePathListToken2 extends TypeToken<List<FilePath>> {
    final ProductListItemType owner;

    FilePathListToken2(ProductListItemType owner) {
        this.owner = owner;
    }
}
