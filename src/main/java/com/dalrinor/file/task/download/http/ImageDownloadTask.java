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
     * Image downloads opt out of notification.
     */
    @Override
    public boolean needNotify() {
        return false;
    }
}
