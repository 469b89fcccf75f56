/*
 * Configured upload for the radio file type, which also selects its config key.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.utils.FileUtils;

public class RadioUploadTask extends ConfiguredUploadTask {

    @Override
    protected FileUtils.FileType getFileType() {
        return FileUtils.FileType.FILE_TYPE_RADIO;
    }

}
