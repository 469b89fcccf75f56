/*
 * Downloads audio. The radio file type drives the base class's file name suffix, local directory
 * and source URL, and the bucket is sz-audios.
 */
package com.dalrinor.file.task.fileDownloadTask.fileOSSDownloadTask;

import com.dalrinor.file.utils.FileUtils;

/**
 * classes：  下载 音频
 */
public class FileOSSDownloadAudioTask extends FileOSSDownloadBaseTask {

    @Override
    protected FileUtils.FileType fileType() {
        return FileUtils.FileType.FILE_TYPE_RADIO;
    }

    @Override
    protected String bucketName() {
        return "sz-audios";
    }
}
