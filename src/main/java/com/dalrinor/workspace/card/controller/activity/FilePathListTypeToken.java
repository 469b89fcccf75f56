/*
 * Captures the List<FilePath> type for Gson, which reads the type argument from this subclass's
 * generic superclass.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.bean.FilePath;

import java.util.List;

class FilePathListTypeToken extends TypeToken<List<FilePath>> {

    final CardEditActivity activity;

    FilePathListTypeToken(CardEditActivity activity) {
        super();
        this.activity = activity;
    }
}
