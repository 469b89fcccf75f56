/*
 * Configured upload for the pan file type, which also selects its config key.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.utils.FileUtils;

public class PanUploadTask extends ConfiguredUploadTask {

    @Override
    protected FileUtils.FileType getFileType() {
        return FileUtils.FileType.FILE_TYPE_PAN;
    }

}
