/*
 * Downloads files of the pan type, using that type's configuration, URL and local directory.
 */
package com.dalrinor.file.task.download.http;

import com.dalrinor.file.utils.FileUtils;

/**
 * @desc 下载网盘文件
 */

public class PanDownloadTask extends ConfigDownloadTask {

    @Override
    protected FileUtils.FileType getFileType() {
        return FileUtils.FileType.FILE_TYPE_PAN;
    }
}
