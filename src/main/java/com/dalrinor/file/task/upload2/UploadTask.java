/*
 * Holds the two file types an OSS copy needs: the remote type selects where the source object
 * lives, and the local type selects the destination directory. Both stay null until they are set.
 */
package com.dalrinor.file.task.upload2;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.utils.FileUtils;

/**
 * @desc 上传到OSS服务端相关功能
 */
public class UploadTask extends FileBaseTask{

    /**USER_TASK_DATA*/

    //复制目标文件的目录类型
    private FileUtils.FileType localFileType;

    //源文件在服务器上的目录类型
    private FileUtils.FileType remoteFileType;


    public void setLocalFileType(FileUtils.FileType localFileType) {
        this.localFileType = localFileType;
    }

    public void setRemoteFileType(FileUtils.FileType remoteFileType) {
        this.remoteFileType = remoteFileType;
    }

    public FileUtils.FileType getLocalFileType() {
        return localFileType;
    }

    public FileUtils.FileType getRemoteFileType() {
        return remoteFileType;
    }
}
