/*
 * Downloads generic files. The file type drives the base class's file name suffix, local directory
 * and source URL, and the bucket is sz-files.
 */
package com.dalrinor.file.task.fileDownloadTask.fileOSSDownloadTask;

import com.dalrinor.file.utils.FileUtils;

/**
 * classes：  下载  file  文件类型下载
 */
public class FileOSSDownloadFileTask extends FileOSSDownloadBaseTask {

    @Override
    protected FileUtils.FileType fileType() {
        return FileUtils.FileType.FILE_TYPE_FILE;
    }

    @Override
    protected String bucketName() {
        return "sz-files";
    }
}
