/*
 * A Gson TypeToken subclass that keeps the generic type List<FilePath>, so JSON can be parsed into
 * a typed list despite erasure.
 */
package com.dalrinor.product.controller.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.bean.FilePath;

import java.util.List;

class FilePathListTypeToken extends TypeToken<List<FilePath>> {
    final ProductDetailFragment fragment;

    FilePathListTypeToken(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }
}
