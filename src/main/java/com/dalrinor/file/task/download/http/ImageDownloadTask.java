package com.dalrinor.file.task.download.http;

import com.dalrinor.file.utils.FileUtils;

/**
 * @desc 下载图片
 */

public class ImageDownloadTask extends ConfigDownloadTask {

    @Override
    protected FileUtils.FileType getFileType() {
        return FileUtils.FileType.FILE_TYPE_IMAGE;
    }

    /**
     * Image downloads start on mobile data without asking first.
     */
    @Override
    public boolean isWifiRequired() {
        return false;
    }
}
