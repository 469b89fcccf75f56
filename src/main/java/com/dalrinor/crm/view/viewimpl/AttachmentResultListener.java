/*
 * Single callback that delivers a list of FilePath results at once.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.common.bean.FilePath;

import java.util.List;

public interface AttachmentResultListener {
    void getFiles(List<FilePath> file);
}
