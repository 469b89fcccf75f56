/*
 * Downloads ordinary files, using the configuration and local directory tied to the plain file
 * type.
 */
package com.dalrinor.file.task.download.http;

import com.dalrinor.file.utils.FileUtils;

/**
 * @desc 下载普通文件
 */

public class FileDownloadTask extends ConfigDownloadTask {

    @Override
    protected FileUtils.FileType getFileType() {
        return FileUtils.FileType.FILE_TYPE_FILE;
    }
}
