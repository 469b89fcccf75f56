/*
 * Adds nothing to FileProvider; all content URI handling is inherited.
 */
package com.dalrinor.file.fileprovider;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
