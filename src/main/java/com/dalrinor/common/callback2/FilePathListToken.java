/*
 * Keeps the full List of FilePath type so Gson can parse JSON image lists.
 */
package com.dalrinor.common.callback2;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.bean.FilePath;

import java.util.List;

final class FilePathListToken extends TypeToken<List<FilePath>> {
}
