/*
 * Downloads images. The image file type drives the base class's file name suffix, local directory
 * and source URL, and the bucket is sz-pics.
 */
package com.dalrinor.file.task.fileDownloadTask.fileOSSDownloadTask;

import com.dalrinor.file.utils.FileUtils;

/**
 * classes：  OSS 下载  Image
 */
public class FileOSSDownloadImageTask extends FileOSSDownloadBaseTask {

    @Override
    protected FileUtils.FileType fileType() {
        return FileUtils.FileType.FILE_TYPE_IMAGE;
    }

    @Override
    protected String bucketName() {
        return "sz-pics";
    }
}
