/*
 * Downloads files of the radio type, using that type's configuration, URL and local directory.
 */
package com.dalrinor.file.task.download.http;

import com.dalrinor.file.utils.FileUtils;

/**
 * @desc 下载音频文件
 */

public class RadioDownloadTask extends ConfigDownloadTask {

    @Override
    protected FileUtils.FileType getFileType() {
        return FileUtils.FileType.FILE_TYPE_RADIO;
    }
}
