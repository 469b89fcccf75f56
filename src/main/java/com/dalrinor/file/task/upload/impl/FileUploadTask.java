/*
 * Configured upload for the plain file type.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.utils.FileUtils;

public class FileUploadTask extends ConfiguredUploadTask {

    @Override
    protected FileUtils.FileType getFileType() {
        return FileUtils.FileType.FILE_TYPE_FILE;
    }

    @Override
    protected String getFileName() {
        return FileUtils.getFileName(getFilePath());
    }

}
